/*
 * Holds an article's title, collection name, sentences, optional word count and link.
 */
package com.pellavia.yinji.new_ui.listening

data class ListeningPdfArticle(
    val title: String,
    val collection: String,
    val sentences: List<ListeningSentence>,
    val wordCount: Long?,
    val link: String
)
