/*
 * Resource id and name; actionType, declared in the body, is left out of equals and copy.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.new_enum.PopActionItemType

data class ActionEntity(
    var resId :Int,
    var name :String
){
    var actionType:PopActionItemType? = null
}
