/*
 * Loads one system message through MessageApi using the id and type map, and passes the stream
 * through SuccessCheckTransformer before a private subscriber receives it. The subscription is
 * handed to the calling activity through addSubscription, and the subscriber reaches the view
 * through the presenter it holds.
 */
package com.pellavia.yinji.new_ui.mine.message_center.msg_detail.txt

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.mine.message.TxtMsgEntity
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi
import com.pellavia.yinji.utils.ToastUtil

class TxtMsgDetailPresenter : BasePresenter<TxtMsgDetailView>() {

    /**
     * 请求消息详情
     */
    fun requestMessageDetail(baseActivity: BaseActivity, map: Map<String, Any>) {
        baseActivity.addSubscription(
            RetrofitClient.getInstance().createService(MessageApi::class.java)
                .getSystemMessage(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(Subscriber(baseActivity, this))
        )
    }

    /**
     * Keeps the presenter so that onNext can reach its view.
     */
    private class Subscriber(activity: BaseActivity, private val presenter: TxtMsgDetailPresenter) :
        ApiSubscriber<BaseEntity<TxtMsgEntity>>(activity, true) {
        override fun onCompleted() {

        }

        override fun onNext(t: BaseEntity<TxtMsgEntity>?) {
            super.onNext(t)
            // When t is null or getObjectData returns null, a toast is shown and the view is not
            // updated.
            val objectData = t?.getObjectData(TxtMsgEntity::class.java)
            if (objectData != null)
                presenter.view.showMsgDetail(objectData)
            else
                ToastUtil.showToast("数据异常")
        }
    }
}
