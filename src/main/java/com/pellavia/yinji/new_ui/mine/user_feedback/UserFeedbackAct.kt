/*
 * Collects a feedback text, an optional question type and up to three pictures, then hands them to
 * the presenter for submission. The views are set up in initView and the labels are requested in
 * initAfterPresenter. When hideLoading runs, the label area appears and a label becomes required.
 * Picker results go to the presenter for compression and come back through onPicCompressed into
 * both the adapter and selectedFiles. On submit the text is validated, any files are uploaded
 * through the injected AliUploadManager, the returned URLs are put in file order, and the request
 * is sent; onSubmitSuccess closes the screen.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback

import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.pellavia.yinji.R
import com.pellavia.yinji.aliupload.AliUploadManager
import com.pellavia.yinji.new_base.presenter.PicCompressPresenter
import com.pellavia.yinji.new_beans.AnsQuestionLabel
import com.pellavia.yinji.utils.FileHelper
import com.pellavia.yinji.utils.ImagePicker
import com.pellavia.yinji.utils.KeyboardUtils
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import model.StringPair
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

@AndroidEntryPoint
class UserFeedbackAct : Hilt_UserFeedbackAct<UserFeedbackPresenter>(), UserFeedbackView {

    /**
     * Assigned in setupViews, so setupViews must have run before any picture callback, such as
     * onPicCompressed, touches it.
     */
    private lateinit var selectedPicAdapter: FeedbackPicAdapter

    /**
     * Request body shared across submissions; its imgUrls entry refers to the same list object as
     * the imgUrls field.
     */
    private val params = HashMap<String, Any>()

    private val questionLabels = mutableListOf<AnsQuestionLabel>()

    /**
     * Empty means no label has been chosen yet; only showLabelDialog sets it.
     */
    private var selectedTagId: String = ""

    /**
     * Stays false until hideLoading runs, so the label check on submit and the tagId entry only
     * apply after that.
     */
    private var tagRequired: Boolean = false

    /**
     * Cleared at the start of each submit and refilled from the upload result, so URLs from
     * earlier attempts are not kept.
     */
    private val imgUrls = mutableListOf<String>()
    @Inject
    lateinit var aliUploader: AliUploadManager

    // 最多允许选择的图片数量
    private val maxPicCount = 3
    private val maxTextLength = 200

    // 已选择的文件，使用路径去重，防止重复添加同一文件
    private val selectedFiles: MutableMap<String, File> = linkedMapOf()

    // 布局中的控件
    private val clFeedback: ConstraintLayout
        get() = findViewById(R.id.clFeedback)

    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val clQuesLabelContainer: ConstraintLayout
        get() = findViewById(R.id.clQuesLabelContainer)

    private val etCommitTask: EditText
        get() = findViewById(R.id.etCommitTask)

    private val rvSelectedPic: RecyclerView
        get() = findViewById(R.id.rvSelectedPic)

    private val tvCommitDescriptions: TextView
        get() = findViewById(R.id.tvCommitDescriptions)

    private val tvCommitQuestion: TextView
        get() = findViewById(R.id.tvCommitQuestion)

    private val tvInputNumCommitTask: TextView
        get() = findViewById(R.id.tvInputNumCommitTask)

    private val tvQuesLabel: TextView
        get() = findViewById(R.id.tvQuesLabel)

    /**
     * 清除输入框焦点并关闭软键盘
     */
    private fun hideKeyboard() {
        LogUtils.debug("隐藏软键盘")
        etCommitTask.clearFocus()
        KeyboardUtils.hideSoftInput(getActivityInstance(), etCommitTask)
    }

    /**
     * 基础视图与选择相关的初始化：文字说明、图片区域、输入框计数及内部/外部触摸保护
     */
    private fun setupViews() {
        // 固定文字说明
        tvCommitQuestion.text = "提交"
        tvCommitDescriptions.text = "提交后我们会尽快处理并反馈"

        // 图片区域布局与拖拽排序
        rvSelectedPic.layoutManager = GridLayoutManager(getViewContext(), 3)
        rvSelectedPic.isNestedScrollingEnabled = false
        val picData = mutableListOf<FeedbackPic>()
        // 1002：添加按钮项，1001：已选图片项
        picData.add(FeedbackPic(1002))
        selectedPicAdapter = FeedbackPicAdapter(picData)
        rvSelectedPic.adapter = selectedPicAdapter

        // 设置拖动排序
        val dragAndSwipeCallback = ItemDragAndSwipeCallback(selectedPicAdapter)
        val itemTouchHelper = ItemTouchHelper(dragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rvSelectedPic)
        selectedPicAdapter.enableDragItem(itemTouchHelper)
        selectedPicAdapter.setOnItemDragListener(FeedbackDragListener())

        // 图片项点击：添加或删除
        selectedPicAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!ViewUtils.isFastClick()) {
                when (view.id) {
                    R.id.ivAddPic -> {
                        hideKeyboard()
                        feedbackPresenter.releaseView()
                    }
                    R.id.ivDelete -> {
                        // Looks at the last adapter item to tell whether the add button is still
                        // shown. With three pictures and no add button, deleting one appends the
                        // add button again, leaving two pictures plus the add button.
                        val index = selectedPicAdapter.itemCount - 1
                        val itemViewType = selectedPicAdapter.getItemViewType(index)
                        val item = selectedPicAdapter.getItem(position)
                        if (item?.path != null) {
                            // Drops the file from the upload set as well, so a deleted picture is
                            // not uploaded on submit.
                            selectedFiles.remove(item.path)
                        }
                        if (1002 == itemViewType) {
                            selectedPicAdapter.remove(position)
                        } else if (1001 == itemViewType) {
                            selectedPicAdapter.remove(position)
                            selectedPicAdapter.addData(FeedbackPic(1002))
                        }
                    }
                }
            }
        }

        // 输入框初始文本与数量上限
        tvInputNumCommitTask.text = "0/$maxTextLength"
        etCommitTask.hint = "请输入您的详细问题，我们会尽快响应"

        // 字数统计与截断
        etCommitTask.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > maxTextLength) {
                        // Deleting text fires afterTextChanged again. On that second pass the
                        // length equals the limit, so it stops there. For example, pasting text
                        // that reaches 205 characters trims it to 200 and shows "200/200".
                        s.delete(maxTextLength, s.length)
                        ToastUtil.showToast("已超出最大字数限制")
                    }
                    tvInputNumCommitTask.text = "${s.length}/${maxTextLength}"
                }
            }
        })

        // 输入框可滚动时禁止父容器拦截触摸事件，抬起后恢复
        etCommitTask.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && v.id == R.id.etCommitTask) {
                    // Only while the text can scroll does the parent stop intercepting, so the
                    // text scrolls instead of the page. Returning false still lets the EditText
                    // handle the event itself.
                    if (ViewUtils.canScrollVertically(etCommitTask)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event?.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                return false
            }
        })

        // 注册点击监听
        clFeedback.setOnClickListener(this)
        tvQuesLabel.setOnClickListener(this)
        etCommitTask.setOnClickListener(this)
        tvCommitQuestion.setOnClickListener(this)
    }

    /**
     * 聚焦输入框并显示软键盘
     */
    private fun showKeyboard() {
        etCommitTask.requestFocus()
        KeyboardUtils.showSoftInput(getViewContext(), etCommitTask)
    }

    /**
     * 设置页面标题
     */
    override fun initAfterBind() {
        // Sets the page title shown at the top of this screen.
        setTitleText("填写反馈")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_feedback
    }
    override fun initView() {
        clQuesLabelContainer.visibility = View.GONE
        // The label area starts hidden and only becomes visible when hideLoading runs.
        setupViews()
    }
    override fun createPresenter(): UserFeedbackPresenter {
        // Also kept in a field so the click handlers and callbacks can reach the presenter
        // directly.
        feedbackPresenter = UserFeedbackPresenter()
        return feedbackPresenter
    }

    override fun initAfterPresenter() {
        // 提交接口请求参数模板
        params["content"] = ""
        params["imgUrls"] = this.imgUrls
        params["tagId"] = ""
        // 拉取问题类型标签
        feedbackPresenter.loadLabels(this, false)
    }

    /**
     * 相机拍照或相册返回后，统一处理结果码与数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (RESULT_OK != resultCode) return
        // 11：相册，12：相机
        if (requestCode == ImagePicker.REQUEST_PICK_IMAGE) {
            LogUtils.debugWithTag(className, "从相册获取图片")
            val uri = data?.data ?: return
            // Album results are turned into a file path first; if no path can be resolved, nothing
            // is compressed. The camera branch passes no path to the presenter.
            val path = FileHelper.getPathFromUri(getViewContext(), uri)
            LogUtils.debug("图片路径$path")
            if (path != null) {
                feedbackPresenter.performPicCompress(this, PicCompressPresenter.REQUEST_ALBUM, path)
            }
        } else if (requestCode == ImagePicker.REQUEST_CAMERA) {
            LogUtils.debugWithTag(className, "从相机获取图片")
            feedbackPresenter.performPicCompress(this, PicCompressPresenter.REQUEST_CAMERA)
        }
    }
    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id ?: return
        if (id == R.id.clFeedback) {
            hideKeyboard()
        } else if (id == R.id.tvQuesLabel) {
            hideKeyboard()
            // With labels already loaded the dialog opens at once; otherwise the load is requested
            // with showDialog true, so showLabels opens it when the labels arrive.
            if (questionLabels.size > 0) {
                showLabelDialog()
            } else {
                // 标签尚未加载完成，触发一次加载并自动弹出
                feedbackPresenter.loadLabels(this, true)
            }
        } else if (id == R.id.etCommitTask) {
            showKeyboard()
        } else if (id == R.id.tvCommitQuestion) {
            hideKeyboard()
            // The label check runs before the text check, so a missing label is reported first.
            if (tagRequired && TextUtils.isEmpty(selectedTagId)) {
                ToastUtil.showToast("请选择问题类型")
                return
            }
            val content = etCommitTask.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("文字输入不能为空")
                return
            }

            // 每次重新采集，避免重复
            imgUrls.clear()

            // 有图先上传，无图直接提交
            val filesToUpload = ArrayList(selectedFiles.values)
            // Copies the values in insertion order. Without files the upload is skipped; with
            // files, submission waits for the upload callback.
            if (filesToUpload.isEmpty()) {
                submitFeedback(content)
            } else {
                getUploader().uploadFeedbackImages(this, filesToUpload) { uploadedList ->
                    // 将本次采集到的结果追加到 imgUrls
                    val collectedUrls = collectImagePaths(uploadedList)
                    imgUrls.addAll(collectedUrls)
                    submitFeedback(content)
                }
            }
        }
    }

    /**
     * Shows a centred popup, at most 302dp wide, whose camera and album entries call the matching
     * presenter methods; every entry dismisses the popup.
     */
    override fun dismissDialog() {
        // 相册/拍照/取消 弹窗
        QuickPopupBuilder.with(getViewContext())
            .contentView(R.layout.view_hint_go)
            .config(QuickPopupConfig().gravity(Gravity.CENTER).maxWidth(ViewUtils.dp2px(302f))
                .withClick(R.id.tv_camera, { v -> feedbackPresenter.takePhoto(this@UserFeedbackAct) }, true)
                .withClick(R.id.tv_album, { v -> feedbackPresenter.pickFromAlbum(this@UserFeedbackAct) }, true)
                .withClick(R.id.tv_cancel, { v -> }, true)).show()
    }

    /**
     * The file is stored under its absolute path, which replaces any earlier entry for the same
     * file. The adapter item, however, keeps imgUrl as its path.
     */
    override fun onPicCompressed(imgUrl: String, file: File) {
        val path = file.absolutePath
        selectedFiles[path] = file
        val picRes = FeedbackPic(1001)
        picRes.path = imgUrl
        // Inserts before the last item, which is the add button. With two pictures plus the add
        // button, a third picture makes four items, which is above three, so the add button is
        // removed.
        selectedPicAdapter.addData(selectedPicAdapter.itemCount - 1, picRes)
        // 当数量超过上限时，移除“添加按钮”类型
        if (selectedPicAdapter.itemCount > maxPicCount) selectedPicAdapter.remove(
            selectedPicAdapter.itemCount - 1
        )
    }

    fun getUploader(): AliUploadManager = aliUploader

    /**
     * Shows a success message and closes the screen.
     */
    override fun onSubmitSuccess() {
        ToastUtil.showToast("提交成功")
        finish()
    }

    /**
     * 弹出系统级单项选择弹窗，列出问题类型供用户选择。
     */
    private fun showLabelDialog() {
        // The names keep the order of questionLabels, so the clicked index maps directly back to
        // the label object.
        val items = questionLabels.map { it.name }.toTypedArray()

        // 从展示的列表索引处拿到真实的标签对象，确定选中 id
        AlertDialog.Builder(this)
            .setItems(items) { d: DialogInterface, which: Int ->
                val label = questionLabels[which]
                selectedTagId = label.id
                tvQuesLabel.text = label.name
                // Switches the label text to the brand colour once a choice has been made.
                tvQuesLabel.setTextColor(ContextCompat.getColor(getViewContext(), R.color.gt_brand))
                LogUtils.debug("选择反馈标签--" + label.name + "返回id=" + selectedTagId)
                d.dismiss()
            }
            .show()
    }
    override fun onLabelClick(item: AnsQuestionLabel, position: Int) {
    }

    /**
     * 按已选图片路径的顺序整理上传结果中的图片链接。
     */
    private fun collectImagePaths(returnImageDataList: List<StringPair>): List<String> {
        // Gives each currently selected file path an empty entry, in selection order, and then
        // fills in the URL from each pair, whose key is the URL and whose value is the path. For
        // example, selected paths a and b with the result [(u1, b)] give ["", u1]. A returned path
        // that is not selected is appended at the end.
        val map = linkedMapOf<String, String>()
        // 初始占位以保持与当前有效图片集合的对应关系
        for (key in this.selectedFiles.keys) {
            map[key] = ""
        }
        for (sp in returnImageDataList) {
            val url = sp.key
            val path = sp.value
            if (path != null && url != null) {
                map[path] = url
            }
        }
        return ArrayList(map.values)
    }

    /**
     * 将输入的文本、图片链接及问题类型提交到后台
     */
    private fun submitFeedback(content: String) {
        params["content"] = content
        params["imgUrls"] = imgUrls
        // tagId is sent only once labels are required; otherwise the key is removed from the body.
        if (tagRequired) {
            params["tagId"] = selectedTagId
        } else {
            params.remove("tagId")
        }
        LogUtils.debug("提交问题参数=" + params)
        feedbackPresenter.submitFeedback(this, params)
    }

    /**
     * 显示问题类型选择区域，并要求提交前选择问题类型
     */
    override fun hideLoading() {
        // Besides showing the label area, this makes a label mandatory and resets the prompt text
        // and its grey colour.
        clQuesLabelContainer.visibility = View.VISIBLE
        tagRequired = true
        tvQuesLabel.text = "点击选择问题类型"
        tvQuesLabel.setTextColor(ContextCompat.getColor(getViewContext(), R.color.color_999999))
    }

    override fun showLoading() {
    }

    /**
     * Assigned in createPresenter and used by every click handler and callback that talks to the
     * presenter.
     */
    private lateinit var feedbackPresenter: UserFeedbackPresenter
    /**
     * 保存问题类型标签，并在需要时弹出选择框。
     */
    override fun showLabels(labels: List<AnsQuestionLabel>, showDialog: Boolean) {
        // Replaces rather than merges, so a repeated load does not create duplicate entries.
        questionLabels.clear()
        questionLabels.addAll(labels)
        if (showDialog) {
            showLabelDialog()
        }
    }
}
