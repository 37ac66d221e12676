package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

/**
 * The integration self-check: each checked item is logged with its type and state. An item is the
 * hint shown when its check fails.
 */
public class LGDetectionManager {

    public static final String TAG = "LGDetection";

    /**
     * One shared instance; DetectionApi holds no state, so every caller can use the same one.
     */
    private static final DetectionApi API = new DetectionApi();

    public static DetectionApi getDetectionApi() {
        return API;
    }

    public static class DetectionApi {

        public void detection(LGDetectionConstant.DetectionType type, String item, LGDetectionConstant.DetectionState state) {
            // The line reads type, state, then item, e.g. "INIT FAIL <hint>"; it goes to the log
            // only.
            Logger.log(TAG, type + " " + state + " " + item);
        }
    }
}
