package com.pellavia.yinji.new_base.presenter;

/**
 * Presenter of an MVP screen: MvpActivity attaches its view after createPresenter and detaches it
 * in onDestroy, after which getView() returns null.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
