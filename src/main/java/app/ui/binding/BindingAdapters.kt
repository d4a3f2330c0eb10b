package app.ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.pellavia.yinji.utils.CircleCropTransformation
import com.pellavia.yinji.utils.ImageLoader3

/**
 * 数据绑定适配器集合文件
 * 包含用于数据绑定的自定义适配器方法
 * 提供了各种自定义的 UI 绑定逻辑，扩展了 Data Binding 的功能
 */

/**
 * 圆形图片加载绑定适配器
 * 用于数据绑定框架中加载圆形图片
 * 
 * @param imgView 图片视图控件
 * @param url 要加载的图片地址
 */
@BindingAdapter("bindCircleImg")
fun loadCircleImage(imgView: ImageView, url: String?) {
    ImageLoader3.loadImage(url, imgView, CircleCropTransformation(imgView.context))
}

/**
 * 文本视图绑定适配器，提供默认值功能
 * 用于数据绑定框架中设置文本内容，当主文本为空时显示默认文本
 * 可以处理空白字符串的情况，确保显示有意义的内容
 * 
 * @param tv 文本视图控件
 * @param text 要设置的文本内容（可能为空）
 * @param default 默认文本（当主文本为空或空白时使用）
 */
@BindingAdapter(value = ["bindTvText", "bindTvDefault"], requireAll = false)
fun setTextOrDefault(tv: TextView, text: String?, default: String?) {
    // Every branch assigns result, so lateinit cannot throw when it is read.
    lateinit var result: String
    if (text != null) {
        // 检查空白字符串
        if(text.isNotBlank()) {
            result = text
        } else {
            // Blank text falls back the same way as null; a null default yields an empty string,
            // which clears old text. Example: "  " with default "N/A" shows "N/A".
            result = default ?: ""
        }
    } else {
        result = default ?: ""
    }

    tv.text = result
}
