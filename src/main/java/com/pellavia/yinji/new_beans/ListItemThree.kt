/*
 * Bundles up to three ListItem entries, each nullable, as one item.
 */
package com.pellavia.yinji.new_beans

class ListItemThree : BaseItem() {
    var item1: ListItem? = null
    var item2: ListItem? = null
    var item3: ListItem? = null
}
