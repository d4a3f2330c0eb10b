/*
 * Declares the Retrofit endpoints for the listening feature: layout pages, collection details,
 * paged collection items, single items and sentence explanations. Each method returns a Deferred
 * of a ListeningResponse envelope, so callers await it in a coroutine and then read the envelope.
 */
package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The two page endpoints return the same ListeningPage envelope. getPage selects the page by its id query
 * parameter.
 */
interface ListeningApi {
    @GET("/api/usr/listening/layout/pages/mobile-home")
    fun getMobileHome(): Deferred<ListeningResponse<ListeningPage>>

    @GET("/api/usr/listening/layout/pages/one")
    fun getPage(@Query("id") id: String): Deferred<ListeningResponse<ListeningPage>>

    @GET("/api/usr/listening/listening/collections/one")
    fun getCollectionDetail(
        @Query("id") id: String,
    ): Deferred<ListeningResponse<ListeningCollectionDetail>>

    /**
     * Items come one page at a time, selected by page and sized by length, which defaults to 20.
     * partId and sort are sent exactly as given.
     */
    @GET("/api/usr/listening/listening/collections/items")
    fun items(
        @Query("collectionId") collectionId: String,
        @Query("partId") partId: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("length") length: Int = 20,
    ): Deferred<ListeningResponse<ListeningItemPage>>

    @GET("/api/usr/listening/listening/collections/items/one")
    fun getCollectionItem(
        @Query("id") id: String,
    ): Deferred<ListeningResponse<ListeningCollectionItem>>

    @GET("/api/usr/listening/resources/sentence_explanation")
    fun getSentenceExplanation(
        @Query("resourceId") resourceId: String,
        @Query("sentenceId") sentenceId: String
    ): Deferred<ListeningResponse<ListeningSentenceExplanation>>
}
