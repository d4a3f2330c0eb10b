/*
 * Lets the user choose the ALI or WECHAT pay type in a popup and reports the choice. onViewCreated
 * rounds the top corners, marks ALI as chosen, hides two other rows and wires the taps. A row tap
 * updates payType and the check icons, the pay button sends payType, and close calls cancel.
 */
package com.pellavia.yinji.new_ui.order.order.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.PayType
import com.pellavia.yinji.utils.ViewUtils
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import razerdp.basepopup.BasePopupWindow

@ActivityScoped
class PaySelectPopWindow @Inject constructor(@ActivityContext context: Context):BasePopupWindow(context) {
    private var payTypeListener:OnPayTypeSelectListener? = null
    /**
     * Starts as ALI to match the icon selected in onViewCreated, so the two must change together.
     */
    private var payType:PayType = PayType.ALI;

    /**
     * Returns this so the setter can be chained after construction.
     */
    fun setPayTypeListener(payTypeListener: OnPayTypeSelectListener):PaySelectPopWindow{
        this.payTypeListener = payTypeListener
        return this
    }
    init {
        setContentView(R.layout.view_hint_select_paytype)
    }
  
    /**
     * Clears both check icons and then selects the one with the given id, so exactly one shows as
     * chosen.
     */
    private fun updateSelectedIcon(view:View,id:Int){
        view.findViewById<ImageView>(R.id.ivALiSelect).isSelected = false
        view.findViewById<ImageView>(R.id.ivWxSelect).isSelected = false
        view.findViewById<ImageView>(id).isSelected = true
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Touches outside do not close the popup, and neither button handler dismisses it.
        setOutSideDismiss(false)
        val drawRadius = ViewUtils.dpToPx(15f).toFloat()
        ViewUtils.setRoundedBackground(contentView,"#ffffff",1,"#ffffff",
            floatArrayOf(drawRadius, drawRadius, drawRadius, drawRadius,0f,0f,0f,0f))
        updateSelectedIcon(contentView,R.id.ivALiSelect)

        contentView.findViewById<View>(R.id.clAliContainer).setOnClickListener {
            payType = PayType.ALI
            updateSelectedIcon(contentView,R.id.ivALiSelect)
        }
        contentView.findViewById<View>(R.id.clWxContainer).setOnClickListener {
            payType = PayType.WECHAT
            updateSelectedIcon(contentView,R.id.ivWxSelect)
        }
        // Only the ALI and WECHAT rows stay visible, because these two rows are hidden.
        contentView.findViewById<View>(R.id.clHuaBeiContainer).visibility = View.GONE
        contentView.findViewById<View>(R.id.clAnotherPayContainer).visibility =  View.GONE

        contentView.findViewById<View>(R.id.tvPay).setOnClickListener {
            payTypeListener?.onPayTypeSelected(payType)
        }
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            payTypeListener?.cancel()
        }
    }
    interface OnPayTypeSelectListener{
        fun onPayTypeSelected(payType: PayType)
        fun cancel()
    }

}
