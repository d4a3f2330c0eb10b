/*
 * Callbacks for a course row: selecting the row, and tapping its detail link, which also receives
 * the tapped view.
 */
package com.pellavia.yinji.new_ui.order.joint_sale.adapter

import android.view.View
import com.pellavia.yinji.home.moudle.SaleDescEntity.CourseClassificationsBean

interface CourseItemClickListener {

    fun onCourseSelect(courseBean: CourseClassificationsBean.CoursesBean)

    fun onDetailClick(view: View, courseBean: CourseClassificationsBean.CoursesBean)
}
