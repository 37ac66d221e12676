/*
 * Holds a result code and message, both fixed at construction, for the game to read; toString
 * prints both for logs.
 */
package com.ss.union.game.sdk.common.result;

/**
 * A failure as the game receives it.
 */
public class LGSDKResult {

    private final int code;
    private final String message;

    public LGSDKResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LGSDKResult{code=" + code + ", message=" + message + "}";
    }
}
