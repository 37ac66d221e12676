/*
 * Runs a stack of page fragments inside one DialogFragment shown on the activity ContextHolder
 * reports in front. The host owns the page list: the first entry is added when the dialog's view
 * is made, and the last entry is the page on show. push and pop change the list and the child
 * fragment transaction together, so the two stay in step. Back keys reach onBack through the inner
 * fragment's key listener, which either closes the dialog or pops a page. The first page alone
 * decides retention, outside-touch cancel, full screen and status bar colour; otherwise position
 * picks the window layout.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * One dialog of the SDK, on the activity in front, holding a stack of pages: a page opens the next
 * on top of itself, Back or back() returns to the one below. The first page decides the window:
 * full screen, or its own size at the given position (centre by default).
 */
public class FragmentDialogHost {

    public enum DialogPosition {
        CENTER, BOTTOM, RIGHT
    }

    /**
     * One id, made when the class loads and shared by every host. Each dialog's frame takes it,
     * and every page, first or pushed, is added under it.
     */
    static final int CONTAINER_ID = View.generateViewId();

    /**
     * Index 0 is the first page and decides the window; the last entry is the page on show.
     */
    final List<BaseFragment> pages = new ArrayList<>();
    DialogPosition position = DialogPosition.CENTER;
    boolean cancelable;
    private final HostDialogFragment dialog = new HostDialogFragment();

    /**
     * Links the first page and the dialog fragment back to this host. The page is not added to a
     * fragment manager until the dialog's view exists.
     */
    public FragmentDialogHost(BaseFragment first) {
        first.host = this;
        pages.add(first);
        dialog.host = this;
    }

    public FragmentDialogHost setPosition(DialogPosition dialogPosition) {
        position = dialogPosition;
        return this;
    }

    /**
     * True lets Back on the first page and a tap outside close the dialog.
     */
    public FragmentDialogHost setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }

    public FragmentDialogHost build() {
        return this;
    }

    public void show() {
        // Null when ContextHolder holds no activity, such as before its init or after the activity
        // in front was destroyed.
        Activity activity = ContextHolder.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.log("no activity to show " + pages.get(0).getClass().getSimpleName() + " on");
            return;
        }
        // The first page's class name serves as the fragment tag.
        dialog.show(activity.getFragmentManager(), pages.get(0).getClass().getName());
    }

    BaseFragment top() {
        return pages.get(pages.size() - 1);
    }

    /**
     * The page below is hidden, not removed, so it keeps its views and state for pop to show
     * again.
     */
    void push(BaseFragment next) {
        BaseFragment current = top();
        next.host = this;
        pages.add(next);
        dialog.getChildFragmentManager().beginTransaction().hide(current).add(CONTAINER_ID, next)
                .commitAllowingStateLoss();
    }

    /**
     * Removes the given page, which need not be the top, then shows whatever is now last. At least
     * one other page must remain, as onBack checks, or top() fails on the empty list.
     */
    void pop(BaseFragment page) {
        pages.remove(page);
        dialog.getChildFragmentManager().beginTransaction().remove(page).show(top()).commitAllowingStateLoss();
    }

    void dismiss() {
        // getFragmentManager is null while the dialog fragment is not added, for example before
        // show or after it is gone, so the dismiss is skipped then.
        if (dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    void onBack() {
        BaseFragment current = top();
        // Example: with three pages and none of them closeable, Back pops the top page. With one
        // page, Back closes the dialog only if it is cancelable. A closeable page closes the whole
        // dialog from any depth, and a single page that is neither is left as it is.
        if (current.isCloseable() || (pages.size() == 1 && cancelable)) {
            dismiss();
        } else if (pages.size() > 1) {
            pop(current);
        }
    }

    /**
     * The dialog itself: a frame the pages go into.
     */
    public static class HostDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

        /**
         * Set by the host's constructor; every callback below reads the host, and the first page,
         * through it.
         */
        FragmentDialogHost host;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The first page decides, given the saved state, whether this fragment is kept across
            // a configuration change.
            setRetainInstance(host.pages.get(0).shouldRetainInstance(savedInstanceState));
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setOnKeyListener(this);
            // A tap outside cancels only when the host is cancelable and the first page also
            // allows it.
            dialog.setCanceledOnTouchOutside(host.cancelable && host.pages.get(0).isOutsideTouchable());
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(getActivity());
            // push and onViewCreated add pages into this frame by its id.
            frame.setId(CONTAINER_ID);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The first page goes in only now, once the container exists; later pages come through
            // push.
            getChildFragmentManager().beginTransaction().add(CONTAINER_ID, host.pages.get(0)).commitAllowingStateLoss();
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            // Runs on every start, so the layout is applied again whenever the dialog returns to
            // the foreground.
            if (host.pages.get(0).isFullScreenLayout()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // No dimming behind a full-screen window.
                window.setDimAmount(0);
                String statusBarColor = host.pages.get(0).getStatusBarColor();
                if (statusBarColor != null) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                    window.setStatusBarColor(Color.parseColor(statusBarColor));
                }
            } else if (host.position == DialogPosition.BOTTOM) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            } else if (host.position == DialogPosition.RIGHT) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.END);
            }
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Only the key-up acts, so one press is one step back; the key-down is still consumed.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                host.onBack();
            }
            // Returning true for both actions keeps the dialog's own Back handling, which would
            // cancel it, from running.
            return true;
        }
    }
}
