/*
 * Full-screen list of the user's past feedback entries. onLoadData shows loading and calls
 * FeedbackApi.fetchRecords with a RecordListCallback that holds this fragment. showRecords,
 * showEmptyView and showNoNetwork each hide loading and make exactly one of the list, the empty
 * view and the no-network card visible. Rows come from an inner adapter that reuses views through
 * an ItemViewHolder kept in each row's tag. Creating the page reports a record-page show event.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.TimeUtils;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.view.NoNetWorkCard;
import com.ss.union.game.sdk.feedback.api.FeedbackApi;
import com.ss.union.game.sdk.feedback.event.FeedbackEvents;
import com.ss.union.game.sdk.feedback.module.FeedbackRecord;
import com.ss.union.game.sdk.feedback.view.FeedbackHeaderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LGFeedbackRecordFragment extends BaseFragment {
    private static final String TAG = "Feedback";
    private ViewGroup container;
    private FeedbackHeaderView header;
    private ListView listView;
    private FeedbackRecordAdapter adapter;
    private ViewGroup emptyView;
    private NoNetWorkCard noNetworkCard;

    @Override
    protected String getStatusBarColor() {
        return "#ffffff";
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        return true;
    }

    @Override
    protected boolean shouldRetainInstance(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected boolean isOutsideTouchable() {
        return true;
    }

    @Override
    protected boolean isFullScreenLayout() {
        return true;
    }

    @Override
    protected void onLoadData() {
        showLoading();
        // Loading stays visible until one of the three display methods below runs.
        FeedbackApi.fetchRecords(new RecordListCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate, so it fires once per fragment creation, not once per load or retry.
        Map<String, String> params = new HashMap<>();
        params.put(FeedbackEvents.SHOW_FEEDBACK, FeedbackEvents.SHOW_RECORD_PAGE);
        FeedbackEvents.report(params);
    }


    @Override
    protected String getLayoutName() {
        return "lg_feedback_fragment_record";
    }

    @Override
    protected void initListeners() {
        // header is only set in initViews, so that method must run before this one.
        header.listenBack(new RecordCloseClick(this));
        header.listenClose(new RecordAddClick(this));
    }

    @Override
    protected void initViews() {
        container = (ViewGroup) findViewByName("lg_feedback_record_container");
        header = (FeedbackHeaderView) findViewByName("lg_feedback_record_header");
        listView = (ListView) findViewByName("lg_feedback_record_list");
        emptyView = (ViewGroup) findViewByName("lg_feedback_record_empty");
        noNetworkCard = (NoNetWorkCard) findViewByName("lg_feedback_card_no_network");

        // Starts with an empty list so the list view can be bound before any data arrives.
        adapter = new FeedbackRecordAdapter(new ArrayList<>());
        listView.setAdapter(adapter);
        initRootView(container);
    }

    final void showEmptyView() {
        hideLoading();
        listView.setVisibility(View.GONE);
        noNetworkCard.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showNoNetwork() {
        hideLoading();
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetworkCard.setVisibility(View.VISIBLE);
        // The retry listener is attached when the card is shown rather than in initListeners.
        noNetworkCard.listenRetryClick(new RecordRefreshClick(this));
    }

    void showRecords(List<FeedbackRecord> records) {
        hideLoading();
        noNetworkCard.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setVerticalScrollBarEnabled(false);
        setRecords(records);
    }

    public static LGFeedbackRecordFragment newInstance() {
        return new LGFeedbackRecordFragment();
    }

    public void setRecords(List<FeedbackRecord> records) {
        // The adapter exists only after initViews, so records passed in earlier are dropped.
        if (adapter != null) {
            adapter.updateData(records);
        }
    }

    class FeedbackRecordAdapter extends BaseAdapter {
        private List<FeedbackRecord> records = new ArrayList<>();

        public FeedbackRecordAdapter(List<FeedbackRecord> records) {
            // Keeps the given list itself, so the list from the field initializer is replaced at
            // once.
            this.records = records;
        }

        public void updateData(List<FeedbackRecord> records) {
            // Swaps in the caller's list by reference and asks the list view to redraw.
            this.records = records;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across data updates.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedbackRecord record = records.get(position);

            ItemViewHolder holder;
            // Only a fresh row is inflated and given a holder; recycled rows reuse the holder in
            // their tag, so every row's tag must be an ItemViewHolder.
            if (convertView == null) {
                int layoutId = LocalizedStrings.getLayoutId("lg_feedback_record_item");
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(layoutId, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.bind(record);

            return convertView;
        }
    }

    class ItemViewHolder {
        private TextView titleView;
        private TextView timeView;
        TextView newReplyView;
        private View itemView;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            titleView = itemView.findViewById(LocalizedStrings.getViewId("lg_feedback_record_title"));
            timeView = itemView.findViewById(LocalizedStrings.getViewId("lg_feedback_record_time"));
            newReplyView = itemView.findViewById(LocalizedStrings.getViewId("lg_feedback_record_new_reply"));
        }

        /**
         * Exposes the enclosing fragment to code that holds only the holder, such as the
         * RecordItemClick created in bind.
         */
        LGFeedbackRecordFragment getFragment() {
            return LGFeedbackRecordFragment.this;
        }

        public void bind(FeedbackRecord record) {
            // Recycled rows carry the previous record's state, so the badge is set visible or gone
            // explicitly on every bind.
            if (record.hasNewReply) {
                newReplyView.setVisibility(View.VISIBLE);
            } else {
                newReplyView.setVisibility(View.GONE);
            }

            titleView.setText(record.title);
            // A new listener is set on each bind, so a recycled row always opens the record it
            // currently shows.
            itemView.setOnClickListener(wrapClickListener(new RecordItemClick(this, record)));
            // A bad createTime is caught here and leaves the row without a time.
            try {
                long ts = TimeUtils.parseTime(record.createTime);
                // The parsed value is used as epoch milliseconds and shown as year-month-day
                // followed by hours, minutes and seconds.
                String formatted = TimeUtils.formatDate(new Date(ts), "yyyy-MM-dd HH:mm:ss");
                timeView.setText(formatted);
            } catch (Exception e) {
                timeView.setText("");
                e.printStackTrace();
            }
        }
    }
}
