package com.ss.union.game.sdk.common.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;

/**
 * A page of the SDK, shown in a FragmentDialogHost with the pages it opened. Its layout and views
 * are found by name. On creation it reads its arguments (false refuses the page), then makes its
 * presenter; once its views exist it runs initViews, initListeners, refreshViews and onLoadData.
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter presenter;

    FragmentDialogHost host;
    private View rootView;
    private boolean accepted = true;
    private ProgressBar loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accepted = readArguments(getArguments());
        presenter = onCreatePresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LocalizedStrings.getLayoutId(getLayoutName()), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!accepted) {
            MainThreadUtils.post(new PageTask(this, PageTask.BACK));
            return;
        }
        initViews();
        initListeners();
        View closeButton = findViewByName("lg_btn_close");
        if (isCloseable() && closeButton != null && !closeButton.hasOnClickListeners()) {
            closeButton.setOnClickListener(new PageTask(this, PageTask.CLOSE));
        }
        refreshViews();
        onLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
            refreshViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Reads the page's arguments; false refuses the page.
     */
    protected boolean readArguments(Bundle bundle) {
        return true;
    }

    protected abstract String getLayoutName();

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * Brings the views in line with kept state: after setup, and each time the page is back on top.
     */
    protected void refreshViews() {
    }

    protected void onLoadData() {
    }

    protected void onPageResume() {
        refreshViews();
    }

    /**
     * True makes the dialog fill the screen, with no dim behind it.
     */
    protected boolean isFullScreenLayout() {
        return false;
    }

    /**
     * True lets Back and the page's close button close the whole dialog.
     */
    protected boolean isCloseable() {
        return false;
    }

    /**
     * The status bar's colour ("#rrggbb") while the page fills the screen; null leaves it.
     */
    protected String getStatusBarColor() {
        return null;
    }

    /**
     * True keeps the dialog with its pages when the activity is recreated.
     */
    protected boolean shouldRetainInstance(Bundle savedInstanceState) {
        return false;
    }

    /**
     * True lets a tap outside a cancelable dialog close it.
     */
    protected boolean isOutsideTouchable() {
        return true;
    }

    /**
     * The page's own root takes every tap on it, so none reaches the page below.
     */
    protected void initRootView(View root) {
        root.setClickable(true);
    }

    protected View.OnClickListener wrapClickListener(View.OnClickListener listener) {
        return new DebouncedClickListener(listener);
    }

    /**
     * A spinner over the page until hideLoading.
     */
    public void showLoading() {
        if (loading == null && rootView != null && rootView.getParent() instanceof FrameLayout) {
            loading = new ProgressBar(rootView.getContext());
            ((FrameLayout) rootView.getParent()).addView(loading, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }

    public void hideLoading() {
        if (loading != null) {
            ((ViewGroup) loading.getParent()).removeView(loading);
            loading = null;
        }
    }

    protected void onFragmentShown() {
    }

    protected void onFragmentHidden() {
    }

    protected BasePresenter onCreatePresenter() {
        return null;
    }

    /**
     * The view with that id name, or null.
     */
    protected View findViewByName(String name) {
        int id = LocalizedStrings.getViewId(name);
        return id == 0 || rootView == null ? null : rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Closes the dialog with every page in it.
     */
    public void close() {
        if (host != null) {
            host.dismiss();
        } else if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Back to the page below, or closes when there is none.
     */
    public void back() {
        if (canGoBack()) {
            host.pop(this);
        } else {
            close();
        }
    }

    public boolean canGoBack() {
        return host != null && host.pages.size() > 1;
    }

    /**
     * Opens next on top of this page, in the same dialog.
     */
    public void startFragment(BaseFragment next) {
        if (host != null) {
            host.push(next);
        } else {
            new FragmentDialogHost(next).show();
        }
    }

    protected void showMessage(String message) {
        ToastManager.getInstance().show(message);
    }
}
