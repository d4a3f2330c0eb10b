/*
 * Wraps section repository flows for activities. Each public method launches a coroutine on the
 * activity's lifecycleScope on the main dispatcher, so it stops when the activity is destroyed. It
 * collects a Flow of Result and passes only success cases to the caller's callbacks; errors are
 * dropped. querySectionAndCourseData joins section play info with course info and shows a loading
 * dialog while it runs.
 */
package com.pellavia.yinji.new_ui.video

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.utils.LogUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@Singleton
class SectionAction @Inject constructor(){
    /**
     * Set by setter injection; while it is null, every `api?.` call short-circuits and the methods
     * do nothing.
     */
    @set:Inject var api: SectionRepository? = null

    // Serializes the course entity to JSON, or "" when there is none
    private fun entityToJson(entity: BaseEntity<CourseEntity>?): String {
        return entity?.let { Gson().toJson(it) } ?: ""
    }

    fun querySectionComment(activity: AppCompatActivity, sectionId:String, onNotComment:() -> Unit){
        // onNotComment fires only for a Success whose value is null; Error and other Result states
        // are ignored.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            api?.querySectionCommentAsync(sectionId)?.collect{
                when(it){
                    is Result.Error -> Unit
                    is Result.Success -> {
                        val value = it.value
                        if (value == null){
                            onNotComment.invoke()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun querySectionAndCourseData(activity: BaseActivity, sectionId: String, result: (SectionPlayEntity, String?) -> Unit) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // If api is null, this is null and the whole chain below is skipped, so
            // `courseDataFlow!!` is never evaluated.
            val sectionDataFlow = api?.querySectionPlayInfoAsync(sectionId)
            val courseDataFlow = api?.queryCourseInfoAsync(sectionId)

            // 使用 combine 操作符合并两个 Flow
            sectionDataFlow
                ?.onStart {
                    // 在开始执行任何操作之前显示加载对话框
                    LogUtils.log("SectionAction", "showDialog")
                    activity.showLoadingDialog()
                }
                ?.catch {
                    // 当发生异常时，隐藏加载对话框
                    activity.dismissLoadingDialog()
                }
                ?.combine(courseDataFlow!!){ sectionData, courseData ->
                    val sectionPlayEntity = if (sectionData is Result.Success) sectionData.value else null
                    // courseJson is null when the course query did not succeed, and "" when it
                    // succeeded with a null value.
                    val courseJson = if (courseData is Result.Success) entityToJson(courseData.value) else null

                    if (sectionPlayEntity != null ){
                        result.invoke(sectionPlayEntity, courseJson)
                    }
                }?.onCompletion {
                    // 合并后的 Flow 结束时隐藏加载对话框
                    activity.dismissLoadingDialog()
                }?.collect()
        }
    }


    /**
     * onCommentSuc fires on every Success emission, whatever the value is.
     */
    fun postSectionComment(activity: AppCompatActivity, sectionId: String, replyId: Int, content: String, onCommentSuc: () -> Unit){
        activity.lifecycleScope.launch(Dispatchers.Main) {
            api?.postSectionCommentAsync(sectionId, replyId, content)?.collect{
                when(it){
                    is Result.Error -> Unit
                    is Result.Success -> {
                        val value = it.value
                        onCommentSuc.invoke()
                    }
                    else -> Unit
                }
            }
        }
    }
}
