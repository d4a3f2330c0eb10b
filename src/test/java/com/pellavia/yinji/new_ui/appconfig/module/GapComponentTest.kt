/*
 * Binds a gap item twice through GapComponent.bindGap on one inflated view and holder, checking
 * the gap view's layout height in pixels after a bind that carries a height and after one that
 * carries none.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At xhdpi one dp is two pixels, so a gapHeight of 12 must read back as 24.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class GapComponentTest {

    @Test
    fun gapHeightIsSetInDpAndANullHeightKeepsTheLastOne() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.item_gap, FrameLayout(context), false)
        val holder = BaseViewHolder(view)
        val gap = view.findViewById<TextView>(R.id.gap)

        GapComponent().bindGap(context, holder, ComponentData().apply { gapHeight = 12 })
        assertEquals(24, gap.layoutParams.height) // 12dp at xhdpi

        // This bind reuses the same view and holder, so the 24 can only remain if a bind with
        // gapHeight left unset leaves the height alone.
        GapComponent().bindGap(context, holder, ComponentData())
        assertEquals(24, gap.layoutParams.height)
    }
}
