package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both endpoints return the same ListeningPage envelope. getPage selects the page by its id query
 * parameter.
 */
interface ListeningApi {
    @GET("/api/usr/listening/layout/pages/mobile-home")
    fun getMobileHome(): Deferred<ListeningResponse<ListeningPage>>

    @GET("/api/usr/listening/layout/pages/one")
    fun getPage(@Query("id") id: String): Deferred<ListeningResponse<ListeningPage>>
}
