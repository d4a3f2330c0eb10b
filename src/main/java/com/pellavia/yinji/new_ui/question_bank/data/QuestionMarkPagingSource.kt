/*
 * Loads question marks from QuestionApi page by page for the Paging library, moving only forward
 * from page 1. Each request carries the page index, a capped size, and the timestamp and total
 * held in a QuestionBankPageKey. The reply becomes QuestionMark items, and QuestionPageKeyResolver
 * derives the next key from the current key and the reply.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.questionbank.api.QuestionApi
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMark
import com.pellavia.yinji.new_ui.question_bank.model.toQuestionMarks
import java.util.concurrent.CancellationException

class QuestionMarkPagingSource(
    private val api: QuestionApi
) : PagingSource<QuestionBankPageKey, QuestionMark>() {
    private companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 50
    }

    /**
     * With no refresh key, a refresh reloads from page 1 instead of from near the visible items.
     */
    override fun getRefreshKey(state: PagingState<QuestionBankPageKey, QuestionMark>): QuestionBankPageKey? = null

    override suspend fun load(params: LoadParams<QuestionBankPageKey>): LoadResult<QuestionBankPageKey, QuestionMark> {
        try {
            var key = params.key ?: QuestionBankPageKey(INITIAL_PAGE, null, null)
            // Keep fetching while a page comes back empty but more pages remain.
            while (true) {
                val dto = api.getQuestionMarks(
                    page = key.pageIndex,
                    length = params.loadSize.coerceAtMost(PAGE_SIZE),
                    countTotal = key.pageIndex == INITIAL_PAGE,
                    timestamp = key.timestampValue,
                    total = key.totalValue
                ).await().requireData()
                val items = dto.list.orEmpty().toQuestionMarks()
                val nextKey = QuestionPageKeyResolver.resolveNextKey(key, dto)
                if (items.isNotEmpty() || nextKey == null) {
                    return LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
                }
                key = nextKey
            }
        } catch (err: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than producing an error page.
            throw err
        } catch (err: Exception) {
            return LoadResult.Error(err)
        }
    }
}
