/*
 * Shares web links and images to WeChat chats or Moments through the WeChat open SDK and returns
 * its asynchronous reply to the caller's ShareCallback. share checks the activity, the
 * installation, the platform and the content, then claims a request from SingleRequestGate.
 * ShareImages loads the image, which is compressed into the message's byte limits and sent with
 * the request's token as the transaction. The host must pass the SDK reply to handleResponse,
 * which finds the request by that token and turns it into a success, cancel or error callback. The
 * host's lifecycle calls go to the gate's resume, pause and cancel.
 */
package com.pellavia.yinji.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.pellavia.yinji.social.ShareCallback;
import com.pellavia.yinji.social.image.ShareImages;

import share.ShareContent;
import share.ShareImage;
import share.SocialPlatform;

public final class WeChatShare implements ShareHandler {
    /**
     * A thumbnail must fit in 64 KiB (65,536 bytes) with at most 320 px per side. A full image
     * must fit in 25 MiB (26,214,400 bytes) with at most 4096 px per side.
     */
    private static final int thumbMaxBytes = 64 * 1024;
    private static final int imageMaxBytes = 25 * 1024 * 1024;
    private static final int thumbMaxSide = 320;
    private static final int imageMaxSide = 4096;
    /**
     * Guards the lazy creation of api in getApi, because the no-argument constructor leaves api
     * null.
     */
    private final Object lock = new Object();
    /**
     * The gate hands out the request for a share together with its token. Image callbacks and
     * sends check the request against isCurrent and extendTimeout, so work for a request that is
     * no longer current stops without doing anything.
     */
    private final SingleRequestGate<ShareCallback> registry =
            new SingleRequestGate<>(new HandlerTimer());
    /**
     * This is null only after the no-argument constructor, until getApi builds it from the first
     * activity it sees.
     */
    private IWXAPI api;
    /**
     * Leaves api unset. The first isAvailable call creates the API from that activity with the
     * built-in app id.
     */
    public WeChatShare() {
    }
    public WeChatShare(Context context) {
        // Uses the built-in app id. createApi rejects a null context with an
        // IllegalArgumentException.
        this(context, "YOUR_WECHAT_APP_ID");
    }
    public WeChatShare(Context context, String appId) {
        this(createApi(context, appId));
    }
    public WeChatShare(IWXAPI api) {
        // A null instance is rejected here, because sendMessage reads the field directly without
        // checking it.
        if (api == null) {
            throw new IllegalArgumentException("微信分享 API 不能为空");
        }
        this.api = api;
    }
    @Override
    public boolean isAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Any runtime failure while creating the API or querying the installation counts as
        // unavailable. share then reports it as WeChat not being installed.
        try {
            return getApi(activity).isWXAppInstalled();
        } catch (RuntimeException ignored) {
            return false;
        }
    }
    @Override
    public void share(Activity activity,
                      SocialPlatform platform,
                      ShareContent content,
                      ShareCallback callback) {
        // onStart fires before any validation, so a caller sees onStart followed by onError when
        // the input is bad.
        notifyStart(callback);
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("微信分享 Activity 不能为空"));
            return;
        }
        // This call also runs getApi, so api is always set before sendMessage reads the field.
        if (!isAvailable(activity)) {
            notifyError(callback, new IllegalStateException("当前用户没有安装微信，请先下载安装微信"));
            return;
        }
        // sceneOf returns -1 for any platform other than WECHAT (chat session) or WECHAT_MOMENTS
        // (timeline).
        int scene = sceneOf(platform);
        if (scene < 0) {
            notifyError(callback, new IllegalArgumentException("当前平台不是微信分享平台"));
            return;
        }
        if (content == null) {
            notifyError(callback, new IllegalArgumentException("分享内容不能为空"));
            return;
        }
        // All argument checks run before begin, so a rejected call never holds the gate. When
        // begin returns null, only this caller is told; the request already pending is left alone.
        SingleRequestGate.PendingRequest<ShareCallback> request = registry.begin(activity, callback);
        if (request == null) {
            notifyError(callback, new IllegalStateException("微信分享正在进行中，请稍候"));
            return;
        }
        // An exception thrown while the image load is starting goes through failTask. This ends
        // the request in the gate and notifies the caller.
        try {
            if (content.getType() == ShareContent.ContentType.WEB) {
                shareWebpage(activity, scene, content, request);
            } else if (content.getType() == ShareContent.ContentType.IMAGE) {
                shareImage(activity, scene, content, request);
            } else {
                failTask(request, new IllegalArgumentException("不支持的微信分享类型"));
            }
        } catch (RuntimeException e) {
            failTask(request, e);
        }
    }
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // WeChat replies arrive through handleResponse, so an activity result is never consumed
        // here.
        return false;
    }
    /**
     * The host activity must call these hooks. Each one passes the activity to the gate: resume
     * and pause follow its foreground state, and destroy calls cancel.
     */
    public void onResume(Activity activity) {
        registry.resume(activity);
    }
    public void onPause(Activity activity) {
        registry.pause(activity);
    }
    public void onDestroy(Activity activity) {
        registry.cancel(activity);
    }
    /**
     * Returns false for replies that are not share replies, and for transaction tokens that match
     * no request. This leaves those replies to other handlers. Otherwise the request is completed
     * before its callback is notified, and errors get their text from errorMessage.
     */
    public boolean handleResponse(BaseResp response) {
        if (!isShareResponse(response)) {
            return false;
        }
        SingleRequestGate.PendingRequest<ShareCallback> request =
                registry.findByToken(response.transaction);
        if (request == null) {
            return false;
        }
        ShareCallback callback = registry.complete(request);
        if (response.errCode == BaseResp.ErrCode.ERR_OK) {
            notifySuccess(callback);
        } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            notifyCancel(callback);
        } else {
            notifyError(callback, new IllegalStateException(errorMessage(response)));
        }
        return true;
    }
    /**
     * The thumbnail comes from the image's own thumb when it has one, and otherwise from the full
     * image. The load finishes asynchronously, so the request may no longer be current when
     * onImageReady runs; isActive catches that.
     */
    private void shareWebpage(Activity activity,
                              int scene,
                              ShareContent content,
                              SingleRequestGate.PendingRequest<ShareCallback> request) {
        // A blank URL fails the request before any image loading starts.
        if (TextUtils.isEmpty(content.getUrl().trim())) {
            failTask(request, new IllegalArgumentException("网页分享链接不能为空"));
            return;
        }
        ShareImage image = content.getImage();
        ShareImage thumb = image == null ? null : image.getThumb();
        ShareImages.share(activity, thumb != null ? thumb : image, true, new ShareImages.ImageCallback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                if (!isActive(request)) {
                    return;
                }
                // The compressed bytes are checked again, because compressToLimit may return null
                // or an array over the limit. Both cases fail isWithinLimit.
                byte[] thumbData = ShareImages.compressToLimit(bitmap, thumbMaxBytes, thumbMaxSide);
                if (!isWithinLimit(thumbData, thumbMaxBytes)) {
                    failTask(request, new IllegalStateException("微信分享缩略图超过 64KiB 限制"));
                    return;
                }
                WXWebpageObject object = new WXWebpageObject();
                object.webpageUrl = content.getUrl().trim();
                WXMediaMessage message = new WXMediaMessage(object);
                // The title is capped at 512 characters and the description at 1024, using
                // truncate.
                message.title = truncate(content.getTitle(), 512);
                message.description = truncate(content.getDescription(), 1024);
                message.thumbData = thumbData;
                sendMessage(request, scene, message);
            }
            @Override
            public void onError(Throwable error) {
                // A null error is replaced, so the caller's onError always receives a Throwable.
                failTask(request, error == null
                        ? new IllegalStateException("微信分享图片加载失败")
                        : error);
            }
        });
    }
    /**
     * Sends the full image plus a thumbnail made from the same bitmap. Both must fit their limits,
     * or the request fails before anything reaches WeChat.
     */
    private void shareImage(Activity activity,
                            int scene,
                            ShareContent content,
                            SingleRequestGate.PendingRequest<ShareCallback> request) {
        if (content.getImage() == null) {
            failTask(request, new IllegalArgumentException("图片分享内容不能为空"));
            return;
        }
        ShareImages.share(activity, content.getImage(), false, new ShareImages.ImageCallback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                if (!isActive(request)) {
                    return;
                }
                byte[] imageData = ShareImages.compressToLimit(bitmap, imageMaxBytes, imageMaxSide);
                if (!isWithinLimit(imageData, imageMaxBytes)) {
                    failTask(request, new IllegalStateException("微信分享图片超过 25MiB 限制"));
                    return;
                }
                byte[] thumbData = ShareImages.compressToLimit(bitmap, thumbMaxBytes, thumbMaxSide);
                if (!isWithinLimit(thumbData, thumbMaxBytes)) {
                    failTask(request, new IllegalStateException("微信分享缩略图超过 64KiB 限制"));
                    return;
                }
                WXImageObject object = new WXImageObject(imageData);
                WXMediaMessage message = new WXMediaMessage(object);
                // The share text becomes the image message's title.
                message.title = truncate(content.getText(), 512);
                message.thumbData = thumbData;
                sendMessage(request, scene, message);
            }
            @Override
            public void onError(Throwable error) {
                failTask(request, error == null
                        ? new IllegalStateException("微信分享图片加载失败")
                        : error);
            }
        });
    }
    /**
     * The token stored as transaction is what handleResponse later uses to find this request.
     * extendTimeout runs before sendReq; if it returns false, nothing is sent and nobody is
     * notified here. A false from sendReq and an SDK exception both end the request with the same
     * error.
     */
    private void sendMessage(SingleRequestGate.PendingRequest<ShareCallback> request,
                             int scene,
                             WXMediaMessage message) {
        if (!isActive(request)) {
            return;
        }
        SendMessageToWX.Req data = new SendMessageToWX.Req();
        data.transaction = request.getToken();
        data.message = message;
        data.scene = scene;
        try {
            if (!registry.extendTimeout(request)) {
                return;
            }
            if (!api.sendReq(data)) {
                failTask(request, new IllegalStateException("微信分享发送失败"));
            }
        } catch (RuntimeException e) {
            failTask(request, new IllegalStateException("微信分享发送失败"));
        }
    }
    /**
     * complete ends the request and returns its stored callback, so the failure reaches the
     * original caller. A null error becomes a generic one.
     */
    private void failTask(SingleRequestGate.PendingRequest<ShareCallback> request,
                          Throwable error) {
        notifyError(registry.complete(request), error == null
                ? new IllegalStateException("微信分享失败")
                : error);
    }
    private boolean isActive(SingleRequestGate.PendingRequest<ShareCallback> request) {
        return registry.isCurrent(request);
    }
    /**
     * The API is created lazily under the lock, so concurrent first calls share one instance. Once
     * api is set, the activity argument is ignored.
     */
    private IWXAPI getApi(Activity activity) {
        synchronized (lock) {
            if (api == null) {
                api = createApi(activity, "YOUR_WECHAT_APP_ID");
            }
            return api;
        }
    }
    /**
     * Builds on the application context when there is one, so the SDK instance is not tied to a
     * single activity; otherwise it uses the given context. Each new instance is registered with
     * the app id.
     */
    private static IWXAPI createApi(Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("微信分享 Context 不能为空");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("微信 AppId 不能为空");
        }
        Context appContext = context.getApplicationContext();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext != null ? appContext : context, appId, true);
        wxApi.registerApp(appId);
        return wxApi;
    }
    private static int sceneOf(SocialPlatform platform) {
        if (platform == SocialPlatform.WECHAT) {
            return SendMessageToWX.Req.WXSceneSession;
        }
        if (platform == SocialPlatform.WECHAT_MOMENTS) {
            return SendMessageToWX.Req.WXSceneTimeline;
        }
        return -1;
    }
    private static boolean isShareResponse(BaseResp response) {
        // type 2 is the response to a send-message request
        return response != null && (response instanceof SendMessageToWX.Resp
                || response.getType() == 2);
    }
    private static boolean isWithinLimit(byte[] bytes, int limit) {
        return bytes != null && bytes.length <= limit;
    }
    /**
     * A null value becomes "" and a longer value is cut to maxLength UTF-16 units. For example, a
     * 600-character title keeps its first 512 characters.
     */
    private static String truncate(String value, int maxLength) {
        if (value == null) {
            return "";
        }
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }
    /**
     * The errStr sent by WeChat takes priority and gets a prefix. Without it, known error codes
     * map to fixed messages and any other code gets a generic one.
     */
    private static String errorMessage(BaseResp response) {
        if (!TextUtils.isEmpty(response.errStr)) {
            return "微信分享失败：" + response.errStr;
        }
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "微信分享授权被拒绝";
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                return "微信分享发送失败";
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                return "当前微信版本不支持分享";
            default:
                return "微信分享失败";
        }
    }
    private static void notifyStart(ShareCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }
    private static void notifySuccess(ShareCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
    private static void notifyCancel(ShareCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
    private static void notifyError(ShareCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
