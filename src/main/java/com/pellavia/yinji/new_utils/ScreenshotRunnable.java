/*
 * Deferred capture step for a sign-in share: ShareCallback posts it to the card's view queue, and
 * it draws the shareViewContainer child of the callback's card view, then sends that bitmap to the
 * chosen platform.
 */
package com.pellavia.yinji.new_utils;

import android.graphics.Bitmap;

import com.pellavia.yinji.R;

import share.SharePlatform2;

class ScreenshotRunnable implements Runnable {
    final ShareCallback callback;
    final SharePlatform2 platform;

    ScreenshotRunnable(ShareCallback callback, SharePlatform2 platform) {
        this.callback = callback;
        this.platform = platform;
    }

    @Override
    public void run() {
        //绘制bitmap
        Bitmap bitmap = ShareHelper.createBitmapFromView(callback.view.findViewById(R.id.shareViewContainer));
        ShareHelper.shareToPlatform(callback.activity, platform, callback.entity, bitmap);
    }
}
