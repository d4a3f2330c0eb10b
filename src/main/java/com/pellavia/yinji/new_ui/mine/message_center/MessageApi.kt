package com.pellavia.yinji.new_ui.mine.message_center

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.new_beans.mine.message.MessageClassifiesData
import com.pellavia.yinji.new_beans.mine.message.MessageDetailData
import com.pellavia.yinji.new_beans.mine.message.TxtMsgEntity
import com.pellavia.yinji.new_beans.mine.message.UnreadMsgEntity
import com.pellavia.yinji.new_beans.mine.message.WeeklyReportData

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

import rx.Observable

interface MessageApi {

    /**
     * Paths without a leading slash resolve against the base URL's path. The ones starting with
     * "/" below replace that path and resolve from the host root.
     */
    @GET("api/pushes/information/v2")
    fun getMessageDetail(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): Deferred<BaseEntity<MessageDetailData>>

    @GET("api/pushes/information/classifies2")
    fun getMessageClassifies(): Deferred<BaseEntity<MessageClassifiesData>>

    /**
     * This is the same endpoint as getUnreadCount, returned as an RxJava Observable, so both paths
     * must stay in step.
     */
    @GET("/api/pushes/information/unread/number")
    fun getUnreadCountObservable(): Observable<BaseEntity<UnreadMsgEntity>>

    @GET("/api/pushes/information/unread/number")
    fun getUnreadCount(): Deferred<BaseEntity<UnreadMsgEntity>>

    @GET("/api/pushes/information/system/one")
    fun getSystemMessage(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): Observable<BaseEntity<TxtMsgEntity>>

    @PUT("/api/pushes/information/read/{id}")
    fun readMessage(@Path("id") id: String): Deferred<BaseEntity<Any>>

    /**
     * The caller builds the raw request body, and nothing here fixes its format.
     */
    @PUT("/api/pushes/information/read/all")
    fun readAllMessages(@Body body: RequestBody): Deferred<BaseEntity<Any>>

    @GET("/api/users/message/weekly/report")
    fun getWeeklyReport(): Deferred<BaseEntity<WeeklyReportData>>

    @PUT("/api/users/message/weekly/report")
    fun updateWeeklyReport(@Body body: RequestBody): Deferred<BaseEntity<Any>>

    @PUT("/api/v2/user/message_config_update")
    fun updateMessageConfig(@Body body: RequestBody): Deferred<BaseEntity<Any>>

    @GET("/api/users/message/config")
    fun getMessageConfig(): Deferred<BaseEntity<WeeklyReportData>>
}
