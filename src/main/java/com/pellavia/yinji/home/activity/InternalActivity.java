package com.pellavia.yinji.home.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.CommenEntity;
import com.pellavia.yinji.home.moudle.PayResult;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.home.moudle.WebShareEntity;
import com.pellavia.yinji.home.moudle.WebVideoCourseDetailEntity;
import com.pellavia.yinji.home.utils.CookieUtils;
import com.pellavia.yinji.home.utils.XhsShareHelper;
import com.pellavia.yinji.mine.presenter.OrderDetailRequest;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.PayType;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.listening.ListeningNavigator;
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.AppVersion;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.deeplink.DeepLinkParser;
import app.deeplink.ParamsDecoder;
import app.deeplink.UrlSafetyChecker;
import app.deeplink.WebViewHelper;

import auth.LoginNavigator;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pellavia.yinji.utils.TencentGroupUtils;

import share.ShareImage;
import share.SocialPlatform;

/**
 * Hybrid webViewActivity
 *
 */

public class InternalActivity extends BaseActivity implements CancelAdapt {

// ------------------------------View Injection------------------------------

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.webView)
    WebView webView;

// ------------------------------数据------------------------------
    private static final String TAG = "InternalActivity";
    /**
     * Latest data from a share or quick_share bridge call. The share popup's click handler and
     * onSubtitleClick read its link, title and description.
     */
    private WebShareEntity shareEntity;
    /**
     * Set by the pay bridge call. Its callback name is the function that every payment result
     * script calls, for both the WeChat and the Alipay channel.
     */
    private WebOrderEntity orderEntity;
    /**
     * Set by the login and member_card_record bridge calls. web_callback events call its callback,
     * and onSubtitleClick opens its URL when it reports an active button.
     */
    private CommenEntity commonEntity;
    private WebVideoCourseDetailEntity videoCourseEntity;
    /**
     * Copied from orderEntity. requestPayment refuses to fetch an order while this is empty.
     */
    private String orderId;
    /**
     * Built only when the share data carries a non-empty image URL, so share data without one
     * leaves the previous image in place.
     */
    private ShareImage shareHelper;
    /**
     * Replaced on every showSharePopup call. The click listeners dismiss whichever popup is
     * current.
     */
    private PopupWindow sharePopWindow;
    //加载的链接
    private String url;
    //返回后操作状态
    private int type;
    /**
     * When true, initView opens the group popup for courseId after the root layout has been
     * posted.
     */
    private boolean jointGroup;
    private String courseId;
    private static final int PERMISSION_REQUEST_CODE = 1002;
    /**
     * The message code payHandler acts on. Any other code falls through to the default branch and
     * is ignored.
     */
    private static final int MSG_PAY_RESULT = 1;
    private IWXAPI wxApi;
    /**
     * Non-null only between onPause, which requests focus, and the next onResume or onDestroy,
     * which abandons it and clears it.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private final int TYPE_CLOSE = 3;
    /**
     * These values match the payType numbers in the result JSON sent to the page: 1 for WeChat and
     * 2 for Alipay.
     */
    private final int TYPE_WECHAT = 1;
    private final int TYPE_ALI = 2;
    //自定义弹窗
    private PaySelectPopWindow payPopWindow = null;
    /**
     * Stays 0 until a channel is picked. In that state neither payWithCurrentChannel nor
     * onRequestPermissionsResult starts a payment.
     */
    private int payChannel;
    /**
     * Filled by the order fetch in requestPayment. Both payment paths read the WeChat bean or the
     * Alipay order string from it.
     */
    private ActualOrderEntity currentPayInfo;
    private boolean couldUseCreditPay;

