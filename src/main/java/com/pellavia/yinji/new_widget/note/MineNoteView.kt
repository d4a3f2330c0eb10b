/*
 * Displays one note as a card with avatar, name, timestamp, expandable content, and favorite and
 * like counters with toggle icons. refreshNote stores the bound NoteDetailData, fills the views
 * and wires the favorite and like icons. Until it runs, delete, edit and the other-notes link do
 * nothing, because each starts from that stored note. Each toggle posts a JSON body through
 * ApiService; only on a successful response does it flip the flag, adjust the count and redraw the
 * icon. The lock button opens NoteMenuDialog with this view as the NoteActionListener, which leads
 * to delNote and editNote. A completed delete marks the note deleted in NoteCache and asks the
 * registered Refreshable to refresh.
 */
package com.pellavia.yinji.new_widget.note

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.DeleteConfirmDialog
import com.pellavia.yinji.dialog.NoteMenuDialog
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_beans.CreateNoteParamModel
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.NoteAddOrEditType
import com.pellavia.yinji.new_enum.NoteListType
import com.pellavia.yinji.new_ui.notes.NoteActionListener
import com.pellavia.yinji.new_ui.notes.NoteCache
import com.pellavia.yinji.new_ui.notes.Refreshable
import com.pellavia.yinji.new_ui.notes.other.OtherNoteActivity
import com.pellavia.yinji.new_ui.notes.write.WriteNoteActivity
import com.pellavia.yinji.new_widget.expand.ExpandableTextView
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.CircleCropTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ToastUtil
import java.util.HashMap

/**
 * The context must be a BaseActivity, since every action casts it to one and would throw a
 * ClassCastException otherwise.
 */
