/*
 * Wraps the question bank API in suspend calls and Paging 3 flows for view models. Each one-shot
 * call awaits the API response, checks it through requireData or requireSuccess, and maps the DTO
 * into a domain model, raising ApiException when a mapper returns null. The record id returned by
 * startDoing is the key that getDoingInfo, saveProgress, submitPaper, getReport and
 * manuallyMarkScore all take alongside the paper id. Paper materials are gathered page by page
 * inside one call, while paper lists, records, marked questions and wrong books are exposed as
 * paged flows whose PagingSource is built fresh by each factory call.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.new_ui.question_bank.model.QuestionManualMarkAnswerRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionManualMarkRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionManualMarkResultDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMark
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMarkRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMenu
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperListItem
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterialDto
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperPreview
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperProgressRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecord
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperReport
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperSession
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperStartRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModule
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswerRequest
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBook
import com.pellavia.yinji.new_ui.question_bank.model.forQuestion
import com.pellavia.yinji.new_ui.question_bank.model.toDomain
import com.pellavia.yinji.new_ui.question_bank.model.toMenus
import com.pellavia.yinji.new_ui.question_bank.model.toPaperMaterials
import com.pellavia.yinji.new_ui.question_bank.model.toSessionPaper
import com.pellavia.yinji.new_ui.question_bank.model.toSubjectModules
import com.pellavia.yinji.new_ui.question_bank.model.toSubjects
import kotlinx.coroutines.flow.Flow
import app.questionbank.api.QuestionApi
import javax.inject.Inject

/**
 * 题库数据仓库 — 题库模块的核心 Repository。
 *
 * 为 ViewModel 提供：
 * 1. Paging3 数据流（历史/题单/收藏/错题本）
 * 2. 非分页网络请求（目录/模块/预览/报告/批改/答题进度等）
 * 3. DTO → 领域模型转换（委托给扩展函数）
 *
 * 设计原则：
 * - 分页查询使用 Flow，普通请求使用 suspend fun
 */
