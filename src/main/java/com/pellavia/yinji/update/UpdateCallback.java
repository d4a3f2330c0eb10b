package com.pellavia.yinji.update;

/**
 * Result of AppUpdater.checkUpdate: a newer version was found, or there is none (or the check
 * failed).
 */
public interface UpdateCallback {
    void onUpdateFound(String versionName, String changeLog, boolean forceUpdate);

    void onNoUpdate();
}
