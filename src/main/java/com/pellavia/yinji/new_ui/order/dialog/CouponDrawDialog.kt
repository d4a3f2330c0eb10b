/*
 * Shows a coupon popup near the top of the screen with a coupon list, a close button and a draw
 * button. Callers get it through obtain and must call bindData before the first show, because
 * onCreate reads the coupon list and received flag only once. A draw click passes the coupon id to
 * the CouponDialogListener. The caller then calls markReceived to lock the button. The back key is
 * ignored, but a touch outside cancels the dialog.
 */
package com.pellavia.yinji.new_ui.order.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.jetpack_mvvm.custom.disableChangeAnimations
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import com.pellavia.yinji.utis.DensityUtils

class CouponDrawDialog: Dialog,View.OnClickListener{



    /**
     * obtain builds a new dialog on every call and overwrites instance and context; release does
     * nothing.
     */
    companion object{
        private var context: Context? = null

        private var instance: CouponDrawDialog? = null

        @JvmStatic
        fun release(){
        }

        @JvmStatic
        fun obtain(context: BaseActivity):CouponDrawDialog? {
            Companion.context = context
            instance = CouponDrawDialog(context)
            return instance
        }
    }

    private var activity: BaseActivity

    // 标记是否已经领取优惠券
    private var isReceived: Boolean? = false

    private var adapter: CouponDialogAdapter3? = null

    constructor(context: BaseActivity): super(context, R.style.CenterDialogTheme){
        this.activity = context
    }


    private var couponsBeans: List<MyCouponsEntity.ListBean.CouponBean?>? = null



    // 唯一id 用来标示优惠券
    private var id:String? = null


    /**
     * These lookups work only after onCreate has called setContentView; their non-null return
     * types fail if a view is missing.
     */
    private fun getCloseButton(): ImageView {
        return findViewById(R.id.ivClose)
        }

    private fun getDrawButton(): ImageView {
        return findViewById(R.id.ivDraw)
    }

    private fun getCouponRecycler(): RecyclerView {
        return findViewById(R.id.rvCoupon)
    }

    
    // 标记已经领取
    fun markReceived(){
        isReceived = true
        val drawButton: ImageView? = findViewById(R.id.ivDraw)
        if (drawButton != null){
            drawButton.isClickable = false
            drawButton.setImageResource(R.drawable.btn_drawed)
        }
    }

    fun getActivity(): BaseActivity {
        return activity
    }

    // 优惠券绑定数据
    fun bindData(jointCouponDataFo: JointCouponDataFo){
        this.couponsBeans = jointCouponDataFo.coupons
        this.isReceived = jointCouponDataFo.received
        this.id = jointCouponDataFo.id
    }

    fun setCouponId(id:String){
        this.id = id
    }

    fun setActivity(activity: BaseActivity) {
        this.activity = activity
    }

    private var listener: CouponDialogListener? = null
    interface CouponDialogListener{
        fun onDrawClick(id:String)
    }

    fun setOnDrawClickListener(onDrawClickListener: CouponDialogListener){
        this.listener = onDrawClickListener
    }


    // 屏蔽返回键
    override fun onBackPressed() {
    }

    /**
     * The dialog stays open after a draw click. Nothing happens if no id has been set or no
     * listener is registered.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivClose -> {
                dismiss()
            }
            R.id.ivDraw -> {
                if (id != null){
                    listener?.onDrawClick(id!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coupon3)

        val params = window?.attributes
        // With TOP gravity, y is the offset from the top edge, so the dialog sits 130dp down,
        // converted to pixels for the current density.
        params?.y = DensityUtils.dip2px(getActivity(), 130f)

        window?.attributes = params
        window?.setGravity(Gravity.TOP)
        // dialog 宽高自适应内容
        val width = WindowManager.LayoutParams.WRAP_CONTENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setLayout(width, height)

        setCanceledOnTouchOutside(true)



        getCloseButton().setOnClickListener(this)
        getDrawButton().setOnClickListener(this)

        adapter = CouponDialogAdapter3(getActivity())

        // couponsBeans is still null if bindData was never called; the list is then shown empty.
        adapter?.setNewData(this.couponsBeans)


        getCouponRecycler().layoutManager = LinearLayoutManager(getContext())
        getCouponRecycler().adapter = adapter
        getCouponRecycler().isNestedScrollingEnabled = false
        getCouponRecycler().disableChangeAnimations()


        // Restores the draw button's state from isReceived each time the dialog is created, so a
        // received coupon shows btn_drawed and ignores clicks.
        if (isReceived == true) {
            getDrawButton().isClickable = false
            getDrawButton().setImageResource(R.drawable.btn_drawed)
        } else {
            getDrawButton().isClickable = true
            getDrawButton().setImageResource(R.drawable.btn_draw)
        }
    }


    override fun show() {
        super.show()
    }
}
