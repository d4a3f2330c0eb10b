/*
 * Shares links or images to QQ chat or Qzone through the Tencent SDK, allowing one request in
 * flight per handler. share checks its arguments, reserves the pending slot under lock, then
 * prepareImage turns the image into a path (saving a bitmap to a cache JPEG if needed) and calls
 * doShare synchronously, which fills a Bundle and opens the SDK screen. The SDK result comes back
 * through onActivityResult, which hands it to the in-flight QqListener. Success, cancel and error
 * all go through takeListener, which clears the pending state and temp file and yields the
 * caller's listener once, so later or stale callbacks notify nobody.
 */
package com.pellavia.yinji.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pellavia.yinji.social.ShareListener;
import com.pellavia.yinji.social.ShareRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import share.SharePlatform2;
import share.ShareContent;
import share.ShareImage;

/**
 * Holds state between share and the later onActivityResult, so the same instance must receive both
 * calls.
 */
public final class QqShare implements ShareHandler {
    private static final String CACHE_DIR_NAME = "social_share";
    /**
     * Shared by all instances so cache file names stay distinct even when two are saved in the
     * same millisecond.
     */
    private static final AtomicLong requestCounter = new AtomicLong();

    private final Object lock = new Object();
    private Tencent tencent;
    /**
     * Non-null while a share is in flight; a second share call in that time gets an
     * IllegalStateException instead of replacing it.
     */
    private ShareRequest<ShareListener> pending;
    private QqListener pendingListener;
    /**
     * Cache JPEG written for the in-flight request, deleted whenever the request ends or is
     * cancelled.
     */
    private File tempFile;

    @Override
    public boolean isInstalled(Activity activity) {
        return activity != null && getTencent(activity).isQQInstalled(activity);
    }

