package com.pellavia.yinji.new_ui.web

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * WebActivity 中承载 AgentWeb 网页的容器（WebHolder 把 WebView 铺满其中）。
 */
class WebContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
