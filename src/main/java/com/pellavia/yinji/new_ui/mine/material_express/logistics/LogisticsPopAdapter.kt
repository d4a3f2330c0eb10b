/*
 * Binds logistics tracking entries to timeline rows: each row gets a small colored dot, a
 * status-and-time line and an optional detail text whose phone-like digit runs become tappable.
 * Rows are inflated through data binding in onCreateDefViewHolder, and convert relies on that to
 * recover the binding from the item view. Taps on a number go to the listener set by
 * setPhoneClickListener; with no listener they do nothing.
 */
package com.pellavia.yinji.new_ui.mine.material_express.logistics

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.LogisticsTrackingBinding
import com.pellavia.yinji.new_beans.aterialExpress.TrackingData
import com.pellavia.yinji.utils.ViewUtils
import java.util.regex.Pattern

class LogisticsPopAdapter: BaseQuickAdapter<TrackingData, BaseViewHolder>(null) {

    interface OnPhoneClickListener {
        fun onNumberClick(phoneNum: String)
    }

    private var phoneClickListener: OnPhoneClickListener? = null


    /**
     * 从文本内容中获取匹配项
     *
     * @param textString 要匹配的字符串
     * @param match 匹配正则表达式
     */
    private fun extractMatches(textString: String?, match: String?): List<String>? {
        // Empty or null text gives null rather than an empty list, and an empty pattern returns
        // the whole text as the single match.
        if (TextUtils.isEmpty(textString)) {
            return null
        }
        val results: MutableList<String> = ArrayList()
        if (TextUtils.isEmpty(match)) {
            results.add(textString!!)
            return results
        }
        val pattern = Pattern.compile(match!!)
        val matcher = pattern.matcher(textString!!)
        // find() scans left to right for non-overlapping matches, trying the alternatives in order
        // at each position.
        while (matcher.find()) {
            results.add(matcher.group())
        }
        return results
    }

    /**
     * 处理文本中的电话部分，使其可以被点击
     */
    private fun linkifyPhoneNumbers(view: TextView, text: String) {
        val spannableString = SpannableString(text)
        // 获取文本中的电话
        val matches = extractMatches(text, "\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}")

        if (!matches.isNullOrEmpty()) {
            for (i in matches.indices) {
                // Each span starts at the first occurrence of its matched text in the string.
                val start = text.indexOf(matches[i])
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (matches[i].isNotEmpty()) {
                                phoneClickListener?.onNumberClick(matches[i])
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(
                                mContext,
                                R.color.orange
                            )
                            ds.isUnderlineText = false
                        }
                    },
                    start,
                    start + matches[i].length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        view.text = spannableString
        // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setPhoneClickListener(childListener: OnPhoneClickListener) {
        this.phoneClickListener = childListener
    }


    override fun convert(helper: BaseViewHolder, item: TrackingData?) {
        // Non-null because every row view comes from LogisticsTrackingBinding.inflate in
        // onCreateDefViewHolder.
        val holder: LogisticsTrackingBinding = DataBindingUtil.getBinding(helper.itemView)!!
        val status = item?.status
        val context = item?.context
        val color = item?.stateColor
        val time = item?.ftime


        //创建一个小圆点，并设置颜色和大小，将其给到Image设置
        val defaultColor: Int = ContextCompat.getColor(mContext, R.color.orange)
        // A null, empty or unparseable color makes parseColor throw, so the dot falls back to
        // orange.
        val circleColor: Int = runCatching { Color.parseColor(color ?: "") }.getOrElse { defaultColor }
        val dotDrawable = GradientDrawable()
        dotDrawable.shape = GradientDrawable.OVAL
        dotDrawable.setColor(circleColor)
        dotDrawable.setSize(ViewUtils.dp2px(6f), ViewUtils.dp2px(6f))
        holder.deliverImage.setImageDrawable(dotDrawable)

        //赋值
        holder.statusText.text = "$status  $time"
        // The status text color changes only when the color string parses; otherwise the view
        // keeps its current color.
        color?.let { runCatching { Color.parseColor(it) }.getOrNull()?.let { c -> holder.statusText.setTextColor(c) } }

        // Rows with no detail text hide the detail view. One example is the sign-address row that
        // LogisticsPopup inserts with an empty context.
        if(context.isNullOrEmpty()){
            holder.detailText.visibility = View.GONE
        }else{
            holder.detailText.visibility = View.VISIBLE
            linkifyPhoneNumbers(holder.detailText, context)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding: LogisticsTrackingBinding =
            LogisticsTrackingBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(binding.root)
    }
}
