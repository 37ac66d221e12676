package com.ss.union.game.sdk.feedback.module;

import org.json.JSONObject;

import java.util.List;

/**
 * A reply to a feedback: from the staff, or a message the user left (fromUser).
 */
public class FeedbackReply {
    public String content;
    public String createTime;
    public List<String> images;
    public boolean isNew;
    public boolean fromUser;

    /**
     * Absent keys give empty strings, an empty image list and false, so a reply without from_user
     * counts as a staff one.
     */
    static FeedbackReply fromJson(JSONObject json) {
        FeedbackReply reply = new FeedbackReply();
        reply.content = json.optString("content");
        reply.createTime = json.optString("create_time");
        reply.images = FeedbackDetail.strings(json.optJSONArray("images"));
        reply.isNew = json.optBoolean("is_new");
        reply.fromUser = json.optBoolean("from_user");
        return reply;
    }
}
