/*
 * Holds a toolbar's settings as read-only values copied from a Builder at build(), so later
 * changes to that Builder do not reach an object already built. Several setters are aliases that
 * forward to one other setter, so whichever name is called last for a value wins.
 */
package com.pellavia.yinji.widget.toolbar

/**
 * What an [AppToolbar] shows: title and its alignment, back button and its click, a divider, a
 * left action, up to two right actions and a right switch. Made through [Builder] (`create` or
 * `builder`); the Java-style setters and the short Kotlin names set the same values.
 */
class ToolbarBuilder private constructor(builder: Builder) {
    val title: CharSequence? = builder.title
    val gravity: ToolbarGravity = builder.gravity
    val showBack: Boolean = builder.showBack
    val showDivider: Boolean = builder.showDivider
    val onBack: Runnable? = builder.onBack
    val leftItem: ToolbarItemBuilder? = builder.leftItem
    val rightItem1: ToolbarItemBuilder? = builder.rightItem1
    val rightItem2: ToolbarItemBuilder? = builder.rightItem2
    val rightSwitch: SwitchItemBuilder? = builder.rightSwitch

    enum class ToolbarGravity { START, CENTER }

    class Builder {
        internal var title: CharSequence? = null
        /**
         * Defaults are a centred title, a shown back button, no divider, no back listener and no
         * items, so a bare build() gives an empty centred toolbar with a back button.
         */
        internal var gravity = ToolbarGravity.CENTER
        internal var showBack = true
        internal var showDivider = false
        internal var onBack: Runnable? = null
        internal var leftItem: ToolbarItemBuilder? = null
        internal var rightItem1: ToolbarItemBuilder? = null
        internal var rightItem2: ToolbarItemBuilder? = null
        internal var rightSwitch: SwitchItemBuilder? = null

        fun title(title: CharSequence?) = apply { this.title = title }
        fun setTitle(title: CharSequence?) = title(title)
        fun setGravity(gravity: ToolbarGravity) = apply { this.gravity = gravity }
        fun showBack(show: Boolean) = apply { showBack = show }
        fun setShowBack(show: Boolean) = showBack(show)
        fun setBackVisible(show: Boolean) = showBack(show)
        fun showDivider(show: Boolean) = apply { showDivider = show }
        /**
         * onBack, onBackClick and setBackListener all store into the same field, so the last one
         * called replaces any earlier listener; none of them changes showBack.
         */
        fun onBack(listener: Runnable) = apply { onBack = listener }
        fun onBackClick(listener: Runnable) = onBack(listener)
        fun setBackListener(listener: Runnable) = onBack(listener)
        fun setLeftAction(item: ToolbarItemBuilder?) = apply { leftItem = item }
        /**
         * rightItem, rightItem1 and setRightAction all set the first right slot and only
         * rightItem2 reaches the second, so calling two of the first three overwrites one slot
         * rather than filling both.
         */
        fun rightItem(item: ToolbarItemBuilder?) = apply { rightItem1 = item }
        fun rightItem1(item: ToolbarItemBuilder?) = rightItem(item)
        fun setRightAction(item: ToolbarItemBuilder?) = rightItem(item)
        fun rightItem2(item: ToolbarItemBuilder?) = apply { rightItem2 = item }
        fun setRightView(item: SwitchItemBuilder?) = apply { rightSwitch = item }
        fun build() = ToolbarBuilder(this)
    }

    companion object {
        @JvmStatic
        fun create() = Builder()

        @JvmStatic
        fun builder() = Builder()
    }
}
