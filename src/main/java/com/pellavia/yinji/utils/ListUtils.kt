/*
 * Joins list items with a separator and no trailing one, so [1, 2] with ", " gives "1, 2" and an
 * empty list gives "".
 */
package com.pellavia.yinji.utils

fun <T> joinWithSeparator(dataList: List<T>, separator: String) : String{
    val builder = StringBuilder()
    if (dataList.isNotEmpty()) {
        for (t in dataList) {
            builder.append(t)
            builder.append(separator)
        }
        // 去掉末尾多余的分隔符
        val len = builder.length
        builder.setLength(len - separator.length)
    }
    return builder.toString()
}
