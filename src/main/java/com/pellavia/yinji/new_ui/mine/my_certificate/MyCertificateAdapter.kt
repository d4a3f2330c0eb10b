/*
 * Binds each CertificateEntity into one grid cell: a background image drawn behind the cell
 * layout, an avatar with a coloured border, nickname, description, date, seal, and a line of
 * Chinese text containing the date. Colours arrive from the entity as strings and fall back to app
 * colour resources when they are empty or cannot be parsed. Missing images fall back to bundled
 * drawables. Missing user data falls back to the avatar and nickname kept in UserInfoStore. The
 * container click is registered here and handled by the activity's child-click listener.
 */
package com.pellavia.yinji.new_ui.mine.my_certificate

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.CertificateEntity
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.UserInfoStore
import com.pellavia.yinji.utils.glide.CircleBorderTransform
import com.pellavia.yinji.utils.glide.BackgroundViewTarget

/**
 * 我的证书
 */
class MyCertificateAdapter(layoutResId: Int, data: MutableList<CertificateEntity>?) :
    BaseQuickAdapter<CertificateEntity, BaseViewHolder>(layoutResId, data) {

    /**
     * Turns a server colour string into an int; for example "#F4D0A8" gives 0xFFF4D0A8. Null,
     * empty, or a string that Color.parseColor rejects by throwing (such as "F4D0A8" without the
     * hash) yields defaultColor.
     */
    private fun parseColorOrDefault(sourceColor: String?, defaultColor: Int): Int {
        return if (!sourceColor.isNullOrEmpty()) {
            try {
                return Color.parseColor(sourceColor)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultColor
            }
        } else {
            defaultColor
        }
    }

    /**
     * A null item binds nothing and registers no click.
     */
    override fun convert(helper: BaseViewHolder, item: CertificateEntity?) {
        if (item != null) {
            // Makes taps on the container reach setOnItemChildClickListener in the activity.
            helper.addOnClickListener(R.id.clCertificateContainer)
            helper.let {
                val clCourseCertificate = it.getView<ConstraintLayout>(R.id.myCertificateLayout)
                // 证书背景样式
                val backgroundOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                // The background is decoded at full 32-bit colour. A null or empty
                // certificateImage uses the bundled certificate background instead.
                val certificateImage = item.certificateImage
                if (!certificateImage.isNullOrEmpty()) {
                    ImageLoader3.loadInto(certificateImage, backgroundOptions, BackgroundViewTarget(clCourseCertificate))
                } else {
                    ImageLoader3.loadInto(R.drawable.bg_graduation_certificate1, backgroundOptions, BackgroundViewTarget(clCourseCertificate))
                }
                // 证书用户头像相关展示
                val ivAvatarView = it.getView<ImageView>(R.id.ivUserAvatar)
                val defaultColor = ContextCompat.getColor(mContext, R.color.color_F4D0A8)
                // The border colour follows edgingColor and defaults to color_F4D0A8.
                val avatarBorderColor = parseColorOrDefault(item.edgingColor, defaultColor)
                // A missing or empty avatar URL falls back to the UserInfoStore avatar, so a
                // certificate without user data shows that stored picture.
                val url = item.user?.avatar?.url?.takeIf { url -> url.isNotEmpty() }
                    ?: run { UserInfoStore.getAvatarUrl() }
                val avatarOptions = RequestOptions()
                    .centerCrop()
                    .transform(CircleBorderTransform(1, avatarBorderColor))
                ImageLoader3.loadWithOptions(url, avatarOptions, ivAvatarView)
                val tvUserNicknameView = it.getView<TextView>(R.id.tvUserName)
                // These sizes are in sp, the unit TextView.setTextSize(float) uses.
                tvUserNicknameView.setTextSize(10f)
                val nicknameDefaultColor = ContextCompat.getColor(mContext, R.color.color_946D40)
                tvUserNicknameView.setTextColor(
                    parseColorOrDefault(
                        item.nicknameColor,
                        nicknameDefaultColor
                    )
                )
                // Unlike the avatar, an empty nickname is shown as it is; only a null user or null
                // nickname falls back to the stored nickname.
                tvUserNicknameView.text = item.user?.nickname ?: UserInfoStore.getNickname()
                // 证书描述相关展示
                val tvCertificateDesView = it.getView<TextView>(R.id.tvCertificateDes)
                tvCertificateDesView.setTextSize(7f)
                val describeDefaultColor = ContextCompat.getColor(mContext, R.color.color_906D58)
                tvCertificateDesView.setTextColor(parseColorOrDefault(item.describeColor, describeDefaultColor))
                tvCertificateDesView.text = item.describe
                // 证书日期相关展示
                val tvCertificateDateView = it.getView<TextView>(R.id.tvCertificateDate)
                tvCertificateDateView.setTextSize(6f)
                val dateDefaultColor = ContextCompat.getColor(mContext, R.color.color_E1AF73)
                tvCertificateDateView.setTextColor(parseColorOrDefault(item.dateColor, dateDefaultColor))
                // The same certificatedTime is formatted again with a Chinese year-month-day
                // pattern for the label further down.
                tvCertificateDateView.text = DateUtils2.format(item.certificatedTime, "yyyy-MM-dd")
                // 证书印章
                val ivCertificateSealView = it.getView<ImageView>(R.id.ivCertificateSeal)
                // A null or empty signetImage uses the bundled seal drawable.
                if (!item.signetImage.isNullOrEmpty()) {
                    ImageLoader3.load(item.signetImage, ivCertificateSealView)
                } else {
                    ImageLoader3.load(R.drawable.ic_graduation_certificate_seal, ivCertificateSealView)
                }
                val tvMyCertificateDesView = it.getView<TextView>(R.id.tvMyCertificateDes)
                // Builds the completion-certificate label, then the date in Chinese year-month-day
                // form, then the word for obtained.
                tvMyCertificateDesView.text = "结业证书" + DateUtils2.format(
                    item.certificatedTime,
                    "yyyy年MM月dd日"
                ) + "获得"
            }
        }
    }

}
