/*
 * Runs on the authorizer's background executor after a token arrives. It asks the Weibo users/show
 * endpoint for the profile, builds a SocialUserInfo from the profile and the token, and posts a
 * ProfileDeliveryTask to the main thread. Token values are the starting point, so the result does
 * not depend on the profile call succeeding.
 */
package com.pellavia.yinji.social.auth;

import com.pellavia.yinji.social.GenderParser;

import share.SocialPlatform;
import model.SocialUserInfo;

class ProfileFetchTask implements Runnable {

    final WeiboAuthorizer authorizer;
    final String screenName;
    final String accessToken;
    final String uid;
    final WeiboAuthorizer.PendingRequest request;

    ProfileFetchTask(
            WeiboAuthorizer authorizer, String screenName,
            String accessToken, String uid, WeiboAuthorizer.PendingRequest request) {
        this.authorizer = authorizer;
        this.screenName = screenName;
        this.accessToken = accessToken;
        this.uid = uid;
        this.request = request;
    }

    @Override
    public void run() {
        String displayName = screenName;
        String gender = "";
        String avatar = "";
        // Any network or JSON failure is swallowed. Login still succeeds with the token's screen
        // name and an empty gender and avatar.
        try {
            WeiboAuthorizer.WeiboUser user = WeiboAuthorizer.fetchUserInfo(accessToken, uid);
            if (user != null) {
                // An empty profile name keeps the token's screen name.
                displayName = WeiboAuthorizer.firstNonEmpty(user.screenName, displayName);
                gender = user.gender;
                avatar = user.avatarUrl;
            }
        } catch (Exception ignored) {
        }
        SocialUserInfo info = new SocialUserInfo(
                SocialPlatform.WEIBO, uid, uid, "", accessToken,
                displayName, GenderParser.parseGender(gender), avatar);
        WeiboAuthorizer.runOnMain(new ProfileDeliveryTask(this, info));
    }
}
