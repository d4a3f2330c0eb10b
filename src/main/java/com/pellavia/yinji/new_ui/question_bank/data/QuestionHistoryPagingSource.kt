/*
 * Paging source for the exam-paper record history, loading forward only from page 1. Each load
 * calls the API with the current key, converts the list and asks QuestionPageKeyResolver for the
 * next key. Pages that come back empty are skipped until records arrive or the end is reached.
 * Cancellation is rethrown; any other failure becomes LoadResult.Error.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.questionbank.api.QuestionApi
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecord
import com.pellavia.yinji.new_ui.question_bank.model.toPaperRecords
import java.util.concurrent.CancellationException

class QuestionHistoryPagingSource(
    private val api: QuestionApi,
    private val paperId: String?,
) : PagingSource<QuestionBankPageKey, QuestionPaperRecord>() {
    /**
     * With no refresh key, a refresh has a null params.key and therefore restarts at INITIAL_PAGE.
     */
    override fun getRefreshKey(state: PagingState<QuestionBankPageKey, QuestionPaperRecord>): QuestionBankPageKey? {
        return null
    }

    override suspend fun load(
        params: LoadParams<QuestionBankPageKey>,
    ): LoadResult<QuestionBankPageKey, QuestionPaperRecord> {
        var currentKey = params.key ?: QuestionBankPageKey(
            page = INITIAL_PAGE,
            timestamp = null,
            total = null,
        )
        // Both are overwritten on every loop pass; only the last pass's values are returned.
        var records: List<QuestionPaperRecord> = emptyList()
        var nextKey: QuestionBankPageKey? = null

        try {
            // 当前页记录为空且还有下一页时继续加载
            do {
                // Requests never exceed PAGE_SIZE, so a loadSize of 150 still asks for 50.
                // countTotal is sent as true only for the first page.
                val page = api.getPaperRecordHistory(
                    paperId = paperId,
                    status = null,
                    page = currentKey.pageIndex,
                    length = params.loadSize.coerceAtMost(PAGE_SIZE),
                    countTotal = currentKey.pageIndex == INITIAL_PAGE,
                    timestamp = currentKey.timestampValue,
                    total = currentKey.totalValue,
                ).await().requireData()

                records = page.list.orEmpty().toPaperRecords()
                nextKey = QuestionPageKeyResolver.resolveNextKey(
                    currentKey = currentKey,
                    page = page,
                )

                // At the end of the data, the current records are returned as they are, possibly
                // empty, with a null nextKey that stops further loads.
                if (nextKey == null) {
                    break
                }

                // Example: page 1 returns no records and is not the end, so the key becomes page
                // 2. Page 2 returns 10 records, so the loop exits and returns them with a page 3
                // key.
                currentKey = nextKey
            } while (records.isEmpty())

            // prevKey is always null, so paging only goes forward.
            return LoadResult.Page(
                data = records,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (exception: CancellationException) {
            // Rethrown so that cancellation of the coroutine is not reported to Paging as a load
            // error.
            throw exception
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    private companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 50
    }
}
