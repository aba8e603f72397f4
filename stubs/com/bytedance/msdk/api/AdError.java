/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api;

public class AdError {

    public static final int ERROR_CODE_NO_AD = 20005;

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
