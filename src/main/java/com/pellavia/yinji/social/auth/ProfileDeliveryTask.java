/*
 * Runs on the main thread to hand a fetched Weibo profile to the login callback; nothing is
 * notified if detachCallback finds the request already ended.
 */
package com.pellavia.yinji.social.auth;

import model.SocialUserInfo;

class ProfileDeliveryTask implements Runnable {

    final ProfileFetchTask fetchTask;
    final SocialUserInfo info;

    ProfileDeliveryTask(ProfileFetchTask fetchTask, SocialUserInfo info) {
        this.fetchTask = fetchTask;
        this.info = info;
    }

    @Override
    public void run() {
        WeiboAuthorizer.notifySuccess(fetchTask.authorizer.detachCallback(fetchTask.request), info);
    }
}
