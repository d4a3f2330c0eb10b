/*
 * Binds a course's chapter-and-section list into a multi-type RecyclerView adapter. Each item type
 * gets its own layout at construction, and convert sends each row to a bind method chosen by its
 * view type. Chapter rows expand and collapse their sections. Record, live, playback and notice
 * rows show a per-chapter order number, homework papers, corner styling and a status button whose
 * look and click handler follow the section's state. A shared edit-mode flag and a set of selected
 * section ids switch record and playback buttons from watching to selecting, and any change to
 * either rebinds every row. Watch and document taps go to the host through
 * OnItemChildClickListener, and the download path uses the DownLoadInfo the host passes to
 * setDownLoadInfo.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.R
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.mine.activity.SettingActivity
import com.pellavia.yinji.new_beans.NChaptersData
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_enum.DownloadFileType
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_manager.LessonDownloader
import com.pellavia.yinji.new_ui.course_detail.adapter.bindHomeworkPapers
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_utils.DownloadPlayerLauncher
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.NetworkUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserSettings
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils
import com.pellavia.yinji.widget.CustomDialog

/**
 * Starts with null data, so rows exist only after the host sets data. The context is kept as
 * activityContext and used for density conversion, dialogs, permission requests and launching
 * players.
 */
class KnowledgeAdapter3(context: BaseActivity, private val courseId: String?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder>(null) {

    private val primaryColor = "#FF5B42"
    private val primaryTextColor = "#F34A3B"
    private val selectedBgColor = "#FFF2EE"
    private val selectedBorderColor = "#FFC9C1"
    private val greenColor = "#1ECD99"
    /**
     * Read at click time by every watch and document handler, so a listener set after binding
     * still receives taps; while it is null those taps do nothing.
     */
    private var itemClickListener: OnItemChildClickListener? = null
    /**
     * Holds the adapter position of the last bound row whose section has review set. Rows bind in
     * the order the RecyclerView shows them, so this follows binding order, not list order.
     */
    var reviewPosition: Int = 0
    private val activityContext: BaseActivity = context
    /**
     * Stays null until setDownLoadInfo is called. The download paths check it when the user acts
     * and show a toast instead of downloading while it is missing.
     */
    private var downLoadInfo: DownLoadInfo? = null
    /**
     * Only enterEditMode and exitEditMode change this. Every bind method reads it, so both call
     * notifyDataSetChanged right after changing it.
     */
    var isEditMode: Boolean = false
        private set
    /**
     * Ids of the sections picked in edit mode. A set, so tapping the same id twice removes it
     * instead of adding a duplicate. Sections that share an id are selected and unselected
     * together.
     */
    private val selectedIds: MutableSet<String> = LinkedHashSet()

    /**
     * Host callbacks. onChildClick receives the holder, the absolute adapter position read at tap
     * time, and one of the ACTION_ constants. onSectionClick receives the section whose document
     * icon was tapped.
     */
    interface OnItemChildClickListener {
        fun onChapterToggle(position: Int)
        fun onChildClick(holder: com.chad.library.adapter.base.BaseViewHolder, position: Int, action: Int)
        fun onSectionClick(section: NSectionsData)
    }

    /**
     * Maps each itemType value of a MultiItemEntity to its layout. TYPE_LINE and TYPE_NONE rows
     * are inflated but convert has no branch for them, so they show their layout exactly as
     * inflated.
     */
    init {
        addItemType(TYPE_CHAPTER, R.layout.item_title3)
        addItemType(TYPE_RECORD, R.layout.item_record3)
        addItemType(TYPE_PLAYBACK, R.layout.item_palyback3)
        addItemType(TYPE_LIVE, R.layout.item_live3)
        addItemType(TYPE_NOTICE, R.layout.item_notice3)
        addItemType(TYPE_LINE, R.layout.item_line3)
        addItemType(TYPE_NONE, R.layout.item_none)
    }

    /**
     * Sets the title and the arrow text from item.isExpanded, because a recycled holder may still
     * carry the previous chapter's arrow.
     */
    private fun bindChapterItem(holder: com.chad.library.adapter.base.BaseViewHolder, item: NChaptersData) {
        val tvTitle = holder.getView<TextView>(R.id.name_title)
        val tvArrow = holder.getView<TextView>(R.id.arrow)
        tvTitle.text = item.name
        if (item.isExpanded) {
            tvArrow.text = mContext.getString(R.string.social_contract)
        } else {
            tvArrow.text = mContext.getString(R.string.social_expend)
        }

        val titleContainer = holder.getView<ConstraintLayout>(R.id.titleContainer)
        // Only the first four entries of the radius array are non-zero here. setRootCorners gives
        // the last section row only the last four, so a chapter header and its final section close
        // one rounded block.
        val radius = DensityUtils.dipToPx(activityContext, 5f)
        ViewUtils.setRoundCornerBackground(
            titleContainer,
            "#FFFFFF",
            0,
            "#FFFFFF",
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        )
        // Reads isExpanded and the holder position when tapped, not when bound. Inserting or
        // removing rows above therefore does not make it collapse or expand the wrong position.
        // The arrow text is changed first so it flips before the list animates.
        titleContainer.setOnClickListener {
            val pos = holder.adapterPosition
            if (item.isExpanded) {
                tvArrow.text = mContext.getString(R.string.social_expend)
                collapse(pos)
            } else {
                tvArrow.text = mContext.getString(R.string.social_contract)
                expand(pos)
            }
        }
    }

    /**
     * Rebinds every view of a record row, since the holder may come from any other record row. A
     * null item leaves the recycled views as they were.
     */
    private fun bindRecordItem(holder: com.chad.library.adapter.base.BaseViewHolder, item: NSectionsData?) {
        if (item == null) {
            return
        }
        // See computeOrder: the number restarts at 01 after each chapter row above this position.
        holder.getView<TextView>(R.id.tvOrder).text = computeOrder(holder.adapterPosition)
        holder.getView<TextView>(R.id.tvSectionType).text = "录播"
        val llSectionHomework = holder.getView<LinearLayout>(R.id.llSectionHomework)
        // The third argument is false while edit mode is on and true otherwise.
        bindHomeworkPapers(llSectionHomework, item.homework, !isEditMode)
        val tvLearnTime = holder.getView<TextView>(R.id.tvLearnTime)
        val startTime = DateUtils2.format(item.startTime, "MM.dd HH:mm")
        val teacherName = item.teacher?.name
        // Every row with review set overwrites reviewPosition, and the tvReview visibility is set
        // in both branches so a recycled row never keeps the badge.
        if (item.review) {
            reviewPosition = holder.adapterPosition
            holder.getView<TextView>(R.id.tvReview).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tvReview).visibility = View.GONE
        }
        val rootContainer = holder.getView<ConstraintLayout>(R.id.rootContainer)
        setRootCorners(rootContainer, item.last)

        val vLine = holder.getView<View>(R.id.vLine)
        setLineVisibility(vLine, item.last)

        val tvKnowledgeStatus = holder.getView<TextView>(R.id.tvKnowledgeStatus)
        // A section that has not started gets a grey button that only shows a toast. In edit mode
        // the button is hidden because such a section cannot be selected here.
        if (item.state == LiveState.NOBEGIN.state) {
            if (isEditMode) {
                hideButton(tvKnowledgeStatus)
            } else {
                tvKnowledgeStatus.text = "未开始"
                tvKnowledgeStatus.visibility = View.VISIBLE
                tvKnowledgeStatus.isEnabled = true
                ViewUtils.setRoundBackground(tvKnowledgeStatus, "#F3F4F6", 1, "#E1E4E8", 13f)
                tvKnowledgeStatus.setTextColor(mContext.resources.getColor(R.color.color_B7B9BC))
                tvKnowledgeStatus.setOnClickListener { ToastUtil.showToast("未到上课时间") }
            }
            // teacherName is nullable, so a section without a teacher shows the text null before
            // the separator. The started branch below shows the teacher alone, with no time.
            holder.getView<TextView>(R.id.tvKnowledgeInfo).text = "$teacherName | $startTime"
        } else {
            // Started sections: edit mode shows a select toggle for downloadable sections and
            // hides the button for the rest. Otherwise the green watch button reports
            // ACTION_WATCH_RECORD.
            if (isEditMode) {
                if (isSectionDownloadable(item)) {
                    bindSelectButton(tvKnowledgeStatus, item)
                } else {
                    hideButton(tvKnowledgeStatus)
                }
            } else {
                bindWatchButton(tvKnowledgeStatus) {
                    if (!ViewUtils.isFastClick()) {
                        itemClickListener?.onChildClick(holder, holder.absoluteAdapterPosition, ACTION_WATCH_RECORD)
                    }
                }
            }
            holder.getView<TextView>(R.id.tvKnowledgeInfo).text = teacherName.toString()
        }
        // The cache label follows wrapperStatus in both modes and both branches.
        bindCacheState(tvLearnTime, item.wrapperStatus)
        holder.getView<TextView>(R.id.tvKnowledgeName).text = item.name.toString()
        val llEvaluation = holder.getView<LinearLayout>(R.id.llEvaluation)
        llEvaluation.visibility = View.GONE
        val iclDocument = holder.getView<FrameLayout>(R.id.iclDocument)
        setDocumentVisibility(iclDocument, item.hasDocument)
        bindDocumentClick(iclDocument, item)
        // A tap anywhere on the row toggles the selection in edit mode, and is ignored there for
        // sections that cannot be downloaded. Outside edit mode it does the same as the watch
        // button. Both paths skip the callback when ViewUtils.isFastClick() returns true.
        holder.getView<ConstraintLayout>(R.id.clRecordContainer).setOnClickListener {
            if (isEditMode) {
                if (isSectionDownloadable(item)) {
                    toggleSelection(item)
                }
                return@setOnClickListener
            }
            if (!ViewUtils.isFastClick()) {
                itemClickListener?.onChildClick(holder, holder.absoluteAdapterPosition, ACTION_WATCH_RECORD)
            }
        }
    }

    /**
     * Unlike record and playback rows, a live row has no selection or cache state: its status
     * button is always hidden in edit mode.
     */
    private fun bindLiveItem(holder: com.chad.library.adapter.base.BaseViewHolder, item: NSectionsData) {
        holder.getView<TextView>(R.id.tvOrder).text = computeOrder(holder.adapterPosition)
        holder.getView<TextView>(R.id.tvSectionType).text = "直播"
        val llSectionHomework = holder.getView<LinearLayout>(R.id.llSectionHomework)
        bindHomeworkPapers(llSectionHomework, item.homework, !isEditMode)
        holder.getView<TextView>(R.id.tvKnowledgeName).text = item.name
        val startTime = DateUtils2.format(item.startTime, "MM.dd HH:mm")
        val endTime = DateUtils2.format(item.endTime, "HH:mm")
        // The start time carries the date but the end time does not, so a range is shown as one
        // date followed by two clock times.
        val timeRange = MoneyUtils.joinTimeRange(startTime, endTime)

        val teacherName = item.teacher?.name
        holder.getView<TextView>(R.id.tvKnowledgeInfo).text = "$teacherName | $timeRange"
        if (item.review) {
            reviewPosition = holder.adapterPosition
            holder.getView<TextView>(R.id.tvReview).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tvReview).visibility = View.GONE
        }
        val rootContainer = holder.getView<ConstraintLayout>(R.id.rootContainer)
        setRootCorners(rootContainer, item.last)

        val vLine = holder.getView<View>(R.id.vLine)
        setLineVisibility(vLine, item.last)
        holder.getView<LinearLayout>(R.id.llEvaluation).visibility = View.GONE
        val tvKnowledgeStatus = holder.getView<TextView>(R.id.tvKnowledgeStatus)
        // Edit mode hides the button whatever the state, since live sections are never offered for
        // selection in this adapter.
        if (isEditMode) {
            hideButton(tvKnowledgeStatus)
        } else {
            // NOLIVE hides the button, NOBEGIN shows a grey toast-only button, and LIVEING shows a
            // primary-colour button that reports ACTION_WATCH_LIVE. Any other state value leaves
            // the button as the recycled view had it.
            when (item.state) {
                LiveState.NOLIVE.state -> hideButton(tvKnowledgeStatus)
                LiveState.NOBEGIN.state -> {
                    tvKnowledgeStatus.visibility = View.VISIBLE
                    tvKnowledgeStatus.isEnabled = true
                    tvKnowledgeStatus.text = "未开始"
                    ViewUtils.setRoundBackground(tvKnowledgeStatus, "#F3F4F6", 1, "#E1E4E8", 13f)
                    tvKnowledgeStatus.setTextColor(mContext.resources.getColor(R.color.color_B7B9BC))
                    tvKnowledgeStatus.setOnClickListener { ToastUtil.showToast("直播尚未开始") }
                }
                LiveState.LIVEING.state -> {
                    tvKnowledgeStatus.visibility = View.VISIBLE
                    tvKnowledgeStatus.isEnabled = true
                    tvKnowledgeStatus.text = "看直播"
                    ViewUtils.setSolidBackground(tvKnowledgeStatus, primaryColor, 13f)
                    tvKnowledgeStatus.setTextColor(Color.WHITE)
                    tvKnowledgeStatus.setOnClickListener {
                        if (!ViewUtils.isFastClick()) {
                            itemClickListener?.onChildClick(holder, holder.absoluteAdapterPosition, ACTION_WATCH_LIVE)
                        }
                    }
                }
            }
        }
        val iclDocument = holder.getView<FrameLayout>(R.id.iclDocument)
        setDocumentVisibility(iclDocument, item.hasDocument)
        bindDocumentClick(iclDocument, item)
    }

    /**
     * Follows bindRecordItem step for step, with three differences: the type label, an info line
     * with only the teacher name in every state, and ACTION_WATCH_PLAYBACK as the action code.
     */
    private fun bindPlaybackItem(holder: com.chad.library.adapter.base.BaseViewHolder, item: NSectionsData?) {
        if (item == null) {
            return
        }
        holder.getView<TextView>(R.id.tvOrder).text = computeOrder(holder.adapterPosition)
        holder.getView<TextView>(R.id.tvSectionType).text = "回放"
        val llSectionHomework = holder.getView<LinearLayout>(R.id.llSectionHomework)
        bindHomeworkPapers(llSectionHomework, item.homework, !isEditMode)
        val teacherName = item.teacher?.name
        holder.getView<TextView>(R.id.tvKnowledgeInfo).text = teacherName.toString()
        val tvLearnTime = holder.getView<TextView>(R.id.tvLearnTime)
        val tvReview = holder.getView<TextView>(R.id.tvReview)
        if (item.review) {
            reviewPosition = holder.adapterPosition
            tvReview.visibility = View.VISIBLE
        } else {
            tvReview.visibility = View.GONE
        }
        val rootContainer = holder.getView<ConstraintLayout>(R.id.rootContainer)
        setRootCorners(rootContainer, item.last)

        val vLine = holder.getView<View>(R.id.vLine)
        setLineVisibility(vLine, item.last)

        val tvKnowledgeStatus = holder.getView<TextView>(R.id.tvKnowledgeStatus)
        if (item.state == LiveState.NOBEGIN.state) {
            if (isEditMode) {
                hideButton(tvKnowledgeStatus)
            } else {
                tvKnowledgeStatus.text = "未开始"
                tvKnowledgeStatus.visibility = View.VISIBLE
                tvKnowledgeStatus.isEnabled = true
                ViewUtils.setRoundBackground(tvKnowledgeStatus, "#F3F4F6", 1, "#E1E4E8", 13f)
                tvKnowledgeStatus.setTextColor(mContext.resources.getColor(R.color.color_B7B9BC))
                tvKnowledgeStatus.setOnClickListener { ToastUtil.showToast("未到上课时间") }
            }
        } else {
            if (isEditMode) {
                if (isSectionDownloadable(item)) {
                    bindSelectButton(tvKnowledgeStatus, item)
                } else {
                    hideButton(tvKnowledgeStatus)
                }
            } else {
                bindWatchButton(tvKnowledgeStatus) {
                    if (!ViewUtils.isFastClick()) {
                        itemClickListener?.onChildClick(holder, holder.absoluteAdapterPosition, ACTION_WATCH_PLAYBACK)
                    }
                }
            }
        }
        // Set after the button branch so the cache label is refreshed on every bind, including in
        // edit mode.
        bindCacheState(tvLearnTime, item.wrapperStatus)
        holder.getView<TextView>(R.id.tvKnowledgeName).text = item.name.toString()
        holder.getView<LinearLayout>(R.id.llEvaluation).visibility = View.GONE
        val iclDocument = holder.getView<FrameLayout>(R.id.iclDocument)
        setDocumentVisibility(iclDocument, item.hasDocument)
        bindDocumentClick(iclDocument, item)
        // Same edit-mode and fast-click rules as the record row's container, but this row reports
        // playback.
        holder.getView<ConstraintLayout>(R.id.clPlaybackContainer).setOnClickListener {
            if (isEditMode) {
                if (isSectionDownloadable(item)) {
                    toggleSelection(item)
                }
                return@setOnClickListener
            }
            if (!ViewUtils.isFastClick()) {
                itemClickListener?.onChildClick(holder, holder.absoluteAdapterPosition, ACTION_WATCH_PLAYBACK)
            }
        }
    }

    /**
     * A notice row binds only the order, homework, tag styling, name and corners. It has no status
     * button, cache label or document handling.
     */
    private fun bindNoticeItem(holder: com.chad.library.adapter.base.BaseViewHolder, item: NSectionsData?) {
        if (item == null) {
            return
        }
        holder.getView<TextView>(R.id.tvOrder).text = computeOrder(holder.adapterPosition)
        val llSectionHomework = holder.getView<LinearLayout>(R.id.llSectionHomework)
        bindHomeworkPapers(llSectionHomework, item.homework, !isEditMode)
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        ViewUtils.setRoundBackground(tvTag, primaryColor, 1, "#FFFFFF", 2f)
        holder.getView<TextView>(R.id.tvKnowledgeName).text = item.name

        val rootContainer = holder.getView<ConstraintLayout>(R.id.rootContainer)
        setRootCorners(rootContainer, item.last)

        val vLine = holder.getView<View>(R.id.vLine)
        setLineVisibility(vLine, item.last)
    }

    /**
     * Dispatches by the holder's view type and casts the item to the class that bind method
     * expects. An item whose itemType does not match its class throws ClassCastException at the
     * cast, and unlisted types are left unbound.
     */
    override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) {
            return
        }
        when (helper.itemViewType) {
            TYPE_CHAPTER -> bindChapterItem(helper, item as NChaptersData)
            TYPE_RECORD -> bindRecordItem(helper, item as NSectionsData)
            TYPE_LIVE -> bindLiveItem(helper, item as NSectionsData)
            TYPE_PLAYBACK -> bindPlaybackItem(helper, item as NSectionsData)
            TYPE_NOTICE -> bindNoticeItem(helper, item as NSectionsData)
        }
    }

    /**
     * Refuses edit mode and returns false when no section in the current data is downloadable, so
     * the host can skip showing edit controls. Only sections present in data count, which means
     * collapsed chapters' children are not checked. On success it starts from an empty selection
     * and rebinds every row.
     */
    fun enterEditMode(): Boolean {
        val hasDownloadable = data.filterIsInstance<NSectionsData>().any { isSectionDownloadable(it) }
        if (!hasDownloadable) {
            return false
        }
        isEditMode = true
        selectedIds.clear()
        notifyDataSetChanged()
        return true
    }

    /**
     * Clears the selection along with the flag, so entering edit mode again never shows earlier
     * picks.
     */
    fun exitEditMode() {
        isEditMode = false
        selectedIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns sections in list order, not the order they were picked, and checks downloadability
     * again at read time. A picked section whose state changed since, or that is no longer in
     * data, is left out.
     */
    fun getSelectedSections(): List<NSectionsData> {
        return data.filterIsInstance<NSectionsData>().filter {
            selectedIds.contains(it.id) && isSectionDownloadable(it)
        }
    }

    /**
     * Guarded again here, so a stale click handler cannot select a section that has since stopped
     * being downloadable. The full rebind refreshes the button text and every other row that
     * shares the id.
     */
    private fun toggleSelection(item: NSectionsData) {
        if (!isSectionDownloadable(item)) {
            return
        }
        if (selectedIds.contains(item.id)) {
            selectedIds.remove(item.id)
        } else {
            selectedIds.add(item.id)
        }
        notifyDataSetChanged()
    }

    /**
     * All downloadability checks in this adapter go through here, so edit-mode entry, row taps,
     * buttons and getSelectedSections always agree.
     */
    private fun isSectionDownloadable(item: NSectionsData): Boolean {
        return SectionFilter.isDownloadable(item)
    }

    /**
     * DOWNING and DOWN_COM each show their own label. Every other status hides the view, so a
     * recycled row drops a stale label.
     */
    private fun bindCacheState(tvLearnTime: TextView, wrapperStatus: Int) {
        if (wrapperStatus == NSectionsData.DOWNING) {
            tvLearnTime.visibility = View.VISIBLE
            tvLearnTime.text = "缓存中"
        } else if (wrapperStatus == NSectionsData.DOWN_COM) {
            tvLearnTime.visibility = View.VISIBLE
            tvLearnTime.text = "已缓存"
        } else {
            tvLearnTime.visibility = View.GONE
        }
    }

    /**
     * Chooses label and colours from wrapperStatus: grey when complete, the primary text colour
     * for in-progress and not-yet-downloaded. The tap handler is the same in all three cases.
     */
    private fun bindDownloadButton(tvKnowledgeStatus: TextView, wrapperStatus: Int, item: NSectionsData) {
        if (wrapperStatus == NSectionsData.DOWN_COM) {
            tvKnowledgeStatus.text = "已下载"
            ViewUtils.setRoundBackground(tvKnowledgeStatus, "#F3F4F6", 1, "#E1E4E8", 13f)
            tvKnowledgeStatus.setTextColor(mContext.resources.getColor(R.color.color_B7B9BC))
        } else if (wrapperStatus == NSectionsData.DOWNING) {
            tvKnowledgeStatus.text = "下载中"
            ViewUtils.setRoundBackground(tvKnowledgeStatus, selectedBgColor, 1, selectedBorderColor, 13f)
            tvKnowledgeStatus.setTextColor(Color.parseColor(primaryTextColor))
        } else {
            tvKnowledgeStatus.text = "下载"
            ViewUtils.setRoundBackground(tvKnowledgeStatus, selectedBgColor, 1, selectedBorderColor, 13f)
            tvKnowledgeStatus.setTextColor(Color.parseColor(primaryTextColor))
        }
        // The item is captured when bound, so startDownloadCheck reads its wrapperStatus at tap
        // time and sees changes made after binding.
        tvKnowledgeStatus.setOnClickListener { startDownloadCheck(item) }
    }

    /**
     * hasDocument is nullable, and null is treated the same as false.
     */
    private fun setDocumentVisibility(iclDocument: View, hasDocument: Boolean?) {
        if (hasDocument == true) {
            iclDocument.visibility = View.VISIBLE
        } else {
            iclDocument.visibility = View.GONE
        }
    }

    /**
     * Rebound on every bind even when the icon is hidden, so a recycled view always reports its
     * current section.
     */
    private fun bindDocumentClick(iclDocument: View, item: NSectionsData) {
        iclDocument.setOnClickListener { itemClickListener?.onSectionClick(item) }
    }

    /**
     * Reads the selection during binding, so the text and colours change only when
     * toggleSelection's notifyDataSetChanged rebinds the row.
     */
    private fun bindSelectButton(tvKnowledgeStatus: TextView, item: NSectionsData) {
        tvKnowledgeStatus.visibility = View.VISIBLE
        tvKnowledgeStatus.isEnabled = true
        val isSelected = selectedIds.contains(item.id)
        tvKnowledgeStatus.text = if (isSelected) "已选" else "选择"
        if (isSelected) {
            ViewUtils.setSolidBackground(tvKnowledgeStatus, primaryColor, 13f)
            tvKnowledgeStatus.setTextColor(Color.WHITE)
        } else {
            ViewUtils.setRoundBackground(tvKnowledgeStatus, selectedBgColor, 1, selectedBorderColor, 13f)
            tvKnowledgeStatus.setTextColor(Color.parseColor(primaryTextColor))
        }
        tvKnowledgeStatus.setOnClickListener { toggleSelection(item) }
    }

    /**
     * Replaces any previous handler, so a recycled button never keeps a select or toast action
     * from its earlier row.
     */
    private fun bindWatchButton(tvKnowledgeStatus: TextView, onClick: () -> Unit) {
        tvKnowledgeStatus.visibility = View.VISIBLE
        tvKnowledgeStatus.isEnabled = true
        tvKnowledgeStatus.text = "看课"
        ViewUtils.setSolidBackground(tvKnowledgeStatus, greenColor, 13f)
        tvKnowledgeStatus.setTextColor(Color.WHITE)
        tvKnowledgeStatus.setOnClickListener { onClick() }
    }

    /**
     * Also disables the view and drops its click handler, so a hidden button holds no reference to
     * an earlier row's item.
     */
    private fun hideButton(tvKnowledgeStatus: TextView) {
        tvKnowledgeStatus.visibility = View.GONE
        tvKnowledgeStatus.isEnabled = false
        tvKnowledgeStatus.setOnClickListener(null)
    }

    // Numbers sections within the current chapter, counting up to the given position.
    private fun computeOrder(adapterPosition: Int): String {
        val items = data
        if (items.isEmpty()) {
            return "01"
        }
        // The clamp keeps a position past the end of the list from overrunning the list. A
        // position of -1 gives an empty range, and the order falls back to 01.
        val lastIndex = minOf(adapterPosition, items.size - 1)
        var order = 0
        for (i in 0..lastIndex) {
            when (items[i].itemType) {
                // Example: data is chapter, record, live, chapter, playback. At position 2 the
                // loop counts 1 then 2 and returns 02. At position 4 the second chapter resets the
                // count, so the playback row gets 01.
                TYPE_CHAPTER -> order = 0
                TYPE_RECORD, TYPE_LIVE, TYPE_PLAYBACK, TYPE_NOTICE -> order++
            }
        }
        // Line and placeholder rows never change the count. A position that reaches no section
        // returns 01 instead of 00.
        return String.format("%02d", if (order > 0) order else 1)
    }

    /**
     * Both branches set the background, because a recycled row that was last in its chapter must
     * lose its rounded bottom when reused.
     */
    private fun setRootCorners(root: View, isLast: Boolean) {
        val radius = DensityUtils.dipToPx(activityContext, 5f)
        if (isLast) {
            ViewUtils.setRoundCornerBackground(
                root,
                "#FFFFFF",
                0,
                "#FFFFFF",
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            )
        } else {
            ViewUtils.setRoundCornerBackground(
                root,
                "#FFFFFF",
                0,
                "#FFFFFF",
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the last row is as tall as the
     * others.
     */
    private fun setLineVisibility(vLine: View, isLast: Boolean) {
        if (isLast) {
            vLine.visibility = View.INVISIBLE
        } else {
            vLine.visibility = View.VISIBLE
        }
    }

    /**
     * Requests storage permission with PermissionManager. The action depends on the section's
     * wrapperStatus as read inside the callback, not when the button was bound.
     */
    private fun startDownloadCheck(data: NSectionsData) {
        // Read once, before the permission request. The callback then uses this value even if the
        // stored one changes while the prompt is open.
        val userKey = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "findYouId", "") as String
        PermissionManager.requestPermission(
            AppConstants.PERMISSION_DOWNLOAD,
            activityContext,
            PermissionManager.storagePermissions
        ) {
            // A status other than DOWN_COM, DOWNING or NO_DOWN does nothing.
            when (data.wrapperStatus) {
                NSectionsData.DOWN_COM -> {
                    // A finished download is played offline only when its stored file type matches
                    // the row: QX_RECORD for record rows and QX_PLAYBACK for every other type. A
                    // mismatch shows a toast instead.
                    if (data.itemType == TYPE_RECORD) {
                        if (data.wrapperType == DownloadFileType.QX_RECORD.value) {
                            DownloadPlayerLauncher.launch(activityContext, data.id, data.wrapperQxFilePath, data.name, userKey, true)
                        } else {
                            ToastUtil.showToast("当前仅支持千学离线播放")
                        }
                    } else {
                        if (data.wrapperType == DownloadFileType.QX_PLAYBACK.value) {
                            DownloadPlayerLauncher.launch(activityContext, data.id, data.wrapperQxFilePath, data.name, userKey, true)
                        } else {
                            ToastUtil.showToast("当前仅支持千学离线播放")
                        }
                    }
                }
                NSectionsData.DOWNING -> {
                    ToastUtil.showToast("已加入下载，请去离线中心管理")
                }
                // A section not yet downloaded is checked against the network type from
                // NetworkUtils before any download starts.
                NSectionsData.NO_DOWN -> {
                    val netWorkType = NetworkUtils.getNetworkType(activityContext)
                    // 0: no connection, 2: mobile data; any other type downloads directly
                    when (netWorkType) {
                        0 -> {
                            ToastUtil.showToast("网络异常，请检查网络")
                        }
                        2 -> {
                            // On mobile data the user setting chooses between a
                            // confirm-to-continue dialog and a dialog that only offers the
                            // settings screen. Neither dialog downloads without a button press.
                            if (UserSettings.isMobileNetDownload()) {
                                CustomDialog.Builder(activityContext)
                                    .setMessage("正在使用非wifi网络下载，继续下载将消耗流量")
                                    .setPositiveButton("继续下载") { _, _ ->
                                        if (downLoadInfo != null) {
                                            // downLoadInfo is read when the positive button is
                                            // pressed, not when the dialog opens, so info supplied
                                            // while the dialog is showing is still used. Record
                                            // rows go to downloadRecord and every other type to
                                            // downloadPlayback.
                                            if (data.itemType == TYPE_RECORD) {
                                                LessonDownloader.downloadRecord(data, activityContext, downLoadInfo!!)
                                            } else {
                                                LessonDownloader.downloadPlayback(data, activityContext, downLoadInfo!!)
                                            }
                                        } else {
                                            ToastUtil.showToast("下载信息不完整")
                                        }
                                    }
                                    .setNegativeButton("暂不下载") { _, _ -> }
                                    .create()
                                    .show()
                            } else {
                                // The settings button casts activityContext to KnowledgeActivity,
                                // so this path needs the adapter to be hosted by that activity.
                                CustomDialog.Builder(activityContext)
                                    .setMessage("当前设置为仅wifi下允许下载")
                                    .setPositiveButton("更改设置") { _, _ ->
                                        (activityContext as KnowledgeActivity).startActivityByClass(SettingActivity::class.java)
                                    }
                                    .setNegativeButton("暂不下载") { _, _ -> }
                                    .create()
                                    .show()
                            }
                        }
                        else -> {
                            // Any other network type downloads at once, with the same null check
                            // and the same record-or-playback choice as the mobile-data dialog.
                            if (downLoadInfo != null) {
                                if (data.itemType == TYPE_RECORD) {
                                    LessonDownloader.downloadRecord(data, activityContext, downLoadInfo!!)
                                } else {
                                    LessonDownloader.downloadPlayback(data, activityContext, downLoadInfo!!)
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

    /**
     * Stores the info that later downloads read. Pass it before the user can start one, or the
     * download shows the incomplete-info toast.
     */
    fun setDownLoadInfo(videoDownloadInfo: DownLoadInfo) {
        this.downLoadInfo = videoDownloadInfo
    }

    /**
     * Replaces any earlier listener. The handlers read the field when tapped, so rows bound
     * earlier report to the new one.
     */
    fun setOnItemChildClickListener(onItemChildViewClickListener: OnItemChildClickListener) {
        itemClickListener = onItemChildViewClickListener
    }

    /**
     * The TYPE_ values must equal the itemType reported by each data item, since both addItemType
     * and convert key on them. The ACTION_ values are what onChildClick receives.
     */
    companion object {
        const val TYPE_UNDEFINED = 0
        const val TYPE_CHAPTER = 1
        const val TYPE_RECORD = 2
        const val TYPE_PLAYBACK = 6
        const val TYPE_LIVE = 3
        const val TYPE_LINE = 8
        const val TYPE_NOTICE = 9
        const val TYPE_NONE = 10000
        const val ACTION_WATCH_LIVE = 0
        const val ACTION_WATCH_RECORD = 1
        const val ACTION_WATCH_PLAYBACK = 2
    }
}
