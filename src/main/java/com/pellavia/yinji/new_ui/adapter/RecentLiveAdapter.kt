/*
 * Renders live-section cards: teacher name and avatar, section name, time, and either a "living"
 * marker or an action button whose colour and label follow the reservation flag and live state.
 * convert reads the binding attached in onCreateDefViewHolder, fills the views, then wires three
 * click areas. These are the action button, the info area and the course area, and each calls a
 * different RecentLiveListener method. Each call passes the holder's absolute position, the model
 * and the adapter itself. The optional transform is applied to teacher avatars.
 */
package com.pellavia.yinji.new_ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.RecentLiveBinding
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

class RecentLiveAdapter(transform: BitmapTransformation?) :
    BaseQuickAdapter<UserSectionLives?, BaseViewHolder?>(null) {
    var clickListener: PageConfigAdapter.RecentLiveListener? = null
    /**
     * Can be replaced after construction; the new transform applies from the next bind.
     */
    var transform: BitmapTransformation? = transform

    override fun convert(helper: BaseViewHolder, model: UserSectionLives?) {
        val childBinding = DataBindingUtil.getBinding<RecentLiveBinding>(helper.itemView)
        if (childBinding != null && model != null) {
            val courseId = model.courseId
            val sectionId = model.id
            if (model.teacher != null) {
                childBinding.tvTeacherName.text = model.teacher?.name
                ImageLoader3.loadWithTransform(model.teacher?.figureImageUrl, childBinding.ivTeacherAvatar, transform)
            } else {
                childBinding.tvTeacherName.text = null
                Glide.with(childBinding.ivTeacherAvatar).clear(childBinding.ivTeacherAvatar)
                childBinding.ivTeacherAvatar.setImageDrawable(null)
            }
            childBinding.tvLiveName.text = model.name
            childBinding.tvTime.text = model.timeDescription
            val liveState = model.liveState
            // While the section is live, the marker replaces the action button entirely.
            if (liveState != null && liveState == LiveState.LIVEING.state) {
                childBinding.layoutLiving.visibility = View.VISIBLE
                childBinding.layoutAction.visibility = View.GONE
            } else {
                childBinding.layoutAction.visibility = View.VISIBLE
                childBinding.layoutLiving.visibility = View.GONE
                // Three styled cases: not begun and reserved gives the green reminder, not begun
                // and unreserved gives the orange reservation prompt, and replay gives the
                // outlined replay button. A null hasReservation on a not-begun section falls
                // through to the last branch.
                if (model.hasReservation == true && model.liveState !=null && model.liveState == LiveState.NOBEGIN.state) {
                    ViewUtils.setRoundBackgroundColor(
                        childBinding.layoutAction,
                        ContextCompat.getColor(mContext, R.color.gt_green),13f
                    )
                    childBinding.tvAction.text = "上课提醒"
                    childBinding.ivActionIcon.visibility = View.VISIBLE
                    childBinding.tvAction.setTextColor(Color.parseColor("#FFFFFF"))
                } else if (model.hasReservation == false && model.liveState !=null && model.liveState == LiveState.NOBEGIN.state) {
                    ViewUtils.setRoundBackgroundColor(
                        childBinding.layoutAction,
                        ContextCompat.getColor(mContext, R.color.color_fe7f46),13f
                    )
                    childBinding.tvAction.text = "预约直播"
                    childBinding.ivActionIcon.visibility = View.VISIBLE
                    childBinding.tvAction.setTextColor(Color.parseColor("#FFFFFF"))
                } else  if (model.liveState ==LiveState.REPLAY.state) {
                    ViewUtils.setRoundStrokeBackground(
                        childBinding.layoutAction,
                        "#FF8A78",
                        1,
                        "#FFFFFF",13f
                    )
                    childBinding.tvAction.text = "看回放"
                    childBinding.ivActionIcon.visibility = View.GONE
                    childBinding.tvAction.setTextColor(Color.parseColor("#FF8A78"))
                } else{
                    childBinding.layoutLiving.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the button's space, so the card keeps its
                    // layout.
                    childBinding.layoutAction.visibility = View.INVISIBLE
                }
            }
            // the action button's callback depends on the reservation and live state
            childBinding.layoutAction.setOnClickListener {
                // At most one of these three calls starts from a given state. Unreserved and not
                // replay calls onLiveAction, reserved and not replay calls onLiveEnterClick, and
                // replay calls onLiveReserveClick whatever the reservation. The model is read at
                // click time, so a callback that changes hasReservation or liveState affects the
                // checks after it.
                if (courseId != null && sectionId != null && model.hasReservation == false && model.liveState != LiveState.REPLAY.state) clickListener?.onLiveAction(
                    courseId, helper.absoluteAdapterPosition, model, this
                )

                if (courseId != null && sectionId != null && model.hasReservation == true && model.liveState != LiveState.REPLAY.state) {
                    clickListener?.onLiveEnterClick(
                        courseId, helper.absoluteAdapterPosition, model, this
                    )
                }
                if (courseId != null && sectionId != null && model.liveState !=null && model.liveState == LiveState.REPLAY.state) {
                    clickListener?.onLiveReserveClick(
                        sectionId,
                        courseId,
                        helper.absoluteAdapterPosition,
                        model,
                        model.hasReservation,
                        this
                    )
                }
            }

            childBinding.layoutLiveInfo.setOnClickListener {

                // Passes the current reservation flag, which may be null, so the listener can
                // decide how the reservation should change.
                if (sectionId!=null && courseId!=null) {
                    clickListener?.onLiveReserveChanged(
                        model.hasReservation,
                        sectionId,
                        courseId,
                        helper.absoluteAdapterPosition,
                        model,
                        this
                    )
                }
            }

            childBinding.layoutCourse.setOnClickListener {
                // The course area needs only the course id, unlike the other two areas, which also
                // require a section id.
                if (courseId != null) {
                    clickListener?.onSectionClick(courseId)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: PageConfigAdapter.RecentLiveListener?) {
        clickListener = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Inflation through the generated binding attaches it to the root, which convert then
        // reads back with DataBindingUtil.getBinding.
        val binding = RecentLiveBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(binding.root)
    }
}
