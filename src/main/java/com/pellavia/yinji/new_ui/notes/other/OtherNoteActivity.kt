/*
 * Shows a paged, pull-to-refresh list of notes filtered by an answer id taken from the launch
 * intent, and sends taps on each note to a presenter. initView reads the id, fills queryParams and
 * wires the refresh layout and adapter; initAfterPresenter then runs the first refresh. Every
 * request shares the one queryParams map: refreshData resets its page and timestamp entries, and
 * showNotes advances them after each non-empty response. Presenter callbacks change the matching
 * adapter row in place by position and redraw only that row, without reloading the list.
 */
package com.pellavia.yinji.new_ui.notes.other

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.DeleteConfirmDialog
import com.pellavia.yinji.dialog.NoteMenuDialog
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.CreateNoteParamModel
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_beans.NotesEntity
import com.pellavia.yinji.new_enum.CancelOrAddType
import com.pellavia.yinji.new_enum.NoteAddOrEditType
import com.pellavia.yinji.new_enum.NoteListType
import com.pellavia.yinji.new_enum.RefreshOrLoadType
import com.pellavia.yinji.new_ui.notes.NoteActionListener
import com.pellavia.yinji.new_ui.notes.NotesListAdapter
import com.pellavia.yinji.new_ui.notes.write.WriteNoteActivity
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ToastUtil
import kotlin.jvm.JvmStatic

