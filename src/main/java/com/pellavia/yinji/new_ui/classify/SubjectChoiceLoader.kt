/*
 * Sends the stage id and category ids held in ClassifyStore to the server through updateUser. A
 * success check sits between the request and SaveSubscriber. Only a successful reply makes
 * SaveSubscriber write the store's values through ClassifySpWriter and post a SuccessEvent.
 */
package com.pellavia.yinji.new_ui.classify

import bean.SuccessEvent
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService

/**
 * 分类选择项数据加载器
 */
object SubjectChoiceLoader {

    /**
     * 提交所有保存好的数据至服务器并更新本地数据
     */
    fun submitChoices(activity: BaseActivity) {
        val cs = ClassifyStore
        // Returns early only when categoryIds is null or empty and stageName is null as well. For
        // example, empty ids together with a stage name still submit.
        if ((!cs.categoryIds.isNullOrEmpty()).not() && cs.stageName == null) return

        val params = hashMapOf<String, Any>()
        // A key is added only when its value is non-null, so a missing stage or category list is
        // left out of the JSON body.
        cs.stageId?.let { params["stageGradeId"] = it }
        cs.categoryIds?.let { params["categoryIds"] = it }

        val subscription = RetrofitClient.getInstance().createService(ApiService::class.java)
            .updateUser(JsonRequestBodies.jsonBodyFromMap(params))
            .compose(SuccessCheckTransformer.create())
            .subscribe(SaveSubscriber(activity))

        activity.addSubscription(subscription)
    }

    /**
     * 提交选择项到服务器后的数据回调
     */
    private class SaveSubscriber(activity: BaseActivity) : ApiSubscriber<BaseEntity<Any?>>(activity, false) {
        override fun onNext(t: BaseEntity<Any?>) {
            if (t.isSuccess) {
                val cs = ClassifyStore
                // Reads the store again when the reply arrives, so it saves what the store holds
                // at that moment.
                ClassifySpWriter.save(cs.stageId, cs.stageName, cs.categoryIds)
                SuccessEvent(true).post()
            }
        }
    }

}
