/*
 * Splits a teacher's introduction on newlines into display lines, each prefixed with one space.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels

import androidx.lifecycle.ViewModel
import com.pellavia.yinji.new_ui.teacher.data.TeacherInfo

class TeacherIntroLinesViewModel : ViewModel() {

    fun splitIntroLines(teacherInfo: TeacherInfo?): List<String>?{
        val list = teacherInfo?.introduction?.split("\n")
        val listWithLineSeparator = ArrayList<String>()
        list?.let {
            for (s in it ) {
                listWithLineSeparator.add(" $s")
            }
        }
        // Empty list, not null, when info or introduction is null.
        return listWithLineSeparator
    }
}
