package com.pellavia.yinji.social.auth;

import model.SocialUserInfo;

class ProfileDeliveryTask implements Runnable {

    final ProfileFetchTask outer;
    final SocialUserInfo info;

    ProfileDeliveryTask(ProfileFetchTask outer, SocialUserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        // detachCallback returns null if the request was logged out or released meanwhile, so the
        // success is dropped silently.
        WeiboAuthorizer.notifySuccess(outer.authorizer.detachCallback(outer.request), info);
    }
}
