package com.pellavia.yinji.new_enum

/**
 * 类描述：文件转移自定义异常枚举
 */
enum class MigrateFileException(val errorCode: Int, var errorMsg: String) {

    /**
     * 文件转移失败，I/O操作出错
     */
    IO_WRONG(11, "数据迁移失败,请重新下载"),

    /**
     * 文件存储空间不足
     */
    SPACE_NOT_ENOUGH(101, "空间不足"),

    /**
     * 文件大小计算出错
     */
    CALCULATE_WRONG(102, "计算文件大小出错"),

    /**
     * 文件不存在
     */
    NO_FILE(201, "文件不存在");

}
