/*
 * Holds a nullable url and corp id for a customer-service link.
 */
package com.pellavia.yinji.new_beans

data class CustomerServiceWechatAssistantLink(
    val url: String?,
    val corpId: String?,
)
