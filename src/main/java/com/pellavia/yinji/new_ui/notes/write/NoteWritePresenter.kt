/*
 * Saves notes from the writing screen and reports the outcome to the attached NoteWriteView. Each
 * method builds an ApiService from RetrofitClient, checks the response with
 * SuccessCheckTransformer, and registers the subscription with the given activity. Creating a note
 * takes two calls: createNote posts the model, then, on success, loadNoteDetail fetches the stored
 * note by the returned queryId and passes it to the view as ADD. Editing does not refetch; it
 * patches the caller's NoteDetailData locally. View callbacks are skipped whenever getView()
 * returns null.
 */
package com.pellavia.yinji.new_ui.notes.write

import com.google.gson.Gson
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.CreateNoteParamModel
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_beans.PushNoteEntity
import com.pellavia.yinji.new_enum.NoteAddOrEditType

class NoteWritePresenter : BasePresenter<NoteWriteView>() {
    /**
     * Sends the whole map as the JSON body, but on success copies only the "content" entry back
     * into noteDetailData. That entry must be a String or absent, or the cast in onNext throws.
     */
    fun updateNote(
        map: HashMap<String, Any?>,
        activity: BaseActivity,
        noteDetailData: NoteDetailData
    ) {
        val apiService =
            RetrofitClient.getInstance().createService(ApiService::class.java)
        activity.addSubscription(
            apiService.editNote(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object :
                    ApiSubscriber<BaseEntity<Any?>>(activity, true) {
                    // super.onError runs first so the base subscriber's error handling still
                    // happens, then the view is told the EDIT failed.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        val view = getView()
                        if (view != null) {
                            view.showSaveError(NoteAddOrEditType.EDIT)
                        }
                    }

                    override fun onNext(entity: BaseEntity<Any?>) {
                        // Mutates the caller's instance in place, so the object handed to
                        // showNoteSaved, and any other holder of it, carries the new text.
                        noteDetailData.content = map["content"] as String?
                        val view = getView()
                        if (view != null) {
                            view.showNoteSaved(noteDetailData, NoteAddOrEditType.EDIT)
                        }
                    }
                })
        )
    }

    /**
     * The model is serialized as is with Gson. Its answerId is carried into the follow-up detail
     * request.
     */
    fun createNote(createNoteParamModel: CreateNoteParamModel, activity: BaseActivity) {
        val body = Gson().toJson(createNoteParamModel)
        val apiService =
            RetrofitClient.getInstance().createService(ApiService::class.java)
        activity.addSubscription(
            apiService.createNote(JsonRequestBodies.jsonBody(body))
                .compose(SuccessCheckTransformer.create())
                .subscribe(object :
                    ApiSubscriber<BaseEntity<PushNoteEntity>>(activity, true) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        val view = getView()
                        if (view != null) {
                            view.showSaveError(NoteAddOrEditType.ADD)
                        }
                    }

                    override fun onNext(entity: BaseEntity<PushNoteEntity>) {
                        // If the payload is missing, neither showNoteSaved nor showSaveError is
                        // called, so the view hears nothing.
                        val entityData = entity.getObjectData(PushNoteEntity::class.java)
                        if (entityData != null) {
                            loadNoteDetail(
                                entityData.queryId,
                                activity,
                                createNoteParamModel.answerId
                            )
                        }
                    }
                })
        )
    }

    fun loadNoteDetail(
        queryId: String,
        activity: BaseActivity,
        answerId: String,
    ) {
        val url = "/api/question_banks/notes/detail/$queryId"
        val apiService =
            RetrofitClient.getInstance().createService(ApiService::class.java)
        activity.addSubscription(
            apiService.getNoteDetail(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(object :
                    ApiSubscriber<BaseEntity<NoteDetailData>?>(activity, true) {
                    // Always reports ADD, matching this method's role as the second step of
                    // createNote.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        val view = getView()
                        if (view != null) {
                            view.showSaveError(NoteAddOrEditType.ADD)
                        }
                    }

                    override fun onNext(entity: BaseEntity<NoteDetailData>?) {
                        val data = entity?.getObjectData(NoteDetailData::class.java)
                        if (data != null) {
                            // answerId must be a decimal long string: "42" becomes 42L, while an
                            // empty or non-numeric value throws NumberFormatException.
                            data.answerId = answerId.toLong()
                            val view = getView()
                            if (view != null) {
                                view.showNoteSaved(data, NoteAddOrEditType.ADD)
                            }
                        }
                    }
                })
        )
    }
}
