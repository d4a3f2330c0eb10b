package com.pellavia.yinji.new_widget.expand.expandtype

/** Whether an [com.pellavia.yinji.new_widget.expand.ExpandableTextView] shows all its text. */
enum class StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