    @Override
    public void share(
            Activity activity,
            SharePlatform2 platform,
            ShareContent content,
            ShareListener listener
    ) {
        // onStart fires before validation, so a rejected call still sees onStart followed by
        // onError.
        if (listener != null) {
            listener.onStart();
        }
        if (activity == null) {
            notifyError(listener, new IllegalArgumentException("Activity 不能为空"));
            return;
        }
        if (platform != SharePlatform2.QQ && platform != SharePlatform2.QZONE) {
            notifyError(listener, new IllegalArgumentException("QQ 分享平台不受支持"));
            return;
        }
        if (content == null) {
            notifyError(listener, new IllegalArgumentException("分享内容不能为空"));
            return;
        }
        // Only image content needs an image; link content may carry none and is shared without a
        // picture.
        if (content.getType() == ShareContent.ContentType.IMAGE && content.getImage() == null) {
            notifyError(listener, new IllegalArgumentException("图片分享内容不能为空"));
            return;
        }

        ShareRequest<ShareListener> request = new ShareRequest<>(activity, listener);
        // Checking and setting pending in one locked block means two concurrent calls cannot both
        // start.
        synchronized (lock) {
            if (pending != null) {
                notifyError(listener, new IllegalStateException("QQ 分享正在进行中，请稍候"));
                return;
            }
            pending = request;
        }

        // saveBitmapToCache throws IllegalStateException on disk failures; catching here releases
        // the pending slot so the next share is not blocked.
        try {
            prepareImage(activity, content.getImage(), new ShareImageCallback() {
                @Override
                public void onReady(String localFilePath, boolean isTempFile) {
                    doShare(activity, platform, content, localFilePath, isTempFile, request);
                }

                @Override
                public void onError(Throwable error) {
                    fail(request, error);
                }
            });
        } catch (Throwable error) {
            fail(request, error);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns false when nothing is in flight, the activity does not match the request, or the
        // code is not a QQ share code, so other handlers can take the result.
        QqListener current = pendingListener;
        if (current == null || !current.isCurrent(activity) || !isQqRequestCode(requestCode)) {
            return false;
        }

        boolean handled;
        try {
            // The SDK dispatches the outcome to the listener, which ends the request; an SDK
            // exception is reported as a failure and the result counted as handled.
            handled = Tencent.onActivityResultData(requestCode, resultCode, data, current);
        } catch (RuntimeException error) {
            handled = true;
            current.fail(error);
        }
        return handled;
    }

    /**
     * Drops the request silently: no listener callback fires, and a result arriving later finds
     * pending cleared, so takeListener returns null.
     */
    public void cancelFor(Activity activity) {
        synchronized (lock) {
            if (pending != null && pending.isOwnedBy(activity)) {
                pending = null;
                pendingListener = null;
                clearTempFile();
            }
        }
    }

    private void doShare(
            Activity activity,
            SharePlatform2 platform,
            ShareContent content,
            String localFilePath,
            boolean isTemporary,
            ShareRequest<ShareListener> request
    ) {
        // The request may have been cancelled or replaced before the image was ready; a cache file
        // made for it is deleted since no one will clean it up.
        if (!isCurrent(request)) {
            if (isTemporary && localFilePath != null) {
                deleteQuietly(new File(localFilePath));
            } else {
                deleteQuietly(null);
            }
            return;
        }

        Tencent qqApi = getTencent(activity);
        // Only a file this class wrote is tracked for deletion; a caller-supplied path is never
        // deleted.
        File cacheFile = isTemporary && localFilePath != null ? new File(localFilePath) : null;
        QqListener qqListener = new QqListener(request);
        pendingListener = qqListener;
        tempFile = cacheFile;

        Bundle params = new Bundle();
        try {
            if (platform == SharePlatform2.QQ) {
                if (content.getType() == ShareContent.ContentType.IMAGE) {
                    // req_type, keys and SDK call are chosen by platform and content type; QQ
                    // takes a single path, Qzone a one-item list.
                    params.putInt("req_type", 5);
                    putImageParam(params, "imageUrl", "imageLocalUrl", localFilePath, isTemporary);
                } else {
                    params.putInt("req_type", 1);
                    params.putString("targetUrl", content.getUrl());
                    params.putString("title", content.getTitle());
                    params.putString("summary", content.getDescription());
                    putImageParam(params, "imageUrl", "imageLocalUrl", localFilePath, isTemporary);
                }
                qqApi.shareToQQ(activity, params, qqListener);
            } else {
                if (content.getType() == ShareContent.ContentType.IMAGE) {
                    params.putInt("req_type", 3);
                    params.putString("summary", content.getText());
                    putImageList(params, "imageUrl", localFilePath);
                    qqApi.publishToQzone(activity, params, qqListener);
                } else {
                    params.putInt("req_type", 1);
                    params.putString("targetUrl", content.getUrl());
                    params.putString("title", content.getTitle());
                    params.putString("summary", content.getDescription());
                    putImageList(params, "imageUrl", localFilePath);
                    qqApi.shareToQzone(activity, params, qqListener);
                }
            }
        } catch (RuntimeException error) {
            qqListener.fail(error);
        }
    }

    private boolean isCurrent(ShareRequest<ShareListener> request) {
        synchronized (lock) {
            return pending == request && request.isActive();
        }
    }

    private void fail(ShareRequest<ShareListener> request, Throwable error) {
        ShareListener listener = takeListener(request);
        notifyError(listener, error != null ? error : new IllegalStateException("QQ 分享失败"));
    }

    /**
     * Returns null unless the request is still the pending one, which makes every end path run at
     * most once per request and drops late callbacks after cancelFor.
     */
    private ShareListener takeListener(ShareRequest<ShareListener> request) {
        synchronized (lock) {
            if (pending != request) {
                return null;
            }
            pending = null;
            pendingListener = null;
            clearTempFile();
            return request.getListener();
        }
    }

    private void clearTempFile() {
        deleteQuietly(tempFile);
        tempFile = null;
    }

    private Tencent getTencent(Activity activity) {
        // Created once from the first activity and reused; the application context is preferred so
        // the instance does not hold the activity. For package com.example.app the authority is
        // com.example.app.fileprovider.
        if (tencent == null) {
            Context appContext = activity.getApplicationContext();
            Context fileContext = appContext != null ? appContext : activity;
            tencent = Tencent.createInstance(
                    "YOUR_QQ_APP_ID",
                    fileContext,
                    activity.getPackageName() + ".fileprovider"
            );
        }
        return tencent;
    }

    private static void prepareImage(
            Activity activity,
            ShareImage shareImage,
            ShareImageCallback callback
    ) {
        if (shareImage == null) {
            callback.onReady(null, false);
            return;
        }

        String filePath = shareImage.getUrl();
        // A non-blank URL wins over bitmap and resource; a whitespace-only URL falls through to
        // them.
        if (filePath != null && !filePath.trim().isEmpty()) {
            callback.onReady(filePath, false);
            return;
        }

        Bitmap bitmap = shareImage.getBitmap();
        // A resource id of 0 counts as no resource.
        if (bitmap == null && shareImage.getResId() != 0) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), shareImage.getResId());
        }
        if (bitmap == null) {
            callback.onError(new IllegalArgumentException("分享图片不能为空"));
            return;
        }

        File cacheFile = saveBitmapToCache(activity, bitmap);
        // The callback runs on the calling thread, so doShare finishes before share returns.
        callback.onReady(cacheFile.getAbsolutePath(), true);
    }

    private static void putImageParam(
            Bundle params,
            String urlKey,
            String localKey,
            String filePath,
            boolean isTemporary
    ) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        // A file saved here goes under the local key and a caller's path under the URL key, e.g. a
        // saved bitmap gives imageLocalUrl, a non-blank getUrl value gives imageUrl.
        params.putString(isTemporary ? localKey : urlKey, filePath);
    }

    private static void putImageList(Bundle params, String key, String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        ArrayList<String> imageList = new ArrayList<>(1);
        imageList.add(filePath);
        params.putStringArrayList(key, imageList);
    }

    private static File saveBitmapToCache(Activity activity, Bitmap bitmap) {
        File cacheRoot = new File(activity.getCacheDir(), CACHE_DIR_NAME);
        // Parsed as (missing and mkdirs failed) or not a directory, so an existing plain file at
        // that path also fails.
        if (!cacheRoot.exists() && !cacheRoot.mkdirs() || !cacheRoot.isDirectory()) {
            throw new IllegalStateException("无法创建 QQ 分享缓存目录");
        }

        // Millisecond time plus the counter, e.g. qq_share_1700000000000_3.jpg, keeps names unique
        // within one process.
        File file = new File(
                cacheRoot,
                "qq_share_" + System.currentTimeMillis() + "_" + requestCounter.incrementAndGet() + ".jpg"
        );
        try (FileOutputStream output = new FileOutputStream(file)) {
            // JPEG at quality 90; a false return from compress is turned into the same
            // IllegalStateException as a write error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)) {
                throw new IOException("Bitmap 压缩失败");
            }
        } catch (IOException error) {
            throw new IllegalStateException("无法保存 QQ 分享图片", error);
        }
        return file;
    }

    // Request codes of the QQ SDK share flows.
    private static boolean isQqRequestCode(int requestCode) {
        return requestCode == 10103
                || requestCode == 10104
                || requestCode == 11103
                || requestCode == 11104;
    }

    private static void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    private static void notifyError(ShareListener listener, Throwable error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private static Throwable toThrowable(UiError error) {
        // A null error or blank message still yields a message; a blank message with code -6
        // becomes one ending in （-6）.
        if (error == null) {
            return new IllegalStateException("QQ 分享失败");
        }
        String message = error.errorMessage;
        if (message == null || message.trim().isEmpty()) {
            message = "QQ 分享失败（" + error.errorCode + "）";
        }
        return new IllegalStateException(message);
    }

    private interface ShareImageCallback {
        void onReady(String localFilePath, boolean isTemporary);

        void onError(Throwable error);
    }

    private final class QqListener implements IUiListener {
        private final ShareRequest<ShareListener> request;

        QqListener(ShareRequest<ShareListener> request) {
            this.request = request;
        }

        /**
         * Lets onActivityResult ignore results delivered to an activity other than the one that
         * started this request.
         */
        boolean isCurrent(Activity activity) {
            return request.matches(activity);
        }

        void fail(Throwable error) {
            QqShare.this.fail(request, error);
        }

        @Override
        public void onComplete(Object value) {
            ShareListener listener = takeListener(request);
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void onError(UiError error) {
            fail(toThrowable(error));
        }

        @Override
        public void onCancel() {
            ShareListener listener = takeListener(request);
            if (listener != null) {
                listener.onCancel();
            }
        }

        /**
         * Warnings are ignored; the request stays pending until complete, error or cancel arrives.
         */
        @Override
        public void onWarning(int code) {
        }
    }
}
