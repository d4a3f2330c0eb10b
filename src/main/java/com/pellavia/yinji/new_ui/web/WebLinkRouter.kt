package com.pellavia.yinji.new_ui.web

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import auth.LoginNavigator
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.home.activity.LinkActivity
import com.pellavia.yinji.home.moudle.CommenEntity
import com.pellavia.yinji.home.moudle.WebOrderEntity
import com.pellavia.yinji.home.moudle.WebShareEntity
import com.pellavia.yinji.home.moudle.WebVideoCourseDetailEntity
import com.pellavia.yinji.mine.activity.PersonCentActivity
import com.pellavia.yinji.new_beans.Draft
import com.pellavia.yinji.new_beans.ExaminationPaper
import com.pellavia.yinji.new_beans.Publish
import com.pellavia.yinji.new_beans.WebPageConfig
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_enum.HostTab
import com.pellavia.yinji.new_enum.WebOrder
import com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_ui.listening.ListeningNavigator
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator
import com.pellavia.yinji.new_ui.web.WebHolder.ConfigCallback
import com.pellavia.yinji.new_ui.web.WebHolder.ResultExecuteCallback
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.ToastUtil
import app.deeplink.DeepLinkParser
import app.deeplink.ParamsDecoder
import org.greenrobot.eventbus.EventBus
import com.pellavia.yinji.utils.TencentGroupUtils
import share.ShareImage

object WebLinkRouter {

    // Returns the bridge command type for wyinside://bridge2.native links, otherwise null.
    fun getBridgeType(uri: Uri): String? {
        // Both scheme and authority must match exactly, and String equality here is
        // case-sensitive.
        if ("wyinside" == uri.scheme && "bridge2.native" == uri.authority) {
            // This can still be null when the link has no type parameter, and callers cannot tell
            // that apart from a non-bridge link.
            return uri.getQueryParameter("type")
        }
        return null
    }

    // Decodes the "params" query parameter into the given model; shows a toast when it cannot be parsed.
    private fun <T> parseParams(uri: Uri, clazz: Class<T>): T? {
        val encodedParams = uri.getQueryParameter("params")
        // Any null result from ParamsDecoder shows the toast once here, so callers simply end with
        // `?: return` and add no message of their own.
        val params = ParamsDecoder.decodeModel(encodedParams, clazz)
        if (params == null) {
            ToastUtil.showToast("链接参数异常")
        }
        return params
    }

