/*
 * Keeps the login state in preferences under "isLogin". Only the value 2 counts as logged in, and
 * any other value, including the default 0, reads as logged out. saveUser stores the flag, user id
 * and token, then notifies the rest of the app. clearUser resets those keys and wipes the stored
 * user info and cookies. requireLogin gates actions and opens the login screen when the check
 * fails.
 */
package auth

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.home.utils.CookieUtils
import com.pellavia.yinji.mine.moudle.UserEntity
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.UserInfoStore
import com.pellavia.yinji.video.download.util.DownloadDatabase
import org.greenrobot.eventbus.EventBus

/**
 * 登录态的判断、保存与清理。
 */
object UserSession {
    // 登录状态：2 已登录，1 未登录
    fun isLoggedIn(): Boolean =
        (GenericPrefsHelper.getValue(ScApplication.getContext(), "isLogin", 0) as Int) == 2

    /**
     * 统一的登录拦截入口
     */
    fun requireLogin(activity: BaseActivity): Boolean {
        return if (isLoggedIn()) {
            true
        } else {
            // The source tag is always "HomeFragment", whatever activity calls this.
            LoginNavigator.getInstance().navigateToLogin(activity, "HomeFragment")
            false
        }
    }

    /**
     * 保存登录态到本地偏好设置
     */
    fun saveUser(userEntity: UserEntity) {
        // All three values are stored before the event is posted, the download tasks are reloaded
        // and the pending question-bank destination is resumed.
        GenericPrefsHelper.putValue(ScApplication.getContext(), "isLogin", 2)
        GenericPrefsHelper.putValue(ScApplication.getContext(), "userId", userEntity.id)
        GenericPrefsHelper.putValue(ScApplication.getContext(), "token", userEntity.accessToken)
        //发送保存用户信息事件
        EventBus.getDefault().post(MessageEvent("saveUserInfo"))
        DownloadDatabase.reloadTasks()
        QuestionBankNavigator.resumePendingDestination(ScApplication.getContext())
    }

    /**
     * 清理本地保存的登录信息
     */
    @JvmStatic
    fun clearUser() {
        GenericPrefsHelper.putValue(ScApplication.getContext(), "token", "")
        // The key is set to 1 rather than removed, and isLoggedIn treats 1 the same as the default
        // 0.
        GenericPrefsHelper.putValue(ScApplication.getContext(), "isLogin", 1)
        GenericPrefsHelper.putValue(ScApplication.getContext(), "userId", "")
        GenericPrefsHelper.putValue(ScApplication.getContext(), "findYouId", "")
        UserInfoStore.clearUserInfo()
        CookieUtils.clearCookies()
    }
}
