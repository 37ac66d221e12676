package com.ss.union.game.sdk.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

/**
 * A block of a page with its own layout, found by name. The layout goes in, then initData and
 * initView run, once the subclass's constructor is done: when inflation of the page finishes, or
 * on first attach for a card made in code.
 */
public abstract class CardView extends FrameLayout {

    private boolean initialised;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract String getLayoutName();

    public void initData() {
    }

    public void initView() {
    }

    protected View.OnClickListener antiShake(View.OnClickListener listener) {
        return new DebouncedClickListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initOnce();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initOnce();
    }

    /**
     * Both hooks call this method. The flag stops a card inflated from a page layout from
     * inflating its own layout a second time when it attaches.
     */
    private void initOnce() {
        if (initialised) {
            return;
        }
        // Set before inflating, so a re-entrant call returns at once.
        initialised = true;
        // The layout is inflated into this card itself, and initData and initView run after it, so
        // both can find its views.
        LayoutInflater.from(getContext()).inflate(LocalizedStrings.getLayoutId(getLayoutName()), this, true);
        initData();
        initView();
    }
}
