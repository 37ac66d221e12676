/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: why a load failed.
 */
package com.bytedance.msdk.api;

public class AdError {

    public static final int ERROR_CODE_INVALID_AD_UNIT = 40001;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
