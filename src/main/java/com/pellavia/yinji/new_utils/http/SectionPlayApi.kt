/*
 * Loads playback details for one section and passes them to a SectionPlayCallback.
 * loadSectionPlayInfo calls getLiveLesson with the section id, filters the result through
 * SuccessCheckTransformer and registers the subscription with the activity. It then subscribes a
 * private SectionPlayInfoSubscriber that holds the callback. A successful response with data
 * reaches onLoaded; one without data shows a toast instead, and errors are left to ApiSubscriber.
 */
package com.pellavia.yinji.new_utils.http

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.utils.ToastUtil

class SectionPlayApi {
    companion object {
        fun loadSectionPlayInfo(
            baseActivity: BaseActivity,
            sectionId: String,
            loadSectionPlayInfoCallback: SectionPlayCallback
        ) {
            baseActivity.addSubscription(
                RetrofitClient.getInstance().createService(ApiService::class.java).getLiveLesson(
                    sectionId
                )
                    .compose(SuccessCheckTransformer.create())
                    .subscribe(
                        SectionPlayInfoSubscriber(
                            baseActivity,
                            loadSectionPlayInfoCallback
                        )
                    )
            )
        }

        private class SectionPlayInfoSubscriber(
            activity: BaseActivity,
            private val loadSectionPlayInfoCallback: SectionPlayCallback
        ) :
            ApiSubscriber<BaseEntity<SectionPlayEntity>>(activity, false) {

            /**
             * This only delegates to the base class and adds no toast or callback for errors.
             */
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(sectionPlayEntity: BaseEntity<SectionPlayEntity>?) {
                super.onNext(sectionPlayEntity)
                // A null response and a response whose data is missing both go to the toast
                // branch. getObjectData is read again for the callback after the check.
                if (sectionPlayEntity != null && sectionPlayEntity.getObjectData(
                        SectionPlayEntity::class.java
                    ) != null
                ) {
                    loadSectionPlayInfoCallback.onLoaded(
                        sectionPlayEntity.getObjectData(
                            SectionPlayEntity::class.java
                        )
                    )
                } else {
                    ToastUtil.showToast("section数据异常")
                }

            }
        }
    }
}
