// Stand-in for Weibo SDK Oauth2AccessToken, read from an authorize result bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String accessToken = "";
    private String uid = "";
    private String screenName = "";

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        // Unlike the SDK's token, this stub reads no expires_in or refresh_token.
        if (bundle != null) {
            token.accessToken = bundle.getString("access_token", "");
            token.uid = bundle.getString("uid", "");
            token.screenName = bundle.getString("userName", "");
        }
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getScreenName() {
        return screenName;
    }
}
