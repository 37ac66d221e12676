package com.ss.union.game.sdk.infra.net;

/**
 * An HTTP answer: its status code and body.
 */
public class HttpResponse {

    /**
     * Any status, including 4xx and 5xx; the body then comes from the error stream.
     */
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
