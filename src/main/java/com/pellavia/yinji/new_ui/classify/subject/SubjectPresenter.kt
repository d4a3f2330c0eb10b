/*
 * Wraps the two network calls for the subject screen: loading the categories, and sending the
 * chosen stage and subjects through updateUser. Each call runs on the IO scheduler with its result
 * on the main thread, and its disposable is added to the activity. The nested subscribers report
 * back only through getView(), so when that returns null their callbacks do nothing.
 */
package com.pellavia.yinji.new_ui.classify.subject

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RxSchedulers
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter2
import com.pellavia.yinji.new_ui.classify.ClassifyStore
import com.pellavia.yinji.new_ui.classify.SubjectChoiceEntity

class SubjectPresenter : BasePresenter2<SubjectView?>() {
    fun querySubjects(activity: BaseActivity) {
        val api = RetrofitClient.getInstance().createService(ApiService::class.java)
        val disposable = api.getSubjectCategories()
            .compose(RxSchedulers.ioMain())
            .subscribe(SubjectsSubscriber(activity, this))
        activity.addSubscription(disposable)
    }

    fun submitStage(activity: BaseActivity, request: ClassifyStore) {
        val params = HashMap<String, Any?>()
        // Both keys are always put, even when null, unlike ClassifySubmitter, which leaves null
        // fields out.
        params["stageGradeId"] = request.stageId
        params["categoryIds"] = request.categoryIds

        val api = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(params)
        val disposable = api.updateUser(body)
            .compose(RxSchedulers.ioMain())
            .subscribe(StageSubmitSubscriber(activity, this))
        activity.addSubscription(disposable)
    }

    class SubjectsSubscriber(
        activity: BaseActivity,
        private val presenter: SubjectPresenter
    ) : ApiSubscriber<BaseEntity<SubjectChoiceEntity>>(activity, false) {
        override fun onNext(t: BaseEntity<SubjectChoiceEntity>) {
            // When no SubjectChoiceEntity can be read from the response, only the loading
            // indicator is hidden and the grid stays empty.
            val data = t.getObjectData(SubjectChoiceEntity::class.java)
            if (data == null) {
                presenter.getView()?.hideLoading()
                return
            }
            presenter.getView()?.showSubjects(data)
        }
    }

    class StageSubmitSubscriber(
        activity: BaseActivity,
        private val presenter: SubjectPresenter
    ) : ApiSubscriber<BaseEntity<Any?>>(activity, false) {
        /**
         * A body that is not a success and a transport error both end in onRequestFailed, so the
         * view sees a single failure path.
         */
        override fun onNext(t: BaseEntity<Any?>) {
            if (t.isSuccess) {
                presenter.getView()?.onSubmitSuccess()
            } else {
                presenter.getView()?.onRequestFailed()
            }
        }

        override fun onError(throwable: Throwable?) {
            super.onError(throwable)
            presenter.getView()?.onRequestFailed()
        }
    }
}
