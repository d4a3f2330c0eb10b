/*
 * Base Rx subscriber that ties a request to a screen. onStart shows the activity's loading dialog
 * when asked, and onNext, onCompleted and onError each dismiss it while the activity is still
 * alive. onError also sorts failures into user feedback: login errors raised by
 * LoginExpiryInterceptor, server codes carried by ApiException, and network, parse or HTTP
 * failures each get their own toast or action. A subclass that overrides onNext without the super
 * call leaves the dialog open until onCompleted.
 */
package com.pellavia.yinji.http;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import auth.UserSession;

import com.google.gson.JsonSyntaxException;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.diagnostics.LocalDiagnostics;
import com.pellavia.yinji.dialog.UpdateDialogController;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 描述：网络请求
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private BaseActivity mActivity;

    private boolean isShowLoadingDialog;

    private String TAG = "ApiSubscriber";

    public ApiSubscriber(@NonNull BaseActivity mActivity, boolean isShowLoadingDialog) {
        this.mActivity = mActivity;
        this.isShowLoadingDialog = isShowLoadingDialog;
    }

    @Override
    public void onCompleted() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logging comes first so every failure is recorded, including the ones that return early
        // below.
        LocalDiagnostics.logError("api_subscriber", e);
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.dismissLoadingDialog();
        }
        // LoginExpiryInterceptor sets showToast to true only for login, register and code paths.
        // For other paths its listener has already been told of the expiry, so nothing more is
        // shown here and no stack trace is printed.
        if (e instanceof LoginRequiredException) {
            if (((LoginRequiredException) e).getShowToast()) {
                ToastUtil.showToast(e.getMessage());
            }
            return;
        }
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            String errorMessage = ((ApiException) e).getErrorMessage();
            if (code == 1001) {//token过期
                LogUtils.e(TAG, errorMessage);
                ToastUtil.showToast(errorMessage);
                UserSession.INSTANCE.clearUser();
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                }
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
            } else if (code == 888) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    new UpdateDialogController().checkUpdate(mActivity);
                }
            } else {
                // SuccessCheckTransformer builds the message as "" + message, so a null server
                // message arrives as the text "null" and is shown instead of the fallback.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(errorMessage);
                } else {
                    ToastUtil.showToast("服务器返回的数据有误");
                }
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtil.showToast("网络异常，请检查网络");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            // 超时不提示
        } else if (e instanceof JsonSyntaxException) {
            ToastUtil.showToast("数据解析异常");
            Log.i("TTTTTTT", "e----->" + e.getMessage());
        } else if (e instanceof HttpException) {
            ToastUtil.showToast("HTTP请求异常");
        } else {
            // For unclassified errors, the whole stack trace goes to the log one frame per line
            // before any toast.
            for (int i = 0, length = e.getStackTrace().length; i < length; i++) {
                Log.e(TAG, "stackTrace---element:" + e.getStackTrace()[i].toString());
            }

            LogUtils.log("异常信息" + e.getMessage());
            // A message containing "job" in any letter case, such as "JOB stopped", ends here
            // silently after logging.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("job")) {
                return;
            }
            ToastUtil.showToast("" + e.getMessage());
        }
        // Every branch reaches this except the early returns above, so login errors and "job"
        // messages print no trace.
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.dismissLoadingDialog();
        }
    }

    @Override
    public void onStart() {
        if (isShowLoadingDialog) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.showLoadingDialog();
            }
        }
    }
}
