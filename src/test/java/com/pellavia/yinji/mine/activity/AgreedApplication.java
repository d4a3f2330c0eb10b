package com.pellavia.yinji.mine.activity;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.GenericPrefsHelper;

/**
 * Test helper: the app as it starts again for a user who accepted the agreements at an earlier
 * login (the login screens keep the tick as "isAgree").
 */
public class AgreedApplication extends ScApplication {
    @Override
    public void onCreate() {
        GenericPrefsHelper.putValue(this, "isAgree", true);
        // On a device the platform's crash handler stands behind the recorder's; here it prints the
        // crash (as the JVM does), so the recorder's fallback doesn't end the test run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        super.onCreate();
    }
}
