/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a full-screen video load's outcome.
 */
package com.bytedance.msdk.api.fullscreen;

import com.bytedance.msdk.api.AdError;

public interface TTFullScreenVideoAdLoadCallback {
    void onFullScreenVideoAdLoad();

    void onFullScreenVideoLoadFail(AdError adError);
}
