/*
 * Builds a feedback detail from the server's JSON object. The string-array helper is
 * package-visible, and FeedbackReply also uses it for a reply's images. Missing fields fall back
 * to the org.json defaults: 0 for numbers and an empty string for text.
 */
package com.ss.union.game.sdk.feedback.module;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback with its photos, the user's vote on the answer (1 up, 2 down, 0 none) and its
 * replies, oldest first.
 */
public class FeedbackDetail {
    public long id;
    public String title;
    public String content;
    public String createTime;
    public List<String> images;
    public int voteStatus;
    public List<FeedbackReply> replies;

    public static FeedbackDetail fromJson(JSONObject json) {
        FeedbackDetail detail = new FeedbackDetail();
        detail.id = json.optLong("id");
        detail.title = json.optString("title");
        detail.content = json.optString("content");
        detail.createTime = json.optString("create_time");
        // images and replies are never null; a missing array gives an empty list.
        detail.images = strings(json.optJSONArray("images"));
        detail.voteStatus = json.optInt("vote_status");
        detail.replies = new ArrayList<>();
        JSONArray replies = json.optJSONArray("replies");
        // The null check sits in the loop condition, so a missing "replies" key leaves the list
        // empty. Replies keep the order of the array.
        for (int i = 0; replies != null && i < replies.length(); i++) {
            detail.replies.add(FeedbackReply.fromJson(replies.optJSONObject(i)));
        }
        return detail;
    }

    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