// ------------------------------内部类------------------------------

    private class JsBridge {

        // 点击加群
        @JavascriptInterface
        public void addQQGroup(String key, String jsonStr) {
            // The key argument is not used. Only the JSON string from the page is passed on.
            TencentGroupUtils.joinQQGroup(InternalActivity.this, jsonStr);
        }
    }

    /**
     * Dispatches on payChannel. WeChat reads the bean from currentPayInfo, and Alipay reads the
     * signed order string. A missing currentPayInfo only shows a toast, and a channel of 0 does
     * nothing.
     */
    private void payWithCurrentChannel() {
        if (payChannel == TYPE_WECHAT) {
            if (currentPayInfo != null) {
                ActualOrderEntity.WechatBean wechat = currentPayInfo.getWechat();
                payWithWechat(wechat);
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }
        } else if (payChannel == TYPE_ALI) {
            if (currentPayInfo != null) {
                String ali = currentPayInfo.getAli();
                payWithAli(ali);
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }
        }
    }

    /**
     * Asks PermissionManager for the phone and storage permissions under the pay scene. The
     * payment runs only from the grant callback, so a refusal stops the flow before any SDK call.
     */
    private void checkPermissionThenPay() {
        PermissionManager permissionManager = PermissionManager.INSTANCE;
        permissionManager.requestPermission(AppConstants.PAY_PERMISSION_SCENE, this, permissionManager.getPhoneStoragePermissions(), new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                payWithCurrentChannel();
                // The Kotlin Function0 must return Unit. The result is not used, so null is
                // returned.
                return null;
            }
        });
    }

    /**
     * Sends orderId, the chosen paymentType ("WECHAT" or "ALI") and paymentClient "APP" to fetch
     * the payable order. A null response or a null payload ends the flow silently.
     */
    private void requestPayment(String paymentType) {
        if(!TextUtils.isEmpty(orderId)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("paymentType", paymentType);
            params.put("paymentClient", "APP");
            OrderDetailRequest.fetchOrder(InternalActivity.this, params, new OrderDetailRequest.OrderDetailCallback() {
                @Override
                public void onResult(BaseEntity<ActualOrderEntity> commonEntity) {
                    if (null != commonEntity && null != commonEntity.getObjectData(ActualOrderEntity.class)) {
                        ActualOrderEntity objectData = commonEntity.getObjectData(ActualOrderEntity.class);
                        // The order must be stored before checkPermissionThenPay, because the
                        // grant callback reads currentPayInfo, not this local value.
                        currentPayInfo = objectData;
                        //开启支付
                        checkPermissionThenPay();

                    }
                }
            });
        }else {
            ToastUtil.showToast("orderId不能为空");
        }
    }

    private void showOfflineExamDetail(int courseId, String title, String action, String canSubmit, String canLook) {
        ToastUtil.showToast("试题详情功能已下线");
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // The message object is the map returned by PayTask.payV2 in payWithAli.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only this status reports payStatus 1 to the page. Any other status,
                    // including null, reports payStatus 2 at once and without the delay.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("支付成功");
                                // Calls the page's callback with a JSON string. For a callback
                                // named onPay, this gives
                                // javascript:onPay('{"code":0,"msg":"支付成功","data":{"payStatus":1,"payType":2}}').
                                String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1," + "\"payType\":2}}')";
                                Log.e("InternalActivity", format);
                                callJavascript(format);
                            }
                        }, 200);
                    } else {
                        // 该支付错误原因的状态码非9000，需要依赖服务端的异步通知
                        ToastUtil.showToast("支付异常");
                        // The failure report still sends code 0. The page tells failure from
                        // success only by payStatus 2.
                        String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付异常\",\"data\":{\"payStatus\":2," + "\"payType\":2}}')";
                        Log.e("InternalActivity", format);
                        callJavascript(format);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 点击弹窗对应功能
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Maps the tapped row to a platform. The copy row leaves platform null, so that branch
            // copies the link but shares nothing.
            SocialPlatform platform = null;
            int vId = view.getId();
            switch (vId) {
                case R.id.ll_weixin:
                    //分享给微信好友
                    platform = SocialPlatform.WECHAT;
                    break;
                case R.id.ll_weixin_circle:
                    platform = SocialPlatform.WECHAT_MOMENTS;
                    //分享给朋友圈
                    break;
                case R.id.ll_qq:
                    platform = SocialPlatform.QQ;
                    //分享给QQ
                    break;
                case R.id.ll_copy:
                    // Appending an empty string means setText never receives a null reference,
                    // even when the share data has no link.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                    cm.setText(shareEntity.getLink() + "");
                    Toast.makeText(InternalActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    break;
            }

            if (platform != null) {
                // Sends the link, title, description and the image holder to the chosen platform.
                // shareHelper can be null when the share data had no image URL.
                XhsShareHelper.shareWithImage(InternalActivity.this, shareEntity.getLink() + "", shareEntity.getTitle() + "", shareEntity.getDesc() + "", shareHelper, platform);
            }

            // Runs for every row, including copy, so one tap always closes the sheet.
            sharePopWindow.dismiss();
        }
    };

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Extras are optional. When the bundle is absent, url stays null and initView only logs a
        // warning.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            type = extras.getInt("type");
            jointGroup = extras.getBoolean("jointGroup");
            courseId = extras.getString("courseId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent messageEvent) {
        // Runs on the main thread, as declared by the Subscribe annotation. Callback events are
        // acted on only when the matching bridge entity has been set. Events with other keys are
        // ignored.
        String key = messageEvent.getKey();

        if ("reload".equals(key)) {
            if (webView != null) {
                webView.reload();
            }
        } else if ("web_callback".equals(key) && commonEntity != null) {
            String msg = messageEvent.getMessage();
            // msg is placed between single quotes as it is. With callback cb and message ok, the
            // script is javascript:cb('ok').
            String format = "javascript:" + commonEntity.getCallback() + "('" + msg + "')";
            Log.e("InternalActivity", format);
            callJavascript(format);
        } else if ("WxPayOk".equals(key) && orderEntity != null) {
            // The success report is posted 200 ms later on a new main-thread Handler. Failure
            // events report at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("支付成功");
                    String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1," + "\"payType\":1}}')";
                    Log.e("InternalActivity", format);
                    callJavascript(format);
                }
            }, 200);
        } else if ("WxPayError".equals(key) && orderEntity != null) {
            ToastUtil.showToast("支付异常");
            String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付异常\",\"data\":{\"payStatus\":2," + "\"payType\":1}}')";
            Log.e("InternalActivity", format);
            callJavascript(format);
        } else if ("AliPayOk".equals(key) && orderEntity != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("支付成功");
                    String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1," + "\"payType\":2}}')";
                    Log.e("InternalActivity", format);
                    callJavascript(format);
                }
            }, 200);
        } else if ("AliPayError".equals(key) && orderEntity != null) {
            ToastUtil.showToast("支付异常");
            String format = "javascript:" + orderEntity.getCallback() + "('{\"code\":0,\"msg\":\"支付异常\",\"data\":{\"payStatus\":2," + "\"payType\":2}}')";
            Log.e("InternalActivity", format);
            callJavascript(format);
        }
    }

    @Override
    protected void initAfterBind() {
        setTitleText("");
    }

    @Override
    protected void initView() {
        // Posting to rlRoot puts the popup after the current layout pass, once the root view
        // exists.
        if (jointGroup) {
            rlRoot.post(new Runnable() {
                @Override
                public void run() {
                    showGroupPopByKey(courseId);
                }
            });
        }

// webview使用需要先申明打开js运行权限
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are needed by the bridge pages. File and content access and
        // automatic window opening are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

// 设置解码编码
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        // A null URL is passed here, before any page is chosen. The options are applied again with
        // the real URL in loadInitialUrl, onPageStarted and shouldOverrideUrlLoading.
        WebViewHelper.applyWebOptions(webView, null, false);

        webSettings.setDisplayZoomControls(false);
        WebView.setWebContentsDebuggingEnabled(false);
//设置 User-Agent 添加 app_version_no 版本信息
        String originalUserAgent = webSettings.getUserAgentString();
        // Appends a marker and the app version to the stock agent string. A base agent A and
        // version 120 give "A SCANDROID app_version_no/120".
        String customUserAgent = originalUserAgent + " SCANDROID " + "app_version_no/" + AppVersion.getVersionNo();
        webSettings.setUserAgentString(customUserAgent);
        // A URL that fails the safety or token step closes the activity. An empty URL leaves it
        // open with nothing loaded.
        if (!TextUtils.isEmpty(this.url)) {
            if (!loadInitialUrl()) {
                finish();
            }
        } else {
            LogUtils.warn(TAG, "url为空，无法加载网页");
        }

// 添加 一个对象, 让 JS 通过 android 能够访问到该对象的方法。
        webView.addJavascriptInterface(new JsBridge(), "android");

// 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {

// 当加载的网页需要重新设置标题时执行
            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                super.onReceivedTitle(view, titleStr);
                Log.w(TAG, "onReceivedTitle:" + titleStr);
                // The title bar follows the page title. Appending an empty string means
                // setTitleText never receives a null reference.
                setTitleText(titleStr + "");
            }
        });

