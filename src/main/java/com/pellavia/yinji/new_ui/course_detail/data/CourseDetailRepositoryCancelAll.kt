/*
 * Asks the server to cancel the orders for the given course ids. The outcome arrives as a flow of
 * Success(true), or a Failure holding either an ApiException from the response or the thrown
 * exception.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun cancelAll(courseIds: List<String>, dataRepository: CourseDetailRepository): Flow<Result<Boolean>> {
  return flow {
    try {
      val node = hashMapOf<String, Any>().apply {
        // The whole list goes into one body under a single key, so an empty list is still sent as
        // a request.
        put("courseIds", courseIds)
      }
      val res = dataRepository.service.cancelCourseOrder(JsonRequestBodies.jsonBodyFromMap(node)).await()
      if (!res.isSuccess) {
        emit(Result.Failure(ApiException(res.code,res.message)))
      } else {
        emit(Result.Success(true))
      }
    } catch (e: Exception) {
      emit(Result.Failure(e))
    }
  }
}
