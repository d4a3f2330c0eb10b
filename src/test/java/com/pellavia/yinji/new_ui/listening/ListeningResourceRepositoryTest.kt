/*
 * Checks when ListeningResourceRepository answers from ListeningCache instead of fetching. Each
 * repository here gets a fetch that always throws. Any result must therefore come from the entry
 * stored beforehand in a cache under a fresh temporary directory.
 */
package com.pellavia.yinji.new_ui.listening

import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ListeningResourceRepositoryTest {
    private val cache = ListeningCache(Files.createTempDirectory("listening-cache").toFile())
    private val detail = ListeningResourceDetail(id = "r1", name = "Cached", type = "audio", url = "https://cdn.test/a.mp3")

    private fun repository(failure: Exception) = ListeningResourceRepository(cache) { throw failure }

    @Test
    fun transientFailureFallsBackToTheCachedEntry() = runBlocking {
        cache.store("item1", detail)
        val result = repository(IOException("offline")).refreshOrCached("item1")
        assertEquals("Cached", result.entry.detail.name)
    }

    @Test
    fun notFoundIsRethrownEvenWithACachedEntry() = runBlocking {
        cache.store("item1", detail)
        // A 404 reply with an empty body, which the repository is expected to pass on rather than
        // answer from the cache.
        val notFound = HttpException(Response.error<Any>(404, ResponseBody.create(MediaType.parse("text/plain"), "")))
        try {
            repository(notFound).refreshOrCached("item1")
            fail("a 404 must not be answered from the cache")
        } catch (error: HttpException) {
            assertEquals(true, ListeningResourceRepository.isNotFound(error))
        }
    }

    @Test
    fun invalidateDropsTheCachedEntry() = runBlocking {
        cache.store("item1", detail)
        repository(IOException()).invalidate("item1")
        // A second repository over the same cache finds nothing, so invalidate removes the entry
        // from the cache itself.
        assertNull(repository(IOException()).cached("item1"))
    }
}
