/*
 * Routes share and login requests to per-platform share and auth objects, and forwards activity
 * lifecycle events, activity results and WeChat responses to them. A single eagerly created
 * instance owns one share handler and one auth channel per platform, so any login or share state
 * they keep is shared by every caller. Moments maps onto the WeChat objects and QZone onto the QQ
 * objects.
 */
package com.pellavia.yinji.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.pellavia.yinji.social.auth.AuthChannel;
import com.pellavia.yinji.social.auth.QqAuth;
import com.pellavia.yinji.social.auth.WeiboAuthorizer;
import com.pellavia.yinji.social.auth.WechatLoginProvider;
import com.pellavia.yinji.social.share.QqShareHandler;
import com.pellavia.yinji.social.share.ShareHandler;
import com.pellavia.yinji.social.share.WeChatShare;
import com.pellavia.yinji.social.share.WeiboShare;

import share.ShareContent;
import share.SocialPlatform;

/**
 * 社交分享与登录统一管理者，按平台分派到对应的分享与登录实现。
 * */
public final class SocialManager {

    private static final SocialManager instance = new SocialManager();

    private final WeChatShare wechatShare = new WeChatShare();
    private final QqShareHandler qqShare = new QqShareHandler();
    private final WeiboShare weiboShare = new WeiboShare();

    private final WechatLoginProvider wechatAuth = new WechatLoginProvider();
    private final QqAuth qqAuth = new QqAuth();
    private final WeiboAuthorizer weiboAuth = new WeiboAuthorizer();

    private SocialManager() {
    }

    public static SocialManager getInstance() {
        return instance;
    }
    /**
     * Moments shares through the WeChat handler and QZone through the QQ handler, and share passes
     * the platform itself along as well; a null platform makes the switch throw
     * NullPointerException.
     */
    private ShareHandler selectShareChannel(SocialPlatform platform) {
        switch (platform) {
            case WECHAT:
            case WECHAT_MOMENTS:
                return wechatShare;
            case QQ:
            case QZONE:
                return qqShare;
            case WEIBO:
                return weiboShare;
            default:
                throw new IllegalArgumentException("不支持的分享平台: " + platform);
        }
    }

    private AuthChannel selectAuthChannel(SocialPlatform platform) {
        switch (platform) {
            case WECHAT:
            case WECHAT_MOMENTS:
                return wechatAuth;
            case QQ:
            case QZONE:
                return qqAuth;
            case WEIBO:
                return weiboAuth;
            default:
                throw new IllegalArgumentException("不支持的登录平台: " + platform);
        }
    }

    // 分享
    public void share(Activity activity, SocialPlatform platform, ShareContent content, ShareCallback callback) {
        selectShareChannel(platform).share(activity, platform, content, callback);
    }

    //登录

    public void login(Activity activity, SocialPlatform platform, LoginCallback callback) {
        // Moments and QZone are refused with onError and no onStart; every other value goes to
        // selectAuthChannel, which throws IllegalArgumentException for platforms it does not map.
        switch (platform) {
            case WECHAT_MOMENTS:
            case QZONE:
                if (callback != null) {
                    callback.onError(new IllegalArgumentException("该平台不支持登录"));
                }
                break;
            case WECHAT:
            case QQ:
            case WEIBO:
            default:
                selectAuthChannel(platform).login(activity, callback);
                break;
        }
    }

    /**
     * Unlike login, Moments and QZone are not refused here: they resolve to the WeChat and QQ
     * channels.
     */
    public void logout(Context context, SocialPlatform platform) {
        selectAuthChannel(platform).logout(context);
    }

    public boolean isInstalled(Activity activity, SocialPlatform platform) {
        return selectAuthChannel(platform).isInstalled(activity);
    }

    /**
     * Hands the closing activity to each of the six handlers; for QQ login this drops the pending
     * login only if that activity is the one that started it.
     */
    public void onDestroy(Activity activity) {
        qqAuth.releaseActivity(activity);
        weiboAuth.releaseActivity(activity);
        wechatAuth.detachActivity(activity);
        qqShare.onDestroy(activity);
        weiboShare.onDetach(activity);
        wechatShare.onDestroy(activity);
    }

    public void onPause(Activity activity) {
        qqShare.onPause(activity);
    wechatShare.onPause(activity);
    }

    /**
     * Uses |= rather than || so all four handlers see every result even after an earlier one
     * consumes it; the return is true if any of them did.
     */
    public boolean handleActivityResult(Activity activity, int requestCode,
                                        int resultCode, Intent data) {
        boolean consumed = qqAuth.onActivityResult(activity, requestCode, resultCode, data);
        consumed |= weiboAuth.onActivityResult(activity, requestCode, resultCode, data);
        consumed |= qqShare.onActivityResult(activity, requestCode, resultCode, data);
        consumed |= weiboShare.onActivityResult(activity, requestCode, resultCode, data);
        return consumed;
    }

    public void onResume(Activity activity) {
        qqShare.onResume(activity);
    wechatShare.onResume(activity);
    }

    /**
     * Short-circuits: the share handler sees the response only when the login handler returns
     * false.
     */
    public boolean handleResponse(BaseResp resp) {
        return wechatAuth.handleResponse(resp) || wechatShare.handleResponse(resp);
    }
    
}
