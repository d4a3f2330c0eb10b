package com.pellavia.yinji.new_ui.listening

import android.content.Context
import app.deeplink.DeepLinkParser
import com.google.gson.Gson

/**
 * Opens the listening screens named by a bridge link: `listening_collection_detail` opens a
 * collection and `listening_detail` plays one item. params is the link's raw (maybe URL-encoded)
 * JSON with collectionId and itemId.
 */
object ListeningNavigator {
    private const val COLLECTION_DETAIL = "listening_collection_detail"
    private const val DETAIL = "listening_detail"

    @JvmStatic
    fun isListeningAction(type: String?): Boolean = type == COLLECTION_DETAIL || type == DETAIL

    @JvmStatic
    fun openListening(context: Context, type: String?, params: String?) {
        // Invalid or missing params open nothing.
        val json = DeepLinkParser.decodeParams(params) ?: return
        val value = runCatching { Gson().fromJson(json, ListeningWebParams::class.java) }.getOrNull() ?: return
        when (type) {
            COLLECTION_DETAIL -> ListeningCollectionActivity.launch(context, ListeningCollection(value.collectionId))
            DETAIL -> {
                val itemId = value.itemId?.takeIf { it.isNotBlank() } ?: return
                ListeningPlayerActivity.start(context, ListeningCollectionItem(itemId), emptyList(), "", collectionId = value.collectionId.orEmpty())
            }
        }
    }
}
