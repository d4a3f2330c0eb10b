/*
 * Requests one examination record by id and passes it to an ExaminationRecordCallback.
 * fetchRecordInfo builds the API call, filters it through SuccessCheckTransformer and registers it
 * with the activity's subscriptions. It then subscribes a private ExaminationRecordSubscriber that
 * holds the callback. The subscriber calls onLoaded only when the response contains record data;
 * otherwise the callback hears nothing.
 */
package com.pellavia.yinji.new_utils.http

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_beans.ExaminationRecordInfo

class ExaminationRecordFetcher {

    companion object {
        fun fetchRecordInfo(
            baseActivity: BaseActivity,
            recordId: String,
            fetchExaminationRecordInfoCallback: ExaminationRecordCallback
        ) {
            baseActivity.addSubscription(
                RetrofitClient.getInstance().createService(ApiService::class.java)
                    .getExaminationRecord(recordId)
                    .compose(SuccessCheckTransformer.create())
                    .subscribe(
                        ExaminationRecordSubscriber(
                            baseActivity,
                            fetchExaminationRecordInfoCallback
                        )
                    )
            )
        }


        private class ExaminationRecordSubscriber(
            activity: BaseActivity,
            private val fetchExaminationRecordInfoCallback: ExaminationRecordCallback
        ) : ApiSubscriber<BaseEntity<ExaminationRecordInfo>>(activity, true) {
            /**
             * The body is empty, so ApiSubscriber's own onCompleted does not run for this request.
             */
            override fun onCompleted() {

            }

            override fun onNext(t: BaseEntity<ExaminationRecordInfo>?) {
                super.onNext(t)
                val obj = t?.getObjectData(ExaminationRecordInfo::class.java)
                // getObjectData is called a second time so that onLoaded gets a value the null
                // check has already shown to be present. A null or empty response is dropped
                // without notice.
                if (t != null && obj != null) {
                    val info = t.getObjectData(ExaminationRecordInfo::class.java)
                    fetchExaminationRecordInfoCallback.onLoaded(info)
                }
            }
        }
    }
}
