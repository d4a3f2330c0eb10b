/*
 * Video kinds coded 2 to 5; no constant uses 0 or 1.
 */
package com.pellavia.yinji.new_enum

enum class NewVideoType(val type: Int) {
    LIVE(2),
    REPLAY(3),
    RECORD(4),
    VIDEO(5);
}
