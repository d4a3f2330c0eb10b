/*
 * Turns a section id into section data from the app repository and launches the matching live,
 * playback or recorded player. play queries the repository and records the entrance it reports. It
 * then filters by section type, checks the network, possibly through a confirmation dialog, and
 * routes by section type and live state to one of three launchers. Each launcher validates its
 * parameter bean, reads the user's nickname and stored id, opens the player through QxPlayLauncher
 * and posts the section id. Because this is a singleton object, currentEntrance and the LiveData
 * are shared by all callers.
 */
package com.pellavia.yinji.new_utils

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.LiveParamsBean
import com.pellavia.yinji.new_beans.PlayBackParamsBean
import com.pellavia.yinji.new_beans.RecordParamsBean
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.new_beans.VideoShareData
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_enum.PlayPlatformType
import com.pellavia.yinji.new_enum.QxEntrySectionType
import com.pellavia.yinji.new_enum.SectionType
import com.pellavia.yinji.new_sp.AppPreferences
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.NetworkUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserInfoStore
import com.pellavia.yinji.utils.UserSettings
import com.pellavia.yinji.widget.CustomDialog

object SectionPlayer
{
    // Holds the entrance the repository reported for the most recently queried section. It is
    // written only inside openVideoPage's callback and keeps its value until the next query.
    var currentEntrance: String ?= null
        private set
    // Receives the id of each section whose player was launched. postValue lets any thread update
    // it, and sectionIdLive exposes the same object read-only to observers.
    var sectionIdData = MutableLiveData<String>()
     val sectionIdLive: LiveData<String> = sectionIdData

    // Public entry point that only forwards to openVideoPage; sourceEntrance is carried along
    // through every later step down to the launchers.
    fun play(baseActivity: BaseActivity,
             sectionId : String,
             sourceEntrance: String){
        openVideoPage(baseActivity, sectionId, sourceEntrance)
    }


    private fun openVideoPage(
        activity: BaseActivity,
        sectionId: String,
        sourceEntrance: String
    ) {

        // If the repository has no video source, the safe call skips the query, so nothing happens
        // and no message is shown. The entrance is saved before dispatching, so it is already set
        // when the player opens.
        ScApplication.getInstance().getRepository().video?.querySectionAndCourseData(activity, sectionId) { sectionData: SectionPlayEntity, entrance: String? ->
            currentEntrance = entrance
            //跳转视频页
            dispatchSection(activity, sectionData, sourceEntrance)
        }
    }


    private fun dispatchSection(activity: BaseActivity, entity: SectionPlayEntity, sourceEntrance: String) {
        val sectionType = entity.sectionType
        // sectionType is nullable, and comparing inside let against true sends a null type to the
        // unsupported-type toast. Only LIVE and RECORD sections continue.
        if (sectionType?.let { it == SectionType.LIVE.value } == true ||
            sectionType?.let { it == SectionType.RECORD.value } == true
        ) {
            checkNetworkAndPlay(activity, entity, sourceEntrance)
        } else {
            ToastUtil.showToast("未支持的section类型")
        }
    }

    private fun checkNetworkAndPlay(activity: BaseActivity, entity: SectionPlayEntity, sourceEntrance: String) {
        // Only 0 (no network) and 2 (mobile data) get special handling; every other state value
        // starts playback without asking.
        val networkState: Int = NetworkUtils.getNetworkState(activity)
        when (networkState) {
            0 -> { //无网络
                ToastUtil.showToast("网络异常，请检查网络")
            }
            2 -> { //移动网络
                // When mobile playback is already allowed, the dialog is only a data-use warning.
                // Otherwise, confirming also turns the setting on, so the next mobile-data play
                // shows the plain warning instead.
                if (UserSettings.isMobileNetPlay()) {
                    val dialog =
                        CustomDialog.Builder(activity).setMessage("正在使用非wifi网络观看，继续观看将消耗手机流量")
                            .setPositiveButton("继续观看") { dialog: DialogInterface, which: Int ->
                                startPlayback(activity, entity, sourceEntrance)
                            }
                            .setNegativeButton("暂不观看") { dialog: DialogInterface, which: Int -> }
                            .create()
                    dialog.show()
                } else {
                    val dialog =
                        CustomDialog.Builder(activity).setMessage("当前设置为仅wifi下允许观看，继续观看将消耗手机流量")
                            .setPositiveButton("允许并继续观看") { dialog: DialogInterface, which: Int ->
                                UserSettings.setMobileNetPlay(true)
                                startPlayback(activity, entity, sourceEntrance)
                            }
                            .setNegativeButton("暂不观看") { dialog: DialogInterface, which: Int ->
                            }
                            .create()
                    dialog.show()
                }
            }
            else -> {
                startPlayback(activity, entity, sourceEntrance)
            }
        }
    }

