/*
 * Screen for writing a new note or editing an existing one. launch packs the create model, the
 * mode, an optional note detail and a list position into the Intent, and initView reads them back.
 * In EDIT mode it prefills the text; otherwise it keeps submit disabled while the text is empty.
 * Submitting calls the presenter's createNote or updateNote. The presenter answers through
 * showNoteSaved or showSaveError, which both post a NoteEditEvent carrying the position and then
 * finish the screen.
 */
package com.pellavia.yinji.new_ui.notes.write

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.pellavia.yinji.R
import bean.NoteEditEvent
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.CreateNoteParamModel
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.NoteAddOrEditType
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils

class WriteNoteActivity : MvpActivity<NoteWritePresenter>(), NoteWriteView, View.OnClickListener {
    /**
     * Set in initView from the intent; reading it before initView runs throws.
     */
    private lateinit var noteAddOrEditType: NoteAddOrEditType
    private var noteDetailData: NoteDetailData? = null
    /**
     * In ADD mode this model is sent with its content set from the editor.
     */
    private lateinit var createNoteParamModel: CreateNoteParamModel
    override fun initAfterPresenter() {
    }

    override fun getLayoutId(): Int = R.layout.activity_write_note
    private fun getNoteEdit(): EditText = findViewById(R.id.note_edit)
    private fun getRealTimeNum(): TextView = findViewById(R.id.realTime_num)
    private fun getSub(): TextView = findViewById(R.id.sub)
    private fun showKeyboard(editText: EditText) {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, 0)
    }

    /**
     * Stays -1 when the intent carries no position; it is echoed back unchanged in every
     * NoteEditEvent.
     */
    private var position = -1
    /**
     * Set by createPresenter; if it is null, onClick's requests are silently skipped.
     */
    private var presenter: NoteWritePresenter? = null


    override fun initView() {
        // Non-null casts: a missing CREATE_NOTE_KEY or WRITE_KEY extra throws here, while a
        // missing noteDetailData just leaves the field null.
        createNoteParamModel =
            intent.getSerializableExtra("CREATE_NOTE_KEY") as CreateNoteParamModel
        noteAddOrEditType = intent.getSerializableExtra("WRITE_KEY") as NoteAddOrEditType
        position = intent.getIntExtra("position", -1)
        noteDetailData = intent.getSerializableExtra("noteDetailData") as NoteDetailData?
        if (noteAddOrEditType == NoteAddOrEditType.EDIT) {
            getNoteEdit().setText(noteDetailData?.content)
            getSub().setText("修改")
        } else {
            getSub().setText("发表")
            getSub().setBackground(resources.getDrawable(R.drawable.bg_solid_disable))
            getSub().setClickable(false)
        }
        // The editor must hold focus before the delayed showSoftInput call, which targets it.
        getNoteEdit().requestFocus()
        // Open the keyboard once the screen has settled
        getNoteEdit().postDelayed({
            showKeyboard(getNoteEdit())
        }, 500)
        getNoteEdit().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence != null) {
                    // The counter shows the current length, e.g. 12 characters gives "12/500";
                    // nothing in this listener stops input past 500.
                    getRealTimeNum().setText(charSequence.length.toString() + "/500")
                    // Any character enables submit, including whitespace only, so onClick checks
                    // again with trim.
                    if (charSequence.length > 0) {
                        getSub().setBackground(resources.getDrawable(R.drawable.oauth_btn))
                        getSub().setClickable(true)
                    } else {
                        getSub().setBackground(resources.getDrawable(R.drawable.bg_solid_disable))
                        getSub().setClickable(false)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        getSub().setOnClickListener(this)
    }


    /**
     * The parameters shadow the fields of the same names, so the event uses the presenter's data
     * and mode. The position comes from the intent. The event is posted before finish so a
     * listening screen receives it.
     */
    override fun showNoteSaved(
        noteDetailData: NoteDetailData,
        noteAddOrEditType: NoteAddOrEditType,
    ) {
        NoteEditEvent(
            noteDetailData,
            noteAddOrEditType,
            position
        )
            .post()
        ToastUtil.showToast("发表成功")
        finish()
    }

    /**
     * A null note in the event marks the failure for the receiver; the screen still closes, with
     * no toast.
     */
    override fun showSaveError(noteAddOrEditType: NoteAddOrEditType) {
        NoteEditEvent(
            null,
            noteAddOrEditType,
            position
        )
            .post()
        finish()
    }

    override fun initAfterBind() {
        setTitleText("编辑笔记")
        getBackButton()?.setOnClickListener { v -> onBackPressed() }
    }

    /**
     * Fast repeat clicks are ignored. Text that is blank after trimming only shows a toast. ADD
     * sends the untrimmed text. EDIT sends id (only when noteId is non-null) and content; with no
     * noteDetailData nothing is sent and nothing is shown.
     */
    override fun onClick(view: View?) {
        if (view == getSub()) {
            if (!ViewUtils.isFastClick()) {
                if (getNoteEdit().getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("你还没有填写笔记")
                    return
                }
                if (noteAddOrEditType == NoteAddOrEditType.ADD) {
                    createNoteParamModel.content = getNoteEdit().getText().toString()
                    presenter?.createNote(createNoteParamModel, this)
                } else {
                    val desData = noteDetailData
                    if (desData != null) {
                        val params: HashMap<String, Any?> = HashMap<String, Any?>()
                        val desId = desData.noteId
                        if (desId != null) {
                            params.put("id", desId)
                        }
                        params.put("content", getNoteEdit().getText().toString())
                        presenter?.updateNote(params, this, desData)
                    }
                }
            }
        }
    }

    override fun createPresenter(): NoteWritePresenter? {
        presenter = NoteWritePresenter()
        return presenter
    }

    companion object {
        /**
         * The extra keys here must match those read in initView. noteDetailData may be null, which
         * suits ADD mode.
         */
        @JvmStatic
        fun launch(
            activity: Activity,
            createNoteModel: CreateNoteParamModel,
            noteAddOrEditType: NoteAddOrEditType,
            noteDetailData: NoteDetailData?,
            position: Int,
        ) {
            val intent = Intent(activity, WriteNoteActivity::class.java)
            intent.putExtra("CREATE_NOTE_KEY", createNoteModel)
            intent.putExtra("WRITE_KEY", noteAddOrEditType)
            intent.putExtra("noteDetailData", noteDetailData)
            intent.putExtra("position", position)
            activity.startActivity(intent)
        }
    }
}
