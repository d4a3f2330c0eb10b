/*
 * Binds a mixed list of title rows and live-section rows, choosing each row's layout from the
 * item's type code through ItemTypeDelegate. convert fills a section row with teacher, name and
 * time, then sets the live badge or the reservation button from the live state and reservation
 * flag. Button and row clicks go to an OnRecentLiveListener given through setListener; until one
 * is set, clicks do nothing because every call is null-safe.
 */
package com.pellavia.yinji.new_ui.recent_live

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_enum.RecentLiveItemType
import com.pellavia.yinji.new_ui.recent_live.data.RecentlyLiveVo
import com.pellavia.yinji.new_ui.recent_live.data.TitleVo
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utis.DensityUtils

class RecentlyLiveAdapter : BaseQuickAdapter<RecentlyLiveVo, BaseViewHolder>(
    null
) {
    private var listener: OnRecentLiveListener? = null
    /**
     * One shared transform rounds every teacher avatar with a 10dp radius, converted to pixels
     * from the application context.
     */
    var cornerTransform: RoundedCornersTransformation? = RoundedCornersTransformation(
        ScApplication.getAppContext(),
        DensityUtils.dpToPx(ScApplication.getAppContext(), 10f).toFloat()
    )

    init {
        // The delegate must be assigned before types are registered, since registration is called
        // on this property.
        multiTypeDelegate = ItemTypeDelegate()
        multiTypeDelegate.registerItemType(
                RecentLiveItemType.TITLE.type,
                R.layout.item_title
            )
            .registerItemType(
                RecentLiveItemType.SECTION.type,
                R.layout.item_course
            )
    }

    override fun convert(helper: BaseViewHolder, vo: RecentlyLiveVo?) {
        if (vo == null) return

        // Only the TITLE and SECTION codes bind anything; any other code, including a missing
        // type, leaves the row untouched.
        val itemType = vo.type?.type
        when(itemType) {
            RecentLiveItemType.TITLE.type -> {
                val tvTitle = helper.getView<TextView>(R.id.tvTitle)
                val titleVo: TitleVo? = vo.titleVo
                tvTitle.text = titleVo?.title
            }
            RecentLiveItemType.SECTION.type -> {

                val lives = vo.userSectionLiveVo?.userSectionLive

                // A section row with no live data binds no view and sets no click handler.
                if (lives == null) return

                val courseId = lives.courseId
                val sId = lives.id

                lives.teacher?.let {  t ->
                    helper.getView<TextView>(R.id.tvTeacherName).text = t.name
                    val ivImg = helper.getView<ImageView>(R.id.ivImg)
                    ImageLoader3.load(t.avatarImageUrl, ivImg, cornerTransform)
                } ?: run {
                    helper.getView<TextView>(R.id.tvTeacherName).text = null
                    val ivImg = helper.getView<ImageView>(R.id.ivImg)
                    Glide.with(ivImg).clear(ivImg)
                    ivImg.setImageDrawable(null)
                }

                helper.getView<TextView>(R.id.tvKnowledgeName).text = lives.name
                helper.getView<TextView>(R.id.tvTime).text = lives.timeDescription

                val clSubscribeCourse = helper.getView<ConstraintLayout>(R.id.clSubscribeCourse)
                val clLiveing = helper.getView<ConstraintLayout>(R.id.clLiveing)
                val tvGoLive  = helper.getView<TextView>(R.id.tvGoLive)
                val clContainer = helper.getView<ConstraintLayout>(R.id.clContainer)

                val state = lives.liveState

                // Outcomes: LIVEING shows the live badge; not started and reserved shows a green
                // "上课提醒" button; not started and unreserved shows an orange "预约直播" button. Any
                // other case hides the button but keeps its space.
                if (state != null && state == LiveState.LIVEING.state) {
                    clLiveing.visibility = View.VISIBLE
                    clSubscribeCourse.visibility = View.GONE
                }else {
                    clLiveing.visibility = View.GONE
                    clSubscribeCourse.visibility = View.VISIBLE

                    if (lives.hasReservation == true && state == LiveState.NOBEGIN.state) {
                        ViewUtils.setCornerBackground(
                            clSubscribeCourse,
                            ContextCompat.getColor(mContext, R.color.gt_green),
                            13f
                        )
                        helper.getView<TextView>(R.id.tvAlertStatus).text = "上课提醒"
                    }else if (lives.hasReservation == false) {
                        if (state == LiveState.NOBEGIN.state) {
                            ViewUtils.setCornerBackground(clSubscribeCourse,ContextCompat.getColor(mContext, R.color.color_fe7f46), 13f)
                            helper.getView<TextView>(R.id.tvAlertStatus).text = "预约直播"
                        }else {
                            // INVISIBLE, unlike GONE, keeps the button's space, so the row layout
                            // stays aligned with rows that show it.
                            clLiveing.visibility = View.GONE
                            clSubscribeCourse.visibility = View.INVISIBLE
                        }
                    }else {
                        clLiveing.visibility = View.GONE
                        clSubscribeCourse.visibility = View.INVISIBLE
                    }
                }

                // A false reservation flag leads to onReserve and a true one to onRemind, so one
                // click fires at most one callback; a null flag fires neither.
                clSubscribeCourse.setOnClickListener {
                    if (courseId != null && sId != null && lives.hasReservation == false) {
                        // adapterPosition is read at click time, so it reflects inserts or
                        // removals made after binding. It can be RecyclerView.NO_POSITION (-1) if
                        // the row is no longer bound.
                        listener?.onReserve(courseId, helper.adapterPosition,lives)
                    }

                    if (courseId != null && sId != null && lives.hasReservation == true) {
                        listener?.onRemind(courseId, helper.adapterPosition,lives)
                    }
                }

                tvGoLive.setOnClickListener {
                    // hasReservation is passed through unchanged and may be null.
                    if (sId != null && courseId != null) {
                        listener?.onSectionClick(lives.hasReservation, sId, courseId, helper.adapterPosition,lives)
                    }
                }

                // A whole-row click needs only the course id, not the section id.
                clContainer.setOnClickListener {
                    if (courseId != null) {
                        listener?.onCourseClick(courseId)
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one receives callbacks.
     */
    fun setListener(listener: OnRecentLiveListener) {
        this.listener = listener
    }

    /**
     * Every callback but onCourseClick also carries the row position at click time and the bound
     * UserSectionLives. This lets the receiver update that item and refresh the row.
     */
    interface OnRecentLiveListener {
        fun onCourseClick(courseId: String)
        fun onReserve(courseId: String, position: Int, liveSection: UserSectionLives)
        fun onRemind(courseId: String, position: Int, liveSection: UserSectionLives)
        fun onSectionClick(
            hasReservation: Boolean?,
            sectionId: String,
            courseId: String,
            position: Int,
            userSectionLives: UserSectionLives
        )
    }

    class ItemTypeDelegate internal constructor() : MultiTypeDelegate<RecentlyLiveVo>() {
        override fun getItemType(t: RecentlyLiveVo?): Int {
            // A null item or null type maps to the NONE code, which has no layout registered here.
            return t?.type?.type ?: RecentLiveItemType.NONE.type
        }
    }
}
