/*
 * Starts MainActivity with a VIEW intent that carries a listening link. It expects the collection
 * screen for lc2, with its title and an item. A second link is then handed to the running activity
 * through onNewIntent, and the test expects the player for item li2 of lc1. The first link must
 * open the collection before the second is sent, because next takes whichever activity was started
 * next.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Intent
import android.net.Uri
import com.pellavia.yinji.AppStartTest
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.new_ui.listening.ListeningSteps.await
import com.pellavia.yinji.new_ui.listening.ListeningSteps.next
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config

/** The app started by a listening link opens the collection or the item it names, with its data. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class])
class ListeningDeepLinkJobTest {

    /**
     * The type picks the screen to open; params is URI-encoded, so its JSON braces and quotes
     * travel as one query value.
     */
    private fun link(type: String, params: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=$type&params=" + Uri.encode(params)))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    @Test
    fun linksOpenTheCollectionAndTheItem() {
        ListeningSteps.hearAudioFromTheNetwork()
        val app = ListeningSteps.startApp(link("listening_collection_detail", """{"collectionId":"lc2"}"""))
        val collection = next(ListeningCollectionActivity::class.java)
        await(collection, "考研英语听力")
        await(collection, "2023 复试听力 Passage 1")

        // a second link reaches the running app
        ReflectionHelpers.callInstanceMethod<Unit>(app, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, link("listening_detail", """{"collectionId":"lc1","itemId":"li2"}""")))
        // onNewIntent is protected on Activity, which is why the call above goes through
        // reflection; the player must be the next activity started.
        val player = next(ListeningPlayerActivity::class.java)
        await(player, "The economy shows steady growth.")
        // The first await matches a transcript sentence and this one matches the item's title.
        await(player, "Economy shows steady growth")
    }
}
