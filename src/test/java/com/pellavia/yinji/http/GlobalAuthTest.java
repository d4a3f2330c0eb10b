/*
 * Sends one request through the api2 service with a token that the stub server answers as expired,
 * then checks three effects. The subscriber's error is LoginRequiredException, the activity built
 * before the call started LoginActivity, and the token preference was emptied. GlobalAuth is reset
 * before and after the test so its state doesn't carry between tests.
 */
package com.pellavia.yinji.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api2.ApiService;
import com.pellavia.yinji.utils.ActivityStack;

/**
 * A request with an expired login token: the server answers code 1001, LoginExpiryInterceptor
 * hands the token to GlobalAuth, which clears the session and opens the login screen from the
 * current activity, while the caller gets LoginRequiredException.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalAuthTest {

    @Test
    public void expiredTokenOpensLogin() throws Exception {
        ServerSession.server();
        GlobalAuth.resetAuth();
        ActivityStack.activities.clear(); // screens that earlier tests left open
        ServerSession.useToken("expired-token-u1");
        // The test reads the login intent from this activity's shadow, so it must be the current
        // screen when the expired-token answer comes back.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Throwable> error = new AtomicReference<>();
        RetrofitClient.getInstance().createService(ApiService.class)
                .getMyDetail()
                .compose(SuccessCheckTransformer.<BaseEntity<UserEntity>>create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.set(e);
                    }
                });
        ServerSession.awaitMain(() -> error.get() != null);
        assertTrue(error.get() instanceof LoginRequiredException);
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default "?" lets the check tell a cleared token, the empty string, apart from a key
        // that was never written.
        assertEquals("", GenericPrefsHelper.getValue(current, "token", "?"));
        // Reset again so the next test doesn't start with this test's auth state.
        GlobalAuth.resetAuth();
    }
}
