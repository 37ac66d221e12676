/*
 * Header bar for the feedback screens with a back button, a close button, a title, and a record
 * entry with a red dot. The title comes from the titleText XML attribute, falling back to a
 * localized default, and is applied in initView. The listen methods attach click handlers wrapped
 * by antiShake. The record entry and its dot start invisible until showRecord and showRecordRedDot
 * reveal them.
 */
package com.ss.union.game.sdk.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.core.base.view.CardView;

@Keep
public class FeedbackHeaderView extends CardView {

    public FeedbackHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public FeedbackHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private ImageView mIvBack;
    private TextView mTvClose;
    private TextView mTvTitle;
    private View mTvRecord;
    private View mRecordDot;
    private String mTitleStr;

    @Override
    public String getLayoutName() {
        return "lg_feedback_header";
    }

    /**
     * Without attrs this returns early and mTitleStr stays null, so the title shows no text. An
     * empty titleText uses the lg_user_feedback_title string instead. Errors are printed, and the
     * TypedArray is recycled in finally.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, LocalizedStrings.getStyleableArray("styleable", "FeedbackHeaderView"), defStyleAttr, 0);
            mTitleStr = a.getString(LocalizedStrings.getStyleableIndex("styleable", "FeedbackHeaderView_titleText"));
            if (TextUtils.isEmpty(mTitleStr)) {
                mTitleStr = LocalizedStrings.getString("lg_user_feedback_title");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mIvBack = findViewById(LocalizedStrings.getViewId("lg_user_feedback_back"));
        mTvClose = findViewById(LocalizedStrings.getViewId("lg_user_feedback_close"));
        mTvRecord = findViewById(LocalizedStrings.getViewId("lg_user_feedback_record"));
        mRecordDot = findViewById(LocalizedStrings.getViewId("lg_user_feedback_record_reddot"));
        mTvTitle = findViewById(LocalizedStrings.getViewId("lg_user_feedback_title"));
        mTvTitle.setText(mTitleStr);
        // INVISIBLE rather than GONE keeps their space in the layout, so showing them later does
        // not shift the other views.
        mTvRecord.setVisibility(INVISIBLE);
        mRecordDot.setVisibility(INVISIBLE);
        CheckBoxStyler.setPaddingDp(mIvBack, 5);
    }

    /**
     * Each listen method does nothing when called before initView has found its view.
     */
    public void listenBack(OnClickListener listener) {
        if (mIvBack != null) {
            mIvBack.setOnClickListener(antiShake(listener));
        }
    }

    public void listenClose(OnClickListener listener) {
        if (mTvClose != null) {
            mTvClose.setOnClickListener(antiShake(listener));
        }
    }

    public void listenJumpFeedbackRecord(OnClickListener listener) {
        if (mTvRecord != null) {
            mTvRecord.setOnClickListener(antiShake(listener));
        }
    }

    /**
     * Requires initView to have run, since the view is used without a null check; the same holds
     * for showRecordRedDot.
     */
    public void showRecord(boolean show) {
        if (show) {
            mTvRecord.setVisibility(VISIBLE);
        } else {
            mTvRecord.setVisibility(INVISIBLE);
        }
    }

    public void showRecordRedDot(boolean show) {
        if (show) {
            mRecordDot.setVisibility(VISIBLE);
        } else {
            mRecordDot.setVisibility(INVISIBLE);
        }
    }
}
