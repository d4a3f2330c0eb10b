/*
 * Mutable page of certificates plus paging counters, timestamp and an end flag.
 */
package com.pellavia.yinji.new_beans

data class CertificateListBean(
    var length: Int,
    var page: Int,
    var total: Int,
    var list: List<CertificateEntity>?,
    var timestamp: Long, var end: Boolean)
