/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: the player of a video ad. It is a
 * full-screen dialog with a placeholder in place of the video and a close button. The "video"
 * ends VIDEO_MS after it is shown; a tap on the placeholder is a click on the ad. An ad that
 * follows none of this passes no events.
 */
package com.bytedance.msdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoAdDialog extends Dialog implements View.OnClickListener, Runnable {

    public static final long VIDEO_MS = 15000;

    public interface Events {
        void onShow();

        void onClick();

        void onComplete();

        void onClose();
    }

    private final Events events;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView video;
    private final Button close;

    public VideoAdDialog(Activity activity, String kind, Events events) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.events = events;
        FrameLayout root = new FrameLayout(activity);
        video = new TextView(activity);
        video.setText(TTMediationAdSdk.adLabel(kind));
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(0x1e, 0x4a, 0x8c));
        video.setGravity(Gravity.CENTER);
        video.setOnClickListener(this);
        root.addView(video, new FrameLayout.LayoutParams(-1, -1));
        close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(this);
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        if (events != null) {
            events.onShow();
            handler.postDelayed(this, VIDEO_MS);
        }
    }

    @Override
    public void run() {
        events.onComplete();
    }

    @Override
    public void onClick(View v) {
        if (events == null) {
            if (v == close) {
                dismiss();
            }
        } else if (v == video) {
            events.onClick();
        } else {
            handler.removeCallbacks(this);
            dismiss();
            events.onClose();
        }
    }
}