    /**
     * Runs the action for one bridge command type. Checks run in a fixed order and each matching
     * branch returns. A type caught by the question-bank or listening checks never reaches the
     * WebOrder comparisons below, and a type that matches nothing has no effect. Callbacks are
     * optional: with a null callback, branches that only forward data still parse params (and may
     * toast) but do nothing more.
     */
    fun handleWebOrder(
        type: String,
        uri: Uri,
        resultExecuteCallback: ResultExecuteCallback?,
        configCallback: ConfigCallback?,
        activity: BaseActivity,
    ) {
        // An empty command string is ignored without any toast.
        if (TextUtils.isEmpty(type)) {
            return
        }
        if (DeepLinkParser.isQuestionPage(type)) {
            QuestionBankNavigator.openHome(activity)
            return
        }
        if (ListeningNavigator.isListeningAction(type)) {
            // The raw, undecoded params string is passed on, and ListeningNavigator does any
            // decoding.
            ListeningNavigator.openListening(activity, type, uri.getQueryParameter("params"))
            return
        }
        if (type == WebOrder.LOGIN.order) {
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            // Clear the stored session before asking for a new login
            GenericPrefsHelper.putValue(ScApplication.getAppContext(), "token", "")
            // The value 1 differs from the logged-in value 2, so every isLogin check later in this
            // router treats the user as logged out until something stores 2 again.
            GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isLogin", 1)
            GenericPrefsHelper.putValue(ScApplication.getAppContext(), "userId", "")
            GenericPrefsHelper.putValue(ScApplication.getAppContext(), "findYouId", "")
            if (resultExecuteCallback != null) {
                // The callback gets the decoded entity before the login screen is opened.
                resultExecuteCallback.onCommonEvent(entity)
            }
            openInternalActivity(activity)
            return
        }
        if (type == WebOrder.PAY.order) {
            val entity = parseParams(uri, WebOrderEntity::class.java) ?: return
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onOrder(entity)
            }
            return
        }
        if (type == WebOrder.SHARE.order) {
            val entity = parseParams(uri, WebShareEntity::class.java) ?: return
            // A null or empty imgUrl gives a null image, so the share callback has to handle
            // sharing without a picture.
            val image = entity.imgUrl?.takeIf { it.isNotEmpty() }?.let { ShareImage(activity, it) }
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onShareToTimeline(image, entity)
            }
            return
        }
        if (type == WebOrder.QUICK_SHARE.order) {
            val entity = parseParams(uri, WebShareEntity::class.java) ?: return
            // This uses the same model and image rule as SHARE, and only the callback differs.
            val image = entity.imgUrl?.takeIf { it.isNotEmpty() }?.let { ShareImage(activity, it) }
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onShareWithChannel(image, entity)
            }
            return
        }
        if (type == WebOrder.NO_SHARE.order) {
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onClose()
            }
            return
        }
        // Both orders land on the home tab. MainActivity is started, then a change_tab event
        // carries the tab index to an EventBus subscriber.
        if (type == WebOrder.GO_HOME_PAGE.order || type == WebOrder.GO_DETAIL.order) {
            activity.startActivityByClass(MainActivity::class.java)
            EventBus.getDefault().post(MessageEvent("change_tab", HostTab.HOME_PAGE.index))
            return
        }
        if (type == WebOrder.GO_VIDEO_PAGE.order) {
            activity.startActivityByClass(MainActivity::class.java)
            EventBus.getDefault().post(MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.index))
            return
        }
        if (type == WebOrder.GO_MINE_PAGE.order) {
            activity.startActivityByClass(MainActivity::class.java)
            EventBus.getDefault().post(MessageEvent("change_tab", HostTab.MINE.index))
            return
        }
        if (type == WebOrder.GO_INTERNAL_LINK.order) {
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            if (resultExecuteCallback != null) {
                // The decoded link is handed to onCopyText, and no screen is opened here.
                resultExecuteCallback.onCopyText(entity.link)
            }
            return
        }
        if (type == WebOrder.GO_EXTERNAL_LINK.order) {
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            val bundle = Bundle()
            bundle.putString("url", "" + entity.link)
            // LinkActivity gets the link under "url" and the allow_external_app flag set to true.
            bundle.putBoolean("allow_external_app", true)
            activity.startActivityWithBundle(LinkActivity::class.java, bundle)
            return
        }
        if (type == WebOrder.COURSE_DETAIL.order) {
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            val courseId = entity.courseId
            // A params model can parse yet still lack a usable courseId. DeepLinkParser.hasParams
            // decides, and a rejection shows the same toast as a parse failure.
            if (!DeepLinkParser.hasParams(courseId)) {
                ToastUtil.showToast("链接参数异常")
                return
            }
            CourseDetailActivity.start(activity, courseId)
            return
        }
        if (type == WebOrder.ADD_QQ_GROUP.order) {
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            val key = entity.key
            // Only a null key is rejected, so an empty string still reaches joinQQGroup.
            if (key != null) {
                TencentGroupUtils.joinQQGroup(activity, key)
            } else {
                ToastUtil.showToast("key为空")
            }
            return
        }
        if (type == WebOrder.GO_VIDO_COURSE_DETAIL.order) {
            val entity = parseParams(uri, WebVideoCourseDetailEntity::class.java) ?: return
            val courseId = entity.courseId
            if (!DeepLinkParser.hasParams(courseId)) {
                ToastUtil.showToast("链接参数异常")
                return
            }
            // isLogin == 2 means the user is logged in
            val loginState = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
            if (loginState == 2) {
                KnowledgeActivity.launch(activity, courseId, false)
            } else {
                openInternalActivity(activity)
            }
            return
        }
        // These types are plain strings rather than WebOrder values. Logged-in users get a fixed
        // toast in place of a page, and everyone else is sent to login first.
        if (type == "go_examination_guider" || type == "go_examination_result") {
            val loginState = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
            if (loginState == 2) {
                ToastUtil.showToast("试卷功能已下线")
            } else {
                openInternalActivity(activity)
            }
            return
        }
        // The three section types use the same login gate as above, with a different toast.
        if (type == "go_examination_section_exercise" ||
            type == "go_examination_section_real" ||
            type == "go_examination_section_list"
        ) {
            val loginState = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
            if (loginState == 2) {
                ToastUtil.showToast("练习功能已下线")
            } else {
                openInternalActivity(activity)
            }
            return
        }
        // The same login gate applies here too, and only the toast text changes.
        if (type == "go_examination_more") {
            val loginState = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
            if (loginState == 2) {
                ToastUtil.showToast("模考功能已下线")
            } else {
                openInternalActivity(activity)
            }
            return
        }
        if (type == WebOrder.MEMBER_CARD_RECORD.order) {
            // The decoded entity goes to onCommonAction unchanged.
            val entity = parseParams(uri, CommenEntity::class.java) ?: return
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onCommonAction(entity)
            }
            return
        }
        if (type == WebOrder.FINISH.order) {
            // Closes the hosting activity directly, and no callback is told.
            activity.finish()
            return
        }
        // PUBLISH, DRAFT and EXAMINATION report to ConfigCallback rather than
        // ResultExecuteCallback, so they have no effect when the caller passes no ConfigCallback.
        if (type == WebOrder.PUBLISH.order) {
            val entity = parseParams(uri, Publish::class.java) ?: return
            if (configCallback != null) {
                configCallback.onPublishSelected(entity)
            }
            return
        }
        if (type == WebOrder.DRAFT.order) {
            val entity = parseParams(uri, Draft::class.java) ?: return
            if (configCallback != null) {
                configCallback.onDraftSelected(entity)
            }
            return
        }
        if (type == WebOrder.EXAMINATION.order) {
            val entity = parseParams(uri, ExaminationPaper::class.java) ?: return
            if (configCallback != null) {
                configCallback.onExaminationPaperSelected(entity)
            }
            return
        }
        if (type == WebOrder.PAGE_CONFIG.order) {
            val entity = parseParams(uri, WebPageConfig::class.java) ?: return
            val pageId = entity.pageId
            // A missing pageId ends the branch silently with no toast. Otherwise the config page
            // opens and the current activity closes, so going back skips it.
            if (pageId != null) {
                ConfigPageActivity.start(activity, pageId, null, ConfigPageType.PAGE)
                activity.finish()
            }
            return
        }
        if (type == WebOrder.GO_PENDANT.order) {
            // Opens the personal center without reading any params.
            activity.startActivityByClass(PersonCentActivity::class.java)
            return
        }
        if (type == WebOrder.WX_SHARE_IMG.order) {
            val entity = parseParams(uri, WebShareEntity::class.java) ?: return
            val imgUrl = entity.imgUrl
            // TextUtils.isEmpty covers both null and empty. The same URL serves as both the image
            // and its thumbnail.
            val image = if (!TextUtils.isEmpty(imgUrl)) {
                ShareImage(activity, imgUrl).also { it.setThumb(ShareImage(activity, imgUrl)) }
            } else {
                null
            }
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onShareToChannel(image, entity)
            }
            return
        }
        if (type == WebOrder.WX_SHARE_MOMENTS.order) {
            val entity = parseParams(uri, WebShareEntity::class.java) ?: return
            val imgUrl = entity.imgUrl
            // Builds the image the same way as WX_SHARE_IMG, and only the callback differs.
            val image = if (!TextUtils.isEmpty(imgUrl)) {
                ShareImage(activity, imgUrl).also { it.setThumb(ShareImage(activity, imgUrl)) }
            } else {
                null
            }
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onShareToFriends(image, entity)
            }
            return
        }
        // This is the last check, so no return is needed. Unmatched types fall out here with no
        // effect.
        if (type == WebOrder.XHS_TO_POST.order) {
            val entity = parseParams(uri, WebShareEntity::class.java) ?: return
            if (resultExecuteCallback != null) {
                resultExecuteCallback.onShare(entity)
            }
        }
    }

    /**
     * Every login prompt in this router comes through here, always passing the same
     * "InternalActivity" argument to LoginNavigator.
     */
    private fun openInternalActivity(activity: BaseActivity) {
        LoginNavigator.getInstance().navigateToLogin(activity, "InternalActivity")
    }
}
