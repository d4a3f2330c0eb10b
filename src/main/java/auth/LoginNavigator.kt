/*
 * Opens the login screen from an activity and passes the caller's source tag as the "from" string
 * extra. Each public method runs one step first, either hiding the loading dialog or calling the
 * listener's onShow. Both then share launchLogin, which builds the Bundle and hands it to
 * startTargetActivity. The companion object creates one shared instance lazily.
 */
package auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.callback2.VisibilityListener
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.mine.activity.LoginActivity

/**
 * 登录跳转导航器。
 */
class LoginNavigator private constructor() {
    fun registerListener(listener: LoginListener) {
        // 监听器暂未保存
    }

    /**
     * 跳转到登录页。
     */
    fun navigateToLogin(activity: BaseActivity, from: String) {
        // dismissLoadingDialog is a BaseActivity method, so this overload needs a BaseActivity
        // rather than a plain Activity.
        activity.dismissLoadingDialog()
        launchLogin(activity, from)
    }

    /**
     * 执行回调并跳转到登录页。
     */
    fun navigateToLoginWithCallback(
        activity: Activity,
        from: String,
        callback: VisibilityListener
    ) {
        // onShow runs before the login activity is started, not after the login screen returns.
        callback.onShow()
        launchLogin(activity, from)
    }

    private fun launchLogin(activity: Activity, from: String) {
        val bundle = Bundle()
        // 登录页的来源
        bundle.putString("from", from)
        startTargetActivity(activity, LoginActivity::class.java, bundle)
    }
    fun interface LoginListener {
        /**
         * 登录回调
         */
        fun onResult(result: Int)
    }

    companion object {
        /**
         * The instance is created on first access. Kotlin callers read it as `instance`, Java
         * callers as `get()` or `getInstance()`.
         */
        @get:JvmName("get")
        val instance: LoginNavigator by lazy { LoginNavigator() }

        fun getInstance(): LoginNavigator {
            return instance
        }
    }

    /**
     * The bundle is optional, and a null bundle starts the activity with no extras.
     */
    private fun startTargetActivity(activity: Activity, c: Class<*>, bundle: Bundle?) {
        val intent = Intent(activity, c)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }
}
