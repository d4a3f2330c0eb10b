/*
 * Callback that CourseCardBinder invokes when a bound course card is tapped.
 */
package app.course.card

import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData

interface CourseCardListener {

    fun onCardClick(position: Int, course: CourseEntity.ListBean, cell: ComponentData?, showType: Int?)
}
