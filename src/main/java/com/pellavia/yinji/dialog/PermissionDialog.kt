/*
 * Shows a centered dialog that lists permission rows and then either starts a settings task from
 * PermissionUtil or hands off to an inquiry callback. Callers get an instance from obtain and set
 * row flags with the with… methods before show; onCreate reads those flags once to hide rows that
 * were not requested. The button mode, the no-button mode and dismiss-on-yes live in the companion
 * object, so every instance shares them until they are changed again. The companion also keeps the
 * last obtained instance so that dismissCurrent can close it from static code.
 */
package com.pellavia.yinji.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_utils.permission.PermissionUtil

class PermissionDialog(mContext: BaseActivity) :
    Dialog(mContext, R.style.CenterDialogTheme), View.OnClickListener {
    /**
     * These getters call findViewById on every access, so they only return views after
     * setContentView has run in onCreate.
     */
    private val saveLayout: RelativeLayout
        get() = findViewById(R.id.dialog_permission_save_ly)
    private val cameraLayout: RelativeLayout
        get() = findViewById(R.id.dialog_permission_camera_ly)
    private val noButton: TextView
        get() = findViewById(R.id.dialog_permission_no)
    private val phoneLayout: RelativeLayout
        get() = findViewById(R.id.dialog_permission_phone_ly)
    private val audioLayout: RelativeLayout
        get() = findViewById(R.id.dialog_permission_record_audio)
    private val yesButton: TextView
        get() = findViewById(R.id.dialog_permission_yes)

    private val inquireText: TextView
        get() = findViewById(R.id.tvInquirePermission)

    private val calendarLayout: RelativeLayout
        get() = findViewById(R.id.dialog_permission_calendar_ly)

    /**
     * This writes the shared companion field, so it also applies to every dialog created later,
     * not just to this one.
     */
    fun withNoType(noType: Int): PermissionDialog {
        Companion.noType = noType
        return this
    }

    private var inquireListener: InquireListener? = null

    fun setInquireListener(inquireListener: InquireListener){
        this.inquireListener = inquireListener
    }

    interface InquireListener{
        fun onInquire()
    }

    var activity: BaseActivity = mContext

    /**
     * All rows are hidden by default; a flag has to be set before the first show, because onCreate
     * reads it only once.
     */
    private var showSave = false
    private var showCamera = false
    private var showPhone = false
    private var showAudio = false
    private var showCalendar = false

    fun withShowCalendar(isShow: Boolean): PermissionDialog? {
        showCalendar = isShow
        return this
    }

    fun withShowCamera(isShow: Boolean): PermissionDialog? {
        showCamera = isShow
        return this
    }

    fun setType(type: String) {
        PermissionDialog.type = type
    }

    fun withShowPhone(isShow: Boolean): PermissionDialog? {
        showPhone = isShow
        return this
    }

    fun withShowAudio(isShow: Boolean): PermissionDialog? {
        showAudio = isShow
        return this
    }

    fun withShowSave(isShow: Boolean): PermissionDialog? {
        showSave = isShow
        return this
    }

    fun withDismissOnYes(isDismiss: Boolean): PermissionDialog {
        dismissOnYes = isDismiss
        return this
    }

    /**
     * The empty override stops the back key from closing the dialog; together with
     * setCanceledOnTouchOutside(false), only the buttons can dismiss it.
     */
    override fun onBackPressed() {}
    override fun onClick(view: View?) {
        // Clicks are matched by identity against the views the getters return.
        if (view === noButton) {
            if (noType == typeDismiss) {
                dismiss()
            } else {
                dismiss()
            }
            // 取消先前的任务
            val tmpTask = PermissionUtil.defineSettingDialog(activity, PermissionUtil.REQUEST_SETTING)
            tmpTask.cancel()
        } else if (view === yesButton) {
            if (dismissOnYes) {
                dismiss()
            }
            // The yes path builds a fresh settings task and runs it; because dismissOnYes defaults
            // to false, the dialog stays open unless a caller has enabled it.
            val tmpTask = PermissionUtil.defineSettingDialog(activity, PermissionUtil.REQUEST_SETTING)
            tmpTask.execute()
        }else if (view === inquireText){
            // The dialog is dismissed before the callback runs, so the listener can open another
            // screen or dialog without this one still on top.
            dismiss()
            inquireListener?.onInquire()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        noButton.setOnClickListener(this)
        yesButton.setOnClickListener(this)
        inquireText.setOnClickListener(this)
        if (!showSave) {
            saveLayout.visibility = View.GONE
        }
        if (!showPhone) {
            phoneLayout.visibility = View.GONE
        }
        if (!showCamera) {
            cameraLayout.visibility = View.GONE
        }
        if (!showAudio) {
            audioLayout.visibility = View.GONE
        }
        if (!showCalendar){
            calendarLayout.visibility = View.GONE
        }

        // The comparison uses string equality on the shared type, which defaults to inquireType:
        // unless setType is called with another value, only the inquiry text shows, and any other
        // value shows the yes and no buttons instead.
        if(type == inquireType){
            inquireText.visibility = View.VISIBLE
            yesButton.visibility = View.GONE
            noButton.visibility = View.GONE
        }else{
            inquireText.visibility = View.GONE
            yesButton.visibility = View.VISIBLE
            noButton.visibility = View.VISIBLE
        }
    }

    fun doNothing() {}
    override fun show() {
        super.show()
    }

    companion object {
        var goPermissionType = "goPermission"
        var inquireType = "inquire"
        var type = inquireType
        val typeKeep = 2
        val typeDismiss = 1
        var noType = typeDismiss
        /**
         * Only obtain sets this field, so a dialog built directly with the constructor cannot be
         * reached by dismissCurrent.
         */
        private var instance: PermissionDialog? = null
        private var context: Context? = null

        var dismissOnYes = false

        @JvmStatic
        fun dismissCurrent() {
            // The early returns below leave instance set, so the reference is kept until a later
            // call clears it or obtain replaces it.
            if (instance != null) {
                if (!instance!!.isShowing) {
                    return
                }
                // The dialog's context is unwrapped one level to reach the host activity; if the
                // result is not an Activity, the dismiss is skipped.
                val activityContext = (instance!!.context as ContextWrapper).baseContext
                if (activityContext !is Activity) {
                    return
                }
                if (activityContext.isFinishing || activityContext.isDestroyed) {
                    return
                }
                instance!!.dismiss()
            }
            instance = null
        }

        @JvmStatic
        fun obtain(activity: BaseActivity): PermissionDialog? {
            context = activity
            instance = PermissionDialog(activity)
            return instance
        }
    }
}
