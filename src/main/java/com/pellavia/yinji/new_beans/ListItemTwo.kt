/*
 * Bundles up to two nullable ListItem entries as one item.
 */
package com.pellavia.yinji.new_beans

class ListItemTwo : BaseItem() {
    var item1: ListItem? = null
    var item2: ListItem? = null
}
