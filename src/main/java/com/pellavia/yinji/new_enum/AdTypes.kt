/*
 * Maps each ad kind to the string code held in value.
 */
package com.pellavia.yinji.new_enum

enum class AdTypes(val value: String) {
    EXTERNAL_LINK("Link"),
    INTERNAL("Internal"),
    COURSE("Course"),
    NO_LINK("NoLink"),
    Customer("Customer")
}