    // The section is unpacked once, and the share data used by both branches is built before
    // branching. A live section needs an id and then goes through dispatchLiveState, which picks
    // between the live and playback parameters by state. A recorded section must be on the QX
    // platform before its id is even checked.
    private fun startPlayback(activity: BaseActivity, entity: SectionPlayEntity, sourceEntrance: String) {
        val sectionId: String? = entity.id
        val sectionName: String? = entity.name
        val asFree: Boolean = entity.asFree
        val asTry: Boolean = entity.asTry
        val courseId: String? = entity.courseId
        val courseName: String? = entity.courseName
        val state: Int = entity.state
        val plateType: Int = entity.plateType
        val liveParams = entity.liveParams
        val playBackParams: PlayBackParamsBean? = entity.playBackParams
        val recordParams = entity.recordParams
        val videoShareData = buildShareData(entity)
        val sectionType = entity.sectionType
        //播放直播
        if (sectionType == SectionType.LIVE.value) {
            if (sectionId != null)
            {
                dispatchLiveState(
                    sourceEntrance,
                    activity,
                    sectionId,
                    sectionName,
                    asFree,
                    asTry,
                    courseId,
                    courseName,
                    state,
                    plateType,
                    liveParams,
                    playBackParams,
                    videoShareData
                )
            }else{ToastUtil.showToast("数据异常、sectionId为空") }
        } else if (sectionType == SectionType.RECORD.value) {
            if (PlayPlatformType.QX_Platform.value == plateType) {
                if (sectionId != null)
                     playRecord(sourceEntrance,activity, sectionId, sectionName, asFree, asTry, courseId, courseName, recordParams, videoShareData)
                else{ToastUtil.showToast("数据异常、sectionId为空")
                }
            } else {
                ToastUtil.showToast("当前仅支持千学平台")
            }
        }
    }
    /**
     * 进入回放
     *
     * @param section_id
     * @param activity
     */
    private fun playPlayback(
        sourceEntrance: String,
        activity: BaseActivity?,
        section_id: String,
        section_name: String?,
        asFree: Boolean,
        asTry: Boolean,
        courseId: String?,
        courseName: String?,
        playBackParamsBean: PlayBackParamsBean?,
        data: VideoShareData?
    ) {
        // The bean, its qx and qx.app must all be present, or a toast is shown and nothing
        // launches. The token inside may still be null and is passed on unchanged.
        if (playBackParamsBean == null||playBackParamsBean.qx==null ||playBackParamsBean.qx?.app==null)
        {
            ToastUtil.showToast("数据异常,进入直播回放失败")
            return
        }
        val token: String? = playBackParamsBean.qx?.app?.token
        val userName: String = UserInfoStore.getNickname()
        // The user id is read through GenericPrefsHelper under the key findYouId and cast to
        // String.
        val userID: String = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "findYouId", "") as String
        // Playback and recorded sections both use openVideo and differ only in the
        // QxEntrySectionType passed; live sections use openLive.
        QxPlayLauncher.openVideo(activity, section_id, QxEntrySectionType.PLAYBACK.value, token, userName, userID, true, data)
        // The id is posted only after the launcher call, so observers never receive ids of
        // sections whose parameters failed validation.
        sectionIdData.postValue(section_id)
    }

    /**
     * 进入直播
     *
     * @param section_id
     * @param activity
     *
     *
     * 无论是否免费都进入王
     */
    private fun playLive(
        sourceEntrance: String,
        activity: BaseActivity?,
        section_id: String,
        section_name: String?,
        asFree: Boolean,
        asTry: Boolean,
        courseId: String?,
        courseName: String?,
        liveParamsBean: LiveParamsBean?,
        data: VideoShareData?
    ) {
        // Same three-level validation as playPlayback, applied to the live parameters.
        if (liveParamsBean == null||liveParamsBean.qx==null ||liveParamsBean.qx?.app==null)
        {
            ToastUtil.showToast("数据异常,进入直播间失败")
            return
        }
        val token: String? = liveParamsBean.qx?.app?.token
        val userName: String = UserInfoStore.getNickname()
        val userID: String = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "findYouId", "") as String
        //直播
        QxPlayLauncher.openLive(activity, section_id, token, userName, userID, true, data)
        sectionIdData.postValue(section_id)
    }


    /**
     * 进入 录播播放
     */
    private fun playRecord(
        sourceEntrance: String,
        activity: BaseActivity?,
        section_id: String,
        section_name: String?,
        asFree: Boolean,
        asTry: Boolean,
        courseId: String?,
        courseName: String?,
        recordParamsBean: RecordParamsBean?,
        data: VideoShareData?
    ) {
        // Same validation again for recorded sections, followed by the same user lookup; only the
        // entry type differs from playback.
        if (recordParamsBean == null||recordParamsBean.qx==null || recordParamsBean.qx?.app==null)
        {
            ToastUtil.showToast("数据异常,进入录播失败")
            return
        }
        val token: String? = recordParamsBean.qx?.app?.token
        val userName: String = UserInfoStore.getNickname()
        val userID: String = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "findYouId", "") as String
        QxPlayLauncher.openVideo(activity, section_id, QxEntrySectionType.RECORD.value, token, userName, userID, true, data)
        sectionIdData.postValue(section_id)
    }

    // Sharing is enabled only when the per-section flag from AppPreferences is set and the
    // entity's canShare is exactly true, so a null canShare disables it.
    private fun buildShareData(sectionPlayEntity: SectionPlayEntity): VideoShareData {
        val videoShareData = VideoShareData()
        videoShareData.courseName = sectionPlayEntity.courseName
        videoShareData.knowledgeName = sectionPlayEntity.name
        videoShareData.canShare = AppPreferences.getFlag(sectionPlayEntity.id) && sectionPlayEntity.canShare == true
        videoShareData.shareUrl = sectionPlayEntity.shareUrl
        videoShareData.knowledgeId = sectionPlayEntity.id
        videoShareData.courseId = sectionPlayEntity.courseId
        return videoShareData
    }

    /**
     * 直播分发点 根据不同类型进入不同直播状态
     */
    private fun dispatchLiveState(
        sourceEntrance: String,
        activity: BaseActivity?,
        section_id: String,
        section_name: String?,
        asFree: Boolean,
        asTry: Boolean,
        courseId: String?,
        courseName: String?,
        live_state: Int,
        plateType: Int,
        liveParamsBean: LiveParamsBean?,
        playBackParamsBean: PlayBackParamsBean?,
        data: VideoShareData?
    ) {
        // For example, state REPLAY on the QX platform opens playPlayback with the playback
        // parameters and ignores liveParamsBean. The not-started and finished states only show a
        // toast. A live or replay state on another platform shows the platform toast. Any state
        // value outside these four does nothing at all.
        if (live_state == LiveState.NOBEGIN.state) { //未开始
            ToastUtil.showToast("直播尚未开始")
        } else if (live_state == LiveState.LIVEING.state) { //直播中
            if (PlayPlatformType.QX_Platform.value == plateType) {
                playLive(
                    sourceEntrance,
                    activity,
                    section_id,
                    section_name,
                    asFree,
                    asTry,
                    courseId,
                    courseName,
                    liveParamsBean,
                    data
                )
            } else {
                ToastUtil.showToast("当前仅支持千学平台")
            }
        } else if (live_state == LiveState.LIVECOMP.state) { //直播结束
            ToastUtil.showToast("直播已结束，回放生成中")
        } else if (live_state == LiveState.REPLAY.state) { //回放中
            if (PlayPlatformType.QX_Platform.value == plateType) {
                playPlayback(
                    sourceEntrance,
                    activity,
                    section_id,
                    section_name,
                    asFree,
                    asTry,
                    courseId,
                    courseName,
                    playBackParamsBean,
                    data
                )
            } else {
                ToastUtil.showToast("当前仅支持千学平台")
            }
        }
    }
}
