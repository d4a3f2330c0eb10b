/*
 * Builds a new review paging source on each call and sets a page length of 20 in the shared query
 * map first.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import androidx.paging.PagingSource
import com.pellavia.yinji.home.moudle.EvaluateEntity

class CourseEvaPagingSourceFactory(
  private val map: HashMap<String, Any>,
  private val dataRepository: CourseDetailRepository,
  private val courseId: String
) : () -> PagingSource<Int, EvaluateEntity.ListBean> {
  override fun invoke(): PagingSource<Int, EvaluateEntity.ListBean> {
    // Replaces any length the caller put in the map every time a source is created.
    map["length"] = 20
    return CourseEvaPagingSource(dataRepository.service, courseId, map)
  }
}
