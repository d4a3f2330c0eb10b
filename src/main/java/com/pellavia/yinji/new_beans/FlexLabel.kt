package com.pellavia.yinji.new_beans

/**
 * 标签数据
 */
data class FlexLabel(val id: String?, val labelType: Int, val content: String?, val tvColorResStr: String?, val bgColorResStr: String?)
