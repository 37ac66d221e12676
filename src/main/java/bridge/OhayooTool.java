package bridge;

import org.cocos2dx.javascript.AppActivity;

public class OhayooTool {

    public static AppActivity activity;

    /**
     * Only the first activity is kept, and later calls are ignored. Calls made before init will
     * dereference a null activity.
     */
    public static void init(AppActivity appActivity) {
        if(activity == null){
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
