/*
 * Loads a listening item through the injected suspend loader, saves its resource into the
 * ListeningCache, and serves the cached entry when loading fails transiently. refreshOrCached
 * calls refresh and, on an IOException or an HTTP 5xx error, reads the cache instead. Cache reads,
 * writes and deletes run on Dispatchers.IO.
 */
package com.pellavia.yinji.new_ui.listening

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ListeningResourceRepository(
    private val store: ListeningCache,
    private val loadItem: suspend (String) -> ListeningCollectionItem
) {
    suspend fun cached(itemId: String): ListeningCacheEntry? = withContext(Dispatchers.IO) {
        store.readEntry(itemId)
    }

    suspend fun refresh(itemId: String): ListeningResourceLoad {
        val item = loadItem(itemId)
        // An item without a resource throws IllegalStateException here, which shouldRetry rejects,
        // so refreshOrCached rethrows it instead of using the cache.
        val resource = item.resource ?: throw IllegalStateException("听力内容暂不可用")
        val entry = withContext(Dispatchers.IO) {
            store.store(itemId, resource)
        }
        return ListeningResourceLoad(entry = entry, imageUrl = item.imageUrl.orEmpty())
    }

    suspend fun refreshOrCached(itemId: String): ListeningResourceLoad {
        return try {
            refresh(itemId)
        } catch (error: Exception) {
            if (!shouldRetry(error)) {
                throw error
            }
            // Fall back to the cached entry when the failure looks transient
            val cached = cached(itemId) ?: throw error
            // No imageUrl is passed for a cached fallback.
            ListeningResourceLoad(entry = cached)
        }
    }

    suspend fun invalidate(itemId: String) {
        withContext(Dispatchers.IO) {
            store.deleteEntry(itemId)
        }
    }

    companion object {
        fun isNotFound(error: Throwable): Boolean = error is HttpException && error.code() == 404

        fun shouldRetry(error: Throwable): Boolean {
            if (error is IOException) {
                return true
            }
            // Example: 503 counts as transient, while 404 or 429 does not.
            if (error is HttpException && error.code() >= 500) {
                return true
            }
            return false
        }
    }
}
