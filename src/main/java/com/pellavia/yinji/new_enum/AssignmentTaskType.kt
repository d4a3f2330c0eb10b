/*
 * Pairs each assignment task kind with a string key and an integer, UNDEFINED being 0.
 */
package com.pellavia.yinji.new_enum

enum class AssignmentTaskType(val type: String,val value:Int) {
    UNDEFINED("", 0),
    VIEW_COURSE("VIEW_COURSE",1),
    ANSWER_QUESTION("ANSWER_QUESTION",2),
    DO_REVIEW("DO_REVIEW",3),
    NOTIFICATION("NOTIFICATION",4)
    ;



}
