/*
 * Detects the soft keyboard from layout changes. attach registers a handle as a global layout
 * listener on the root's view tree. On each layout pass the handle compares the root view's height
 * with the bottom of the visible window frame. The listener is called only when the shown state
 * flips, so repeated layouts with the keyboard up report once. detach unregisters the handle, and
 * hideKeyboard is a separate helper.
 */
package com.ss.union.game.sdk.shared.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches the soft keyboard over a page: it counts as shown while the visible part of the window
 * is more than 15% shorter than the page's root.
 */
public class AgreementHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static AgreementHandle attach(Context context, View root, KeyboardListener listener) {
        AgreementHandle handle = new AgreementHandle(root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(handle);
        return handle;
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static class AgreementHandle implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View root;
        private final KeyboardListener listener;
        /**
         * Starts false, so a keyboard already open when attached is reported on the first layout
         * pass.
         */
        private boolean shown;

        AgreementHandle(View root, KeyboardListener listener) {
            this.root = root;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // The height hidden below the visible frame. For example, with a root of 2000 px and a
            // visible bottom of 1200 this gives 800, which is above 300 (15%), so the keyboard
            // counts as shown.
            int height = root.getRootView().getHeight() - visible.bottom;
            boolean nowShown = height > root.getRootView().getHeight() * 0.15;
            if (nowShown != shown) {
                shown = nowShown;
                if (shown) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHidden(height);
                }
            }
        }

        public void detach() {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
