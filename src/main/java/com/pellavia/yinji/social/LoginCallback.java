package com.pellavia.yinji.social;

import model.SocialUserInfo;

/**
 * 社交登录结果回调
 */
public interface LoginCallback {

    /**
     * Fired as an attempt begins; a rejected attempt may still be followed by onError.
     */
    void onStart();

    /**
     * 登录成功回调
     *
     * @param info 第三方账号的基本信息
     */
    void onSuccess(SocialUserInfo info);

    void onCancel();

    /**
     * 登录失败
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);
}
