/*
 * Checks that a request the stub server doesn't serve fails with an HttpException carrying 404,
 * and that ApiSubscriber's own onError shows a toast. The anonymous subscriber records the error
 * in an AtomicReference after calling super. The test then spins the main looper with
 * ServerSession.awaitMain until that reference is set, because the reply arrives on another
 * thread.
 */
package com.pellavia.yinji.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellavia.yinji.global.moudle.BaseEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiService;
import retrofit2.adapter.rxjava.HttpException;

/**
 * An HTTP error from the server reaches the subscriber's error callback through RetrofitClient,
 * and ApiSubscriber tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest {

    @Test
    public void httpErrorReachesOnError() throws Exception {
        ServerSession.server();
        AtomicReference<Throwable> error = new AtomicReference<>();
        RetrofitClient.getInstance().createService(ApiService.class)
                .getUrl("/api/v2/course/not_served")
                .compose(SuccessCheckTransformer.<BaseEntity<Object>>create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(null, false) {
                    @Override
                    public void onError(Throwable e) {
                        // Calling super keeps ApiSubscriber's handling, and the toast assertion at
                        // the end depends on it.
                        super.onError(e);
                        error.set(e);
                    }
                });
        ServerSession.awaitMain(() -> error.get() != null);
        assertTrue(error.get() instanceof HttpException);
        assertEquals(404, ((HttpException) error.get()).code());
        assertEquals("HTTP请求异常", ShadowToast.getTextOfLatestToast());
    }
}
