/*
 * Shares links or images to QQ and Qzone through the Tencent SDK, and SingleRequestGate allows
 * only one share at a time. share checks its input and reports each rejection through the callback
 * after onStart. It then prepares the image, builds a Bundle, extends the gate's timeout and
 * launches the SDK with a QqUiListener. The result comes back through onActivityResult, which
 * passes it to the current listener, or the request ends through the gate's timeout or through its
 * delayed finish after the activity resumes. Whichever way the request ends, the queued finish
 * step detaches the listener, deletes any cached image and marks the activity if no SDK result
 * arrived, so that a late result is swallowed.
 */
package com.pellavia.yinji.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.connect.common.UIListenerManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pellavia.yinji.social.ShareCallback;
import com.pellavia.yinji.social.share.SingleRequestGate.PendingRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import share.ShareContent;
import share.ShareImage;
import share.SocialPlatform;

public final class QqShareHandler implements ShareHandler {

    private static final String CACHE_DIR_NAME = "social_share";
    /**
     * This counter is static, so two files saved in the same millisecond by different instances
     * still get distinct names.
     */
    private static final AtomicLong fileCounter = new AtomicLong();

    /**
     * The gate's timeout and delayed tasks run on the main looper through HandlerTimer.
     */
    private final SingleRequestGate<ShareCallback> requests = new SingleRequestGate<>(new HandlerTimer());
    /**
     * Holds activities whose last share ended without any SDK callback. onActivityResult swallows
     * results for them until the next share or onDestroy unmarks them.
     */
    private final WeakTokenSet activityTokens = new WeakTokenSet();
    /**
     * getTencent creates this on first use and reuses it afterwards.
     */
    private Tencent tencent;
    /**
     * Set when a share is launched and cleared by that request's finish step; onActivityResult
     * routes results only to this listener.
     */
    private QqUiListener currentListener;

    @Override
    public boolean isAvailable(Activity activity) {
        // A null activity returns false before the SDK instance is created; otherwise the check
        // creates the instance if it does not exist yet.
        return activity != null && getTencent(activity).isQQInstalled(activity);
    }

