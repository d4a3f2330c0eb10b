package com.pellavia.yinji.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for Rx requests: work on the io scheduler, results on the main thread. Unlike
 * SuccessCheckTransformer it leaves a failed BaseEntity to the subscriber's onNext.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> ioMain() {
        return applySchedulers();
    }
}
