/*
 * Sends a course reservation request inside a cold flow, which emits Success(true) when the
 * response reports success. Otherwise it emits a Failure with an ApiException built from the
 * response code and message, or with whatever exception was thrown.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun bespeakListen(courseId: String, initiative: Boolean, dataRepository: CourseDetailRepository): Flow<Result<Boolean>> {
  return flow {
    try {
      val node = hashMapOf<String, Any>().apply {
        put("courseId", courseId)
        put("initiative", initiative)
      }
      // Nothing is sent until the flow is collected, and each new collection sends the request
      // again.
      val res = dataRepository.service.createReservation(JsonRequestBodies.jsonBodyFromMap(node)).await()
      if (!res.isSuccess) {
        emit(Result.Failure(ApiException(res.code, res.message)))
      } else {
        emit(Result.Success(true))
      }
    } catch (e: Exception) {
      emit(Result.Failure(e))
    }
  }
}
