package com.pellavia.yinji.widget.toolbar

/**
 * One text action of an [AppToolbar]: its text, colour, size, optional leading icon and click.
 * Made through [Builder] (`of`, `create` or `builder`).
 */
class ToolbarItemBuilder private constructor(builder: Builder) {
    val text: CharSequence? = builder.text
    val textColor: Int? = builder.textColor
    val textSizeSp: Float? = builder.textSizeSp
    val iconRes: Int = builder.iconRes
    val iconSizeDp: Int = builder.iconSizeDp
    val iconPaddingDp: Int = builder.iconPaddingDp
    val onClick: Runnable? = builder.onClick

    class Builder(internal val text: CharSequence?) {
        internal var textColor: Int? = null
        internal var textSizeSp: Float? = null
        internal var iconRes: Int = 0
        internal var iconSizeDp: Int = 0
        internal var iconPaddingDp: Int = 0
        internal var onClick: Runnable? = null

        fun textColor(color: Int) = apply { textColor = color }
        fun setTextColor(color: Int) = textColor(color)
        fun textSize(sizeSp: Float) = apply { textSizeSp = sizeSp }

        /** An icon before the text, [sizeDp] square, [paddingDp] from the text. */
        fun setIcon(resId: Int, sizeDp: Int, paddingDp: Int) = apply {
            iconRes = resId
            iconSizeDp = sizeDp
            iconPaddingDp = paddingDp
        }

        fun onClick(listener: Runnable) = apply { onClick = listener }
        fun setOnClick(listener: Runnable) = onClick(listener)
        fun build() = ToolbarItemBuilder(this)
    }

    companion object {
        @JvmStatic
        fun of(text: CharSequence?) = Builder(text)

        @JvmStatic
        fun create(text: CharSequence?) = Builder(text)

        @JvmStatic
        fun builder(text: CharSequence?) = Builder(text)
    }
}
