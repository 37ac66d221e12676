/*
 * Carries a banner load failure's code and message to the owning callback's listener. The message
 * arrives here already turned into an empty string when the SDK gave null or empty.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerErrorTask implements Runnable {
    final BannerLoadCallback owner;
    final int code;
    final String message;

    BannerErrorTask(BannerLoadCallback bannerLoadCallback, int code, String message) {
        owner = bannerLoadCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }
}
