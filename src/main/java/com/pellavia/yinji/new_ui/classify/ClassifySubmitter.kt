/*
 * Reads the stage and subject ids from the shared ClassifyStore and sends them through
 * ApiService.updateUser, with the work on the IO scheduler and the result on the main thread. The
 * subscriber reads ClassifyStore again when the response arrives, so it saves the store as it is
 * then, not as it was when sent.
 */
package com.pellavia.yinji.new_ui.classify

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RxSchedulers
import com.pellavia.yinji.new_base.ApiService
import eventbus.message.ResultEvent

/**
 * Sends the current ClassifyStore and, on success, saves it locally and posts a ResultEvent.
 */
object ClassifySubmitter {
    fun submit(activity: BaseActivity) {
        // Only skip the request when neither subjects nor a stage have been chosen
        val nothingSelected = ClassifyStore.categoryIds.isNullOrEmpty() &&
                ClassifyStore.stageId == null
        if (nothingSelected) return

        val params = HashMap<String, Any?>()
        // A null field leaves its key out of the body. With stageId set and categoryIds null, only
        // stageGradeId is sent.
        ClassifyStore.stageId?.let { params["stageGradeId"] = it }
        ClassifyStore.categoryIds?.let { params["categoryIds"] = it }

        val api = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(params)
        val disposable = api.updateUser(body)
            .compose(RxSchedulers.ioMain())
            .subscribe(ClassifySubmitSubscriber(activity))
        activity.addSubscription(disposable)
    }

    class ClassifySubmitSubscriber(activity: BaseActivity) : ApiSubscriber<BaseEntity<Any?>>(activity, false) {
        override fun onNext(t: BaseEntity<Any?>) {
            // A response that is not a success saves nothing and posts no event.
            if (t.isSuccess) {
                ClassifySpWriter.save(
                    ClassifyStore.stageId,
                    ClassifyStore.stageName,
                    ClassifyStore.categoryIds
                )
                ResultEvent(true).post()
            }
        }
    }
}
