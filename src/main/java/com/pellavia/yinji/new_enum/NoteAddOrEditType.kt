package com.pellavia.yinji.new_enum

/**
 * 笔记保存Type
 */
enum class NoteAddOrEditType {

    /**
     * 增加笔记
     */
    ADD,

    /**
     * 编辑笔记
     */
    EDIT
}