// 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {

            // Checks every page start, redirects included, not only the first URL. An untrusted
            // URL stops the load, removes the android interface so that page cannot reach it, and
            // closes the activity.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
                    view.stopLoading();
                    view.removeJavascriptInterface("android");
                    ToastUtil.showToast("链接不安全");
                    LogUtils.warn(TAG, "blocked final internal url:" + url);
                    finish();
                    return;
                }
                // Applies the per-URL web options before the page continues loading.
                WebViewHelper.applyWebOptions(view, url, false);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load, whatever the error type.
                handler.cancel();//停止加载
            }

// 旧版API
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.w(TAG, "shouldOverrideUrlLoading:" + url);
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // Only the wyinside scheme with the bridge2.native authority is treated as a
                    // bridge call. Other wyinside URLs are consumed without any action.
                    if ("wyinside".equals(uri.getScheme())) {
                        if ("bridge2.native".equals(uri.getAuthority())) {
                            // The type value selects the action. An empty or unknown value falls
                            // through, and the URL is still consumed.
                            String mapCode = uri.getQueryParameter("type");
                            if (!TextUtils.isEmpty(mapCode)) {
// 登录
                                if ("login".equals(mapCode)) {
                                    // A params value that cannot be decoded ends the call after
                                    // parseParams has shown its toast.
                                    commonEntity = parseParams(uri, CommenEntity.class);
                                    if (commonEntity == null) {
                                        return true;
                                    }

                                    // Clears the stored token and user ids and sets isLogin to 1
                                    // before opening login, so the app treats the user as logged
                                    // out.
                                    GenericPrefsHelper.putValue(ScApplication.getAppContext(), "token", "");
                                    GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isLogin", 1);
                                    GenericPrefsHelper.putValue(ScApplication.getAppContext(), "userId", "");
                                    GenericPrefsHelper.putValue(ScApplication.getAppContext(), "findYouId", "");

                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", "InternalActivity");
                                    LoginNavigator.Companion.getInstance().navigateToLogin(InternalActivity.this, "InternalActivity");
                                } else if ("pay".equals(mapCode)) { // 支付
                                    // Keeps the order data for the later result callbacks, copies
                                    // the order id, and opens the pay-type popup. The payment
                                    // itself starts only after a channel is picked.
                                    orderEntity = parseParams(uri, WebOrderEntity.class);
                                    if (orderEntity == null) {
                                        return true;
                                    }
                                    orderId = orderEntity.getOrderId();
                                    couldUseCreditPay = orderEntity.isCouldUseCreditPay();
                                    showPaySelectPopup();
                                } else if ("share".equals(mapCode)) {
                                    // 分享
                                    shareEntity = parseParams(uri, WebShareEntity.class);
                                    // share keeps the data and shows the share icon in the title
                                    // bar. The popup opens only when that icon is tapped.
                                    if (shareEntity == null) {
                                        return true;
                                    }
                                    String img_url = shareEntity.getImgUrl();
                                    if (!TextUtils.isEmpty(img_url)) {
                                        shareHelper = new ShareImage(InternalActivity.this, img_url);
                                    }
//显示分享icon
                                    setSubtitleImageIcon(R.mipmap.icon_share);
                                } else if ("quick_share".equals(mapCode)) { // 没有分享icon
                                    // Same decoding as share, but the popup opens at once and only
                                    // when there is a link. No title icon is shown.
                                    shareEntity = parseParams(uri, WebShareEntity.class);
                                    if (shareEntity == null) {
                                        return true;
                                    }
                                    String img_url = shareEntity.getImgUrl();
                                    if (!TextUtils.isEmpty(img_url)) {
                                        shareHelper = new ShareImage(InternalActivity.this, img_url);
                                    }
                                    if (!TextUtils.isEmpty(shareEntity.getLink())) {
                                        showSharePopup(R.layout.view_hint_share);
                                    }
                                } else if ("go_home_page".equals(mapCode) || "goDetail".equals(mapCode)) {
                                    //跳转首页
                                    startActivityByClass(MainActivity.class);
                                    // Opens the main screen, then asks it by event to switch to
                                    // the home tab. goDetail is handled the same way.
                                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                                } else if ("go_video_page".equals(mapCode)) {
                                    //跳转听课页
                                    startActivityByClass(MainActivity.class);
                                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                                } else if (DeepLinkParser.isQuestionPage(mapCode)) { //跳转练习
                                    // Opens the question bank home without decoding params.
                                    QuestionBankNavigator.openHome(InternalActivity.this);

                                } else if ("go_mine_page".equals(mapCode)) {
                                    //跳转我的
                                    startActivityByClass(MainActivity.class);
                                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.MINE.getIndex()));
                                } else if ("go_internal_link".equals(mapCode)) {
                                    // Decodes the link and checks it the same way as ordinary
                                    // navigation, then opens it in a new instance of this
                                    // activity. That instance checks the link again in
                                    // loadInitialUrl.
                                    CommenEntity linkEntity = parseParams(uri, CommenEntity.class);
                                    if (linkEntity == null) {
                                        return true;
                                    }
                                    if (!isSafeInternalUrl(linkEntity.getLink())) {
                                        return true;
                                    }
                                    //触发功能  跳转到此页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", linkEntity.getLink() + "");
                                    startActivityWithBundle(InternalActivity.class, bundle);
                                } else if ("go_external_link".equals(mapCode)) {//跳转外部页面
                                    // Hands the decoded link to LinkActivity with
                                    // allow_external_app set to true.
                                    CommenEntity linkEntity = parseParams(uri, CommenEntity.class);
                                    if (linkEntity == null) {
                                        return true;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", linkEntity.getLink() + "");
                                    bundle.putBoolean("allow_external_app", true);
                                    startActivityWithBundle(LinkActivity.class, bundle);
                                } else if (ListeningNavigator.isListeningAction(mapCode)) {
                                    // The raw params value is passed on undecoded, and
                                    // ListeningNavigator decides what to open.
                                    ListeningNavigator.openListening(InternalActivity.this, mapCode, uri.getQueryParameter("params"));
                                } else if ("course_detail".equals(mapCode)) {
                                    // Requires a decodable entity and a course id that passes
                                    // DeepLinkParser.hasParams. Otherwise the call only shows a
                                    // toast.
                                    CommenEntity linkEntity = parseParams(uri, CommenEntity.class);
                                    if (linkEntity == null) {
                                        return true;
                                    }
                                    String linkCourseId = linkEntity.getCourseId();
                                    if (!DeepLinkParser.hasParams(linkCourseId)) {
                                        ToastUtil.showToast("链接参数异常");
                                        return true;
                                    }
                                    CourseDetailActivity.launchFromActivity(InternalActivity.this, linkCourseId);
                                } else if ("go_vido_course_detail".equals(mapCode)) {
                                    // Keeps the decoded entity in videoCourseEntity, checks its
                                    // course id like course_detail, then opens the knowledge list.
                                    videoCourseEntity = parseParams(uri, WebVideoCourseDetailEntity.class);
                                    if (videoCourseEntity == null) {
                                        return true;
                                    }
                                    String linkCourseId = videoCourseEntity.getCourseId();
                                    if (!DeepLinkParser.hasParams(linkCourseId)) {
                                        ToastUtil.showToast("链接参数异常");
                                        return true;
                                    }
                                    KnowledgeActivity.start(InternalActivity.this, linkCourseId, false);
                                } else if ("go_examination_guider".equals(mapCode)) { //跳转试卷功能
                                    // Reads isLogin with a default of 0. A value of 2 only shows
                                    // the feature-offline toast, and any other value opens login.
                                    int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
                                    if (isLogin == 2) {
                                        ToastUtil.showToast("试卷功能已下线");
                                    } else {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("from", "InternalActivity");
                                        LoginNavigator.Companion.getInstance().navigateToLogin(InternalActivity.this, "InternalActivity");
                                    }
                                } else if ("go_examination_more".equals(mapCode)) {
                                    // These checks act only when isLogin is 2. Other values do
                                    // nothing.
                                    int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
                                    if (isLogin == 2) {
                                        ToastUtil.showToast("模考功能已下线");
                                    }

                                } else if ("go_examination_section_exercise".equals(mapCode) || "go_examination_section_real".equals(mapCode) || "go_examination_section_list".equals(mapCode)) { //章节练习
                                    int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
                                    if (isLogin == 2) {
                                        ToastUtil.showToast("练习功能已下线");
                                    }
                                } else if ("go_examination_result".equals(mapCode)) {
                                    ToastUtil.showToast("试卷功能已下线");
                                } else if ("member_card_record".equals(mapCode)) {
// 会员卡开通记录
                                    commonEntity = parseParams(uri, CommenEntity.class);
                                    // Sets a dark status bar. It also shows the record button only
                                    // when the page reports an active button, and onSubtitleClick
                                    // then opens the entity's URL.
                                    if (commonEntity == null) {
                                        return true;
                                    }
//黑色状态栏
                                    applyDarkStyle("#2E2E30");
                                    if (commonEntity.isHasActiveBtn()) {
//显示开通记录 按钮  并且处理响应事件
                                        setSubtitleTextWithColor("开通记录", getResources().getColor(R.color.white));
                                    }
                                } else if ("finish".equals(mapCode)) {
                                    finish();
                                }
                            }
                        }
                        // Returning true means the WebView never loads a bridge URL itself,
                        // whatever action ran.
                        return true;
                    } else {
                        // An ordinary URL must pass the HTTPS trust check. A failing URL is
                        // consumed here, so the current page stays.
                        if (!isSafeInternalUrl(url)) {
                            return true;
                        }
                        WebViewHelper.applyWebOptions(webView, url, false);
                        // Sets the web token cookie for the target URL before returning false,
                        // which lets the WebView load it.
                        CookieUtils.setWebToken(url);
                        return false;
                    }
                }
                // Only an empty URL reaches the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The newer callback sends its URL through the string overload, so both API levels
                // follow the same rules. A null request is blocked.
                return request == null ? true : shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
    }

    /**
     * Shows the "unsafe link" toast and logs the URL as a side effect, so callers only need to
     * stop when it returns false.
     */
    private boolean isSafeInternalUrl(String url) {
        if (!UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
            ToastUtil.showToast("链接不安全");
            LogUtils.warn(TAG, "unsafe internal url:" + url);
            return false;
        }
        return true;
    }

    /**
     * Order matters: the trust check, then the web options, then the token cookie. A failure at
     * any step returns false, and initView closes the activity.
     */
    private boolean loadInitialUrl() {
        if (!isSafeInternalUrl(url)) {
            return false;
        }

        WebViewHelper.applyWebOptions(webView, url, false);

        if (!CookieUtils.replaceWebToken(url)) {
            ToastUtil.showToast("链接不安全");
            return false;
        }
        Map<String, String> headers = new HashMap<>();
        // Every initial load sends this fixed DeviceId header. Later navigations inside the page
        // do not add it.
        headers.put("DeviceId", "AndroidMobile");
        webView.loadUrl(url, headers);
        return true;
    }

    /**
     * Every callback script is built from a callback name the page supplied. It runs only if
     * isAllowedTarget accepts it for the page now shown. Otherwise it is logged and dropped, and
     * false is returned.
     */
    private boolean callJavascript(String script) {
        if (!UrlSafetyChecker.isAllowedTarget(script, webView.getUrl(), false)) {
            LogUtils.warn(TAG, "blocked javascript callback:" + script);
            return false;
        }
        // A javascript: URL passed to loadUrl is evaluated in the current page, not navigated to.
        webView.loadUrl(script);
        return true;
    }

    /**
     * Decodes the params query value into the given class. A null result shows a toast and is
     * returned as it is, and every caller then ends the bridge call.
     */
    private <T> T parseParams(Uri uri, Class<T> clazz) {
        T data = ParamsDecoder.decodeModel(uri.getQueryParameter("params"), clazz);
        if (data == null) {
            ToastUtil.showToast("链接参数异常");
        }
        return data;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView history first and closes the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) { //  返回前一个页面
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Needs the bean from the fetched order. A null bean or a missing WeChat app stops before any
     * request, with a toast. The outcome arrives later as the WxPayOk or WxPayError events handled
     * in handleEvent.
     */
    public void payWithWechat(ActualOrderEntity.WechatBean wechat) {

        if (wechat == null) {
//如果wechat为空
            ToastUtil.showToast("订单信息获取失败");
            return;
        }
        // A new API instance is created and registered on each call and kept in wxApi.
        wxApi = WXAPIFactory.createWXAPI(InternalActivity.this, null);
        String appid = "YOUR_WECHAT_APP_ID";
        wxApi.registerApp(appid);//注册appid
        if (!wxApi.isWXAppInstalled()) {
// 判断微信有没有安装
//请先下载安装微信客户端
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序");
            return;
        }
        try {
            // Copies the server-signed fields into the request one to one. An exception here or in
            // sendReq shows its message instead of paying.
            PayReq req = new PayReq();
            req.appId = appid; //appid
            req.partnerId = wechat.getPartnerId();
            req.prepayId = wechat.getPrePayId();//预支付会话id
            req.packageValue = wechat.getPackageStr();//扩展字段
            req.nonceStr = wechat.getNonceStr();//随机字符串
            req.timeStamp = wechat.getTimestamp();//请求时间；
            req.sign = wechat.getPaySign(); //签名
// 打印日志
            Log.e("WxPay", "app_id:" + "YOUR_WECHAT_APP_ID" + "\npartnerId:" + wechat.getPartnerId()
                    + "\nprepayId:" + wechat.getPrePayId() + "\nnonceStr:" + wechat.getNonceStr()
                    + "\ntimeStamp:" + wechat.getTimestamp() + "\nsign:" + wechat.getPaySign()
                    + "\npackageValue:" + wechat.getPackageStr());
            wxApi.sendReq(req);//确认发送
        } catch (Exception e) {
            Log.e("WxPay", "异常：" + e.getMessage());
            Toast.makeText(InternalActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty order string stops with a toast. Otherwise PayTask.payV2 runs on a new thread, and
     * its result map is handed to payHandler for the page callback.
     */
    public void payWithAli(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtil.showToast("订单信息获取失败");
            return;
        }
        Log.e("AliPay", "orderInfo:" + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(InternalActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                // Wraps the result map in a message with the code that payHandler acts on.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // A new thread is started for each payment.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Dims the window to 0.2 alpha while the sheet is shown. The dismiss listener restores it to 1
     * however the sheet closes.
     */
    public void showSharePopup(int layout) {
//设置背景色
        ViewUtils.setWindowAlpha(this, 0.2f);
        View contentView = LayoutInflater.from(InternalActivity.this).inflate(layout, null, false);
// 设置按钮监听
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_weixin_circle).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_qq).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_copy).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopWindow.dismiss();
            }
        });
//设置弹窗
        sharePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and full width, anchored to the bottom of the window.
        sharePopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
//恢复背景的透明度
                ViewUtils.setWindowAlpha(InternalActivity.this, 1f);
            }
        });
    }

    /**
     * Keeps one popup instance across calls but installs a new listener each time. A pick closes
     * the popup, fetches the order for that channel, and records the channel.
     */
    public void showPaySelectPopup() {
        if (payPopWindow == null) {
            payPopWindow = new PaySelectPopWindow(this);
        }
        payPopWindow.setPayTypeListener(new PaySelectPopWindow.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(@NonNull PayType payType) {

                payPopWindow.dismiss();
                // requestPayment runs before payChannel is set. The channel is read only later,
                // when the permission callback runs.
                if (payType == PayType.WECHAT) {
                    requestPayment("WECHAT");//微信
                    payChannel = TYPE_WECHAT;
                }
                if (payType == PayType.ALI) {
                    requestPayment("ALI"); //支付宝
                    payChannel = TYPE_ALI;
                }
            }

            @Override
            public void cancel() {
                payPopWindow.dismiss();
            }
        });
        payPopWindow.showPopupWindow();
    }

