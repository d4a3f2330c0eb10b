/*
 * Sends note requests through the Retrofit ApiService and reports each success to the attached
 * NoteListView. Every method builds the service, composes SuccessCheckTransformer, and subscribes
 * an ApiSubscriber whose onNext calls exactly one view callback. It then registers that
 * subscription with the given BaseActivity. Position arguments are never sent to the server; they
 * are captured in the closures and handed back so the view can update that row. No error callback
 * is overridden here, so the view hears only about successes.
 */
package com.pellavia.yinji.new_ui.notes.other

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.NotesEntity
import com.pellavia.yinji.new_enum.RefreshOrLoadType

class NotePresenter : BasePresenter<NoteListView>() {
    /**
     * Puts to a URL built from noteId, so an id with reserved characters changes the path. On
     * success it reports onNoteEnabled(position).
     */
    fun enableNote(position: Int, noteId: String, baseActivity: BaseActivity) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        val url = "/api/question_banks/notes/enable/$noteId"
        baseActivity.addSubscription(
            service.putByUrl(url).compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, false) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        // The view is read when the response arrives, not when the call starts; if
                        // it is null by then, the result is dropped.
                        val mvpView = view
                        mvpView?.onNoteEnabled(position)
                    }
                })
        )
    }

    /**
     * Sends the map as a JSON body to the service's favoriteNote call and reports
     * onNoteDeleted(position) on success.
     */
    fun deleteNote(map: HashMap<String, Any>, baseActivity: BaseActivity, position: Int) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.favoriteNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, true) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        val mvpView = view
                        mvpView?.onNoteDeleted(position)
                    }
                })
        )
    }

    /**
     * Sends the map as a JSON body to likeNote and reports onNoteStatusUpdated(position) on
     * success.
     */
    fun updateNoteStatus(map: HashMap<String, Any>, baseActivity: BaseActivity, position: Int) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.likeNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, true) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        val mvpView = view
                        mvpView?.onNoteStatusUpdated(position)
                    }
                })
        )
    }

    /**
     * Sends the map as a JSON body to cancelFavoriteNote and reports onNoteEdited(position) on
     * success.
     */
    fun editNote(map: HashMap<String, Any>, baseActivity: BaseActivity, position: Int) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.cancelFavoriteNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, true) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        val mvpView = view
                        mvpView?.onNoteEdited(position)
                    }
                })
        )
    }

    /**
     * Sends the map as a JSON body to cancelLikeNote and reports onNoteAdded(position) on success.
     */
    fun addNote(map: HashMap<String, Any>, baseActivity: BaseActivity, position: Int) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.cancelLikeNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, true) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        val mvpView = view
                        mvpView?.onNoteAdded(position)
                    }
                })
        )
    }

    /**
     * Sends the map as a JSON body to tipOffNote. It takes no position, so success is reported as
     * onNotesSynced with no row attached.
     */
    fun syncNotes(map: HashMap<String, Any>, baseActivity: BaseActivity) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.tipOffNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<Any?>>(baseActivity, false) {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        val mvpView = view
                        mvpView?.onNotesSynced()
                    }
                })
        )
    }

    /**
     * The map is passed to getOtherNotes unchanged. The type is only carried through, so the view
     * can tell a refresh from a load-more when it receives the page.
     */
    fun loadNotes(
        map: MutableMap<String, Any?>,
        baseActivity: BaseActivity,
        type: RefreshOrLoadType,
    ) {
        val service = RetrofitClient.getInstance().createService(ApiService::class.java)
        baseActivity.addSubscription(
            service.getOtherNotes(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<NotesEntity>>(baseActivity, true) {
                    override fun onNext(notesEntityBaseEntity: BaseEntity<NotesEntity>) {
                        // Unwraps the payload of the response as a NotesEntity before it goes to
                        // the view.
                        val notesEntity: NotesEntity =
                            notesEntityBaseEntity.getObjectData(NotesEntity::class.java)
                        val mvpView = view
                        mvpView?.showNotes(notesEntity, type)
                    }
                })
        )
    }
}
