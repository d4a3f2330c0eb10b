package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

/**
 * 听单列表分页数据实体类
 *
 * @param list 数据列表
 * @param page 页码
 * @param end 是否为最后一页
 */
@Keep
data class ListeningItemPage(
    val list: List<ListeningCollectionItem>? = null, /* 数据列表 */
    val page: Int = 1, /* 页码 */
    val end: Boolean = true, /* 是否为最后一页 */
)
