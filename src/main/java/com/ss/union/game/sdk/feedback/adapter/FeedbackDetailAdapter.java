/*
 * Feeds a ListView from one feedback detail. Position 0 uses the question layout with its title,
 * and later positions use the reply layout with a sender label; both are filled through bind with
 * content, a formatted time and photos. setData swaps in a whole new detail. refresh clears every
 * reply's isNew flag, which getView reads to pick the highlight background.
 */
package com.ss.union.game.sdk.feedback.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.union.game.sdk.feedback.module.FeedbackDetail;
import com.ss.union.game.sdk.feedback.module.FeedbackReply;
import com.ss.union.game.sdk.feedback.view.FlowPhotoCard;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * The detail's list: row 0 is the feedback itself, rows 1..n its replies in order. A new reply is
 * highlighted until refresh().
 */
public class FeedbackDetailAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; there are two, matching getViewTypeCount, so a
     * recycled row always has the layout its position needs.
     */
    private static final int QUESTION = 0;
    private static final int REPLY = 1;

    private FeedbackDetail detail;

    public FeedbackDetailAdapter(FeedbackDetail detail) {
        this.detail = detail;
    }

    public void setData(FeedbackDetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    /**
     * The new replies have been seen: their highlight goes.
     */
    public void refresh() {
        if (detail.replies != null) {
            for (FeedbackReply reply : detail.replies) {
                reply.isNew = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A detail with null replies still has one row, the question.
        return 1 + (detail.replies == null ? 0 : detail.replies.size());
    }

    @Override
    public Object getItem(int position) {
        // Reply rows are offset by one: position 3 is replies.get(2).
        return position == 0 ? detail : detail.replies.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? QUESTION : REPLY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as it is; only a new row is inflated, from the
            // layout for its row type.
            convertView = LayoutInflater.from(parent.getContext()).inflate(LocalizedStrings.getLayoutId(
                    position == 0 ? "lg_feedback_detail_item_question" : "lg_feedback_detail_item_reply"), parent, false);
        }
        if (position == 0) {
            ((TextView) find(convertView, "lg_feedback_detail_item_title")).setText(detail.title);
            bind(convertView, detail.content, detail.createTime, detail.images);
        } else {
            FeedbackReply reply = detail.replies.get(position - 1);
            ((TextView) find(convertView, "lg_feedback_detail_item_from")).setText(LocalizedStrings.getString(
                    reply.fromUser ? "lg_feedback_reply_from_user" : "lg_feedback_reply_from_staff"));
            bind(convertView, reply.content, reply.createTime, reply.images);
            // The background is set on every bind, not only for new replies, because a recycled
            // row could still carry an earlier row's highlight.
            convertView.setBackgroundColor(reply.isNew ? Color.parseColor("#FFFFF4D6") : Color.TRANSPARENT);
        }
        return convertView;
    }

    private static void bind(View row, String content, String createTime, List<String> images) {
        ((TextView) find(row, "lg_feedback_detail_item_content")).setText(content);
        String time;
        try {
            // createTime is parsed to milliseconds and shown in yyyy-MM-dd HH:mm form; any failure
            // to parse or format leaves the time blank rather than breaking the row.
            time = TimeUtils.formatDate(new Date(TimeUtils.parseTime(createTime)), "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            time = "";
        }
        ((TextView) find(row, "lg_feedback_detail_item_time")).setText(time);
        ((FlowPhotoCard) find(row, "lg_feedback_detail_item_photos")).setData(images);
    }

    private static View find(View row, String name) {
        return row.findViewById(LocalizedStrings.getViewId(name));
    }
}
