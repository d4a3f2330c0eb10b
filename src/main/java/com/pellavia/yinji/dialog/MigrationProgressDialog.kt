/*
 * Asks the user to confirm a data migration and, on confirm, starts
 * AppStorage.checkAndDownloadFile for the given name, with results reported through a progress
 * listener. The dialog is not cancelable, so it closes only through the cancel button or when the
 * listener reports completion.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_manager.AppStorage
import com.pellavia.yinji.new_manager.AppStorageManager
import com.pellavia.yinji.new_widget.progress.CircularArcProgressView

class MigrationProgressDialog(mContext: BaseActivity, private var name: String) :
    Dialog(mContext, R.style.CenterDialogTheme), View.OnClickListener {
    var mContext: BaseActivity

    init {
        this.mContext = mContext
    }

    private val cancelButton: TextView
        get() = findViewById<View>(R.id.cancel_btn) as TextView
    private val sureButton: TextView
        get() = findViewById<View>(R.id.sure_btn) as TextView
    /**
     * Looked up on each access, so valid only after setContentView in onCreate.
     */
    private val pro: CircularArcProgressView
        get() = findViewById<View>(R.id.pro) as CircularArcProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_datamigration)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        cancelButton.setOnClickListener(this)
        sureButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            cancelButton -> dismiss()
            sureButton -> startMigration()
        }
    }

    private fun startMigration() {
        AppStorage.checkAndDownloadFile(name, true, mContext,
            object : AppStorageManager.ProgressListener() {
                // Errors and intermediate progress are ignored, so on failure the dialog stays
                // open with the arc unchanged.
                override fun onError(errorCode: Int, errorMsg: String) {}
                override fun onFinished(total: Long) {
                    // Fills the arc to 100% before closing.
                    pro.setPercent(1.0f)
                    dismiss()

                }

                override fun onProgress(progress: Long) {}
                // The arc view is revealed only when the listener reports onEmpty.
                override fun onEmpty() {
                    pro.visibility = View.VISIBLE
                }
            })
    }
}
