/*
 * Reads one row of the user's feedback list from JSON. A missing key leaves 0, an empty string or
 * false.
 */
package com.ss.union.game.sdk.feedback.module;

import org.json.JSONObject;

/**
 * One feedback the user sent, as listed.
 */
public class FeedbackRecord {
    public long id;
    public String title;
    public String createTime;
    public boolean hasNewReply;

    public static FeedbackRecord fromJson(JSONObject json) {
        FeedbackRecord record = new FeedbackRecord();
        record.id = json.optLong("id");
        record.title = json.optString("title");
        record.createTime = json.optString("create_time");
        record.hasNewReply = json.optBoolean("has_new_reply");
        return record;
    }
}
