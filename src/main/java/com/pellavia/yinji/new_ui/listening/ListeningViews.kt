/*
 * Builds listening-screen views in code: tags, cover images, dividers, icon buttons and text, each
 * sized through dpToPx and coloured from listening resources. createTagView and createCoverImage
 * reuse createDetailText and createRoundedBackground, so a change to those helpers also changes
 * tags and covers.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pellavia.yinji.R

object ListeningViews {
    /**
     * Tag chip: 13sp single-line white text on a translucent white pill with 18dp corners, cut
     * with an ellipsis at the end.
     */
    fun createTagView(context: Context, value: String): TextView = createDetailText(context, value, 13).apply {
            setTextColor(Color.WHITE); gravity = Gravity.CENTER
            setPadding(context.dpToPx(10), context.dpToPx(5), context.dpToPx(10), context.dpToPx(5))
            background = createRoundedBackground(context, 0x26FFFFFF, 18); maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

    fun createCoverImage(context: Context, url: String?): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        background = createRoundedBackground(context, ContextCompat.getColor(context, R.color.listening_surface), 4)
        // clipToOutline makes the image follow the rounded background's outline, so the cover
        // itself gets rounded corners.
        clipToOutline = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        Glide.with(this).load(url).placeholder(R.drawable.listening_cover_placeholder).error(R.drawable.listening_cover_placeholder).into(this)
    }
    fun createDivider(context: Context) = View(context).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.listening_divider))
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, context.dpToPx(1)) }
    fun createIconButton(context: Context, drawableRes: Int, contentDescription: String, tintColor: Int, onClick: () -> Unit) = ImageView(context).apply {
        setImageResource(drawableRes); imageTintList = ColorStateList.valueOf(tintColor); scaleType = ImageView.ScaleType.CENTER_INSIDE
        setPadding(context.dpToPx(13), context.dpToPx(13), context.dpToPx(13), context.dpToPx(13)); this.contentDescription = contentDescription
        // The 48dp minimum keeps the touch target at least 48dp even when the icon plus 13dp
        // padding is smaller.
        minimumWidth = context.dpToPx(48)
        minimumHeight = context.dpToPx(48)
        setSelectableClick(onClick)
    }
    fun createRoundedBackground(context: Context, color: Int, radius: Int) = GradientDrawable().apply {
        setColor(color)
        // The radius is passed in dp and converted to pixels here.
        cornerRadius = context.dpToPx(radius).toFloat()
    }
    fun createDetailText(context: Context, value: String, size: Int = 14, secondary: Boolean = false) =
        TextView(context).apply {
            text = value
            textSize = size.toFloat()
            // Turning off font padding removes the font's extra spacing above and below the text.
            includeFontPadding = false
            setTextColor(ContextCompat.getColor(context, if (secondary) R.color.listening_detail_secondary else R.color.listening_detail_text))
        }
}
