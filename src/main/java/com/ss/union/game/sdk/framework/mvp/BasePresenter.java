package com.ss.union.game.sdk.framework.mvp;

/**
 * A page's presenter. Results that arrive after the page is gone find no view and are dropped.
 */
public abstract class BasePresenter<V> {

    private V view;

    public void attachView(V v) {
        view = v;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Null before attachView and after detachView; check before every use.
     */
    public V getView() {
        return view;
    }
}
