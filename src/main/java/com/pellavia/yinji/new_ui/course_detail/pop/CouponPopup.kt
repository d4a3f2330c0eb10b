/*
 * Shows a bottom sheet of coupons for one course and lets the user claim them. Each
 * showPopupWindow fetches the course's coupons through couponApiAction. The result is stored in
 * coupons, shown in the adapter and used to enable or grey out the receive button. Tapping a row
 * claims one coupon, and the receive button claims all unclaimed ones; both send the ids with the
 * course id. The callback shows a toast and fetches again, so the list and button reflect the new
 * state.
 */
package com.pellavia.yinji.new_ui.course_detail.pop

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.PopupCouponBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.new_ui.course_detail.action.CouponApiAction
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseDetailCouponAdapter
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import razerdp.basepopup.BasePopupWindow

class CouponPopup(context: BaseActivity, private val courseId: String,private val couponApiAction: CouponApiAction) :
    BasePopupWindow(context), View.OnClickListener {
    private lateinit var binding: PopupCouponBinding
    private var adapter: CourseDetailCouponAdapter? = null
    private val activity: BaseActivity = context

    /**
     * Last fetched list. It stays null until the first fetch returns, and while it is null the
     * receive button sends no request.
     */
    private var coupons: List<MyCouponsEntity.ListBean.CouponBean>? = null

    init {
        setContentView(R.layout.popup_coupon)
    }

    private fun getHexColor(colorResId: Int): String {
        val color = ContextCompat.getColor(activity, colorResId)
        // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads the result. For example,
        // an opaque 0xFF0080FF becomes "#0080FF", the same six-digit form as the color literals
        // used elsewhere in this class.
        return String.format("#%06X", 0xFFFFFF and color)  // 获取颜色的十六进制值
    }

    /**
     * ids is sent unchanged as couponIds. A tapped row sends a one-element array, and the receive
     * button sends every eligible id in a single request.
     */
    private fun receiveCoupons(ids: Array<Any?>, courseId: String){
        val params = hashMapOf<String,Any>(
            "couponIds" to ids,
            "courseId" to courseId
        )
        couponApiAction.getCourseDetailCouponAsync(params,activity){
            ToastUtil.showToast("领取成功，快去下单吧")
            fetchCoupons(courseId = courseId,activity)
        }
    }

    private fun initViews(){
        ViewUtils.setRoundBackground(binding.layoutContent,"#f4f6fa",10f)
        binding.btnReceive.setOnClickListener(this)
        ViewUtils.setRoundBackground(binding.btnReceive, getHexColor(R.color.orange),20f)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = CourseDetailCouponAdapter(activity).apply {
            setOnChildViewClickListener(object: CourseDetailCouponAdapter.OnChildViewClickListener{
                override fun onCouponSelected(coupon: MyCouponsEntity.ListBean.CouponBean) {
                    receiveCoupons(arrayOf<Any?>(coupon.id), courseId)
                }

            })
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onReceiveClicked(view: View){
        // A coupon qualifies only when hasSentOut is exactly false and no couponUser is set, so a
        // null hasSentOut excludes it. If coupons is still null, the click returns without a
        // request.
        val ids = coupons?.filter { it.hasSentOut == false && it.couponUser == null }?.map{ c ->c.id }?.toTypedArray<Any?>() ?: return
        receiveCoupons(ids,courseId)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View){
        dismiss()
    }

    private fun updateReceiveButton(list: List<MyCouponsEntity.ListBean.CouponBean>?){
        // This is the exact complement of the filter in onReceiveClicked, and a null or empty list
        // counts as all sent out. Example: [hasSentOut=false, couponUser=null] plus
        // [hasSentOut=true] gives false, so the button turns orange and clickable.
        val isAllSentOut = list?.all { c ->
            c.hasSentOut != false || c.couponUser != null
        } ?: true
        if(isAllSentOut){
            ViewUtils.setRoundBackground(binding.btnReceive, "#DCDCDC",15f)
            // setOnClickListener makes a view clickable again, so the receive listener must be set
            // before this runs. Here it is set in onViewCreated, before any fetch returns.
            binding.btnReceive.isClickable = false
        }else{
            ViewUtils.setRoundBackground(binding.btnReceive, getHexColor(R.color.orange),15f)
            binding.btnReceive.isClickable = true
        }
    }

    private fun fetchCoupons(courseId: String,activity: BaseActivity){
        couponApiAction.fetchCourseCoupons(courseId,activity){
            this.coupons = it
            adapter?.setNewData(it)
            updateReceiveButton(it)
        }
    }

    /**
     * Fetching on every show refreshes the list and the button each time the popup is reopened.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        fetchCoupons(courseId,activity)
    }

    override fun onCreateDismissAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        ).apply {
            duration = 300
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = 300
        }
    }

    /**
     * binding is lateinit, so it is assigned before initViews and the listeners use it. The lambda
     * set on btnReceive below replaces the listener set in initViews.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupCouponBinding.bind(contentView)
        initViews()
        setOutSideDismiss(true)
        binding.btnReceive.setOnClickListener{ view -> onReceiveClicked(view)}
        binding.btnCancel.setOnClickListener{ view-> onCancelClicked(view)}
        binding.btnDismiss.setOnClickListener{ view -> onDismissClicked(view)}
    }

    override fun onClick(view: View?) {

    }
}
