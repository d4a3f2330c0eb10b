/*
 * Loads wrong books from QuestionApi for the Paging library, one page per load and only forward
 * from page 1. The key carries the page index plus the timestamp and total that later requests
 * reuse. QuestionPageKeyResolver computes each following key from the previous key and the reply,
 * and the replies are mapped to QuestionWrongBook items.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.questionbank.api.QuestionApi
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBook
import com.pellavia.yinji.new_ui.question_bank.model.toWrongBooks
import java.util.concurrent.CancellationException

class QuestionWrongBookPagingSource(
    private val api: QuestionApi
) : PagingSource<QuestionBankPageKey, QuestionWrongBook>() {
    private companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 50
    }

    /**
     * Null means every refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<QuestionBankPageKey, QuestionWrongBook>): QuestionBankPageKey? = null

    override suspend fun load(params: LoadParams<QuestionBankPageKey>): LoadResult<QuestionBankPageKey, QuestionWrongBook> {
        try {
            // A null key means the first load or a refresh.
            var key = params.key ?: QuestionBankPageKey(INITIAL_PAGE, null, null)
            // Keep fetching while a page comes back empty but more pages remain.
            while (true) {
                // The page size is capped at PAGE_SIZE because the first loadSize is usually
                // larger. countTotal is set only for page 1.
                val dto = api.getWrongBooks(
                    page = key.pageIndex,
                    length = params.loadSize.coerceAtMost(PAGE_SIZE),
                    countTotal = key.pageIndex == INITIAL_PAGE,
                    timestamp = key.timestampValue,
                    total = key.totalValue
                ).await().requireData()
                val items = dto.list.orEmpty().toWrongBooks()
                val nextKey = QuestionPageKeyResolver.resolveNextKey(key, dto)
                if (items.isNotEmpty() || nextKey == null) {
                    return LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
                }
                key = nextKey
            }
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            // Any other exception is returned as an error result instead of escaping from load.
            return LoadResult.Error(err)
        }
    }
}
