/*
 * Wraps ApiService calls in cold flows that emit a Result. That Result is Success with the parsed
 * data, or Failure carrying the server message, an ApiException, or the caught exception. Every
 * flow applies flowOn(Dispatchers.IO), so the network await and parsing run off the collector's
 * thread. Nothing runs until a flow is collected, and each new collection repeats the request.
 * fetchPacInfo differs from the rest: it reads the raw downloaded body as text through readBody
 * instead of checking a response envelope.
 */
package com.pellavia.yinji.new_ui

import api.ApiService
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.PopAdEntity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.UploadImageEntity
import com.pellavia.yinji.new_beans.AppGray
import com.pellavia.yinji.new_beans.BottomTabFo
import com.pellavia.yinji.utils.LogUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.InfoItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The injected api is the only state held, so the flows share nothing else between calls.
 */
class CommonRepository @Inject constructor(var api: ApiService) {

    /**
     * Reads the whole body into one string; line breaks are dropped.
     */
    private fun readBody(pacCodeResponseBody: ResponseBody): String {
        val stringBuilder: StringBuilder = StringBuilder()
        // The stream is decoded with the platform default charset. It is not closed here; the
        // caller's use block closes the body.
        val reader = BufferedReader(InputStreamReader(pacCodeResponseBody.byteStream()))
        var line: String?
        while ((reader.readLine().also { line = it }) != null) {
            stringBuilder.append(line)
        }
        return stringBuilder.toString()
    }


    fun appGrayAsync(): Flow<Result<AppGray>> = flow {
        try {
            val response = api.getAppGray().await()
            // A non-success envelope becomes a Failure built from the server message alone.
            // Transport and parsing errors instead reach the catch block below.
            if (response.isSuccess()) {
                emit(Result.Success(response.getObjectData(AppGray::class.java)))
            } else {
                emit(Result.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


    fun fetchFilesSts(
        time: String,
        nonstr: String,
        sign: String,
    ): Flow<Result<InfoItem>> = flow {
        try {
            val response = api.getStsCredentials(time, nonstr, sign).await()
            if (response.isSuccess()) {
                emit(Result.Success(response.getObjectData(InfoItem::class.java)))
            } else {
                emit(Result.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


    fun fetchPacInfo(
        pacUrl: String,
    ): Flow<Result<String>> = flow {
        try {
            val response = api.downloadFile(pacUrl).await()
            // use closes the body even when reading throws, and the exception then falls into the
            // catch block.
            val readPacStr = response.use { readBody(it) }
            // A whitespace-only or empty body counts as a failure and is reported with the
            // localized pacCodeError string.
            if (readPacStr.isBlank()) {
                emit(
                    Result.Failure(
                        Throwable(
                            ScApplication.getInstance().getString(R.string.pacCodeError)
                        )
                    )
                )
            } else {
                emit(Result.Success(readPacStr))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


    fun fetchSideFloatingAd(
        map: Map<String, Any>,
    ): Flow<Result<PopAdEntity>> = flow {
        try {
            val response = api.getFloatingAd(map).await()
            if (response.isSuccess()) {
                emit(Result.Success(response.getObjectData(PopAdEntity::class.java)))
            } else {
                // Unlike appGrayAsync, fetchFilesSts and updateFile, this failure keeps
                // response.code inside an ApiException, so collectors can branch on the server
                // code.
                emit(
                    Result.Failure(
                        ApiException(
                            response.code,
                            response.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


    fun fetchTabBarAsync(map: Map<String, Any>): Flow<Result<List<BottomTabFo>>> = flow {
        try {
            val response = api.getBottomTabs(map).await()
            if (response.isSuccess()) {
                // getArrayData parses the payload as a list of BottomTabFo rather than a single
                // object.
                emit(Result.Success(response.getArrayData(BottomTabFo::class.java)))
            } else {
                emit(
                    Result.Failure(
                        ApiException(
                            response.code,
                            response.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


    fun updateFile(
        part: MultipartBody.Part,
        map: Map<String, RequestBody>,
        fileLocalPath: String
    ): Flow<Result<UploadImageEntity>> = flow {
        try {
            val response = api.uploadImage(part, map).await()
            if (response.isSuccess()) {
                val uploadImageEntity = response.getObjectData(UploadImageEntity::class.java)
                // The caller's local path is copied onto the parsed entity, so a collector can
                // match each upload result to the file it sent.
                uploadImageEntity.fileLocalPath = fileLocalPath
                emit(Result.Success(uploadImageEntity))
            } else {
                emit(Result.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            // The exception message is logged before the failure is emitted; the exception itself
            // is still passed to the collector.
            LogUtils.log("e------->" + e.message)
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)


}
