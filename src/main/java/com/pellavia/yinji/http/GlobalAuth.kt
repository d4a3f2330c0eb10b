/*
 * Sends the user to the login screen when a request reports lost authorization, doing the work on
 * the main thread so it can touch activities. A shared guard, given the request token, the stored
 * token and whether a login screen is already live, decides whether this failure should lead to a
 * redirect; resetAuth clears that guard.
 */
package com.pellavia.yinji.http

import android.content.Intent
import android.os.Handler
import android.os.Looper
import auth.UserSession
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.mine.activity.LoginActivity
import com.pellavia.yinji.new_ui.ActivityHolder
import com.pellavia.yinji.utils.ActivityStack
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.ToastUtil

object GlobalAuth {
    const val TAG = "GlobalAuth"
    private val mainHandler = Handler(Looper.getMainLooper())
    private val authSession = DuplicateRequestGuard()

    @JvmStatic
    fun postLoginCheck(requestToken: String) {
        // Posting to the main looper lets callers on any thread trigger the check.
        mainHandler.post { checkLoginState(requestToken) }
    }

    private fun checkLoginState(requestToken: String) {
        // If there is no current activity, or it is finishing or destroyed, the check is dropped
        // and is not retried.
        val activeActivity = ActivityHolder.instance.activity ?: return
        if (activeActivity.isFinishing || activeActivity.isDestroyed) {
            return
        }
        val currentToken = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "token", "") as String
        // A login screen is already showing when the current or any live stacked activity is LoginActivity
        val hasVisibleLogin = activeActivity is LoginActivity ||
                ActivityStack.activities.any {
                    it is LoginActivity && !it.isFinishing && !it.isDestroyed
                }
        // When the guard refuses, the session, the toast and the navigation are all left
        // untouched.
        if (!authSession.tryAcquire(requestToken, currentToken, hasVisibleLogin)) {
            return
        }
        // The user is cleared before the login screen opens, and the "from" extra marks that this
        // launch came from this object.
        UserSession.clearUser()
        ToastUtil.showToast("请登录后继续")
        activeActivity.startActivity(
            Intent(activeActivity, LoginActivity::class.java)
                .putExtra("from", TAG)
        )
    }

    @JvmStatic
    fun resetAuth() {
        // After a reset, the guard is consulted afresh, so later failures can lead to a redirect
        // again.
        authSession.reset()
    }
}
