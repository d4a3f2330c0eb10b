package config;

import com.tortavo.classcommonlib.api.Api;

/**
 * App-wide settings: whether each scene asks for its runtime permissions first (the flags passed
 * to PermissionManager.requestPermission), the delay of refresh/load-more completion, and the
 * addresses of the web pages and files the app opens, all on the configured server
 * ({@link Api#getServerUrl()}).
 */
public final class AppConstants {

    private AppConstants() {
    }

    // ---- permission checks per scene: true asks for the permissions before going on ----
    public static final boolean PERMISSION_REQUEST_CODE = true;
    public static final boolean PERMISSION_DOWNLOAD = true;
    public static final boolean DOWNLOAD_PERMISSION = true;
    public static final boolean LOCAL_PLAY_PERMISSIONS = true;
    public static final boolean STORAGE_PERMISSION_REQUEST = true;
    public static final boolean CAMERA_PERMISSION_REQUEST = true;
    public static final boolean PERMISSION_ALBUM = true;
    public static final boolean PERMISSION_CAMERA = true;
    public static final boolean PAY_PERMISSIONS = true;
    public static final boolean PAY_PERMISSION_REQUEST = true;
    public static final boolean PAY_PERMISSION_SCENE = true;
    public static final boolean CALENDAR_PERMISSION_TIP = true;
    public static final boolean showPermissionTip = true;
    public static final boolean needPermissionCheck = true;

    /** Milliseconds before a refresh or load-more ends. */
    public static final int REFRESH_DELAY = 300;

    // ---- web pages and files on the app's server ----
    public static final String USER_AGREEMENT_URL = Api.getServerUrl() + "h5/agreement/user";
    public static final String userAgreementUrl = USER_AGREEMENT_URL;
    public static final String AGREEMENT_URL = USER_AGREEMENT_URL;
    public static final String PRIVACY_POLICY_URL = Api.getServerUrl() + "h5/agreement/privacy";
    public static final String privacyPolicyUrl = PRIVACY_POLICY_URL;
    /** Rules of the deposit (膨胀金) offers. */
    public static final String EXPAND_RULE = Api.getServerUrl() + "h5/expand/rule";
    /** Course activity page; callers add ?courseId=. */
    public static final String ACTIIVY_INDEX = Api.getServerUrl() + "h5/activity/index";
    /** The PAC (proxy) settings document. */
    public static final String PAC_URL = Api.getServerUrl() + "app/pac-code.json";
    /** The latest APK. */
    public static final String DOWNLOAD_URL = Api.getServerUrl() + "app/download/android";
    public static final String UPDATE_URL = DOWNLOAD_URL;
}
