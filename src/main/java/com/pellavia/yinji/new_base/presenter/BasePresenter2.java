package com.pellavia.yinji.new_base.presenter;

/**
 * Presenter base of the screens built on MvpFragment and of the paging presenters.
 */
public class BasePresenter2<V> extends BasePresenter<V> {
}
