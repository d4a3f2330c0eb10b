/*
 * Holds a switch's label, initial state and listener as read-only values. Builder collects them
 * and build() copies each into the fields, and create(label) starts a Builder from Java without
 * naming the nested class.
 */
package com.pellavia.yinji.widget.toolbar

/** A labelled switch on the right of an [AppToolbar], reporting each change of the switch. */
class SwitchItemBuilder private constructor(builder: Builder) {
    val label: CharSequence? = builder.label
    val checked: Boolean = builder.checked
    val listener: OnCheckedChangeListener? = builder.listener

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    class Builder(internal val label: CharSequence?) {
        /**
         * Starts unchecked and without a listener unless the setters run before build().
         */
        internal var checked = false
        internal var listener: OnCheckedChangeListener? = null

        fun setChecked(checked: Boolean) = apply { this.checked = checked }
        fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) = apply { this.listener = listener }
        fun build() = SwitchItemBuilder(this)
    }

    companion object {
        @JvmStatic
        fun create(label: CharSequence?) = Builder(label)
    }
}
