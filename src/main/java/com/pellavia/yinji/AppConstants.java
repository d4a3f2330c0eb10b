package com.pellavia.yinji;

import com.tortavo.classcommonlib.api.Api;

/**
 * App-wide constants: the app's web pages (on its mobile site, Api.getWebUrl) and the files it
 * fetches from its server (Api.getServerUrl), and whether each scene
 * asks for its permissions (PermissionManager.requestPermission runs the listener at once when the
 * flag is false).
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** Web pages on the app's mobile site. */
    public static final String USER_AGREEMENT_URL = Api.getWebUrl() + "h5/agreement/user";
    public static final String PRIVACY_POLICY_URL = Api.getWebUrl() + "h5/agreement/privacy";
    public static final String AGREEMENT_URL = USER_AGREEMENT_URL;
    public static final String userAgreementUrl = USER_AGREEMENT_URL;
    public static final String privacyPolicyUrl = PRIVACY_POLICY_URL;
    /** Rules of the order's expansion (膨胀) discount. */
    public static final String EXPAND_RULE = Api.getWebUrl() + "h5/order/expand_rule";
    /** A course's activity page; callers append "?courseId=". */
    public static final String ACTIIVY_INDEX = Api.getWebUrl() + "h5/activity/index";
    /** The pac code json (CommonAction.fetchPacCode; the bundled pac-code.json when it fails). */
    public static final String PAC_URL = Api.getServerUrl() + "static/pac-code.json";
    /** The newest apk. */
    public static final String DOWNLOAD_URL = Api.getServerUrl() + "static/app/yinji.apk";
    public static final String UPDATE_URL = DOWNLOAD_URL;

    /** Delay, in milliseconds, before a refresh layout finishes its refresh or load-more. */
    public static final int REFRESH_DELAY = 500;

    /** Whether each scene asks for its permissions before it goes on. */
    public static final boolean needPermissionCheck = true;
    public static final boolean showPermissionTip = true;
    public static final boolean PERMISSION_REQUEST_CODE = true;
    public static final boolean PERMISSION_DOWNLOAD = true;
    public static final boolean DOWNLOAD_PERMISSION = PERMISSION_DOWNLOAD;
    public static final boolean LOCAL_PLAY_PERMISSIONS = true;
    public static final boolean STORAGE_PERMISSION_REQUEST = true;
    public static final boolean CAMERA_PERMISSION_REQUEST = true;
    public static final boolean PERMISSION_ALBUM = true;
    public static final boolean PERMISSION_CAMERA = true;
    public static final boolean CALENDAR_PERMISSION_TIP = true;
    public static final boolean PAY_PERMISSION_REQUEST = true;
    public static final boolean PAY_PERMISSIONS = PAY_PERMISSION_REQUEST;
    public static final boolean PAY_PERMISSION_SCENE = PAY_PERMISSION_REQUEST;
}
