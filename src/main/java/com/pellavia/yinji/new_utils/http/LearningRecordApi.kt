/*
 * Reports that a section was studied by posting {"sectionId": id} as a JSON body, and returns
 * nothing to the caller. The request is tied to the activity's subscriptions and filtered by
 * SuccessCheckTransformer. The private subscriber only logs the data in the response.
 */
package com.pellavia.yinji.new_utils.http

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.utils.LogUtils

import java.util.HashMap

class LearningRecordApi {
    companion object {
        fun addLearningRecord(
            baseActivity: BaseActivity,
            sectionId: String
        ) {
            val map = HashMap<String, Any>()
            // sectionId is the only key in the body.
            map.put("sectionId", sectionId)
            baseActivity.addSubscription(
                RetrofitClient.getInstance().createService(ApiService::class.java)
                    .addLearnRecord(JsonRequestBodies.jsonBodyFromMap(map))
                    .compose(SuccessCheckTransformer.create())
                    .subscribe(LearningRecordSubscriber(baseActivity))
            )
        }

        private class LearningRecordSubscriber(activity: BaseActivity) :
            ApiSubscriber<BaseEntity<Any?>>(activity, false) {

            /**
             * The body is empty and does not call super, so a failed upload produces no toast or
             * callback from this override.
             */
            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: BaseEntity<Any?>?) {
                super.onNext(t)
                LogUtils.log("添加学习记录${t?.getData()}")
            }
        }
    }
}
