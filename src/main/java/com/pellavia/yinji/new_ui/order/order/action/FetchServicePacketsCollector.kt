package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean

/** Passes the loaded service packets to the callback; on failure the callback gets an empty list. */
internal class FetchServicePacketsCollector(private val callback: ((MutableList<ServicePacketBean>) -> Unit)?) : kotlinx.coroutines.flow.FlowCollector<Result<List<ServicePacketBean>>> { override suspend fun emit(it: Result<List<ServicePacketBean>>) { val servicePackets = mutableListOf<ServicePacketBean>(); when (it) {
                is Result.Success -> { it.value?.let { servicePackets.addAll(it) }; callback?.invoke(servicePackets) }
                is Result.Failure -> { it.throwable; callback?.invoke(servicePackets) }
                else -> {}
            }
    } }
