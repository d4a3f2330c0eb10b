/*
 * Gates a lesson video download on the current network type and the user's mobile-data setting,
 * then hands it to LessonDownloader as a recorded or playback download; it also exposes a
 * process-wide refresh signal. startDownload is the entry point: no network ends in a toast,
 * mobile data goes through a confirm dialog whose text and action follow
 * UserSettings.isMobileNetDownload, and any other network type downloads at once. The direct path
 * and the confirmed path both end in downloadWithInfo, which turns a null DownLoadInfo into a
 * toast instead of a download.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.mine.activity.SettingActivity
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_enum.VideoType
import com.pellavia.yinji.new_manager.LessonDownloader
import com.pellavia.yinji.utils.NetworkUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserSettings
import com.pellavia.yinji.widget.CustomDialog

/**
 * Top-level, so one trigger is shared by every caller in the process; refreshEvent exposes it
 * read-only, so only triggerRefresh can emit.
 */
private val refreshTrigger = MutableLiveData<Unit>()
val refreshEvent: LiveData<Unit> = refreshTrigger

/**
 * 打开设置页面
 */
private fun openWifiSettings(activity: BaseActivity) {
    activity.startActivityByClass(SettingActivity::class.java)
}

/**
 * 触发刷新事件
 */
fun triggerRefresh() {
    // postValue lets this be called off the main thread; several posts made before the main thread
    // runs reach observers as one value.
    refreshTrigger.postValue(Unit)
}

/**
 * 开始下载，处理网络检查和下载逻辑
 */
fun startDownload(
    activity: BaseActivity,
    sectionData: NSectionsData,
    videoType: Int,
    info: DownLoadInfo?
) {
    val networkType = NetworkUtils.getNetworkType(activity)

    when {
        networkType == NetworkUtils.NETWORK_ERROR -> {
            ToastUtil.showToast("网络异常，请检查网络")
        }
        // Mobile data never downloads straight away; the dialog decides.
        networkType == NetworkUtils.NETWORK_MOBILE -> {
            showMobileDataDialog(activity, sectionData, videoType, info)
        }
        else -> {
            // Every other network type downloads without asking.
            downloadWithInfo(info, sectionData, activity, videoType)
        }
    }
}

/**
 * 显示移动网络确认对话框
 */
private fun showMobileDataDialog(
    activity: BaseActivity,
    record: NSectionsData,
    videoType: Int,
    info: DownLoadInfo?
) {
    // Message and positive label follow the same setting: allowed gives a data-use warning with a
    // continue button, disallowed gives a wifi-only notice with a button to change settings.
    val message: String = if (UserSettings.isMobileNetDownload()) {
        "正在使用非wifi网络下载，继续下载将消耗流量"
    } else {
        "当前设置为仅wifi下允许下载"
    }

    val positiveText: String = if (UserSettings.isMobileNetDownload()) {
        "继续下载"
    } else {
        "更改设置"
    }
    val negativeText: String = "暂不下载"

    CustomDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(
            positiveText,
            DialogInterface.OnClickListener { dialog, which ->
                onMobileDialogConfirm(info, record, activity, videoType, dialog, which)
            })
        .setNegativeButton(
            negativeText,
            DialogInterface.OnClickListener { dialog, which ->
                onMobileDialogCancel(dialog, which)
            })
        .create()
        .show()
}

/**
 * 处理移动网络对话框确认
 */
private fun onMobileDialogConfirm(
    info: DownLoadInfo?,
    record: NSectionsData,
    activity: BaseActivity,
    videoType: Int,
    dialog: DialogInterface,
    which: Int
) {
    // The setting is read again at click time, and the action follows that value.
    if (UserSettings.isMobileNetDownload()) {
        downloadWithInfo(info, record, activity, videoType)
    } else {
        openWifiSettings(activity)
    }
}

/**
 * 处理移动网络对话框取消
 */
private fun onMobileDialogCancel(dialog: DialogInterface, which: Int) {
    // Do nothing
}

/**
 * 根据文件信息开始下载录播或回放
 */
private fun downloadWithInfo(
    info: DownLoadInfo?,
    record: NSectionsData,
    activity: BaseActivity,
    videoType: Int
) {
    // A null info ends with a toast; otherwise videoType equal to VideoType.RECORD.type picks
    // downloadRecord, and any other value picks downloadPlayback.
    info?.let {
        if (videoType == VideoType.RECORD.type) {
            LessonDownloader.downloadRecord(record, activity, it)
        } else {
            LessonDownloader.downloadPlayback(record, activity, it)
        }
    } ?: ToastUtil.showToast("下载信息不完整")
}