    @Override
    public void share(
            final Activity activity,
            final SocialPlatform platform,
            final ShareContent content,
            final ShareCallback callback
    ) {
        // onStart fires before validation, so each rejection below is still reported after
        // onStart.
        if (callback != null) {
            callback.onStart();
        }
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("Activity 不能为空"));
            return;
        }
        if (platform != SocialPlatform.QQ && platform != SocialPlatform.QZONE) {
            notifyError(callback, new IllegalArgumentException("QQ 分享平台不受支持"));
            return;
        }
        if (content == null) {
            notifyError(callback, new IllegalArgumentException("分享内容不能为空"));
            return;
        }
        if (content.getType() == ShareContent.ContentType.IMAGE
                && content.getImage() == null) {
            notifyError(callback, new IllegalArgumentException("图片分享内容不能为空"));
            return;
        }
        // begin returns null while another share is active and not expired; the gate stores the
        // callback with the activity as its owner.
        final PendingRequest<ShareCallback> pending = requests.begin(activity, callback);
        if (pending == null) {
            notifyError(callback, new IllegalStateException("QQ 分享正在进行中，请稍候"));
            return;
        }
        try {
            // prepareImage runs synchronously, and a failure to save the bitmap throws out of it;
            // the catch sends that to failRequest, which also frees the gate. A missing image
            // reaches onReady as null.
            prepareImage(activity, content.getImage(), new ShareImageCallback() {
                @Override
                public void onReady(String imagePathOrUrl, boolean isLocal) {
                    shareInternal(activity, platform, content, imagePathOrUrl, isLocal, pending);
                }

                @Override
                public void onError(Throwable error) {
                    failRequest(pending, error);
                }
            });
        } catch (Throwable error) {
            failRequest(pending, error);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QqUiListener listener = currentListener;
        // Results with no live listener, from another activity, or with a request code for the
        // other platform return false, so other handlers can take them.
        if (listener == null || !listener.isOwnedBy(activity) || !listener.isRequestCode(requestCode)) {
            return false;
        }
        // A marked activity already had its share finished without a result; swallow the late result.
        if (!activityTokens.isUnmarked(activity)) {
            return true;
        }
        try {
            // Any result other than OK counts as a cancel. An OK result is decoded by the SDK into
            // this listener's onComplete or onError.
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
            } else if (data == null) {
                listener.fail(new IllegalStateException("QQ 分享结果为空"));
            } else {
                UIListenerManager.getInstance().handleDataToListener(data, listener);
            }
        } catch (RuntimeException error) {
            listener.fail(error);
        }
        return true;
    }

    public void onDestroy(Activity activity) {
        // Ends the activity's request without notifying its callback. The finish step may mark the
        // activity, so unmark must come after cancel for the destroyed activity to keep no entry.
        requests.cancel(activity);
        activityTokens.unmark(activity);
    }

    public void onPause(Activity activity) {
        // Together with onResume, this lets the gate notice the user returning from the QQ screen.
        requests.pause(activity);
    }

    public void onResume(Activity activity) {
        requests.resume(activity);
    }

    private void shareInternal(
            final Activity activity,
            final SocialPlatform platform,
            final ShareContent content,
            String imagePathOrUrl,
            boolean isLocal,
            final PendingRequest<ShareCallback> pending
    ) {
        // If the request has ended, nothing is launched and no finish step was queued, so a
        // locally cached image is deleted here.
        if (!isPending(pending)) {
            deleteFile(isLocal && imagePathOrUrl != null ? new File(imagePathOrUrl) : null);
            return;
        }
        final Tencent tencent = getTencent(activity);
        final File shareFile = isLocal && imagePathOrUrl != null ? new File(imagePathOrUrl) : null;
        final QqUiListener listener = new QqUiListener(pending, platform);
        currentListener = listener;
        // Unmarking lets results for this activity reach the new listener even if an earlier share
        // marked it.
        activityTokens.unmark(activity);
        // The request is current here, so the action is queued rather than run. It then runs
        // inside complete however the request ends: SDK result, failure, timeout, delayed finish
        // or onDestroy.
        requests.whenReady(pending, new Runnable() {
            @Override
            public void run() {
                onShareFinished(listener, activity, shareFile);
            }
        });
        Bundle bundle = new Bundle();
        try {
            // QQ sends both image and link shares through shareToQQ; putImage chooses the local or
            // the remote key.
            if (platform == SocialPlatform.QQ) {
                if (content.getType() == ShareContent.ContentType.IMAGE) {
                    bundle.putInt("req_type", 5);
                    putImage(bundle, "imageUrl", "imageLocalUrl", imagePathOrUrl, isLocal);
                } else {
                    bundle.putInt("req_type", 1);
                    bundle.putString("targetUrl", content.getUrl());
                    bundle.putString("title", content.getTitle());
                    bundle.putString("summary", content.getDescription());
                    putImage(bundle, "imageUrl", "imageLocalUrl", imagePathOrUrl, isLocal);
                }
                // This comes just before launch: it returns false if the request ended while the
                // bundle was built, and otherwise gives five minutes and enables the finish after
                // resume. On false the finish step has already run.
                if (!requests.extendTimeout(pending)) {
                    return;
                }
                tencent.shareToQQ(activity, bundle, listener);
            } else {
                // Qzone image shares use publishToQzone with the summary taken from getText, and
                // link shares use shareToQzone; both pass the image as a one-item list.
                if (content.getType() == ShareContent.ContentType.IMAGE) {
                    bundle.putInt("req_type", 3);
                    bundle.putString("summary", content.getText());
                    putImageList(bundle, "imageUrl", imagePathOrUrl);
                    if (!requests.extendTimeout(pending)) {
                        return;
                    }
                    tencent.publishToQzone(activity, bundle, listener);
                } else {
                    bundle.putInt("req_type", 1);
                    bundle.putString("targetUrl", content.getUrl());
                    bundle.putString("title", content.getTitle());
                    bundle.putString("summary", content.getDescription());
                    putImageList(bundle, "imageUrl", imagePathOrUrl);
                    if (!requests.extendTimeout(pending)) {
                        return;
                    }
                    tencent.shareToQzone(activity, bundle, listener);
                }
            }
        } catch (RuntimeException error) {
            // listener.fail sets finished before completing, so the finish step does not mark the
            // activity for this failure.
            listener.fail(error);
        }
    }

    private Tencent getTencent(Activity activity) {
        // It is created once, with the application context when there is one and the package's
        // file provider authority, and then reused for any activity.
        if (tencent == null) {
            Context context = activity.getApplicationContext();
            String authority = activity.getPackageName() + ".fileprovider";
            tencent = Tencent.createInstance(
                    "YOUR_QQ_APP_ID",
                    context == null ? activity : context,
                    authority
            );
        }
        return tencent;
    }

    private boolean isPending(PendingRequest<ShareCallback> pending) {
        return requests.isCurrent(pending);
    }

    private void onShareFinished(QqUiListener listener, Activity activity, File shareFile) {
        // This runs inside the gate's complete. finished is false when the request ended by
        // timeout, delayed finish or onDestroy, and marking makes onActivityResult swallow a late
        // SDK result. The identity check keeps a newer share's listener in place.
        if (!listener.finished) {
            activityTokens.mark(activity);
        }
        if (currentListener == listener) {
            currentListener = null;
        }
        deleteFile(shareFile);
    }

    private void failRequest(PendingRequest<ShareCallback> pending, Throwable error) {
        // The error reaches the callback only if complete still returns it; for a request that
        // already ended nothing is reported. A null error becomes a generic failure.
        notifyError(getListener(pending), error == null ? new IllegalStateException("QQ 分享失败") : error);
    }

    private ShareCallback getListener(PendingRequest<ShareCallback> pending) {
        return requests.complete(pending);
    }

    private interface ShareImageCallback {
        void onReady(String imagePathOrUrl, boolean isLocal);

        void onError(Throwable error);
    }

    /**
     * Runs synchronously. A non-blank url wins and is sent as a non-local image; resId 0 means no
     * resource. Only a bitmap written to the cache counts as local, so only that file is deleted
     * later.
     */
    private static void prepareImage(Activity activity, ShareImage shareImage, ShareImageCallback callback) {
        if (shareImage == null) {
            callback.onReady(null, false);
            return;
        }
        String path = shareImage.getUrl();
        if (path != null && !path.trim().isEmpty()) {
            callback.onReady(path, false);
            return;
        }
        Bitmap bitmap = shareImage.getBitmap();
        if (bitmap == null && shareImage.getResId() != 0) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), shareImage.getResId());
        }
        if (bitmap == null) {
            callback.onError(new IllegalArgumentException("分享图片不能为空"));
            return;
        }
        // saveBitmapToCache may throw IllegalStateException, which leaves prepareImage without
        // calling the callback and is caught in share.
        callback.onReady(saveBitmapToCache(activity, bitmap).getAbsolutePath(), true);
    }

    private static File saveBitmapToCache(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), CACHE_DIR_NAME);
        // Fails when the directory is missing and cannot be created, or when the path exists but
        // is not a directory.
        if ((!dir.exists() && !dir.mkdirs()) || !dir.isDirectory()) {
            throw new IllegalStateException("无法创建 QQ 分享缓存目录");
        }
        String name = "qq_share_" + System.currentTimeMillis() + "_" + fileCounter.incrementAndGet() + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is written as JPEG at quality 90. A false result from compress is raised as
            // an IOException, so both kinds of failure leave as one IllegalStateException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Bitmap 压缩失败");
            }
            return file;
        } catch (IOException error) {
            throw new IllegalStateException("无法保存 QQ 分享图片", error);
        }
    }

    private static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private static void notifyError(ShareCallback listener, Throwable error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private static Throwable toThrowable(UiError error) {
        // A blank SDK message is replaced by one that carries the error code, so the callback
        // always gets a non-empty message.
        if (error == null) {
            return new IllegalStateException("QQ 分享失败");
        }
        String message = error.errorMessage;
        if (message == null || message.trim().isEmpty()) {
            message = "QQ 分享失败（" + error.errorCode + "）";
        }
        return new IllegalStateException(message);
    }

    private static void putImage(Bundle bundle, String urlKey, String localUrlKey, String imagePathOrUrl, boolean isLocal) {
        // A null or empty path leaves the image out. Local files go under localUrlKey and URLs
        // under urlKey.
        if (imagePathOrUrl == null || imagePathOrUrl.length() == 0) {
            return;
        }
        bundle.putString(isLocal ? localUrlKey : urlKey, imagePathOrUrl);
    }

    private static void putImageList(Bundle bundle, String key, String imagePath) {
        // Qzone takes a one-item list under a single key for both local paths and URLs, so no
        // isLocal flag is needed.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(imagePath);
        bundle.putStringArrayList(key, urls);
    }

    /**
     * Connects SDK callbacks for one request to the gate, and ignores callbacks once the request
     * is no longer current. finished tells onShareFinished that an outcome was reported, so the
     * activity is not marked.
     */
    private final class QqUiListener implements IUiListener {
        private final PendingRequest<ShareCallback> request;
        private final SocialPlatform platform;
        private boolean finished;

        QqUiListener(PendingRequest<ShareCallback> request, SocialPlatform platform) {
            this.request = request;
            this.platform = platform;
        }

        private boolean isCurrent() {
            return requests.isCurrent(request);
        }

        @Override
        public void onComplete(Object response) {
            if (!isCurrent()) {
                return;
            }
            // finished must be set before getListener, because complete runs onShareFinished
            // synchronously and reads it.
            finished = true;
            ShareCallback listener = getListener(request);
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void onError(UiError error) {
            if (!isCurrent()) {
                return;
            }
            fail(toThrowable(error));
        }

        @Override
        public void onCancel() {
            if (!isCurrent()) {
                return;
            }
            finished = true;
            ShareCallback listener = getListener(request);
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onWarning(int warning) {
        }

        void fail(Throwable error) {
            // This does not check isCurrent itself: failRequest reports only when complete still
            // returns the callback.
            finished = true;
            failRequest(request, error);
        }

        boolean isOwnedBy(Activity activity) {
            // This requires the request to still be current, so results for a share that already
            // ended fall through in onActivityResult.
            return requests.isCurrent(request) && request.isOwnedBy(activity);
        }

        // Request codes the Tencent SDK uses for QQ and Qzone share results.
        boolean isRequestCode(int requestCode) {
            if (platform == SocialPlatform.QQ) {
                return requestCode == 10103 || requestCode == 11103;
            }
            return requestCode == 10104 || requestCode == 11104;
        }
    }
}