class QuestionBankRepository @Inject constructor(
    private val api: QuestionApi,
) {
    /**
     * PAGE_SIZE and PREFETCH_DISTANCE configure every Pager here, while the two MATERIAL constants
     * apply only to the page loop in getPaperMaterials.
     */
    private companion object {
        private const val PAGE_SIZE = 20
        private const val PREFETCH_DISTANCE = 5
        /**
         * Also serves as the short-page test in getPaperMaterials: a page with fewer items than
         * this ends the loop.
         */
        private const val MATERIAL_PAGE_SIZE = 50
        /**
         * Caps the loop at 100 requests of 50, so at most 5000 materials are gathered before the
         * guard throws instead of fetching page 101.
         */
        private const val MAX_MATERIAL_PAGES = 100
    }

    // ================================================================
    // 一、题库目录
    // ================================================================

    /** 获取学科列表 */
    suspend fun getSubjects(): List<QuestionSubject> {
        // The subject DTO data becomes domain subjects only through toSubjects, so any filtering
        // or defaults live in that mapper.
        val response = api.getSubjects().await()
        val data = response.requireData()
        return data.toSubjects()
    }

    /** 获取题库模块列表 */
    suspend fun getSubjectModules(subjectId: String): List<QuestionSubjectModule> {
        val response = api.getSubjectModules(subjectId).await()
        val data = response.requireData()
        return data.toSubjectModules()
    }

    /** 获取菜单列表 */
    suspend fun getMenus(): List<QuestionMenu> {
        val response = api.getMenus().await()
        val data = response.requireData()
        return data.toMenus()
    }

    // ================================================================
    // 二、试卷资料
    // ================================================================

    /** 获取试卷资料集合（自动聚合多页 list/end，返回完整集合） */
    suspend fun getPaperMaterials(paperId: String): List<QuestionPaperMaterial> {
        // Pages are fetched one after another and appended in order, so the final list keeps
        // server order across pages.
        val materialDtos = mutableListOf<QuestionPaperMaterialDto>()
        var page = 1
        while (true) {
            // Checked before each request, so a server that never signals the end fails with an
            // exception instead of looping forever.
            if (page > MAX_MATERIAL_PAGES) {
                throw ApiException(0, "试卷资料数量异常")
            }
            val response = api.getPaperMaterials(paperId = paperId, page = page, length = MATERIAL_PAGE_SIZE).await()
            val pageResult = response.requireData()
            // A null list counts as empty, and its size 0 is below MATERIAL_PAGE_SIZE, so a null
            // page both adds nothing and ends the loop.
            val pageList = pageResult.list.orEmpty()
            materialDtos += pageList
            // Either stop signal ends the loop. For 120 materials, pages 1 and 2 return 50 each
            // and page 3 returns 20, so the loop stops with 120 and no fourth request. For exactly
            // 100 with no end flag, page 3 comes back empty and stops it. A null end flag is not
            // true, so only the size test applies.
            if (pageResult.end == true || pageList.size < MATERIAL_PAGE_SIZE) {
                break
            }
            page += 1
        }
        // Conversion runs once over the merged list, not per page.
        return materialDtos.toPaperMaterials()
    }

    // ================================================================
    // 三、试卷与题目
    // ================================================================

    /** 获取分页试卷和题目列表（Paging3） */
    fun getPaperListItems(subjectId: String, moduleId: String): Flow<PagingData<QuestionPaperListItem>> {
        // initialLoadSize is set to PAGE_SIZE, so the first load fetches 20 items instead of
        // Paging's default of three page sizes. With placeholders off, the list only grows as
        // pages arrive, and loading starts when the user is within 5 items of an edge.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE,
            ),
            pagingSourceFactory = { QuestionPaperPagingSource(api, subjectId, moduleId) },
        ).flow
    }

    /** 获取试卷和题目预览 */
    suspend fun getPaperPreview(paperId: String): QuestionPaperPreview {
        val response = api.getPaperPreview(paperId).await()
        val data = response.requireData()
        return data.toDomain() ?: throw ApiException(0, "试卷数据不完整")
    }

    // ================================================================
    // 四、试卷答题
    // ================================================================

    /** 开始答题，返回 recordId */
    suspend fun startDoing(paperId: String): String {
        val response = api.startPaper(QuestionPaperStartRequest(paperId = paperId)).await()
        val data = response.requireData()
        val recordId = data.id
        // Both null and blank ids are rejected, so every returned record id is non-empty and can
        // be passed straight to the other answering calls.
        if (recordId.isNullOrBlank()) {
            throw ApiException(0, "答题记录创建失败")
        }
        return recordId
    }

    /** 获取答题进行中页面数据 */
    suspend fun getDoingInfo(recordId: String, paperId: String): QuestionPaperSession {
        val response = api.getPaperDoingInfo(recordId = recordId, paperId = paperId).await()
        val data = response.requireData()
        return data.toDomain() ?: throw ApiException(0, "答题数据不完整")
    }

    /** 保存答题进度（草稿） */
    suspend fun saveProgress(
        recordId: String,
        paperId: String,
        costDuration: Int,
        answers: List<QuestionSubmittedAnswerRequest>,
    ) {
        // Builds the same request type as submitPaper, and only the endpoint differs. Any response
        // body beyond the success check is ignored.
        val response = api.savePaperProgress(
            QuestionPaperProgressRequest(
                recordId = recordId,
                paperId = paperId,
                costDuration = costDuration,
                answers = answers,
            ),
        ).await()
        // Returns Unit, so callers learn of failure only through whatever requireSuccess throws.
        response.requireSuccess()
    }

    /** 提交试卷 */
    suspend fun submitPaper(
        recordId: String,
        paperId: String,
        costDuration: Int,
        answers: List<QuestionSubmittedAnswerRequest>,
    ) {
        // Shares the draft request shape, so the costDuration and answers sent here are the final
        // state the report is built from.
        val response = api.submitPaper(
            QuestionPaperProgressRequest(
                recordId = recordId,
                paperId = paperId,
                costDuration = costDuration,
                answers = answers,
            ),
        ).await()
        response.requireSuccess()
    }

    /** 获取答题情况报告 */
    suspend fun getReport(recordId: String, paperId: String): QuestionPaperReport {
        val response = api.getPaperReport(recordId = recordId, paperId = paperId).await()
        val data = response.requireData()
        // As with the preview and doing info, an unmappable report becomes an ApiException rather
        // than a partial object.
        return data.toDomain() ?: throw ApiException(0, "报告数据不完整")
    }

    /**
     * 人工评分。
     *
     * @param score 该答案得分。
     */
    suspend fun manuallyMarkScore(
        recordId: String,
        paperId: String,
        answerId: String,
        questionId: String,
        score: Double,
    ): QuestionManualMarkResultDto {
        // The request's answers field is a list, but this method always sends exactly one entry,
        // scoring a single answer per call.
        val response = api.submitManualMark(
            QuestionManualMarkRequest(
                recordId = recordId,
                paperId = paperId,
                answers = listOf(
                    QuestionManualMarkAnswerRequest(
                        id = answerId,
                        questionId = questionId,
                        score = score,
                    ),
                ),
            ),
        ).await()
        return response.requireData()
    }

    // ================================================================
    // 五、答题记录
    // ================================================================

    /** 获取分页答题记录（Paging3） */
    fun getPaperRecords(paperId: String? = null): Flow<PagingData<QuestionPaperRecord>> {
        // paperId defaults to null and is passed unchanged to the paging source, which decides how
        // a null id shapes the query.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE,
            ),
            pagingSourceFactory = { QuestionHistoryPagingSource(api, paperId) },
        ).flow
    }

    // ================================================================
    // 六、收藏
    // ================================================================

    /** 获取分页收藏题目列表（Paging3） */
    fun getMarkedQuestions(): Flow<PagingData<QuestionMark>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE,
            ),
            pagingSourceFactory = { QuestionMarkPagingSource(api) },
        ).flow
    }

    /** 收藏或取消收藏题目 */
    suspend fun setQuestionMarked(questionId: String, paperId: String, marked: Boolean) {
        val request = QuestionMarkRequest(questionId = questionId, paperId = paperId)
        // The marked flag only chooses between the mark and unmark endpoints, and both receive the
        // identical request.
        val response = if (marked) api.markQuestion(request).await() else api.unmarkQuestion(request).await()
        response.requireSuccess()
    }

    // ================================================================
    // 七、错题本
    // ================================================================

    /** 获取分页错题本记录（Paging3） */
    fun getWrongBooks(): Flow<PagingData<QuestionWrongBook>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE,
            ),
            pagingSourceFactory = { QuestionWrongBookPagingSource(api) },
        ).flow
    }

    /** 获取错题本答题信息 */
    suspend fun getWrongBookInfo(wrongBookId: String): QuestionSessionPaper {
        val response = api.getWrongBookPaper(wrongBookId = wrongBookId).await()
        val data = response.requireData()
        return data.toSessionPaper() ?: throw ApiException(0, "错题本数据不完整")
    }

    // ================================================================
    // 八、特殊交互
    // ================================================================

    /**
     * 查看收藏的题目详情：取回试卷后只保留指定题目，题目不存在时抛出异常。
     */
    suspend fun getPaperForQuestion(paperId: String, questionId: String): QuestionSessionPaper {
        val response = api.getPaperForQuestion(paperId = paperId, questionId = questionId).await()
        val data = response.requireData()
        // Two separate failures are reported: this one when the response cannot be mapped at all,
        // and the next when mapping works but the question is absent.
        val paper = data.toSessionPaper() ?: throw ApiException(0, "收藏题目数据不完整")
        // forQuestion narrows the paper to questionId, and if no parts remain the result is
        // rejected, so a caller never receives a paper with an empty parts list.
        return paper.forQuestion(questionId).takeIf { it.parts.isNotEmpty() }
            ?: throw ApiException(0, "收藏题目不存在")
    }
}
