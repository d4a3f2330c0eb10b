/*
 * Hides or restores a course through CourseHidePresenter, and its completion block then shows a
 * toast, tells the registered listener to drop row pos (only when hiding) and posts
 * CourseHiddenEvent and CourseListRefreshEvent. setCallback must run before hideCourse for the row
 * removal to reach the fragment.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.ViewModel
import bean.CourseHiddenEvent
import bean.CourseListRefreshEvent
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_ui.course_knowledge_list.data.KnowledgeRepository
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.video.presenter.CourseHidePresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel

class CourseServerViewModel @Inject constructor(private val repository: KnowledgeRepository) : ViewModel() {

    /**
     * Stays null until setCallback is called; hideCourse then still toasts and posts both events
     * but removes no row.
     */
    private var mCallback: CourseServiceFragment.ItemRemovedListener? = null

    fun setCallback(callback: CourseServiceFragment.ItemRemovedListener){
        mCallback=callback
    }

    fun hideCourse(activity: BaseActivity,courseId:String,isHide:Boolean,pos:Int) {
        CourseHidePresenter.setCourseHidden(activity,courseId,isHide){
            if (isHide){
                ToastUtil.showToast("课程已隐藏")
                // pos is passed through unchanged, so it must still be the row's adapter position
                // when the presenter's block runs.
                mCallback?.onItemRemoved(pos)
            }else{
                ToastUtil.showToast("课程已恢复")
            }
            CourseHiddenEvent().post()
            CourseListRefreshEvent().post()
        }
    }

}