class OtherNoteActivity : MvpActivity<NotePresenter>(), NoteListView, View.OnClickListener, NoteActionListener {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, answerId: String) {
            var intent = Intent(activity, OtherNoteActivity::class.java)
            intent.putExtra("ANSWERID_KEY", answerId)
            activity.startActivity(intent)
        }
    }
    /**
     * Set only in createPresenter; every request goes through ?. so a call made while it is null
     * sends nothing.
     */
    private var notePresenter: NotePresenter? = null
    private lateinit var createNoteParam: CreateNoteParamModel
    private var answerId: String? = null
    private lateinit var smartRefreshUtils: SmartRefreshHelper
    private lateinit var adapter: NotesListAdapter
    /**
     * Mutated in place and passed to both refresh and load-more, so each request carries the page
     * and timestamp left by the last showNotes.
     */
    private val queryParams = HashMap<String, Any?>()
    private val pageLength = 20
    private val firstPage = 1
    /**
     * Next page to request: starts at 1, reset by refreshData, raised once per non-empty response.
     * For example, after a refresh returns page 1 it becomes 2, and the next load-more asks for
     * page 2.
     */
    private var currentPage = firstPage

    /**
     * Looked up on each access with findViewById, so it is only usable once the layout from
     * getLayoutId is in place.
     */
    private val recyclerView: RecyclerView
        get() = findViewById<RecyclerView>(R.id.rv)

    private val smartRefreshLayout: SmartRefreshLayout
        get() = findViewById<SmartRefreshLayout>(R.id.srl)

    private fun loadMore() {
        // A null presenter means the request is silently skipped, as with every notePresenter call
        // here.
        notePresenter?.loadNotes(queryParams, this, RefreshOrLoadType.LOAD)
    }

    /**
     * Must run before the first load because it seeds every key the requests send; answerId is
     * added only when the intent carried one, otherwise that key is absent.
     */
    private fun initQueryParams() {
        queryParams["queryLength"] = pageLength
        queryParams["queryPage"] = currentPage
        queryParams["countTotal"] = false
        queryParams["timestamp"] = ""
        queryParams["total"] = 0
        queryParams["pageMaxLength"] = 20
        queryParams["disciplineId"] = ""
        queryParams["userId"] = ""
        queryParams["enable"] = false
        if (answerId != null) {
            queryParams["answerId"] = answerId!!
        }
    }

    /**
     * Restarts paging at the first page with an empty timestamp; the other filter keys keep the
     * values initQueryParams gave them.
     */
    private fun refreshData() {
        currentPage = firstPage
        queryParams["queryLength"] = pageLength
        queryParams["queryPage"] = currentPage
        queryParams["timestamp"] = ""
        notePresenter?.loadNotes(queryParams, this, RefreshOrLoadType.REFRESH)
    }

    /**
     * Removes the row at the same position, so every later row moves up by one position.
     */
    override fun onNoteEnabled(position: Int) {
        ToastUtil.showToast("删除成功")
        adapter.remove(position)
    }

    /**
     * Marks the row as favorited and raises favoritesNumber by one; if the adapter returns null
     * for the position nothing changes.
     */
    override fun onNoteDeleted(position: Int) {
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let {
            getData.favoritesNumber += 1
            getData.favorites = true
            adapter.notifyItemChanged(position)
            ToastUtil.showToast("笔记已收藏")
        }
    }

    /**
     * Sets like and raises likeNumber by one locally, without refetching the list.
     */
    override fun onNoteStatusUpdated(position: Int) {
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let {
            getData.likeNumber += 1
            getData.like = true
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Lowers likeNumber by one and clears like, undoing what onNoteStatusUpdated applies.
     */
    override fun onNoteAdded(position: Int) {
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let {
            getData.likeNumber -= 1
            getData.like = false
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Lowers favoritesNumber by one and clears favorites, undoing what onNoteDeleted applies.
     */
    override fun onNoteEdited(position: Int) {
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let {
            getData.favoritesNumber -= 1
            getData.favorites = false
            adapter.notifyItemChanged(position)
            ToastUtil.showToast("笔记已取消收藏")
        }

    }

    /**
     * The first data load; it runs once the presenter exists, after initView has filled
     * queryParams.
     */
    override fun initAfterPresenter() {
        refreshData()
    }

    override fun onNotesSynced() {
        ToastUtil.showToast("举报成功")
    }

    /**
     * Asks for confirmation before calling enableNote; nothing is sent if the item or its noteId
     * is null. The same position is handed to the presenter so the row can later be removed in
     * onNoteEnabled.
     */
    override fun delNote(position: Int) {
        var anchor = adapter.getItem(position) as NoteDetailData?
        anchor?.let { it ->
            DeleteConfirmDialog(this, object : DeleteConfirmDialog.DeleteListener {
                override fun doDel() {
                    it.noteId?.let { noteId ->
                        notePresenter?.enableNote(position, noteId, this@OtherNoteActivity)
                    }
                }
            }).setDes("确认删除该笔记吗？").show()
        }
    }

    /**
     * Opens the editor in EDIT mode with a fresh CreateNoteParamModel plus the row's data and
     * position.
     */
    override fun editNote(position: Int) {
        val model = CreateNoteParamModel()
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let {
            WriteNoteActivity.launch(this, model, NoteAddOrEditType.EDIT, getData, position)
        }
    }

    override fun initAfterBind() {
        setTitleText("同学笔记")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_other_notes
    }

    override fun initView() {
        // Read before initQueryParams so the filter is included; null when the extra is missing.
        answerId = intent.getStringExtra("ANSWERID_KEY")
        initQueryParams()
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(this))
        // Pull-down runs refreshData and pull-up runs loadMore, and both reuse queryParams.
        smartRefreshUtils =
            SmartRefreshHelper.with(smartRefreshLayout).apply {
                setRefreshCallback {
                    refreshData()
                }
                setLoadMoreCallback {
                    loadMore()
                }
            }
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NotesListAdapter(this, NoteListType.OTHER.type)
        // Only the drawer child opens the menu dialog. The dialog receives this activity as its
        // listener, so its choices come back through delNote, editNote and tipOff.
        adapter.setOnItemChildViewClickListener(object : NotesListAdapter.OnItemChildClickListener {
            override fun onItemChildClick(position: Int, childViewId: Int) {
                val getData = adapter.getItem(position) as NoteDetailData?
                if (getData == null) {
                    return
                }
                when (childViewId) {
                    R.id.drawer -> {
                        NoteMenuDialog(this@OtherNoteActivity, NoteListType.OTHER.type, position, this@OtherNoteActivity)
                            .show()
                    }
                    else -> {}
                }

            }

            // With ADD the request carries noteId plus disciplineId, which becomes an empty string
            // when null; otherwise it carries only noteId. noteId is left out when it is null.
            override fun onItemChildToggle(position: Int, childViewId: Int, type: CancelOrAddType) {
                val getData = adapter.getItem(position) as NoteDetailData?
                getData?.let {
                    when (childViewId) {
                        R.id.zan_img -> {
                            val params = HashMap<String, Any>()
                            getData.noteId?.let { params["noteId"] = it }
                            if (type == CancelOrAddType.ADD) {
                                params["disciplineId"] =
                                    if (getData.disciplineId == null) "" else getData.disciplineId!!
                                notePresenter?.updateNoteStatus(params, this@OtherNoteActivity, position)
                            } else {
                                notePresenter?.addNote(params, this@OtherNoteActivity, position)
                            }
                        }
                        // Uses the same parameter rules as the like icon, but ADD calls deleteNote
                        // and the other case calls editNote.
                        R.id.collect_img -> {
                            val params = HashMap<String, Any>()
                            getData.noteId?.let { params["noteId"] = it }
                            if (type == CancelOrAddType.ADD) {
                                params["disciplineId"] =
                                    if (getData.disciplineId == null) "" else getData.disciplineId!!
                                notePresenter?.deleteNote(params, this@OtherNoteActivity, position)
                            } else {
                                notePresenter?.editNote(params, this@OtherNoteActivity, position)
                            }
                        }
                        else -> {}
                    }
                }
            }

        })
        recyclerView.adapter = adapter
    }

    override fun createPresenter(): NotePresenter? {
        notePresenter = NotePresenter()
        return notePresenter
    }

    /**
     * The chosen content value is sent as tipOffType, and disciplineId falls back to an empty
     * string.
     */
    override fun tipOff(position: Int, content: Int) {
        val getData = adapter.getItem(position) as NoteDetailData?
        getData?.let { noteDetailData ->
            val params = HashMap<String, Any>()
            params["disciplineId"] =
                if (noteDetailData.disciplineId == null) "" else noteDetailData.disciplineId!!
            noteDetailData.noteId?.let { params["noteId"] = it }
            params["tipOffType"] = content
            notePresenter?.syncNotes(params, this@OtherNoteActivity)
        }
    }

    /**
     * A non-empty list is appended on LOAD and replaces the data on REFRESH, and then the page
     * advances. An empty REFRESH clears the list and shows an empty view. An empty LOAD changes
     * neither the data nor the page, so the next load-more asks for the same page again.
     */
    override fun showNotes(notesEntity: NotesEntity, type: RefreshOrLoadType) {
        val list = notesEntity.notesList
        val end = notesEntity.end
        if (!list.isNullOrEmpty()) {
            if (type == RefreshOrLoadType.LOAD) {
                adapter.addData(list)
            } else {
                adapter.setNewData(list)
            }
            // Advance the page and keep the server timestamp for the next request
            currentPage++
            queryParams["timestamp"] = notesEntity.timestamp
            queryParams["queryPage"] = currentPage
            // The end flag from the server is checked only when the list is non-empty.
            if (end) {
                smartRefreshUtils.resetLoadState()
            }
        } else {
            if (type == RefreshOrLoadType.REFRESH) {
                adapter.setNewData(null)
                adapter.setEmptyView(EmptyView(this))
            }

        }
        // Runs after every response, whether or not it held any notes.
        smartRefreshUtils.enableRefreshAndLoad()

    }

}