// ------------------------------生命周期------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleEvent receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh event is posted before unregistering, so the mine or home screen can reload
        // once this page closes.
        if (type == 10) {
            EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
        } else if (type == 11) {
            EventBus.getDefault().post(new MessageEvent("refresh", "home"));
        }
        EventBus.getDefault().unregister(this);
        // Releases focus still held from an onPause that no onResume has followed.
        if (null != audioManager) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    @Override
    protected void onPause() {
        // Transient focus is requested on every pause, with a new listener each time. onResume
        // or onDestroy abandons it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 获取音频管理器
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // 音频焦点发生变化时的回调
            }
        };
        // Requests transient focus on the music stream. The listener ignores every focus change.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);//请求音频焦点，暂时性失去
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for code 1002 are handled. An empty result array or any denied permission
        // stops the payment with a toast.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtil.showToast("无法获取所需的权限, 请到系统设置开启");
                return;
            }
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToast("无法获取所需的权限, 请到系统设置开启");
                    return;
                }
            }
            ToastUtil.showToast("所需的权限已经正常获取");
//开始支付
            if (payChannel == TYPE_WECHAT) {
                // With every permission granted, the payment for the recorded channel starts from
                // the stored order.
                payWithWechat(currentPayInfo.getWechat());
            } else if (payChannel == TYPE_ALI) {
                payWithAli(currentPayInfo.getAli());
            }
        }
    }

    @Override
    protected void onResume() {
        // Abandons the focus taken in onPause and clears the manager, so onDestroy does not
        // abandon it a second time.
        if (null != audioManager) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }

        super.onResume();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        // The share and record checks are independent, so one tap can open the share sheet and
        // also start a new page when both entities qualify.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getLink())) { //分享
            showSharePopup(R.layout.view_hint_share);
        }
        // Opens the record URL in a new instance of this activity, which checks it again in
        // loadInitialUrl.
        if (commonEntity != null && commonEntity.isHasActiveBtn() && !TextUtils.isEmpty(commonEntity.getUrl())) { // 开通记录
            Bundle bundle = new Bundle();
            bundle.putString("url", commonEntity.getUrl());
            startActivityWithBundle(InternalActivity.class, bundle);
        }
    }
}
