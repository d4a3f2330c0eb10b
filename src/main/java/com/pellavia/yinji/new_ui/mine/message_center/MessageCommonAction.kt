package com.pellavia.yinji.new_ui.mine.message_center

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.pellavia.yinji.jetpack_mvvm.Result

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

@Singleton
class MessageCommonAction @Inject constructor() {
    /**
     * Setter-injected after construction. Until then it is null, and every call below does
     * nothing, callbacks included.
     */
    @set:Inject
    var repository: MessageCommonRepository? = null

    private fun putInformationRead(lifecycleScope: CoroutineScope, id: String, onSuc: (() -> Unit)? = null) {
        lifecycleScope.launch {
            repository?.putInformationReadAsync(id)
                ?.collect {
                    // Only Success reaches the callback. Any other result is dropped without
                    // notice.
                    when (it) {
                        is Result.Success -> {
                            onSuc?.invoke()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    fun putInformationAllAsync(type: Int,
                               onStart: (() -> Unit)? = null,
                               onError: (() -> Unit)? = null,
                               onSuccess: (() -> Unit)? = null,
                               activity: AppCompatActivity) {
        // Runs on the main thread so the callbacks may touch views, and is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            repository?.putInformationReadAllAsync(type)
                ?.onStart { onStart?.invoke() }
                ?.catch { onError?.invoke() }
                ?.collect {
                    when (it) {
                        is Result.Success -> {
                            onSuccess?.invoke()
                        }
                        else -> {
                            onError?.invoke()
                        }
                    }
                }
        }
    }

    fun putInformationReadAsync(activity: AppCompatActivity, id: String, onSuc: () -> Unit) {
        putInformationRead(activity.lifecycleScope, id, onSuc)
    }

    // Not tied to any lifecycle, so the request outlives the caller.
    fun putInformationReadInBackground(id: String) {
        putInformationRead(GlobalScope, id)
    }
}
