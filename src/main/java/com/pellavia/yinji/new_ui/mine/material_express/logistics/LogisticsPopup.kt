/*
 * Activity-scoped bottom popup that lists a parcel's tracking history, sliding up on show and down
 * on dismiss. The layout is set in init; onViewCreated then finds the list and close button and
 * creates the adapter. Until that has run, showLogisticsData has no effect, because its null-safe
 * adapter calls are skipped. A non-empty history gets an order header and a leading sign-address
 * row, while an empty or missing one shows an empty-state view. Phone numbers tapped in row text
 * open a CallPhoneDialog and, on confirmation, dial through PhoneUtils.
 */
package com.pellavia.yinji.new_ui.mine.material_express.logistics

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData
import com.pellavia.yinji.new_beans.aterialExpress.TrackingData
import com.pellavia.yinji.new_utils.PhoneUtils
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.ViewUtils
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import razerdp.basepopup.BasePopupWindow

@ActivityScoped
class LogisticsPopup @Inject constructor(@ActivityContext context: Context) : BasePopupWindow(context), View.OnClickListener {
    private var adapter : LogisticsPopAdapter? = null
    private var recyclerView : RecyclerView? = null
    private var closeButton : ImageView? = null
    private var childClickListener: OnChildClickListener? = null

    interface OnChildClickListener {
        fun onNumberClick(number: String)
    }

    init {
        setContentView(R.layout.pop_logistics)
    }

    fun setChildClickListener(childClickListener: OnChildClickListener){
        this.childClickListener = childClickListener
    }

    fun showLogisticsData(logisticsData: LogisticsData?){

        val list = logisticsData?.trackingInfoList
        // Null data, a null list and an empty list all take the empty branch, which also removes
        // any header left from an earlier call.
        if(list.isNullOrEmpty()){
            adapter?.setEmptyView(createEmptyView())
            adapter?.removeAllHeaderView()
        }else{
            adapter?.setHeaderView(HeaderLogisticsOrderForm(context).apply { setLogisticsData(logisticsData!!) })
            // The sign-address row is inserted at index 0 of the list held by logisticsData
            // itself, so it shows as the first timeline entry above the carrier's events.
            list.add(0, createSignInfoTracking(logisticsData!!))
        }
        adapter?.setNewData(list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ViewUtils.setShapeBackground(
            contentView, "#F6F7FA", 1, "#F6F7FA", floatArrayOf(
                ViewUtils.dp2px(10f).toFloat(),
                ViewUtils.dp2px(10f).toFloat(),
                ViewUtils.dp2px(10f).toFloat(),
                ViewUtils.dp2px(10f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        recyclerView = contentView.findViewById(R.id.rv)
        closeButton = contentView.findViewById(R.id.ivCloseCourseFilterPopup)
        closeButton?.setOnClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        setupRecyclerView()

    }

    private fun createEmptyView(): EmptyView {
        val emptyView = EmptyView(context)
        emptyView.setDescriptionColor(context.resources.getColor(R.color.black))
        emptyView.setDescription("暂未查询到物流信息")
        emptyView.setTvDescriptionMinor("可能快递尚未录入，请耐心等待")
        return emptyView
    }

    /**
     * Builds a black row whose status line is the sign address. Its empty context makes the
     * adapter hide the detail text, and its empty ftime leaves the status line ending in the two
     * separating spaces.
     */
    private fun createSignInfoTracking(logisticData: LogisticsData):TrackingData{
        val trackingData = TrackingData()
        trackingData.context = ""
        trackingData.stateUrl = logisticData.url
        trackingData.stateColor = "#000000"
        trackingData.status = "收货地址: ${logisticData.signAddress}"
        trackingData.ftime = ""
        return trackingData
    }

    private fun setupRecyclerView(){
        adapter = LogisticsPopAdapter()
        adapter?.setPhoneClickListener(object : LogisticsPopAdapter.OnPhoneClickListener{
            override fun onNumberClick(phoneNum: String) {
                phoneNumberClicked(phoneNum)
            }

        })
        recyclerView?.adapter = adapter
    }

    private fun phoneNumberClicked(phoneNum:String){
        showCallDialog(phoneNum)
    }

    private fun showCallDialog(tel: String) {
        CallPhoneDialog(context).setPhoneNumber(tel).setOnCallListener(object : CallPhoneDialog.OnCallListener {
            override fun onNumberConfirmed(number: String) {
                PhoneUtils.callPhone(number, context)
            }
        }).show()
    }



    /**
     * Moves from the popup's resting position down by its own full height over 500 ms;
     * RELATIVE_TO_SELF values are fractions of the view's own size.
     */
    override fun onCreateDismissAnimation(): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = 500
        return animation
    }

    /**
     * Reverse of the dismiss animation: starts one full height below and slides up into place over
     * 500 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 500
        return animation
    }

    /**
     * Only the close button is handled; a click from any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            closeButton -> dismiss()
        }
    }

}
