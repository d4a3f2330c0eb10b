package com.pellavia.yinji.new_ui.mine.message_center

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

object MessageBindingAdapters {

    @JvmStatic
    @BindingAdapter("bindMessageText")
    fun setMessageText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    @BindingAdapter("bindMessageImg")
    fun setMessageImage(view: ImageView, url: String?) {
        ImageLoader3.loadImage(url, view)
    }

    /**
     * With requireAll = true, this adapter matches only when a view sets both attributes. A view
     * setting just one is not handled here.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["bindMessageFillColorStr", "bindMessageRoundRadii"],
        requireAll = true
    )
    fun setFillColorAndRadii(
        view: View,
        fillColorStr: String,
        roundRadii: Float
    ) {
        ViewUtils.setRoundedFillColor(view, fillColorStr, roundRadii)
    }

    @JvmStatic
    @BindingAdapter("bindViewVisibility")
    fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
