/*
 * Loads the papers of one subject and module from QuestionApi as forward-only pages for the Paging
 * library. Both ids are fixed for each source, so a different subject or module needs a new
 * instance. Each reply is mapped to QuestionPaperListItem values. QuestionPageKeyResolver turns
 * the current key and the reply into the next key, or into null when paging ends.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.questionbank.api.QuestionApi
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperListItem
import com.pellavia.yinji.new_ui.question_bank.model.toPaperListItems
import java.util.concurrent.CancellationException

class QuestionPaperPagingSource(
    private val api: QuestionApi,
    private val subjectId: String,
    private val moduleId: String
) : PagingSource<QuestionBankPageKey, QuestionPaperListItem>() {
    private companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 50
    }

    override fun getRefreshKey(state: PagingState<QuestionBankPageKey, QuestionPaperListItem>): QuestionBankPageKey? = null

    override suspend fun load(params: LoadParams<QuestionBankPageKey>): LoadResult<QuestionBankPageKey, QuestionPaperListItem> {
        try {
            var key = params.key ?: QuestionBankPageKey(INITIAL_PAGE, null, null)
            // Keep fetching while a page comes back empty but more pages remain.
            while (true) {
                // The first page sends countTotal = true with a null timestamp and total. Later pages
                // send the timestamp and total carried in the key.
                val dto = api.getSubjectItems(
                    subjectId = subjectId,
                    moduleId = moduleId,
                    page = key.pageIndex,
                    length = params.loadSize.coerceAtMost(PAGE_SIZE),
                    countTotal = key.pageIndex == INITIAL_PAGE,
                    timestamp = key.timestampValue,
                    total = key.totalValue
                ).await().requireData()
                // A null list in the reply counts as an empty page.
                val items = dto.list.orEmpty().toPaperListItems()
                val nextKey = QuestionPageKeyResolver.resolveNextKey(key, dto)
                // For example, if page 2 holds no items but the resolver yields a key for page 3,
                // page 3 is fetched in this same load. An empty page with a null next key is
                // returned as it is and ends the list.
                if (items.isNotEmpty() || nextKey == null) {
                    return LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
                }
                key = nextKey
            }
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            return LoadResult.Error(err)
        }
    }
}
