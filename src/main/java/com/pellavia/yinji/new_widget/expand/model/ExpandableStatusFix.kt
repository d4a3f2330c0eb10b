package com.pellavia.yinji.new_widget.expand.model

import com.pellavia.yinji.new_widget.expand.expandtype.StatusType

/**
 * A list item that remembers whether its [com.pellavia.yinji.new_widget.expand.ExpandableTextView]
 * was expanded, so a recycled view shows it the same way again.
 */
interface ExpandableStatusFix {
    var status: StatusType?
}
