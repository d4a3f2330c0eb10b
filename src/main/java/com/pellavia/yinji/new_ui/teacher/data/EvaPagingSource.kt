/*
 * Pages through a teacher's comments for Paging 3. Keys start at 1 and only go forward, and the
 * page number is written into the shared map before each getTeacherComments call.
 */
package com.pellavia.yinji.new_ui.teacher.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.http.ApiException
import app.api.ApiService

private const val FIRST_PAGE = 1

class EvaPagingSource(
    private val service: ApiService,
    private val teacherId: String,
    private val map : HashMap<String,Any>
    ): PagingSource<Int,EvaluateEntity.ListBean>(){
    /**
     * With no refresh key, a refresh reloads from FIRST_PAGE because load falls back to it.
     */
    override fun getRefreshKey(state: PagingState<Int, EvaluateEntity.ListBean>): Int?  = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EvaluateEntity.ListBean> {

        val pageNum = params.key ?:  FIRST_PAGE

        return try {
            map["page"] = pageNum
            val response =
                service.getTeacherComments(map).await()
            val comments =  response.getObjectData(EvaluateEntity::class.java)?.list ?: listOf()
            // No comments on page 1 becomes an ApiException, so the UI sees an error instead of an
            // empty list.
            if (pageNum == FIRST_PAGE && comments.isEmpty()){
                throw ApiException(response.code, response.message)
            }
            // nextKey is null once a page holds fewer items than asked for, so 7 of 10 ends the
            // list.
            LoadResult.Page(
                data = comments,
                prevKey = null,
                nextKey = if (comments.size < params.loadSize) null else pageNum + 1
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
