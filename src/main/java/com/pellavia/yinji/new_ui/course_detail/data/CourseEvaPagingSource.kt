/*
 * Loads course reviews page by page for the Paging library, starting at page 1 and moving forward
 * only. Each load writes its page number into the shared query map before calling the service.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.home.moudle.EvaluateEntity

/**
 * 课程评价分页数据源的起始页码
 */
private const val PAGE_INDEX = 1

class CourseEvaPagingSource(
  private val service: ApiService,
  private val courseId: String,
  private val map: HashMap<String, Any>
) : PagingSource<Int, EvaluateEntity.ListBean>() {

  /**
   * Returning null makes every refresh restart from page 1.
   */
  override fun getRefreshKey(state: PagingState<Int, EvaluateEntity.ListBean>): Int? {
    return null
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EvaluateEntity.ListBean> {
    val page = params.key ?: PAGE_INDEX //未指定页码时从第一页加载
    try {
      // The map is shared and changed in place, so this page number stays in it for later loads.
      map["page"] = page
      val entity = service.listCourseComments(courseId, map).await()
      val data = entity.getObjectData(EvaluateEntity::class.java)
      // A missing data object becomes an empty page, which also ends paging.
      val list = data?.list ?: emptyList()
      return LoadResult.Page(
        data = list,
        prevKey = null,
        nextKey = if (list.size < params.loadSize) null else {
          page + 1
        }
      )
    } catch (e: ApiException) {
      return LoadResult.Error(e)
    } catch (e: Exception) {
      e.printStackTrace()
      return LoadResult.Error(e)
    }
  }
}
