/*
 * Popup with a title, three text labels and three clickable views whose clicks are passed to a
 * listener set through setListener. The texts come from a ChoosePopupBuilder, and the view binding
 * is created in onViewCreated, which also styles the two buttons. The mapping is not one-to-one by
 * name: firstText fills tvContent, secondText fills tvCancel and thirdText fills tvConfirm.
 * Clicking tvCancel calls onFirstClick, clicking tvConfirm calls onSecondClick and clicking
 * viewClose calls onThirdClick.
 */
package com.pellavia.yinji.new_ui.popup

import android.content.Context
import android.view.View
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.PopDefaultChooseBinding
import com.pellavia.yinji.utils.ViewUtils
import razerdp.basepopup.BasePopupWindow

class DefaultChoosePopup(context: Context?, builder: ChoosePopupBuilder) :
    BasePopupWindow(context) {
    private lateinit var popDefaultChooseBinding: PopDefaultChooseBinding
    /**
     * Used as the solid background colour of the confirm button in onViewCreated.
     */
    private val textColor = "#FF5B42"
    /**
     * Stays null until setListener is called; clicks made before that do nothing.
     */
    private var listener: ChoicePopupListener? = null

    interface ChoicePopupListener {
        fun onFirstClick()
        fun onSecondClick()
        fun onThirdClick()
    }

    /**
     * The binding read below is assigned in onViewCreated. It must already be set by these lines, or the
     * lateinit access throws.
     */
    init {
        setContentView(R.layout.popup_default_choose)
        popDefaultChooseBinding.tvTitle.text=builder.title
        popDefaultChooseBinding.tvContent.text=builder.firstText
        popDefaultChooseBinding.tvCancel.text=builder.secondText
        popDefaultChooseBinding.tvConfirm.text=builder.thirdText

        popDefaultChooseBinding.tvCancel.setOnClickListener {
            listener?.onFirstClick()
        }
        popDefaultChooseBinding.tvConfirm.setOnClickListener {
            listener?.onSecondClick()
        }
        popDefaultChooseBinding.viewClose.setOnClickListener {
            listener?.onThirdClick()
        }
    }

    /**
     * Plain holder of the texts; each field is handed unchanged to its TextView in init.
     */
    open class ChoosePopupBuilder{
        var firstText: String? = null
        var secondText: String? = null
        var thirdText: String? = null
        var title: String? = null
    }

    fun setListener(invoke: ChoicePopupListener) {
        this.listener = invoke
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Every click handler and text assignment in init goes through this binding.
        popDefaultChooseBinding = PopDefaultChooseBinding.bind(contentView)

        // 初始化UI样式
        ViewUtils.setStrokeBackground(popDefaultChooseBinding.tvCancel, "#DDDDDD", 1, "#FFFFFF",22f)
        ViewUtils.setSolidBackground(popDefaultChooseBinding.tvConfirm, textColor,22f)
    }
}
