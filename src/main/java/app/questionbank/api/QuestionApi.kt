/*
 * Declares the Retrofit HTTP endpoints for the question bank: menus, subjects with their modules
 * and items, paper materials, marked questions, wrong books and paper record history, plus the
 * calls that start, save, submit, report on and manually mark a paper attempt. Every method
 * returns a Deferred wrapping QuestionApiResponse, so callers await it from a coroutine and unwrap
 * the response themselves. The list endpoints share the same paging query set of page, length,
 * countTotal, timestamp and total and return a QuestionPageDto.
 */
package app.questionbank.api

import com.pellavia.yinji.new_ui.question_bank.data.QuestionApiResponse
import com.pellavia.yinji.new_ui.question_bank.model.QuestionIdDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionManualMarkRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionManualMarkResultDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMarkDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMarkRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMenuDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPageDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperDoingInfoDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterialDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperPreviewDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperProgressRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecordDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperReportDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperStartRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectItemDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModuleDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBookDto
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path begins with "/", so Retrofit resolves it against the root of the base URL's host and
 * drops any path segment the base URL carries. Returning Deferred works only if a coroutine call
 * adapter is registered on the Retrofit instance that creates this interface.
 */
interface QuestionApi {

    @GET("/api/usr/questions/menus")
    fun getMenus(): Deferred<QuestionApiResponse<List<QuestionMenuDto>>>

    @GET("/api/usr/questions/subjects")
    fun getSubjects(): Deferred<QuestionApiResponse<List<QuestionSubjectDto>>>

    @GET("/api/usr/questions/subjects/modules")
    fun getSubjectModules(
        @Query("subjectId") subjectId: String,
    ): Deferred<QuestionApiResponse<List<QuestionSubjectModuleDto>>>

    @GET("/api/usr/questions/subjects/items")
    fun getSubjectItems(
        @Query("subjectId") subjectId: String,
        @Query("moduleId") moduleId: String,
        @Query("page") page: Int,
        @Query("length") length: Int,
        @Query("countTotal") countTotal: Boolean,
        @Query("timestamp") timestamp: Long?,
        @Query("total") total: Long?,
    ): Deferred<QuestionApiResponse<QuestionPageDto<QuestionSubjectItemDto>>>

    @GET("/api/usr/questions/paper_files")
    fun getPaperMaterials(
        @Query("paperId") paperId: String,
        @Query("page") page: Int,
        @Query("length") length: Int,
    ): Deferred<QuestionApiResponse<QuestionPageDto<QuestionPaperMaterialDto>>>

    /**
     * The paper id goes out under the query name "id", not "paperId" as in getPaperMaterials, so
     * renaming the parameter alone does not change the request.
     */
    @GET("/api/usr/questions/papers/one/for_question")
    fun getPaperForQuestion(
        @Query("id") paperId: String,
        @Query("questionId") questionId: String,
    ): Deferred<QuestionApiResponse<QuestionPaperDto>>

    @GET("/api/usr/questions/questions/marks")
    fun getQuestionMarks(
        @Query("page") page: Int,
        @Query("length") length: Int,
        @Query("countTotal") countTotal: Boolean,
        @Query("timestamp") timestamp: Long?,
        @Query("total") total: Long?,
    ): Deferred<QuestionApiResponse<QuestionPageDto<QuestionMarkDto>>>

    /**
     * markQuestion and unmarkQuestion post the same QuestionMarkRequest body type to separate
     * paths. The payload type is Any, so no typed result is decoded for the caller beyond the
     * response wrapper.
     */
    @POST("/api/usr/questions/questions/one/mark")
    fun markQuestion(
        @Body request: QuestionMarkRequest,
    ): Deferred<QuestionApiResponse<Any>>

    @POST("/api/usr/questions/questions/one/unmark")
    fun unmarkQuestion(
        @Body request: QuestionMarkRequest,
    ): Deferred<QuestionApiResponse<Any>>

    @GET("/api/usr/questions/wrong_books")
    fun getWrongBooks(
        @Query("page") page: Int,
        @Query("length") length: Int,
        @Query("countTotal") countTotal: Boolean,
        @Query("timestamp") timestamp: Long?,
        @Query("total") total: Long?,
    ): Deferred<QuestionApiResponse<QuestionPageDto<QuestionWrongBookDto>>>

    @GET("/api/usr/questions/wrong_books/one/info")
    fun getWrongBookPaper(
        @Query("id") wrongBookId: String,
    ): Deferred<QuestionApiResponse<QuestionPaperDto>>

    /**
     * paperId and status are nullable here, unlike the other paper calls. Either filter is dropped
     * from the URL when null, so a call with both null requests history without those filters.
     */
    @GET("/api/usr/questions/papers/one/records/history")
    fun getPaperRecordHistory(
        @Query("paperId") paperId: String?,
        @Query("status") status: Int?,
        @Query("page") page: Int,
        @Query("length") length: Int,
        @Query("countTotal") countTotal: Boolean,
        @Query("timestamp") timestamp: Long?,
        @Query("total") total: Long?,
    ): Deferred<QuestionApiResponse<QuestionPageDto<QuestionPaperRecordDto>>>

    @GET("/api/usr/questions/papers/one/preview")
    fun getPaperPreview(
        @Query("id") paperId: String,
    ): Deferred<QuestionApiResponse<QuestionPaperPreviewDto>>

    /**
     * Starting an attempt yields only a QuestionIdDto, while the doing-info and report calls below
     * take a record id under the query name "id" together with a separate paperId.
     */
    @POST("/api/usr/questions/papers/one/start_doing")
    fun startPaper(
        @Body request: QuestionPaperStartRequest,
    ): Deferred<QuestionApiResponse<QuestionIdDto>>

    @GET("/api/usr/questions/papers/records/one/doing_info")
    fun getPaperDoingInfo(
        @Query("id") recordId: String,
        @Query("paperId") paperId: String,
    ): Deferred<QuestionApiResponse<QuestionPaperDoingInfoDto>>

    /**
     * savePaperProgress and submitPaper post the same QuestionPaperProgressRequest type to
     * different paths, so one built request object can serve both calls.
     */
    @POST("/api/usr/questions/papers/records/one/save_progress")
    fun savePaperProgress(
        @Body request: QuestionPaperProgressRequest,
    ): Deferred<QuestionApiResponse<Any>>

    @POST("/api/usr/questions/papers/records/one/submit")
    fun submitPaper(
        @Body request: QuestionPaperProgressRequest,
    ): Deferred<QuestionApiResponse<Any>>

    @GET("/api/usr/questions/papers/records/one/report")
    fun getPaperReport(
        @Query("id") recordId: String,
        @Query("paperId") paperId: String,
    ): Deferred<QuestionApiResponse<QuestionPaperReportDto>>

    /**
     * Unlike the other POST calls, which decode their payload as Any, this one decodes a typed
     * QuestionManualMarkResultDto from the response.
     */
    @POST("/api/usr/questions/papers/records/one/manually_mark_score")
    fun submitManualMark(
        @Body request: QuestionManualMarkRequest,
    ): Deferred<QuestionApiResponse<QuestionManualMarkResultDto>>
}
