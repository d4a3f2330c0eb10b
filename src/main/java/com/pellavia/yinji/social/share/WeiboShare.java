/*
 * Shares web links and images to Weibo through the Weibo SDK. share validates the input and
 * records a PendingShare that holds the callback and the API instance it used. It then loads and
 * compresses the image through ShareImages and calls shareMessage. The host activity must forward
 * onActivityResult, which hands the result intent to the SDK, and must call onDetach when the
 * activity goes away. Every terminal path goes through takeCallback, so at most one of success,
 * cancel or error reaches the caller.
 */
package com.pellavia.yinji.social.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.lang.ref.WeakReference;
import java.util.UUID;

import com.pellavia.yinji.social.ConsumableRef;
import com.pellavia.yinji.social.ShareCallback;
import com.pellavia.yinji.social.image.ShareImages;

import share.ShareContent;
import share.ShareImage;
import share.SocialPlatform;

public final class WeiboShare implements ShareHandler {
    /**
     * A full image must fit in 1 MiB (1,048,576 bytes) with at most 4096 px per side. A webpage
     * thumbnail must fit in 32 KiB (32,768 bytes) with at most 320 px per side.
     */
    private static final int sdkMaxBytes = 1024 * 1024;
    private static final int imageMaxSide = 4096;
    private static final int thumbMaxBytes = 32 * 1024;
    private static final int thumbMaxSide = 320;
    /**
     * stateLock protects weiboApi and activityRef, and pendingLock protects pending. They are only
     * ever taken one after the other, never nested.
     */
    private final Object stateLock = new Object();
    private final Object pendingLock = new Object();
    private IWBAPI weiboApi;
    /**
     * Held weakly so the cached API does not keep a finished activity alive. It starts empty, so
     * the first getApi call builds an API.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * The single share in flight, or null. While it is set, a new share is refused.
     */
    private PendingShare pending;
    @Override
    public boolean isAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        // A runtime failure while creating the API or querying the installation counts as
        // unavailable.
        try {
            return getApi(activity).isWBAppInstalled();
        } catch (RuntimeException ignored) {
            return false;
        }
    }
    @Override
    public void share(Activity activity,
                      SocialPlatform platform,
                      ShareContent content,
                      ShareCallback callback) {
        notifyStart(callback);
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("微博分享 Activity 不能为空"));
            return;
        }
        if (platform != SocialPlatform.WEIBO) {
            notifyError(callback, new IllegalArgumentException("当前平台不是微博分享平台"));
            return;
        }
        if (content == null) {
            notifyError(callback, new IllegalArgumentException("分享内容不能为空"));
            return;
        }
        // A missing image is caught before pending is claimed, so it never blocks later shares. A
        // bad URL is caught later and released through failTask.
        if (content.getType() == ShareContent.ContentType.IMAGE && content.getImage() == null) {
            notifyError(callback, new IllegalArgumentException("图片分享内容不能为空"));
            return;
        }
        final IWBAPI api;
        try {
            api = getApi(activity);
        } catch (RuntimeException e) {
            notifyError(callback, e);
            return;
        }
        // The PendingShare is built outside the lock. Only the check-and-set of pending is
        // synchronized, so two concurrent calls cannot both become pending.
        final PendingShare current = new PendingShare(activity, callback, api);
        synchronized (pendingLock) {
            if (pending != null) {
                notifyError(callback, new IllegalStateException("微博分享正在进行中，请稍候"));
                return;
            }
            pending = current;
        }
        if (content.getType() == ShareContent.ContentType.WEB) {
            shareWebpage(activity, content, current);
        } else if (content.getType() == ShareContent.ContentType.IMAGE) {
            shareImage(activity, content, current);
        } else {
            failTask(current, new IllegalArgumentException("不支持的微博分享类型"));
        }
    }
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 10001 is handled, and only for the activity that started the pending
        // share. Everything else returns false and is left to other handlers.
        if (requestCode != 10001) {
            return false;
        }
        final PendingShare current;
        synchronized (pendingLock) {
            current = pending;
        }
        if (current == null || !current.session.isHeldBy(activity)) {
            return false;
        }
        // A null intent is reported as a cancel.
        if (data == null) {
            notifyCancel(current);
            return true;
        }
        try {
            // Uses the API captured when the share began, not the cached one, because getApi may
            // have replaced the cached API for another activity since then.
            current.api.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onComplete() {
                    notifySuccess(current);
                }
                @Override
                public void onError(UiError error) {
                    failTask(current, toThrowable(error));
                }
                @Override
                public void onCancel() {
                    notifyCancel(current);
                }
            });
        } catch (RuntimeException e) {
            failTask(current, e);
        }
        return true;
    }
    /**
     * Drops the pending share and the cached API only when they belong to this activity, so
     * detaching another activity leaves a running share untouched. The dropped share's callback is
     * not notified.
     */
    public void onDetach(Activity activity) {
        synchronized (pendingLock) {
            if (pending != null && pending.session.isHeldBy(activity)) {
                pending = null;
            }
        }
        synchronized (stateLock) {
            if (activityRef.get() == activity) {
                weiboApi = null;
                activityRef.clear();
            }
        }
    }
    private void shareWebpage(Activity activity,
                              ShareContent content,
                              PendingShare current) {
        // Null and whitespace-only URLs are rejected. The trimmed link is reused later as
        // actionUrl.
        final String targetLink = emptyIfNull(content.getUrl()).trim();
        if (targetLink.length() == 0) {
            failTask(current, new IllegalArgumentException("网页分享链接不能为空"));
            return;
        }
        ShareImage image = content.getImage();
        ShareImage thumb = image == null ? null : image.getThumb();
        ShareImages.share(activity, thumb != null ? thumb : image, true, new ShareImages.ImageCallback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                // The image may finish loading after the share was completed or detached, in which
                // case nothing is sent.
                if (!isCurrent(current)) {
                    return;
                }
                byte[] thumbData = ShareImages.compressToLimit(bitmap, thumbMaxBytes, thumbMaxSide);
                if (!isWithinLimit(thumbData, thumbMaxBytes)) {
                    failTask(current, new IllegalStateException("微博网页缩略图超过 32KiB 限制"));
                    return;
                }
                WebpageObject object = new WebpageObject();
                // Each webpage message gets a fresh random identify value.
                object.identify = UUID.randomUUID().toString();
                object.title = emptyIfNull(content.getTitle());
                object.description = emptyIfNull(content.getDescription());
                object.actionUrl = targetLink;
                // Falls back to the title when the description is empty. For example, description
                // "" and title "News" give defaultText "News".
                object.defaultText = firstNonEmpty(object.description, object.title);
                object.thumbData = thumbData;
                WeiboMultiMessage message = new WeiboMultiMessage();
                message.mediaObject = object;
                sendMessage(current, message);
            }
            @Override
            public void onError(Throwable error) {
                failTask(current, error == null
                        ? new IllegalStateException("微博网页缩略图加载失败")
                        : error);
            }
        });
    }
    private void shareImage(Activity activity,
                            ShareContent content,
                            PendingShare current) {
        ShareImages.share(activity, content.getImage(), false, new ShareImages.ImageCallback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                if (!isCurrent(current)) {
                    return;
                }
                // The image is compressed to the 1 MiB limit first. checkArgs then lets the SDK
                // reject the image data before anything is sent.
                byte[] imageData = ShareImages.compressToLimit(bitmap, sdkMaxBytes, imageMaxSide);
                if (!isWithinLimit(imageData, sdkMaxBytes)) {
                    failTask(current, new IllegalStateException("微博分享图片超过 1MiB 限制"));
                    return;
                }
                TextObject textObject = new TextObject();
                textObject.text = content.getText();
                ImageObject imageObject = new ImageObject();
                imageObject.imageData = imageData;
                if (!imageObject.checkArgs()) {
                    failTask(current, new IllegalStateException("微博分享图片参数无效"));
                    return;
                }
                WeiboMultiMessage message = new WeiboMultiMessage();
                message.textObject = textObject;
                message.imageObject = imageObject;
                sendMessage(current, message);
            }
            @Override
            public void onError(Throwable error) {
                failTask(current, error == null
                        ? new IllegalStateException("微博分享图片加载失败")
                        : error);
            }
        });
    }
    /**
     * Checks isCurrent again before calling the SDK. This method never reports success; only the
     * callbacks in onActivityResult can report success or cancel.
     */
    private void sendMessage(PendingShare current, WeiboMultiMessage message) {
        if (!isCurrent(current)) {
            return;
        }
        try {
            current.api.shareMessage(message, false);
        } catch (RuntimeException e) {
            failTask(current, e);
        }
    }
    private void failTask(PendingShare current, Throwable error) {
        notifyError(takeCallback(current), error == null
                ? new IllegalStateException("微博分享失败")
                : error);
    }
    /**
     * A share counts as live only while it is still pending and its session reports itself
     * available.
     */
    private boolean isCurrent(PendingShare current) {
        synchronized (pendingLock) {
            return pending == current && current.session.isAvailable();
        }
    }
    /**
     * Clears pending and consumes the session's callback only when current is still pending. Any
     * later call for the same share returns null, so a duplicate or late result notifies nobody.
     */
    private ShareCallback takeCallback(PendingShare current) {
        synchronized (pendingLock) {
            if (pending != current) {
                return null;
            }
            pending = null;
            return current.session.take();
        }
    }
    private IWBAPI getApi(Activity activity) {
        synchronized (stateLock) {
            // the API is recreated whenever the hosting activity changes
            if (weiboApi == null || activityRef.get() != activity) {
                weiboApi = WBAPIFactory.createWBAPI(activity);
                weiboApi.setLoggerEnable(false);
                weiboApi.registerApp(activity, new AuthInfo(
                        activity,
                        "YOUR_WEIBO_APP_KEY",
                        "http://m.app.example/",
                        "all"));
                activityRef = new WeakReference<>(activity);
            }
            return weiboApi;
        }
    }
    /**
     * Uses the SDK's error message when there is one. A blank message becomes a generic text with
     * the error code; for example, code 5 gives "微博分享失败（5）".
     */
    private static Throwable toThrowable(UiError error) {
        if (error == null) {
            return new IllegalStateException("微博分享失败");
        }
        String message = emptyIfNull(error.errorMessage);
        if (message.trim().length() == 0) {
            message = "微博分享失败（" + error.errorCode + "）";
        }
        return new IllegalStateException(message);
    }
    private static boolean isWithinLimit(byte[] bytes, int limit) {
        // Unlike the WeChat check, this one also rejects an empty array.
        return bytes != null && bytes.length > 0 && bytes.length <= limit;
    }
    /**
     * first must be non-null; the only caller passes a value already run through emptyIfNull.
     */
    private static String firstNonEmpty(String first, String second) {
        return first.length() == 0 ? second : first;
    }
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
    private static void notifyStart(ShareCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }
    private static void notifyError(ShareCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
    /**
     * Success and cancel both go through takeCallback, so they fire only while the share is still
     * pending, and only once.
     */
    private void notifySuccess(PendingShare current) {
        ShareCallback callback = takeCallback(current);
        if (callback != null) {
            callback.onSuccess();
        }
    }
    private void notifyCancel(PendingShare current) {
        ShareCallback callback = takeCallback(current);
        if (callback != null) {
            callback.onCancel();
        }
    }
    /**
     * Pairs the caller's callback, held in a ConsumableRef tied to the activity that started the
     * share, with the API instance that sent the message. This way the result intent is decoded by
     * that same instance.
     */
    private static final class PendingShare {
        private final ConsumableRef<ShareCallback> session;
        private final IWBAPI api;
        private PendingShare(Activity activity, ShareCallback callback, IWBAPI api) {
            this.session = new ConsumableRef<>(activity, callback);
            this.api = api;
        }
    }
}
