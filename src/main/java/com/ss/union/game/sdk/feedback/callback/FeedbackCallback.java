package com.ss.union.game.sdk.feedback.callback;

/**
 * The answer of a feedback server call, on the main thread: exactly one of the two.
 */
public interface FeedbackCallback<T> {
    /**
     * code is the server's, or FeedbackApi.NETWORK_ERROR when no usable reply came.
     */
    void onFail(int code, String msg);

    void onSuccess(T data);
}
