/*
 * Moves a request onto the IO scheduler and delivers results on the Android main thread. There it
 * turns any BaseEntity whose isSuccess is false into an ApiException with that entity's code and
 * message, for ApiSubscriber.onError.
 */
package com.pellavia.yinji.http;

import com.pellavia.yinji.global.moudle.BaseEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SuccessCheckTransformer<T> implements Observable.Transformer<T, T> {

    public static <T> SuccessCheckTransformer<T> create() {
        return new SuccessCheckTransformer<>();
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<T, T>() {
                    @Override
                    public T call(T tEntity) {
                        //回调中对Entity处理，如果是成功的状态，直接返回数据，如果是失败状态抛ApiException
                        BaseEntity baseEntity = (BaseEntity) tEntity;
                        if (baseEntity.isSuccess()) {
                            return tEntity;
                        } else {
                            throw new ApiException(baseEntity.getCode(), "" + baseEntity.getMessage());
                        }
                    }
                });
    }
}
