package com.tortavo.classcommonlib.api;

/**
 * The server addresses of the app and of the live SDK, by environment: updateUrlEnv(ENV_TEST) or
 * updateUrlEnv(ENV_RELEASE), which ScApplication calls at start. Each environment's server is a
 * setting, the system property yinji.server.url (test: yinji.server.test.url), default
 * http://127.0.0.1:8190/ (this machine, where stubs/server's replacement backend listens), so no
 * run calls a fixed outside host. The app's API, the CMS, the chat socket and the whiteboard
 * server list all live on that server.
 */
public class Api {
    public static final int ENV_TEST = 0;
    public static final int ENV_RELEASE = 1;

    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8190/";
    private static final String DEFAULT_WEB_URL = "https://m.sample-app.example/";

    private static int urlEnv = ENV_RELEASE;

    /**
     * Whiteboard server list of the release server; read when a camera live screen opens.
     */
    public static String TEA_WB_SER_LIST_URL = getServerUrl() + "api/whiteboard/server_list";

    public static void updateUrlEnv(int env) {
        urlEnv = env;
        TEA_WB_SER_LIST_URL = getServerUrl() + "api/whiteboard/server_list";
    }

    public static int getUrlEnv() {
        return urlEnv;
    }

    /**
     * Base URL of the app's REST API (RetrofitClient), ending in a slash.
     */
    public static String getServerUrl() {
        String url = urlEnv == ENV_TEST
                ? System.getProperty("yinji.server.test.url", System.getProperty("yinji.server.url", DEFAULT_SERVER_URL))
                : System.getProperty("yinji.server.url", DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Base URL of the app's own web pages (agreements, rules, activity pages), ending in a slash:
     * the mobile site, the one host whose https pages app.deeplink.UrlSafetyChecker trusts. A
     * setting, the system property yinji.web.url.
     */
    public static String getWebUrl() {
        String url = System.getProperty("yinji.web.url", DEFAULT_WEB_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getCmsHost() {
        return getServerUrl();
    }

    /**
     * The chat socket; the same address whether or not the companion apk is installed.
     */
    public static String getChatUrl(boolean isExistApk) {
        return getServerUrl().replaceFirst("^http", "ws") + "chat";
    }
}
