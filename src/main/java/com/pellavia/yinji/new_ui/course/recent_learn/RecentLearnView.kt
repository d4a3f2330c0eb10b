package com.pellavia.yinji.new_ui.course.recent_learn

import mvp.BaseView

/**
 * 用于展示、操作最近在学的列表数据
 */
interface RecentLearnView<T> : BaseView<T>
