/*
 * Scans a QR code or barcode and hands the decoded text, as a link, to WebLinkRouter, whose
 * callbacks open drafts, pre-release pages or exam papers. initAfterPresenter launches the scanner
 * straight away, and every tap on the scan button launches it again with the same request code.
 * onActivityResult parses the returned text into a Uri. Only when WebLinkRouter recognises a
 * bridge type does it pass the Uri to handleWebOrder, together with the callback built by
 * createPaperCallback. That callback opens ConfigPageActivity for drafts and published pages and
 * sends exam papers to the presenter.
 */
package com.pellavia.yinji.new_ui.zxing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.Draft
import com.pellavia.yinji.new_beans.ExaminationPaper
import com.pellavia.yinji.new_beans.Publish
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_enum.PaperDoType
import com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity
import com.pellavia.yinji.new_ui.web.WebHolder
import com.pellavia.yinji.new_ui.web.WebLinkRouter
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlin.jvm.JvmStatic

class ZXingActivity : MvpActivity<ExaminationPresenter>(),View.OnClickListener {
    companion object
    {
        @JvmStatic
        fun start(activity: Activity)
        {
            activity.startActivity(Intent(activity, ZXingActivity::class.java))
        }
    }

    /**
     * Both scanner launches use this code, and onActivityResult checks for it. The parameter of
     * the same name there shadows this field, which is why that method reads this.requestCode.
     */
    private val requestCode = 1001

    /**
     * The button is looked up on every call rather than cached, so onClick compares the clicked
     * view with a fresh lookup of the same id.
     */
    private fun scanButton(): TextView = findViewById(R.id.btn_scan)

    override fun initAfterPresenter() {
        val intent = Intent(this, CaptureActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    override fun initAfterBind() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zxing
    }

    override fun initView() {
        scanButton().setOnClickListener(this)
    }

    /**
     * The instance is also stored in presenter, which the exam-paper callback reads later.
     */
    override fun createPresenter(): ExaminationPresenter? {
        val examinationPresenter = ExaminationPresenter()
        presenter = examinationPresenter
        return examinationPresenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //扫描二维码/条码回传
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner library returns the decoded text under the extra key codedContent. A
                // link for which getBridgeType returns null is only logged.
                val content: String? = data.getStringExtra("codedContent")
                val uri = Uri.parse(content)
                WebLinkRouter.getBridgeType(uri)?.let { type ->
                    WebLinkRouter.handleWebOrder(type, uri, null, createPaperCallback(), this)
                }
                Log.d("amy", "onActivityResult: 扫描结果为：$content")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == scanButton()) {
            startActivityForResult(
                Intent(this, CaptureActivity::class.java), requestCode
            )
        }
    }


    private fun createPaperCallback(): WebHolder.ConfigCallback {
        return object : WebHolder.ConfigCallback {
            override fun onExaminationPaperSelected(examPaper: ExaminationPaper) {
                val map: HashMap<String, Any?> = HashMap()
                // These are the arguments for openExamination: the paper's two ids plus the type
                // code of PaperDoType.NORMAL_DO.
                map["examinationId"] = examPaper.examinationId
                map["disciplineId"] = examPaper.disciplineId
                map["type"] = PaperDoType.NORMAL_DO.type
                this@ZXingActivity.presenter.openExamination(this@ZXingActivity, map, examPaper)
            }

            override fun onDraftSelected(draft: Draft) {
                ConfigPageActivity.start(this@ZXingActivity, draft.draftId, "草稿", ConfigPageType.DRAFT)
            }

            override fun onPublishSelected(publish: Publish) {
                ConfigPageActivity.start(this@ZXingActivity, publish.pageId, "预发布", ConfigPageType.PAGE)
            }
        }
    }

}
