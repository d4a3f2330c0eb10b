/*
 * Checks that AccountScope.openAudioCache hands out a lease tied to one cache entry and one
 * account. Inside the current account's scope, the lease resolves only the entry's URL and stops
 * resolving once released. A scope name other than the current one is refused with
 * IllegalStateException.
 */
package com.pellavia.yinji.new_ui.listening

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountScopeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val url = "https://cdn.test/a.mp3"
    /**
     * The entry holds one resource, so url is the only address the lease may resolve.
     */
    private val entry = ListeningCacheEntry(
        "item1",
        ListeningResourceDetail(id = "r1", type = "audio", url = url),
        "rev1",
        0L,
    )

    @Test
    fun leaseServesOnlyTheEntrysUrlsAndStopsAfterRelease() = runBlocking {
        val lease = AccountScope.openAudioCache(context, AccountScope.currentScope(context), entry)
        // Offline preparation (the duration probe) plays the source itself, not through the proxy.
        assertEquals(url, lease.resolveProbe(url, true))
        try {
            lease.resolveProbe("https://cdn.test/other.mp3", true)
            // fail throws AssertionError, which the IllegalStateException catch below does not
            // swallow, so a lease that accepts the URL fails the test.
            fail("a URL outside the entry must be refused")
        } catch (expected: IllegalStateException) {
        }
        // join waits until the release has finished, so the resolve below sees the released lease.
        lease.release().join()
        try {
            // The catch uses java.util.concurrent.CancellationException, the type that coroutine
            // cancellation throws on the JVM.
            lease.resolve(url)
            fail("a released lease must not resolve")
        } catch (expected: CancellationException) {
        }
    }

    @Test
    fun openingForAnotherAccountIsRefused() = runBlocking {
        try {
            AccountScope.openAudioCache(context, "another-account", entry)
            fail("a scope other than the current account must be refused")
        } catch (expected: IllegalStateException) {
        }
    }
}
