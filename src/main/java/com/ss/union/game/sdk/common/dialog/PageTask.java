package com.ss.union.game.sdk.common.dialog;

import android.view.View;

/**
 * Closes a page's dialog, or takes it back a page; as a click, or run later.
 */
final class PageTask implements Runnable, View.OnClickListener {

    /**
     * BACK goes one page back; CLOSE, or any other value, closes the page's dialog.
     */
    static final int CLOSE = 0;
    static final int BACK = 1;

    final BaseFragment page;
    final int action;

    PageTask(BaseFragment page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == BACK) {
            page.back();
        } else {
            page.close();
        }
    }

    @Override
    public void onClick(View v) {
        run();
    }
}
