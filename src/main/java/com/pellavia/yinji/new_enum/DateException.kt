/*
 * Error code 101, paired with a Chinese message saying there is no more new data.
 */
package com.pellavia.yinji.new_enum

enum class DateException(val errorCode: Int, var errorMsg: String) {
    END_PAGE(101, "没有新数据啦")
}
