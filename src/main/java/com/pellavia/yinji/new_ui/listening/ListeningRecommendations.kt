/*
 * Keeps recommendations of type "collection" in any case whose collection has a non-blank id.
 */
package com.pellavia.yinji.new_ui.listening

fun List<ListeningRecommendation>?.filterCollections(): List<ListeningCollection> =
    orEmpty()
        .filterNotNull()
        .filter { it.type?.equals("collection", ignoreCase = true) == true }
        .mapNotNull { it.collection }
        .filter { it.id.isNullOrBlank().not() }
