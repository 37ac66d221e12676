package com.ss.union.game.sdk.shared.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless the last one it passed was less than INTERVAL_MS ago.
 */
public class DebouncedClickListener implements View.OnClickListener {

    static final long INTERVAL_MS = 500;

    private final View.OnClickListener target;
    /**
     * Starts at -INTERVAL_MS so the very first click passes even at uptime 0.
     */
    private long lastClick = -INTERVAL_MS;

    public DebouncedClickListener(View.OnClickListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Dropped clicks do not move the window: clicks at 0, 300 and 600 ms pass the first and
        // the third.
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            target.onClick(v);
        }
    }
}
