package com.pellavia.yinji.new_enum

/**
 * @description ：APP参数Key的类型， 存储数据的key需要
 */
enum class ParamKeyType {
    /**
     * 创建笔记的key
     */
    CREATE_NOTE_KEY,

    /**
     * 问答详情的key
     */
    ANSWERID_KEY,

    /**
     * 书写题存储的key
     */
    WRITE_KEY
}