class MineNoteView(context: Context, answerId: String) : FrameLayout(context),
    View.OnClickListener, NoteActionListener {
    private lateinit var collectBtn: ImageView
    private lateinit var zanBtn: ImageView
    private lateinit var lockerBtn: TextView
    private lateinit var otherNote: LinearLayout
    private lateinit var userHeadImg:ImageView
    /**
     * Notified after a successful delete; it may stay null, in which case nothing is notified.
     */
    private var questionHandlerNoteListen: Refreshable? = null
    /**
     * Set by refreshNote; every action reads it and is skipped while it is null.
     */
    private var noteDetailData: NoteDetailData? = null

    /**
     * These getters call findViewById on every access instead of caching, so each read looks the
     * view up again in the inflated layout.
     */
    private val collect_img: ImageView
        get() = findViewById(R.id.collect_img)

    private val collect_num: TextView
        get() = findViewById(R.id.collect_num)

    private val locker_btn: TextView
        get() = findViewById(R.id.locker_btn)

    private val note_date: TextView
        get() = findViewById(R.id.note_date)

    private val notes_content: ExpandableTextView
        get() = findViewById(R.id.notes_content)

    private val user_name: TextView
        get() = findViewById(R.id.user_name)

    private val zan_img: ImageView
        get() = findViewById(R.id.zan_img)

    private val zan_num: TextView
        get() = findViewById(R.id.zan_num)

    init {
        // Inflates with this as root so the layout's views become children of this FrameLayout;
        // initView must follow because it looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_question_mine_note,this)
        initView()
    }

    private fun initView() {
        otherNote = findViewById(R.id.other_note)
        userHeadImg = findViewById(R.id.user_head_img)
        lockerBtn = findViewById(R.id.locker_btn)
        collectBtn = findViewById(R.id.collect_img)
        zanBtn = findViewById(R.id.zan_img)
        // Only these two listeners are set here; the favorite and like icons get theirs in
        // refreshNote because their handlers need the bound note.
        otherNote.setOnClickListener(this)
        lockerBtn.setOnClickListener(this)
    }

    fun setQuestionHandlerNoteListen(questionHandlerNoteListen: Refreshable) {
        this.questionHandlerNoteListen = questionHandlerNoteListen
    }

    override fun delNote(position: Int) {
        noteDetailData?.let {
            // Deletion waits for confirmation in the dialog; doDel then sends the request only if
            // the note has an id.
            DeleteConfirmDialog(context as BaseActivity, object: DeleteConfirmDialog.DeleteListener {
                override fun doDel() {
                    // Inside the anonymous object, this is the listener, so the view's context is
                    // reached through this@MineNoteView.
                    it.noteId?.let {noteId-> deleteNote(position, noteId, this@MineNoteView.context as BaseActivity) }
                }
            })
                .setDes("确认删除该笔记吗？")
                .show()
        }

    }

    /**
     * Sends a PUT to the note's enable endpoint; on success it flags the note as deleted in
     * NoteCache under the answerId's string form, e.g. answerId 42 gives key "42".
     */
    fun deleteNote(position: Int, noteId: String, activity: BaseActivity) {
        val url = "/api/question_banks/notes/enable/${noteId}"
        activity.addSubscription(
            RetrofitClient.getInstance().createService(ApiService::class.java)
                .putByUrl(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(activity, false) {
                    override fun onNext(obj: BaseEntity<Any?>) {
                        noteDetailData?.let {
                            // An existing cache entry for the same answer is flagged, so readers
                            // of the cache see the deletion.
                            val detailData = NoteCache.noteMap[it.answerId.toString()]
                            if (detailData != null) {
                                detailData.isDel = true
                            }
                            // Runs only when no entry existed, because the branch above leaves any
                            // found entry in place; the current note is then stored, already
                            // flagged.
                            if (NoteCache.noteMap[it.answerId.toString()] == null){
                                it.isDel = true
                                NoteCache.noteMap[it.answerId.toString()] = it
                            }
                            // Refresh runs after the cache update, so the listener reads the
                            // deleted state.
                            questionHandlerNoteListen?.refresh()
                            ToastUtil.showToast("删除成功")
                        }
                    }
                })
        )
    }

    override fun editNote(position: Int) {
        // A freshly constructed parameter model is passed; the bound note and the position carry
        // what is edited.
        val auth = CreateNoteParamModel()
        noteDetailData?.let {
            WriteNoteActivity.launch(context as BaseActivity,
                auth,
                NoteAddOrEditType.EDIT,
                it,
                position)
        }
    }

    override fun tipOff(position: Int, authority: Int) {

    }

    /**
     * Views are compared by identity; locker_btn resolves to the same view held in lockerBtn,
     * which is the one given this listener.
     */
    override fun onClick(view: View ?) {
        when (view) {
            otherNote -> {
                noteDetailData?.let { OtherNoteActivity.launch(context as Activity, it.answerId.toString()) }
            }
            locker_btn -> {
                // Position is always 0 because this view holds a single note; this view is handed
                // over as the NoteActionListener for the menu's actions.
                context?.let { NoteMenuDialog(it as BaseActivity, NoteListType.MINE.type, 0,this).show() }
            }
        }
    }

    /**
     * Unfavorites the note with the map sent as the JSON body. The icon, flag and count change
     * only in onNext, so a failed call leaves them as they were.
     */
    fun cancelCollectNote(map: HashMap<String, Any>, activity: BaseActivity) {
        val apiService = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(map)
        activity.addSubscription(
            apiService.cancelFavoriteNote(body)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(activity, true) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        collect_img.setImageResource(R.drawable.icon_collect)
                        noteDetailData?.let {
                            it.favorites = false
                            // The display caps at 999+: decrementing 1000 to 999 still shows
                            // "999+", while 999 to 998 shows "998".
                            it.favoritesNumber--
                            collect_num.text = if (it.favoritesNumber >= 999) "999+" else it.favoritesNumber.toString()
                            ToastUtil.showToast("笔记已取消收藏")
                        }
                    }
                })
        )

    }

    /**
     * Mirrors cancelCollectNote: on success it sets favorites, increments the count and shows the
     * selected icon.
     */
    fun collectNote(map: HashMap<String, Any>, activity: BaseActivity) {
        val apiService = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(map)
        activity.addSubscription(
            apiService.favoriteNote(body)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(activity, true) {

                    override fun onNext(entity: BaseEntity<Any?>) {
                        collect_img.setImageResource(R.drawable.icon_collect_selected)
                        noteDetailData?.let {
                            it.favorites = true
                            it.favoritesNumber++
                            collect_num.text = if (it.favoritesNumber >= 999) "999+" else it.favoritesNumber.toString()
                            ToastUtil.showToast("笔记已收藏")
                        }
                    }
                })
        )

    }

    /**
     * Likes the note; unlike the favorite calls, it shows no toast on success.
     */
    fun zanNote(map: HashMap<String, Any>, activity: BaseActivity) {
        val apiService = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(map)
        activity.addSubscription(
            apiService.likeNote(body)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(activity, true) {

                    override fun onNext(entity: BaseEntity<Any?>) {
                        zan_img.setImageResource(R.drawable.icon_zan_selected)
                        noteDetailData?.let {
                            it.like = true
                            // Same 999+ cap as the favorite count: 998 incremented to 999 displays
                            // "999+".
                            it.likeNumber++
                            zan_num.text = if (it.likeNumber >= 999) "999+" else it.likeNumber.toString()
                        }
                    }
                })
        )
    }


    /**
     * Reverses zanNote after a successful response: it clears like, decrements likeNumber and
     * restores the plain icon.
     */
    fun cancelZanNote(map: HashMap<String, Any>, activity: BaseActivity) {
        val apiService = RetrofitClient.getInstance().createService(ApiService::class.java)
        val body = JsonRequestBodies.jsonBodyFromMap(map)
        activity.addSubscription(
            apiService.cancelLikeNote(body)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(activity, true) {

                    override fun onNext(entity: BaseEntity<Any?>) {
                        zan_img.setImageResource(R.drawable.icon_zan)
                        noteDetailData?.let {
                            it.like = false
                            it.likeNumber--
                            zan_num.text = if (it.likeNumber >= 999) "999+" else it.likeNumber.toString()
                        }
                    }
                })
        )
    }

    /**
     * Binds a note and must run before any action works. Calling it again replaces both icon
     * listeners, so clicks always act on the latest bound note.
     */
    fun refreshNote(noteDetailData: NoteDetailData) {
        this.noteDetailData = noteDetailData
        // When the URL is null, the avatar keeps whatever it showed before, including a previous
        // note's image.
        if(noteDetailData.userImageUrl != null){
            ImageLoader3.load(noteDetailData.userImageUrl,userHeadImg,CircleCropTransformation(context))
        }
        user_name.text = noteDetailData.userName
        // Formats created as date plus 24-hour time with seconds.
        note_date.text = DateUtils2.format(noteDetailData.created,"yyyy-MM-dd HH:mm:ss")
        collect_num.text = if (noteDetailData.favoritesNumber >= 999) "999+" else noteDetailData.favoritesNumber.toString()
        zan_num.text = if (noteDetailData.likeNumber >= 999)"999+" else noteDetailData.likeNumber.toString()
        notes_content.setExpandTextColor(resources.getColor(R.color.orange_text))
        notes_content.setContractTextColor(resources.getColor(R.color.orange_text))
        notes_content.setContent(noteDetailData.content)

        // Icons follow the stored flags, so a rebound view shows the correct state for the new
        // note.
        if (noteDetailData.favorites){
            collect_img.setImageResource(R.drawable.icon_collect_selected)
        }else{
            collect_img.setImageResource(R.drawable.icon_collect)
        }
        if (noteDetailData.like){
            zan_img.setImageResource(R.drawable.icon_zan_selected)
        }else{
            zan_img.setImageResource(R.drawable.icon_zan)
        }
        // The listener captures the same note object that onNext mutates, so after a successful
        // favorite the next click takes the cancel path.
        collect_img.setOnClickListener {
            val trackMap = HashMap<String, Any>()
            // noteId is added only when present; disciplineId falls back to an empty string, so
            // that key is always sent.
            noteDetailData.noteId?.let { noteId -> trackMap.put("noteId", noteId) }
            trackMap.put("disciplineId", noteDetailData.disciplineId ?: "")
            if (noteDetailData.favorites) {
                cancelCollectNote(trackMap, context as BaseActivity)
            } else {
                collectNote(trackMap, context as BaseActivity)
            }
        }

        // Like toggling follows the same capture-and-flip pattern as the favorite icon: a
        // successful like sets like to true, so the next click cancels it.
        zan_img.setOnClickListener {
            val trackMap = HashMap<String, Any>()
            noteDetailData.noteId?.let { noteId -> trackMap.put("noteId", noteId) }
            trackMap.put("disciplineId", noteDetailData.disciplineId ?: "")
            if (noteDetailData.like) {
                cancelZanNote(trackMap, context as BaseActivity)
            } else {
                zanNote(trackMap, context as BaseActivity)
            }
        }
    }
}
