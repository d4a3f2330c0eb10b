/*
 * Provides the helpers that react to a Result and the shared failure handler that Result.Failure
 * calls when it is built. onSuccess and onFailure are inline checks that run the given lambda only
 * for their own subtype, so an Error or the other outcome runs nothing. handleFailure logs the
 * throwable first, then switches to the main dispatcher and picks one reaction by exception type:
 * a toast, a session reset with navigation, an update check, or nothing.
 */
package com.pellavia.yinji.jetpack_mvvm

import android.content.Intent
import android.text.TextUtils

import com.google.gson.JsonSyntaxException
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.pellavia.yinji.dialog.UpdateDialogController
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.LoginRequiredException
import com.pellavia.yinji.new_enum.HostTab
import com.pellavia.yinji.new_ui.ActivityHolder
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.ToastUtil

import auth.UserSession

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import retrofit2.adapter.rxjava.HttpException

/**
 * Executes a function [success] that consumes a value, if there is an [Result.Success]
 */
inline fun <T> Result<T>.onSuccess(success: (T) -> Unit) {
    if (this is Result.Success){
        success(value)
    }
}

/**
 * Executes a function [failure] that consumes a Throwable, if there is an [Result.Failure]
 */
inline fun <T> Result<T>.onFailure(failure: (Throwable?) -> Unit) {
    // Only Failure matches here; an Error result never reaches this callback, even though it also
    // carries a throwable.
    if (this is Result.Failure){
        failure(throwable)
    }
}

/**
 * Reports [throwable] and shows a matching message on the main thread; cancellations are ignored.
 */
fun handleFailure(throwable: Throwable?) {
    // Cancelled work returns before logging, so it produces no diagnostics entry and no message.
    if (throwable is CancellationException) return
    LocalDiagnostics.logError("result_failure", throwable)
    // Main is used because toasts and activity calls must run on the UI thread, whatever thread
    // built the Failure; GlobalScope ties this job to no screen lifecycle.
    GlobalScope.launch(Dispatchers.Main) {
        // A null throwable matches no type and falls through to the final else branch.
        when (throwable) {
            is LoginRequiredException -> {
                if (throwable.showToast) {
                    ToastUtil.showToast(throwable.message)
                }
            }
            is ApiException -> {
                val code = throwable.code
                val errorMessage = throwable.errorMessage
                when (code) {
                    // For code 1001 the steps are: show the server message, clear the stored user,
                    // start MainActivity from the current activity, then post a change_tab event
                    // with the home tab index.
                    1001 -> {
                        ToastUtil.showToast(errorMessage)
                        UserSession.clearUser()
                        // With no current activity, nothing is started, but the tab event is still
                        // posted.
                        ActivityHolder.instance.activity?.apply {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                        EventBus.getDefault().post(MessageEvent("change_tab", HostTab.HOME_PAGE.index))
                    }
                    // Code 888 only starts an update check on the current activity and shows no
                    // toast.
                    888 -> {
                        ActivityHolder.instance.activity?.apply {
                            UpdateDialogController().checkUpdate(this)
                        }
                    }
                    3015 -> {
                        // No message is shown for this code.
                    }
                    else -> {
                        // Any other code shows the server's message, or a fixed fallback text when
                        // that message is null or empty.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtil.showToast(errorMessage)
                        } else {
                            ToastUtil.showToast("服务器返回的数据有误")
                        }
                    }
                }
            }
            is ConnectException, is UnknownHostException -> ToastUtil.showToast("网络异常，请检查网络")
            is TimeoutException, is SocketTimeoutException -> {
                // Timeouts show no message.
            }
            is JsonSyntaxException -> {
                // The parse error's message is shown to the user and logged together with its
                // cause.
                ToastUtil.showToast(" 数据解析异常->${throwable.message}")
                LogUtils.log("解析异常信息message->${throwable.message}")
                LogUtils.log("解析异常信息cause->${throwable.cause}")
            }
            is HttpException -> ToastUtil.showToast("HTTP请求异常")
            else -> {
                LogUtils.log("未知异常信息message->${throwable?.message}")
                LogUtils.log("未知异常信息cause->${throwable?.cause}")
                // A toast appears only when a message exists, so a null throwable or a null
                // message is logged but shows nothing.
                throwable?.message?.let { msg -> ToastUtil.showToast(msg) }
            }
        }
    }
}
