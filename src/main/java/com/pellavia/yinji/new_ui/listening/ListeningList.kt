package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

/**
 * 听单列表实体类
 *
 * @param style 样式
 * @param name 名称
 * @param dataSourceId 数据源id
 * @param dataSource 数据源
 * @param hideHeader 是否隐藏标题
 * @param hideMore 是否隐藏更多
 */
@Keep
data class ListeningList(
    val style: String? = null, /* 样式 */
    val name: String? = null, /* 名称 */
    val dataSourceId: String? = null, /* 数据源id */
    val dataSource: ListeningDataSource? = null, /* 数据源 */
    val hideHeader: Boolean? = null, /* 是否隐藏标题 */
    val hideMore: Boolean? = null, /* 是否隐藏更多 */
)
