package com.pellavia.yinji.new_base;

import rx.l_2;

public class RxBus {
    /**
     * One subject is shared by all posters and subscribers.
     */
    private static rx.subjects.b<Object> subject = rx.subjects.b.B6();

    public static void post(Object object) {
        subject.onNext(object);
    }

    public static l_2 register(rx.functions.b<Object> action) {
        return subject.B4(action);
    }

    public static void unregister(l_2 subscription) {

        // Null and already-ended subscriptions are ignored, so repeated calls are harmless.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
