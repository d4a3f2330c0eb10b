/*
 * Handles the platform picked in the share popup. It maps the popup's platform code to a
 * SharePlatform2 value, closes the popup, then draws the card view to a bitmap and hands it to
 * ShareHelper.shareToPlatform. For sign-in shares the hidden QR code and app description are
 * revealed first, so capture is deferred to a ScreenshotRunnable posted on the view. Other types
 * are captured at once.
 */
package com.pellavia.yinji.new_utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.new_enum.SCShareType;
import com.pellavia.yinji.new_enum.SharePlatform;
import com.pellavia.yinji.new_pop.share.OnPlatformClickListener;
import com.pellavia.yinji.new_pop.share.SharePopup;

import share.SharePlatform2;

class ShareCallback implements OnPlatformClickListener {

    final SharePopup popup;
    final int shareType;
    final View view;
    final Activity activity;
    final ShareEntity entity;

    ShareCallback(SharePopup sharePopup, int shareType, View view, Activity activity, ShareEntity shareEntity) {
        this.popup = sharePopup;
        this.shareType = shareType;
        this.view = view;
        this.activity = activity;
        this.entity = shareEntity;
    }

    @Override
    public void onPlatformClick(int platform) {
        // A platform code that matches none of the branches below leaves this default, so it
        // shares to WeChat.
        SharePlatform2 sharePlatform = SharePlatform2.WECHAT;
        if (platform == SharePlatform.WE_CHAT.getType()) {
            //微信
            sharePlatform = SharePlatform2.WECHAT;
        } else if (platform == SharePlatform.WE_CHAT_CIRCLE.getType()) {
            //朋友圈
            sharePlatform = SharePlatform2.WECHAT_MOMENTS;
        } else if (platform == SharePlatform.SINA.getType()) {
            //微博
            sharePlatform = SharePlatform2.WEIBO;
        } else if (platform == SharePlatform.QQ.getType()) {
            //QQ
            sharePlatform = SharePlatform2.QQ;
        } else if (platform == SharePlatform.QQ_ZONE.getType()) {
            //QQ空间
            sharePlatform = SharePlatform2.QZONE;
        }
        // Revealing the QR code and dismissing only happen while the popup is still showing;
        // otherwise the card is captured as it stands.
        if (popup != null && popup.isShowing()) {
            if (SCShareType.SIGN_IN.getValue() == shareType) {
                if (view.findViewById(R.id.qrCode) != null && view.findViewById(R.id.tvAppDes) != null) {
                    //显示隐藏的二维码及描述
                    view.findViewById(R.id.qrCode).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tvAppDes).setVisibility(View.VISIBLE);
                }
            }
            popup.dismiss();
        }
        // Views just switched to VISIBLE have not been measured yet, so capturing in this pass
        // would miss them; posting runs the capture after the next layout pass.
        if (shareType == SCShareType.SIGN_IN.getValue() && view.findViewById(R.id.shareViewContainer) != null) {
            //待视图重新布局后再截图
            view.findViewById(R.id.qrCode).post(new ScreenshotRunnable(this, sharePlatform));
        } else {
            //绘制bitmap
            Bitmap bitmap = ShareHelper.createBitmapFromView(view);
            ShareHelper.shareToPlatform(activity, sharePlatform, entity, bitmap);
        }
    }
}
