/*
 * Binds a course's chapter and section list into a multi-type list, where each row's layout is
 * chosen by its item type and each row's taps are wired up here. convert dispatches on the view
 * type to a bind method. Chapter rows expand or collapse their children. Record and playback rows
 * share one layout and handle playback and offline download. Live rows get a state-dependent
 * button through bindLiveButton, and group rows get join text. Play and group taps go to the
 * listener from setOnItemChildViewClickListener, and downloads read the DownLoadInfo stored by
 * setVideoDownloadInfo, so both should be set before users tap rows.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.mine.activity.SettingActivity
import com.pellavia.yinji.new_beans.NChaptersData
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_enum.AddGroupType
import com.pellavia.yinji.new_enum.DownloadFileType
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_enum.SeeVideoStat
import com.pellavia.yinji.new_manager.LessonDownloader
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_utils.DownloadPlayerLauncher
import com.pellavia.yinji.new_utils.StatEventUtils
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.DecimalUtils
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.NetworkUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserSettings
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.widget.CustomDialog

/**
 * The adapter starts with null data and is filled later. context must be a BaseActivity because it
 * supplies drawables, colours, permission requests and dialogs for every row.
 */
class NMyCourseDetailAdapter(private val context: BaseActivity, private val courseId: String?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Callbacks raised by row taps. The adapter itself only starts downloads, offline playback and
     * dialogs; playing and joining groups are left to the implementer.
     */
    interface OnItemChildViewClickListener {
        fun onItemClick(position: Int)

        /**
         * action is ACTION_PLAY from live rows and ACTION_RECORD or ACTION_PLAYBACK from record
         * and playback rows. Live rows pass adapterPosition minus headerLayoutCount, while record
         * and playback rows pass helper.adapterPosition as is.
         */
        fun onPlayAction(helper: BaseViewHolder, position: Int, action: Int)
        /**
         * Fired by the button in a group row, passing that section's groupType together with the
         * section itself.
         */
        fun onGroupAction(groupType: Int, sectionBean: NSectionsData)
    }

    /**
     * Inserted into the HTML font tag of the progress text, so only the percentage is coloured.
     */
    private val highlightColor = "#F34A3B"
    private var listener: OnItemChildViewClickListener? = null
    /**
     * Stays null until setVideoDownloadInfo is called. While it is null, every download attempt
     * shows a "download info incomplete" toast instead of starting.
     */
    private var downloadInfo: DownLoadInfo? = null

    /**
     * Written only while rows are bound, so it holds the raw adapter position (header count not
     * subtracted) of the most recently bound review section. It keeps its old value if no review
     * row has been bound.
     */
    var reviewPosition = 0
    /**
     * Fills a live-section row with the title, teacher line, progress, review tag, live GIF and
     * time range, then sets the play and download controls for the live state through
     * bindLiveButton. A null data leaves the recycled row as it was.
     */
    private fun bindLiveItem(helper: BaseViewHolder, data: NSectionsData?, itemViewType: Int) {
        data?.let {
            (helper.getView(R.id.tv_name) as TextView).setText(data.name)
            // Assistant names are appended after the teacher, each preceded by one space. For
            // example, teacher A with assistants B and C gives "讲师: A B C".
            var teacher = "讲师: " + data.teacher?.name
            data.assistants?.let { assistants ->
                for (item in assistants) {
                    teacher += " " + item.name
                }
            }
            (helper.getView(R.id.tv_teacher) as TextView).setText(teacher)

            // An empty or null process hides the progress block. Otherwise process is scaled by
            // 100 through DecimalUtils and wrapped in a font tag, so Html.fromHtml shows the
            // number and percent sign in highlightColor.
            if (TextUtils.isEmpty(data.process)) {
                (helper.getView(R.id.section_duration_lay) as LinearLayout).visibility = View.GONE
            } else {
                val alreadyStudy = "已学习<font color='" + highlightColor + "'>" + DecimalUtils.multiplyParsedToInt(
                    data.process,
                    100.00,
                    0
                ) + "%</font>"
                (helper.getView(R.id.section_duration_lay) as LinearLayout).visibility = View.VISIBLE
                (helper.getView(R.id.section_duration) as TextView).setText(Html.fromHtml(alreadyStudy))
            }

            // Visibility is set in both branches because rows are recycled; setting only one side
            // would let a review tag carry over to a formal section.
            if (data.review) {
                //当前是复习
                reviewPosition = helper.adapterPosition
                (helper.getView(R.id.tv_review) as TextView).visibility = View.VISIBLE

            } else {
                //当前是正式
                (helper.getView(R.id.tv_review) as TextView).visibility = View.GONE

            }

            // Both times are formatted with second precision and then merged into one range string
            // by MoneyUtils.formatTimeRange.
            ImageLoader3.loadResource(R.mipmap.gif_live, helper.getView(R.id.iv_image) as ImageView)
            (helper.getView(R.id.tv_time) as TextView).text = MoneyUtils.formatTimeRange(
                DateUtils2.formatDate(data.startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtils2.formatDate(data.endTime, "yyyy-MM-dd HH:mm:ss")
            )


            // NOLIVE and any unlisted state make no bindLiveButton call, so btn_play, iv_download
            // and iv_image keep the visibility the layout or a previously bound row gave them.
            when (data.state) {
                LiveState.NOLIVE.state -> {
                    //回放与录播不显示直播状态


                }
                // Not started: the GIF is hidden and a black "未开始" button on the cancel background
                // is shown. A tap only shows the "not started yet" toast.
                LiveState.NOBEGIN.state -> {
                    bindLiveButton(
                        helper,
                        View.GONE,
                        "未开始",
                        false,
                        R.color.black,
                        R.mipmap.bg_cancle,
                        "直播尚未开始",
                        data.state,
                        helper.getAdapterPosition() - headerLayoutCount
                    )
                }
                // Live: the GIF shows and the orange button is clickable. Its tap forwards
                // ACTION_PLAY through the listener.
                LiveState.LIVEING.state -> {
                    bindLiveButton(
                        helper,
                        View.VISIBLE,
                        "看直播",
                        true,
                        R.color.white,
                        R.drawable.bg_orange_circle_radius,
                        "",
                        data.state,
                        helper.getAdapterPosition() - headerLayoutCount
                    )

                }
                // Ended: bindLiveButton takes its LIVECOMP branch, which hides the play button and
                // shows iv_download. Tapping iv_download only shows the "replay being generated"
                // toast.
                LiveState.LIVECOMP.state -> {
                    bindLiveButton(
                        helper,
                        View.GONE,
                        "",
                        false,
                        R.color.black,
                        R.mipmap.icon_download_add,
                        "直播已结束，回放生成中",
                        data.state,
                        helper.getAdapterPosition() - headerLayoutCount
                    )
                }
            }
        }
    }

    /**
     * Fills a record or playback row: teacher line, download icon, review tag, type label,
     * progress and name. It also attaches the play tap on head_bg and the download tap on
     * iv_download, and itemViewType decides which playback or download path those taps take.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetailItem(helper: BaseViewHolder, data: NSectionsData?, itemViewType: Int) {
        data?.let {
            var teacher = "讲师: " + data.teacher?.name
            data.assistants?.let { assistants ->
                for (item in assistants) {
                    teacher += " " + item.name
                }
            }
            (helper.getView(R.id.tv_teacher) as TextView).setText(teacher)
            //是否已下载
            if (data.wrapperStatus == NSectionsData.DOWN_COM) {
                (helper.getView(R.id.iv_download) as ImageView).setImageResource(R.mipmap.icon_download_finish)
            } else if (data.wrapperStatus == NSectionsData.DOWNING) {
                (helper.getView(R.id.iv_download) as ImageView).setImageResource(R.mipmap.icon_download_ing)
            } else if (data.wrapperStatus == NSectionsData.NO_DOWN) {
                (helper.getView(R.id.iv_download) as ImageView).setImageResource(R.mipmap.icon_download_add)
            }
            // Same two-way review tag handling as live rows, and it also overwrites
            // reviewPosition.
            if (data.review) {
                //当前是复习
                reviewPosition = helper.adapterPosition
                (helper.getView(R.id.tv_review) as TextView).visibility = View.VISIBLE

            } else {
                //当前是正式
                (helper.getView(R.id.tv_review) as TextView).visibility = View.GONE

            }
            // Reset to GONE on every bind so a recycled row does not keep the not-started overlay.
            // Only a record row whose state is NOBEGIN shows it again.
            val recordNoStart = helper.getView(R.id.rlRecordNoStart) as RelativeLayout
            recordNoStart.visibility = View.GONE

            // Record rows get the record badge. Playback rows are labelled "视频" or "回放" depending
            // on displayRecord, with the matching background.
            when (itemViewType) {
                NMyCourseDetailAdapter.ITEM_RECORD -> {
                    (helper.getView(R.id.video_icon) as TextView).background = context.getDrawable(R.drawable.bg_video_icon_record)
                    (helper.getView(R.id.video_icon) as TextView).text = "录播"
                    // A record that has not started gets a minute-precision start time and the
                    // overlay button, and its download icon is hidden. Every other state shows the
                    // download icon.
                    if (data.state != LiveState.NOBEGIN.state) {
                        (helper.getView(R.id.iv_download) as ImageView).visibility = View.VISIBLE
                    } else {
                        recordNoStart.visibility = View.VISIBLE
                        (helper.getView(R.id.tv_time) as TextView).text = DateUtils2.formatDate(data.startTime, "yyyy-MM-dd HH:mm")
                        (helper.getView(R.id.btnRecordUnStart) as Button).setOnClickListener {
                            // Taps for which ViewUtils.isFastClick returns true are ignored, so
                            // repeated taps do not stack toasts.
                            if (!ViewUtils.isFastClick()) {
                                ToastUtil.showToast("未到上课时间")
                            }
                        }
                        (helper.getView(R.id.iv_download) as ImageView).visibility = View.GONE
                    }

                }
                NMyCourseDetailAdapter.ITEM_PLAYBACK -> {
                    if (data.displayRecord) {
                        (helper.getView(R.id.video_icon) as TextView).setText("视频")
                        (helper.getView(R.id.video_icon) as TextView).background =
                            context.getDrawable(R.drawable.bg_video_icon)
                    } else {
                        (helper.getView(R.id.video_icon) as TextView).setText("回放")
                        (helper.getView(R.id.video_icon) as TextView).background =
                            context.getDrawable(R.drawable.bg_video_icon_replay)
                    }
                }
            }
            // Same progress rendering as live rows: hidden when process is empty, otherwise a
            // percentage with the number highlighted.
            if (TextUtils.isEmpty(data.process)) {
                (helper.getView(R.id.section_duration_lay) as LinearLayout).visibility = View.GONE
            } else {
                val alreadyStudy = "已学习<font color='" + highlightColor + "'>" + DecimalUtils.multiplyParsedToInt(
                    data.process,
                    100.00,
                    0
                ) + "%</font>"
                (helper.getView(R.id.section_duration_lay) as LinearLayout).visibility =
                    View.VISIBLE
                (helper.getView(R.id.section_duration) as TextView).setText(
                    Html.fromHtml(
                        alreadyStudy
                    )
                )
            }
            (helper.getView(R.id.tv_name) as TextView).setText("" + data.name)

            (helper.getView(R.id.head_bg) as ImageView).setOnClickListener {
                // The row type and state are checked at tap time. Playback is requested only when
                // the state is not NOBEGIN, with ACTION_RECORD for record rows and ACTION_PLAYBACK
                // for playback rows.
                if (!ViewUtils.isFastClick()) {
                    //播放录播或回放
                    if (itemViewType == NMyCourseDetailAdapter.ITEM_RECORD) {
                        if (data.state != LiveState.NOBEGIN.state) {
                            listener?.onPlayAction(
                                helper,
                                helper.adapterPosition,
                                NMyCourseDetailAdapter.ACTION_RECORD
                            )
                        }
                    } else if (itemViewType == NMyCourseDetailAdapter.ITEM_PLAYBACK) {
                        if (data.state != LiveState.NOBEGIN.state) {
                            listener?.onPlayAction(
                                helper,
                                helper.adapterPosition,
                                NMyCourseDetailAdapter.ACTION_PLAYBACK
                            )
                        }
                    }
                }

            }
            //下载
            (helper.getView(R.id.iv_download) as ImageView).setOnClickListener {
                // All download handling runs inside the lambda given to PermissionManager with the
                // storage permissions. It then branches on wrapperStatus: finished downloads are
                // played offline, active ones show a toast and log a stat, and absent ones are
                // started depending on the network.
                PermissionManager.requestPermission(
                    AppConstants.PERMISSION_DOWNLOAD,
                    context,
                    PermissionManager.storagePermissions
                ) {
                    //已下载
                    if (data.wrapperStatus == NSectionsData.DOWN_COM) {
                        //判断项目
                        if (itemViewType == NMyCourseDetailAdapter.ITEM_RECORD) {
                            //type QX_RECORD
                            if (data.wrapperType == DownloadFileType.QX_RECORD.value) {
                                // The stored value is read with an empty-string default and cast
                                // to String, then handed unchanged to DownloadPlayerLauncher.
                                val findYouId =
                                    GenericPrefsHelper.getValue(
                                        ScApplication.getAppContext(),
                                        "findYouId",
                                        ""
                                    ) as String
                                // The local file in wrapperQxFilePath is launched only when
                                // wrapperType matches the row type, which is QX_RECORD for record
                                // rows and QX_PLAYBACK otherwise.
                                DownloadPlayerLauncher.launch(
                                    context,
                                    data.id,
                                    data.wrapperQxFilePath,
                                    data.name,
                                    findYouId,
                                    true
                                )
                            } else {
                                // A finished download of any other wrapper type is not played; the
                                // user only sees this toast.
                                ToastUtil.showToast("当前仅支持千学离线播放")
                            }
                        } else {
                            //type QX_PLAYBACK
                            if (data.wrapperType == DownloadFileType.QX_PLAYBACK.value) {
                                val findYouId =
                                    GenericPrefsHelper.getValue(
                                        ScApplication.getAppContext(),
                                        "findYouId",
                                        ""
                                    ) as String
                                DownloadPlayerLauncher.launch(
                                    context,
                                    data.id,
                                    data.wrapperQxFilePath,
                                    data.name,
                                    findYouId,
                                    true
                                )
                            } else {
                                ToastUtil.showToast("当前仅支持千学离线播放")
                            }
                        }

                    } else if (data.wrapperStatus == NSectionsData.DOWNING) {
                        // The download is already in progress, so no second download is started.
                        // The tap is only reported and logged as LECTURES_DOWNLOAD_CLICK.
                        ToastUtil.showToast("已加入下载，请去离线中心管理")
                        val finished =
                            SeeVideoStat.LECTURES_DOWNLOAD_CLICK
                        StatEventUtils.logSeeVideoStat(context, finished, finished.type)
                    } else if (data.wrapperStatus == NSectionsData.NO_DOWN) {

                        //未下载
                        //判断网络
                        when (NetworkUtils.getNetworkType(context)) {
                            0 -> {
                                //无网络
                                ToastUtil.showToast("网络异常，请检查网络")
                            }
                            // Any network type other than 0 and 2 falls to the else branch and
                            // downloads at once, without a dialog.
                            2 -> {
                                //移动网络
                                if (UserSettings.isMobileNetDownload()) {
                                    // Mobile downloading is allowed, but the user must confirm.
                                    // downloadInfo is read only when "继续下载" is tapped, so the
                                    // value current at that moment is used.
                                    val dlg = CustomDialog.Builder(context)
                                        .setMessage("正在使用非wifi网络下载，继续下载将消耗流量")
                                        .setPositiveButton(
                                            "继续下载"
                                        ) { dialog, which ->
                                            val info = downloadInfo
                                            // The mutable property is copied into a local so that
                                            // it can be null-checked and smart-cast.
                                            if (info != null) {
                                                // Record rows go to LessonDownloader.downloadRecord
                                                // and all others to downloadPlayback, each with the
                                                // section, activity and info.
                                                if (itemViewType == NMyCourseDetailAdapter.ITEM_RECORD) {
                                                    LessonDownloader
                                                        .downloadRecord(data, context, info)
                                                } else {
                                                    LessonDownloader.downloadPlayback(
                                                        data,
                                                        context,
                                                        info
                                                    )
                                                }
                                            } else {
                                                ToastUtil.showToast("下载信息不完整")
                                            }
                                        }
                                        .setNegativeButton(
                                            "暂不下载"
                                        ) { dialog, which -> }
                                        .create()
                                    dlg.show()
                                    // Leaves the permission lambda right after the dialog is
                                    // shown. Downloading then depends only on the dialog's
                                    // buttons.
                                    return@requestPermission
                                } else {
                                    // Mobile downloading is switched off, so the dialog offers to
                                    // open SettingActivity instead. This path requires the host to
                                    // be a KnowledgeActivity; with any other BaseActivity the cast
                                    // throws ClassCastException.
                                    val dlg = CustomDialog.Builder(context)
                                        .setMessage("当前设置为仅wifi下允许下载")
                                        .setPositiveButton(
                                            "更改设置"
                                        ) { dialog, which ->
                                            (context as KnowledgeActivity).startActivityByClass(SettingActivity::class.java)
                                        }
                                        .setNegativeButton(
                                            "暂不下载"
                                        ) { dialog, which -> }
                                        .create()
                                    dlg.show()
                                    return@requestPermission
                                }
                            }
                            else -> {
                                //调用服务
                                val info = downloadInfo
                                // Same null guard as in the dialog: without downloadInfo, a toast
                                // is shown instead of a download.
                                if (info != null) {
                                    if (itemViewType == NMyCourseDetailAdapter.ITEM_RECORD) {
                                        LessonDownloader
                                            .downloadRecord(data, context, info)
                                    } else {
                                        LessonDownloader.downloadPlayback(
                                            data,
                                            context,
                                            info
                                        )
                                    }
                                } else {
                                    ToastUtil.showToast("下载信息不完整")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a chapter header. When expanded, the arrow is turned 180 degrees and the separator is
     * hidden. The review title follows chapterReview, and non-group chapters toggle their children
     * on tap.
     */
    private fun bindChapterItem(helper: BaseViewHolder, data: NChaptersData) {
        (helper.getView(R.id.tv_title) as TextView).text = data.name
        var pos: Int
        if (data.isExpanded()) {
            (helper.getView(R.id.arrows) as ImageView).rotation = 180f
            helper.getView<View>(R.id.title_line).visibility = View.GONE
        } else {
            (helper.getView(R.id.arrows) as ImageView).rotation = 0f
            helper.getView<View>(R.id.title_line).visibility = View.VISIBLE
        }

        if (data.chapterReview) {
            (helper.getView(R.id.review_title) as TextView).visibility = View.VISIBLE
        } else {
            (helper.getView(R.id.review_title) as TextView).visibility = View.GONE
        }

        // Group chapters show no arrow and their title is made non-clickable. Chapters that are
        // not groups get the toggle listener.
        if (!data.isGroup) {
            (helper.getView(R.id.arrows) as ImageView).visibility = View.VISIBLE
            (helper.getView(R.id.course_title) as ConstraintLayout).isClickable = true
            (helper.getView(R.id.course_title) as ConstraintLayout).setOnClickListener {
                // Expansion state and adapter position are read at tap time, not bind time,
                // because the position shifts as other chapters open and close. The arrow and
                // separator are updated at once to match the expand or collapse call.
                if (data.isExpanded()) {
                    pos = helper.getAdapterPosition()
                    (helper.getView(R.id.arrows) as ImageView).rotation = 0f
                    collapse(pos)
                    helper.getView<View>(R.id.title_line).visibility = View.VISIBLE
                } else {
                    pos = helper.getAdapterPosition()
                    (helper.getView(R.id.arrows) as ImageView).rotation = 180f
                    expand(pos)
                    helper.getView<View>(R.id.title_line).visibility = View.GONE
                }
            }
        } else {
            (helper.getView(R.id.arrows) as ImageView).visibility = View.GONE
            (helper.getView(R.id.course_title) as ConstraintLayout).isClickable = false
        }
    }

    /**
     * Sets the live row's play and download controls. In the LIVECOMP state only iv_download
     * shows, with the toast. In every other state btn_play shows with the given text, colour,
     * background and clickability.
     */
    private fun bindLiveButton(
        helper: BaseViewHolder,
        visibility: Int,
        text: String,
        clickable: Boolean,
        textColor: Int,
        bgRes: Int,
        toastText: String,
        state: Int,
        position: Int
    ) {
        (helper.getView(R.id.iv_image) as ImageView).visibility = visibility
        val ivDown = helper.getView(R.id.iv_download) as ImageView
        val btn = helper.getView(R.id.btn_play) as Button
        // An ended live has no play button. iv_download is reused only to show toastText when
        // tapped.
        if (state == LiveState.LIVECOMP.state) {//直播已结束隐藏play按钮
            btn.visibility = View.GONE
            ivDown.visibility = View.VISIBLE
            ivDown.setOnClickListener{
                ToastUtil.showToast(toastText)
            }
        } else {
            // The download icon is hidden and the play button is restyled from the arguments on
            // every bind, because rows are recycled.
            btn.visibility = View.VISIBLE
            ivDown.visibility = View.GONE
            btn.text = text
            btn.isClickable = clickable
            btn.setTextColor(context.resources.getColor(textColor))
            btn.setBackgroundResource(bgRes)
            // The state captured at bind time picks the action. NOLIVE and NOBEGIN show toastText,
            // and LIVEING forwards ACTION_PLAY with the position recomputed at tap time.
            btn.setOnClickListener {
                if (!ViewUtils.isFastClick()) {
                    if (state == LiveState.NOLIVE.state) {
                        //无直播
                        ToastUtil.showToast(toastText)
                    } else if (state == LiveState.NOBEGIN.state) {
                        //直播未开始
                        ToastUtil.showToast(toastText)
                    } else if (state == LiveState.LIVEING.state) {
                        //直播中
                        listener?.onPlayAction(helper, helper.adapterPosition - headerLayoutCount, ACTION_PLAY)
                    }
                }
            }
        }

    }

    /**
     * Maps groupType onto the title and button text of the matching AddGroupType entry. A type
     * that matches none of the five leaves the recycled text unchanged.
     */
    fun bindGroupItem(helper: BaseViewHolder,sectionBean: NSectionsData) {
        val tvText = helper.getView(R.id.group_type_text) as TextView
        val tvBtn = helper.getView(R.id.group_add_btn) as TextView
        if (sectionBean.groupType == AddGroupType.WXFIRM.type) {
            tvText.text = AddGroupType.WXFIRM.title
            tvBtn.text = AddGroupType.WXFIRM.btnText
        } else if (sectionBean.groupType == AddGroupType.WX.type) {
            tvText.text = AddGroupType.WX.title
            tvBtn.text = AddGroupType.WX.btnText
        } else if (sectionBean.groupType == AddGroupType.QQGROUP.type) {
            tvText.text = AddGroupType.QQGROUP.title
            tvBtn.text = AddGroupType.QQGROUP.btnText
        } else if (sectionBean.groupType == AddGroupType.OFFICIALACCOUNTS.type) {
            tvText.text = AddGroupType.OFFICIALACCOUNTS.title
            tvBtn.text = AddGroupType.OFFICIALACCOUNTS.btnText
        } else if (sectionBean.groupType == AddGroupType.WXGROUP.type) {
            tvText.text = AddGroupType.WXGROUP.title
            tvBtn.text = AddGroupType.WXGROUP.btnText
        }
        val tvWarn = helper.getView(R.id.tvGroupWarn) as TextView
        // The explicit comparison with true handles the nullable hasUpdate: both null and false
        // hide the update warning.
        if (sectionBean.hasUpdate == true) {
            tvWarn.visibility = View.VISIBLE
        } else {
            tvWarn.visibility = View.GONE
        }
        // Only the button forwards taps; the rest of the group row has no listener here.
        tvBtn.setOnClickListener {
            listener?.onGroupAction(sectionBean.groupType, sectionBean)
        }
    }

    /**
     * Registers one layout per view type. Record and playback share item_my_course_detail1_temp,
     * which bindDetailItem relies on because it looks up the same view ids for both.
     */
    init {
        addItemType(ITEM_CHAPTER, R.layout.item_my_course_title)
        addItemType(ITEM_RECORD, R.layout.item_my_course_detail1_temp)
        addItemType(ITEM_PLAYBACK, R.layout.item_my_course_detail1_temp)
        addItemType(ITEM_LIVE, R.layout.item_my_course_detail2)
        addItemType(ITEM_LINE, R.layout.item_line3)
        addItemType(ITEM_GROUP, R.layout.item_group)
    }

    /**
     * Dispatches on the holder's view type and casts the item to the bean that the type implies.
     * ITEM_GROUP checks the type with is first, while ITEM_NONE and ITEM_LINE bind nothing, and a
     * null item is skipped entirely.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item?.let {
            when (helper.itemViewType) {
                ITEM_NONE -> {
                }
                ITEM_CHAPTER -> bindChapterItem(helper, item as NChaptersData)
                ITEM_RECORD -> bindDetailItem(helper, item as NSectionsData, helper.itemViewType)
                ITEM_LIVE -> bindLiveItem(helper, item as NSectionsData, helper.itemViewType)
                ITEM_PLAYBACK -> bindDetailItem(
                    helper,
                    item as NSectionsData,
                    helper.itemViewType
                )
                ITEM_LINE -> {
                }
                ITEM_GROUP ->{
                    if(item is NSectionsData)
                        bindGroupItem(helper,item)
                }

            }
        }
    }

    /**
     * Stores the info used by every later download tap; rows already shown pick it up without
     * being rebound.
     */
    fun setVideoDownloadInfo(videoDownloadInfo: DownLoadInfo) {
        downloadInfo = videoDownloadInfo
    }

    /**
     * Replaces any earlier listener. Taps made before this is called are dropped silently by the
     * safe calls.
     */
    fun setOnItemChildViewClickListener(onItemChildViewClickListener: OnItemChildViewClickListener) {
        listener = onItemChildViewClickListener
    }

    /**
     * View type ids must match those registered in init and the itemType that list entities
     * report. The ACTION values are what onPlayAction receives.
     */
    companion object {
        const val ITEM_NONE = 0
        const val ITEM_CHAPTER = 1
        const val ITEM_RECORD = 2
        const val ITEM_PLAYBACK = 6
        const val ITEM_LIVE = 3
        const val ITEM_GROUP = 7
        const val ITEM_LINE = 8
        const val ITEM_HEADER_OFFSET = 10000
        const val ACTION_PLAY = 0
        const val ACTION_PLAYBACK = 1
        const val ACTION_RECORD = 2
    }
}
