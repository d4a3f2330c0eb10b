/*
 * Sends user feedback and loads the feedback tag list through the Retrofit ApiService, and adds
 * each request's subscription to the calling activity. Each response goes through
 * SuccessCheckTransformer and then to a nested observer. That observer calls the presenter's view:
 * a submit calls onSubmitSuccess, and a non-empty tag list hides loading and shows the labels.
 * Both observers replace onCompleted with an empty body.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.PicCompressPresenter
import com.pellavia.yinji.new_beans.AnsQuestionLabel

class UserFeedbackPresenter:PicCompressPresenter<UserFeedbackView>() {
    fun submitFeedback(baseActivity: BaseActivity, map:HashMap<String,Any>){
        var body = JsonRequestBodies.jsonBodyFromMap(map)

        // The subscription is handed to the activity through addSubscription rather than kept by
        // the presenter.
        baseActivity.addSubscription(RetrofitClient.getInstance().createService(ApiService::class.java)
            .createFeedback(body)
            .compose(SuccessCheckTransformer.create())
            .subscribe(SubmitFeedbackObserver(baseActivity,this)))

    }
    /**
     * Passes true to ApiSubscriber, where the label observer passes false.
     */
    class SubmitFeedbackObserver(context: BaseActivity, presenter: UserFeedbackPresenter)
        : ApiSubscriber<BaseEntity<Any?>>(context, true) {
        private val presenter = presenter
        override fun onNext(entity: BaseEntity<Any?>?) {

            // The base ApiSubscriber handling runs before the view is told about success.
            super.onNext(entity)
            // No check is made on the entity, so success is reported even when it is null.
            presenter.view.onSubmitSuccess()
        }

        /**
         * The empty override means the ApiSubscriber version of onCompleted never runs.
         */
        override fun onCompleted() {
        }

    }

    fun releaseView(){
        view.dismissDialog()
    }

    /**
     * isFirst is not used here; it is passed unchanged to showLabels.
     */
    fun loadLabels(baseActivity: BaseActivity, isFirst:Boolean){
        baseActivity.addSubscription(RetrofitClient.getInstance().createService(ApiService::class.java)
            .getFeedbackTags()
            .compose(SuccessCheckTransformer.create())
            .subscribe(FeedbackLabelsObserver(baseActivity,this,isFirst)))
    }


    class FeedbackLabelsObserver(context: BaseActivity, presenter:UserFeedbackPresenter, isFirst: Boolean):
        ApiSubscriber<BaseEntity<AnsQuestionLabel>>(context,false) {

        private val  presenter1 = presenter

        private val isFirst1 = isFirst

        override fun onNext(filterTags: BaseEntity<AnsQuestionLabel>?) {
            super.onNext(filterTags)
            // Gives null when the response itself is null.
            val labels = filterTags?.getArrayData(AnsQuestionLabel::class.java)
            // A null or empty list does nothing, so the loading state is left as it was.
            if(labels.isNullOrEmpty().not()){
                presenter1.view.hideLoading()
                // The !! cannot fail because the check above rules out null.
                presenter1.view.showLabels(labels!!,isFirst1)
            }
        }

        override fun onCompleted() {
        }

    }



}
