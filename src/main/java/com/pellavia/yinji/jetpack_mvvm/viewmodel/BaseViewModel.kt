/*
 * Base ViewModel for the MVVM screens. It publishes a loading flag wrapped in Event and a writable
 * error LiveData, and wraps coroutine launching on the IO dispatcher and in viewModelScope. It
 * also holds plain result types for page, refresh and list states.
 */
package com.pellavia.yinji.jetpack_mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.jetpack_mvvm.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /** 页面是否在加载中 */
    private val mutableLoadingLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * A read-only view, so only subclasses can change loading through setLoading.
     */
    val loadingLiveData: LiveData<Event<Boolean>>
        get() = mutableLoadingLiveData

    protected fun setLoading(loading:Boolean){
        // LiveData value assignment must happen on the main thread, and every call wraps a fresh
        // Event.
        mutableLoadingLiveData.value = Event(loading)
    }

    /** 页面加载的错误信息 */
    val errorLiveData = MutableLiveData<Throwable>()

    /************************
     * 协程封装
     ************************/

    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        // Suspends the caller until block finishes on the IO dispatcher, and block's result is
        // discarded.
        withContext(Dispatchers.IO) { block() }
    }

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        // Returns at once, and the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch { block() }
    }



    /************************
     * 数据封装
     ************************/

    /**
     * UI数据操作状态
     */
    open class UiState<T>(
        var isRefresh: Boolean = false/*列表刷新,下拉刷新才有*/,
        var showLoading: Boolean = false/*加载loading*/,
        var showSuccess: T? = null/*页面数据*/,
        var showError: Throwable? = null/*接口请求异常*/,
        var showEnd: Boolean = false/*是否显示加载完成*/
    )

    /**
     * Unlike UiState, these fields are read-only after construction.
     */
    open class LoadRefreshResult<T>(
        val loadRefreshResultState: String? = null,
        val loadRefreshResultData: T? = null,
        val failureThrowable: Throwable? = null,
        val isShowEmptyView: Boolean = false
    )
    open class ListResult<T>(
        val isRefresh :Boolean = false,
        val successData: T? = null,
        val isError: Throwable? = null,
        val isEnd: Boolean = false
    )

}
