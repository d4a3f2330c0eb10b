/*
 * Lists the sort orders, each with its Chinese display label.
 */
package com.pellavia.yinji.new_ui.listening

enum class ListeningSort(val label: String) { RECOMMENDED("推荐排序"), TIME_DESC("最新发布"), TIME_ASC("最早发布"), NAME_ASC("名称正序"), NAME_DESC("名称倒序") }
