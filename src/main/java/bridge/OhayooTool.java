package bridge;

import org.cocos2dx.javascript.AppActivity;

public class OhayooTool {

    public static AppActivity activity;

    /**
     * Each new activity replaces the last, so later calls never reach a destroyed one. Calls made
     * before init will dereference a null activity.
     */
    public static void init(AppActivity appActivity) {
        if(activity != appActivity){
            activity = appActivity;
        }
    }

    public static void openOhayooUrl(String url){
        activity.openOhayooUrl(url);
    }
    public static void queryDevicePrivacyInfo(){
        activity.queryDevicePrivacyInfo();
    }

    public static void PersonalizedAds(boolean isChecked){activity.PersonalizedAds(isChecked);}
}
