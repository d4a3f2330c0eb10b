/*
 * Launches a specific external app by package name and shares web pages or links through
 * SocialManager, reporting each outcome with a toast. openInXhs checks that the package is
 * installed, then starts a VIEW intent pinned to that package. shareWithImage and shareLink build
 * ShareContent and pass it to shareWith, which maps share events to toasts or reports an
 * unsupported platform when none is given.
 */
package com.pellavia.yinji.home.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pellavia.yinji.social.ShareCallback;
import com.pellavia.yinji.social.SocialManager;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.List;

import share.ShareContent;
import share.ShareImage;
import share.SocialPlatform;

public class XhsShareHelper {
    
    // Check if an app is installed
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that is
            // mapped to false; any other exception propagates.
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Open XHS app with deep link
    public static void openInXhs(Context context, Uri uri) {
        if (!isAppInstalled(context, "com.xingin.xhs")) {
            ToastUtil.showToast("您还未安装小红书！");
            return;
        }
        // Setting the package restricts resolution to that app, so no other app can handle the
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setPackage("com.xingin.xhs");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("您还未安装小红书！");
        }
    }

    private static void shareWith(Activity activity, SocialPlatform platform, ShareContent shareContent) {
        // A null platform is never passed to SocialManager; the user sees an unsupported-method
        // toast instead.
        if (platform != null) {
            SocialManager.getInstance().share(activity, platform, shareContent, new ShareCallback() {
                @Override
                public void onCancel() {
                    ToastUtil.showToast("分享取消");
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast("分享失败");
                }

                @Override
                public void onStart() {
                    ToastUtil.showToast("正在加载，请稍等～");
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showToast("分享成功");
                }
            });
        } else {
            ToastUtil.showToast("暂不支持该分享方式");
        }
    }

    public static void shareWithImage(Activity activity, String title, String description, String targetUrl, ShareImage image, SocialPlatform platform) {
        ShareContent shareContent = ShareContent.ofWebPage(title, description, targetUrl, image);
        shareWith(activity, platform, shareContent);
    }

    public static void shareLink(Activity activity, String link, ShareImage qrBitmap, SocialPlatform platform) {
        ShareContent shareContent = ShareContent.ofLink(link, qrBitmap);
        shareWith(activity, platform, shareContent);
    }

    /**
     * Only shows an unavailable toast, and no sharing is attempted.
     */
    public static void notifyShareUnavailable(Activity activity, String noteId, String copy, List<String> images) {
        ToastUtil.showToast("小红书分享功能暂不可用");
    }
}
