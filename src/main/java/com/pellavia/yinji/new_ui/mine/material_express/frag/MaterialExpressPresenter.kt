/*
 * Sends the express-list and tracking requests. The paging state (page, cursor, totalCount) lives
 * on this presenter, and ExpressListObserver updates it after each list reply.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import api2.ApiService
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.mine.moudle.ExpressEntity.ListBean
import com.pellavia.yinji.new_base.presenter.PagingPresenter

class MaterialExpressPresenter: PagingPresenter<MultiItemEntity, MaterialExpressView<MultiItemEntity>>() {
    /**
     * Copies the beans into a new list typed for the multi-type adapter; each ListBean is already
     * a MultiItemEntity.
     */
    fun convertToItems(listBeanList: List<ListBean>):
        MutableList<MultiItemEntity>{
        val list = mutableListOf<MultiItemEntity>()
        listBeanList.forEach {
            list.add(it)
        }
        return list
    }
    fun loadExpressList(baseActivity: BaseActivity, query: MutableMap<String, Any>, loadFirst: Boolean){
        // A refresh restarts at startPage, while a load-more sends the cursor and total saved from
        // the first page. In both cases the caller's map is changed in place.
        if(loadFirst){
            page = startPage
        }else{
            query["timestamp"] = cursor
            query["total"] = totalCount
        }
        query["page"] = page
        val subscription = RetrofitClient.getInstance().createService(ApiService::class.java)
             .getMyCourseList(query)
            .compose(SuccessCheckTransformer.create())
            .subscribe(ExpressListObserver(baseActivity,this, loadFirst))
        baseActivity.addSubscription(subscription)
    }

    /**
     * The id here is the row's logistics record id, not its tracking number.
     */
    fun requestLogistics(logisticsId: String,baseActivity: BaseActivity){
        val subscription = RetrofitClient.getInstance().createService(ApiService::class.java).getLogisticsTracking(logisticsId)
            .compose(SuccessCheckTransformer.create())
            .subscribe(LogisticsObserver(baseActivity,this))
        baseActivity.addSubscription(subscription)
    }

}
