/*
 * Retrofit endpoint that fetches one page of items for a data source, with 20 items per page
 * unless the caller passes another length.
 */
package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface ListeningMoreApi {
    @GET("/api/usr/listening/layout/data-sources/items")
    fun fetchItems(
        @Query("dataSourceId") sourceId: String,
        @Query("page") page: Int,
        @Query("length") length: Int = 20,
    ): Deferred<ListeningResponse<ListeningMorePage>>
}
