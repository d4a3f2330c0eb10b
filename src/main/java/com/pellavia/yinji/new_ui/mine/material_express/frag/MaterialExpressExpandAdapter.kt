/*
 * Binds a two-level expandable shipment list: title rows carry an ExpressTitleBean and child rows
 * an ExpressEntity.ListBean, and init maps each type to its own layout. convert fills a title row
 * with its name, icon, arrow angle and background, all taken from the bean's expanded state. It
 * fills a child row with recipient, phone and address, plus a status worked out from the logistics
 * number, the address and the gift pack deadline. Tapping a title expands or collapses it at that
 * position and redraws the arrow and background. Edit, copy and title-root taps are only
 * registered here as child clicks for the adapter's listener.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.R
import com.pellavia.yinji.mine.moudle.ExpressEntity
import com.pellavia.yinji.new_beans.ExpressTitleBean
import com.pellavia.yinji.new_enum.ExpressItemType
import com.pellavia.yinji.new_utils.ClickListenerHook
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

class MaterialExpressExpandAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Drops the alpha byte and prints the rest as six hex digits, so the opaque color 0xFFFF8800
     * becomes "#FF8800", the string form the ViewUtils background helpers take here.
     */
    private fun getColorHex(@ColorRes colorRes: Int): String {
        return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(mContext, colorRes))
    }

    /**
     * convert handles only these two item types.
     */
    init {
        addItemType(ExpressItemType.TITLE.value, R.layout.item_my_express_partent)
        addItemType(ExpressItemType.ADDRESS.value, R.layout.item_my_express_child)
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        // A null item, or one whose type is neither value, is left unbound.
        when (item?.itemType) {
            ExpressItemType.TITLE.value -> {    //标题
                // A title-typed item that is not an ExpressTitleBean returns early, leaving the
                // holder's views as they were.
                val title = item as? ExpressTitleBean ?: return
                var titleName = ""
                var pictureUrl: String? = ""
                title?.expressTitle?.apply {
                    val courseName = this.course?.name
                    // The name prefers the course name, then the gift pack name, and stays empty
                    // otherwise. The picture always comes from the gift pack, even when the course
                    // name is shown.
                    if (courseName.isNullOrBlank().not()){
                        titleName = courseName as String
                    }else{
                        val giftPackName = this.giftPack?.name
                        if (giftPackName.isNullOrBlank().not()){
                            titleName = giftPackName as String
                        }
                    }
                    pictureUrl = this.giftPack?.iconUrl
                }
                holder.setText(R.id.tv_name, titleName)
                val ivPartent = holder.getView<ImageView>(R.id.iv_picture)
                // Placeholder and error both use the gift icon, so a null or failing URL still
                // shows an image.
                ImageLoader3.loadImage(pictureUrl,RequestOptions().placeholder(R.mipmap.icon_gift).error(R.mipmap.icon_gift),ivPartent)
                // Root taps go to the adapter's item-child click listener, separately from the
                // expand toggle set below.
                holder.addOnClickListener(R.id.layout_root_partent)
                // Arrow and background are set without animation from the current expanded state,
                // because a recycled holder may still show another row's state.
                updateTitleBackground(holder, title)
                animateArrow(holder, title, false)
                val llPartent = holder.getView<RelativeLayout>(R.id.rl_express)
                // Setting the listener on every bind replaces the one left from the row this
                // holder showed before.
                llPartent.setOnClickListener { view ->
                    onTitleClick(this, holder, title, view)
                }

            }
            ExpressItemType.ADDRESS.value -> {//地址
                val ivPartent = holder.getView<ImageView>(R.id.iv_picture)
                val name = holder.getView<TextView>(R.id.tv_name)
                val tvTopStatus = holder.getView<TextView>(R.id.tv_top_status)
                val tvSendRemark = holder.getView<TextView>(R.id.tvSendRemark)
                val rlLogistics = holder.getView<RelativeLayout>(R.id.rlLogistics)
                val tvHint = holder.getView<TextView>(R.id.tv_hint)
                val follower = holder.getView<TextView>(R.id.tv_student)
                val phone = holder.getView<TextView>(R.id.tv_phone)
                val address = holder.getView<TextView>(R.id.tv_address)
                val vLineLogistics = holder.getView<View>(R.id.v_line_logistics)
                val vTopDivider = holder.getView<View>(R.id.v_top_divider)
                val rlBottom = holder.getView<LinearLayout>(R.id.rl_bottom)
                val tvDescribe = holder.getView<TextView>(R.id.tv_describe)
                val btnEdit = holder.getView<TextView>(R.id.btn_edit)
                ClickListenerHook.hookClickListener(mContext, btnEdit)
                // 初始化状态
                tvSendRemark.visibility = View.GONE
                rlLogistics.visibility = View.GONE
                vLineLogistics.visibility = View.VISIBLE
                rlBottom.visibility = View.GONE

                // The cast comes after the reset, so a non-ListBean item returns with the recycled
                // views in that base state.
                val child = item as? ExpressEntity.ListBean ?: return
                val options = RequestOptions().placeholder(R.mipmap.icon_gift)
                    .error(R.mipmap.icon_gift)
                ImageLoader3.loadImage(
                    child.giftPack?.iconUrl,
                    options,
                    ivPartent
                )
                // Same fallback as the title row: course name, then gift pack name, then an empty
                // string.
                val itemName = child.course?.name.takeIf { !it.isNullOrBlank() }
                    ?: child.giftPack?.name.takeIf { !it.isNullOrBlank() }
                    ?: ""
                name.text = itemName

                val logisticsNumber = child.logistics?.number
                val logisticsCompany = child.logistics?.companyName
                val sendRemark = child.giftPack?.sendRemark
                val endTime = child.giftPack?.endTime
                // A blank or missing recipient name or phone shows the placeholder text instead.
                val followerName = child.logistics?.userName.takeIf { !it.isNullOrBlank() } ?: "待填写"
                val phoneNumber = child.logistics?.userTel.takeIf { !it.isNullOrBlank() } ?: "待填写"

                follower.text = followerName
                phone.text = phoneNumber

                // 地址拼接
                var logisticsAddress = ""
                // Parts are joined with no separator and blank parts are dropped: province "A", no
                // city, district "C" and address "D" give "ACD". With no logistics object the
                // address stays empty.
                child.logistics?.also { logi ->
                    val province = logi.province
                    val city = logi.city
                    val area = logi.district
                    val addr = logi.address
                    val sb = StringBuilder()
                    if (!province.isNullOrBlank()) {
                        sb.append(province)
                    }
                    if (!city.isNullOrBlank()) {
                        sb.append(city)
                    }
                    if (!area.isNullOrBlank()) {
                        sb.append(area)
                    }
                    if (!addr.isNullOrBlank()) {
                        sb.append(addr)
                    }
                    logisticsAddress = sb.toString()
                }
                // Only the shown text gets the placeholder; the raw joined value is still what
                // decides the status further down.
                address.text = logisticsAddress.takeIf { !it.isNullOrBlank() } ?: "待填写"

                // 发货备注的上分割线显隐
                vTopDivider.visibility = if (sendRemark.isNullOrBlank()) View.GONE else View.VISIBLE

                // 核心状态：已发货（有物流单号）
                if (!logisticsNumber.isNullOrBlank()) {
                    // A non-blank logistics number alone marks the row as shipped, whatever the
                    // address or deadline hold.
                    rlLogistics.visibility = View.VISIBLE
                    // 拼接公司和单号
                    val logisticsInfo = if (!logisticsCompany.isNullOrBlank()) "$logisticsCompany $logisticsNumber" else logisticsNumber
                    tvHint.text = "物流单号  $logisticsInfo"
                    rlBottom.visibility = View.VISIBLE
                    tvDescribe.visibility = View.GONE
                    tvTopStatus.text = "已发货"
                    tvTopStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_btn))
                    // The orange fill is set on every bind because an earlier bind of this
                    // recycled button may have left the bordered background from the expired path.
                    ViewUtils.setRoundBackground(btnEdit, getColorHex(R.color.orange), 18f)
                    btnEdit.text = "查看物流"
                    btnEdit.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
                // 未发货：待发货（已填写地址）、待填写 或 已超时
                else {
                    // Not shipped: the remark shows only when it is non-blank, and the logistics
                    // block stays hidden.
                    if (!sendRemark.isNullOrBlank()) {
                        tvSendRemark.visibility = View.VISIBLE
                        tvSendRemark.text = sendRemark
                    } else {
                        tvSendRemark.visibility = View.GONE
                    }
                    rlLogistics.visibility = View.GONE
                    rlBottom.visibility = View.VISIBLE
                    tvDescribe.visibility = View.VISIBLE
                    // Defaults for every not-expired case; only the expired path below overrides
                    // these colors and the background.
                    var btnTextColor = ContextCompat.getColor(mContext, R.color.white)
                    var statusTextColor = ContextCompat.getColor(mContext, R.color.text_color_btn)
                    ViewUtils.setRoundBackground(btnEdit, getColorHex(R.color.orange), 18f)
                    val statusText: String
                    var btnText: String
                    val describeText: String
                    // Any non-blank joined address means the row is waiting for shipment, with
                    // empty description text.
                    if (logisticsAddress.isNotBlank()) {
                        statusText = "待发货"
                        btnText = "修改"
                        describeText = ""
                    } else {
                        btnText = "填写"
                        // 解析结束时间，判断是否超时
                        if (endTime != null && endTime != 0L) {
                            // The deadline text shows whether or not it has passed. endTime is
                            // compared with System.currentTimeMillis below, so it is read as epoch
                            // milliseconds.
                            describeText = DateUtils2.formatTime(endTime, "yyyy-MM-dd HH:mm") + "前可填写地址"

                            // 已超时：按钮与状态置灰
                            if (System.currentTimeMillis() > endTime) {
                                // After the deadline, button and status both show the timed-out
                                // text, and the bordered white background replaces the orange
                                // fill.
                                btnTextColor = ContextCompat.getColor(mContext, R.color.color_111111)
                                statusTextColor = ContextCompat.getColor(mContext, R.color.color_999999)
                                ViewUtils.setStrokeRoundBackground(btnEdit, "#EBEBEB", 1, "#ffffff", 18f)
                                statusText = "已超时"
                                btnText = "已超时"
                            } else {
                                statusText = "待填写"
                            }
                        } else {
                            // A null or zero endTime means there is no deadline, so the row never
                            // times out and shows no description.
                            statusText = "待填写"
                            describeText = ""
                        }
                    }
                    // Every path above assigns statusText and describeText exactly once, which is
                    // why they can be vals.
                    tvTopStatus.text = statusText
                    tvTopStatus.setTextColor(statusTextColor)
                    tvDescribe.text = describeText
                    btnEdit.text = btnText
                    btnEdit.setTextColor(btnTextColor)
                }

                // 编辑与复制按钮点击事件
                holder.addOnClickListener(R.id.btn_edit)
                // Edit and copy taps in either state go to the item-child click listener, so the
                // handler has to read the item to know which state the button showed.
                holder.addOnClickListener(R.id.btn_copy)
            }
        }
    }

    /**
     * Toggles the group at the holder's current adapter position: an expanded title is collapsed
     * and any other is expanded, and the background is redrawn after that call.
     */
    private fun onTitleClick(
        adapter: MaterialExpressExpandAdapter,
        holder: BaseViewHolder,
        titleBean: ExpressTitleBean,
        view: View
    ) {
        adapter.animateArrow(holder, titleBean, true)
        val pos = holder.bindingAdapterPosition
        if (titleBean.isExpanded) adapter.collapse(pos) else adapter.expand(pos)
        adapter.updateTitleBackground(holder, titleBean)
    }

    /**
     * Turns the arrow to 180° when the bean is expanded and to 0° otherwise. isRotated animates
     * the turn over 200 ms with deceleration, while false sets the angle at once, as convert does.
     * The entity must be an ExpressTitleBean or the cast throws.
     */
    private fun animateArrow(
        holder: BaseViewHolder,
        entity: MultiItemEntity?,
        isRotated: Boolean
    ) {
        val titleBean = entity as ExpressTitleBean
        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        if (titleBean.isExpanded) {
            if (isRotated) {
                ViewCompat.animate(ivArrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            } else {
                ivArrow.rotation = 180f
            }
        } else {
            if (isRotated) {
                ViewCompat.animate(ivArrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                ivArrow.rotation = 0f
            }

        }
    }

    /**
     * Picks the background image and bottom padding from the expanded state: 0dp below an expanded
     * title, 5dp below a collapsed one, with 10dp sides and 5dp top in both cases. Like
     * animateArrow, it throws if the entity is not an ExpressTitleBean.
     */
    private fun updateTitleBackground(holder: BaseViewHolder, entity: MultiItemEntity?) {
        val titleBean = entity as ExpressTitleBean
        val root = holder.getView<FrameLayout>(R.id.layout_root_partent)
        val rltitle = holder.getView<RelativeLayout>(R.id.rl_express)
        if (titleBean.isExpanded) {
            rltitle.setBackgroundResource(R.mipmap.bg_express_1)
            root.setPadding(
                ViewUtils.dp2px(10.0f),
                ViewUtils.dp2px(5.0f),
                ViewUtils.dp2px(10.0f),
                ViewUtils.dp2px(0.0f)
            )
        } else {
            rltitle.setBackgroundResource(R.mipmap.bg_express_all)
            root.setPadding(
                ViewUtils.dp2px(10.0f),
                ViewUtils.dp2px(5.0f),
                ViewUtils.dp2px(10.0f),
                ViewUtils.dp2px(5.0f)
            )
        }
    }
}
