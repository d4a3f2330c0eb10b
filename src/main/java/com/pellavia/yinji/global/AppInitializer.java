package com.pellavia.yinji.global;

import android.app.Application;
import android.content.Context;

import com.pellavia.yinji.diagnostics.LocalDiagnostics;
import com.pellavia.yinji.new_manager.AppStorage;
import com.pellavia.yinji.utils.GenericPrefsHelper;

/**
 * Single-instance holder for startup work. init is called from the main process's onCreate.
 */
public enum AppInitializer {
    INSTANCE;

    static String getFileProviderAuthority() {
        return "com.pellavia.yinji.fileprovider";
    }

    private void initAnalytics() {
        AppStorage.applyUser("sampleuser");
    }

    private void applyAgreementState(boolean isAgree, Context appContext) {
    }

    public void init(Application appContext) {
        // The stored value is cast to Boolean. A value saved under this key with another type
        // throws ClassCastException here.
        boolean hasAgree = (Boolean) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isAgree", Boolean.FALSE);

        // Diagnostics are installed at startup only after the agreement was accepted (the login
        // screens store its tick as "isAgree"). Otherwise onAgreementAccepted installs them later.
        if (hasAgree) {
            LocalDiagnostics.install(appContext);
        }

        applyAgreementState(hasAgree, appContext);
        initAnalytics();
    }


    public void onAgreementAccepted() {
        LocalDiagnostics.install(ScApplication.getInstance());
        applyAgreementState(true, ScApplication.getAppContext());
    }
}
