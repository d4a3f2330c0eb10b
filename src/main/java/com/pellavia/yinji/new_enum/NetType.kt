/*
 * Network states as int codes: 0 for NETERROR, 2 for NETMOBILE.
 */
package com.pellavia.yinji.new_enum

enum class NetType(val type: Int) {
    NETERROR(0),
    NETMOBILE(2);
}
