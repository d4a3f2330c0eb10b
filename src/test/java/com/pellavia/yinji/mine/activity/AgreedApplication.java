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
        super.onCreate();
    }
}
