/*
 * Numbers the attachment categories 1 to 3 for task, answer and assistant.
 */
package com.pellavia.yinji.new_enum

enum class AttachmentEnum(val type: Int) {
    TASK(1),
    ANSWER(2),
    ASSISTANT(3); //1 作业，2 作业解析
}
