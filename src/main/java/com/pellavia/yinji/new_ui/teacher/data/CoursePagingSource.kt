/*
 * Loads a teacher's courses for Paging 3, one page per load: the page number goes into the shared
 * request map, getTeacherCourses is called, and the reply becomes a Page or an Error. Keys start
 * at 1 and only move forward.
 */
package com.pellavia.yinji.new_ui.teacher.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.http.ApiException
import app.api.ApiService

private const val FIRST_PAGE = 1

class CoursePagingSource(
    private val service: ApiService,
    private val teacherId: String,
    private val requestMap: HashMap<String, Any>
) : PagingSource<Int, CourseEntity.ListBean>() {
    override fun getRefreshKey(state: PagingState<Int, CourseEntity.ListBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CourseEntity.ListBean> {

        val pageNum = params.key ?: FIRST_PAGE
        // This writes into the caller's map, so the map keeps the last page requested.
        requestMap["page"] = pageNum
        return try {
            val response = service.getTeacherCourses(requestMap).await()
            val courses = response.getObjectData(CourseEntity::class.java)?.list ?: listOf()
            // An empty first page is reported as an error with the server's code and message; an
            // empty later page just ends the list.
            if (pageNum == FIRST_PAGE && courses.isEmpty()) {
                throw ApiException(response.code, response.message)
            }
            // A short page ends paging: with loadSize 20, 20 items give nextKey 2, but 12 items
            // give null.
            LoadResult.Page(
                data = courses,
                prevKey = null,
                nextKey = if (courses.size < params.loadSize) null else pageNum+1
            )

        } catch (e: ApiException) {
            // Exception API
            LoadResult.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
