/*
 * Routes objects through one static PublishSubject: post delivers to every current subscriber, and
 * register returns the Subscription that unregister cancels. Late subscribers miss earlier posts.
 */
package com.pellavia.yinji.new_base;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class RxBus {
    private static PublishSubject<Object> subject = PublishSubject.create();

    public static void post(Object object) {
        subject.onNext(object);
    }

    public static Subscription register(Action1<Object> action) {
        return subject.subscribe(action);
    }

    public static void unregister(Subscription subscription) {

        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
