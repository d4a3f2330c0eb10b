/*
 * Declares the Retrofit GET for recommended live groups. Query parameters come from a map, and the
 * call returns a Deferred that callers await.
 */
package com.pellavia.yinji.new_ui.recent_live

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.new_ui.recent_live.data.RecentlyLiveFo
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RecentlyLiveApi {
    @GET("/api/v2/layout/live/recommend_groups")
    fun getRecommendGroups(@QueryMap param: HashMap<String, Any>): Deferred<BaseEntity<RecentlyLiveFo>>
}
