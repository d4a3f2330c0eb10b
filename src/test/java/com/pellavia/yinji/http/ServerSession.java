package com.pellavia.yinji.http;

import android.content.Context;
import android.os.Looper;

import com.pellavia.yinji.new_sp.SpHelper;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.ViewUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import yinjiserver.Store;
import yinjiserver.YinjiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the replacement backend (stubs/server) on the port of the app's base URL
 * setting and signs a user in the way the app stores a login (the token preference).
 */
public final class ServerSession {
    private ServerSession() {
    }

    public static YinjiServer server() {
        forgetEarlierTests();
        try {
            return YinjiServer.ensureStarted();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's static state of the tests
     * before it: the preferences that SpHelper cached are those of an earlier Application, and the
     * fast-click guard keeps an earlier test's last tap (a later time on the clock that starts again).
     */
    private static void forgetEarlierTests() {
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setField(SpHelper.getInstance(), "mainPrefs", null);
        ReflectionHelpers.setField(SpHelper.getInstance(), "lastLearnPrefs", null);
    }

    /** A new user with a valid login token, stored where HeaderInterceptor reads it. */
    public static Store.User signIn(String tel) {
        Store store = server().store();
        synchronized (store) {
            Store.User user = store.register(tel);
            useToken(store.issueToken(user));
            return user;
        }
    }

    public static void useToken(String token) {
        Context context = RuntimeEnvironment.getApplication();
        GenericPrefsHelper.putValue(context, "token", token);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
