/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: its global privacy setting. A
 * placeholder ad says whether it was chosen for the user (personalised) or not.
 */
package com.bytedance.msdk.api;

public class TTMediationAdSdk {

    private static boolean personalizedAdsBlocked;

    public static void setPersonalizedAdsBlocked(boolean blocked) {
        personalizedAdsBlocked = blocked;
    }

    public static boolean isPersonalizedAdsBlocked() {
        return personalizedAdsBlocked;
    }

    /**
     * The text a placeholder ad shows.
     */
    public static String adLabel(String kind) {
        return kind + (personalizedAdsBlocked ? " (not personalised)" : " (personalised)");
    }
}
