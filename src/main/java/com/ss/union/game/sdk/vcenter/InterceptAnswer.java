package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.vcenter.login.api.LoginApi;

/**
 * Delivers the first answer, on the main thread, and only that one. Run on the main thread before
 * any answer came, it is the timeout: the answer is false.
 */
final class InterceptAnswer implements LoginApi.BooleanCallback, Runnable {

    final LoginApi.BooleanCallback callback;
    private boolean answered;
    private boolean delivered;
    private boolean result;

    InterceptAnswer(LoginApi.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void onResult(boolean shouldIntercept) {
        // Only the first answer is kept; later ones are ignored.
        if (!answered) {
            answered = true;
            result = shouldIntercept;
            MainThreadUtils.post(this);
        }
    }

    @Override
    public void run() {
        boolean answer;
        synchronized (this) {
            // Whichever runs first, the posted answer or the timeout, delivers; the other returns
            // here.
            if (delivered) {
                return;
            }
            delivered = true;
            // Set so that an answer arriving after the timeout posts nothing.
            answered = true;
            answer = result;
        }
        callback.onResult(answer);
    }
}
