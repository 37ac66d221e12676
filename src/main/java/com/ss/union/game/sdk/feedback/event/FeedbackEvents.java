/*
 * Funnels feedback analytics through one event name. Callers build a map whose keys and values are
 * the constants here, such as CLICK_FEEDBACK mapped to CLICK_SUBMIT_MESSAGE or FEEDBACK_ERROR
 * mapped to an error number. report then hands that map to PageStater.onEvent under EVENT_NAME.
 */
package com.ss.union.game.sdk.feedback.event;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.Map;

public class FeedbackEvents {
    /**
     * Every report goes out under this single name, so only the map's keys and values tell the
     * events apart.
     */
    private static final String EVENT_NAME = "ohayoo_sdk_feedback";

    public static final String SHOW_FEEDBACK = "feedback_show";

    public static final String SHOW_MAIN_PAGE = "feedback_mainpage_show";
    //点击意见反馈
    public static final String CLICK_FEEDBACK = "feedback_click";
    //提交反馈点击次数
    public static final String CLICK_SUBMIT_FEEDBACK = "submit_feedback_click";
    public static final String FEEDBACK_RESULT = "feedback_result";
    public static final String FEEDBACK_SUCCESS = "feedback_success";
    public static final String FEEDBACK_FAIL = "feedback_fail";

    public static final String FEEDBACK_ERROR = "feedback_error";

    public static final String SHOW_RECORD_PAGE = "feedback_record_show";
    //点击提交留言
    public static final String CLICK_SUBMIT_MESSAGE = "submit_message_click";
    public static final String MESSAGE_SUCCESS = "message_success";
    public static final String MESSAGE_FAIL = "message_fail";

    public static void report(Map<String, String> params) {
        sendEvent(params);

    }

    private static void sendEvent(Map<String, String> params) {
        PageStater.onEvent(EVENT_NAME, params);
    }

}
