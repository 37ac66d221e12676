/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: the events of a shown reward video.
 */
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(boolean verified);

    void onVideoError();

    void onRewardedAdClosed();
}
