package com.pellavia.yinji.new_ui.listening

import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.AppStartTest
import com.pellavia.yinji.new_ui.listening.ListeningSteps.await
import com.pellavia.yinji.new_ui.listening.ListeningSteps.click
import com.pellavia.yinji.new_ui.listening.ListeningSteps.dialog
import com.pellavia.yinji.new_ui.listening.ListeningSteps.next
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The player's transcript opened for PDF export: the export screen lays the article out in pages
 * and shows them, in either style. Writing the PDF file itself needs android.graphics.pdf.PdfDocument,
 * whose native part this host lacks (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class])
class ListeningPdfExportJobTest {

    @Test
    fun transcriptIsLaidOutInPdfPages() {
        val player = ListeningSteps.openFirstItem()
        await(player, "Climate talks open in Bonn today.")
        click(player, "更多")
        click(await({ dialog() }, "导出PDF"))
        val export = next(ListeningPdfExportActivity::class.java)
        // the save option is enabled once the pages are laid out
        ListeningSteps.until { ListeningSteps.find(export.window.decorView, "保存PDF")?.isEnabled == true }
        val pages = ListeningSteps.find<RecyclerView>(export.window.decorView)
        assertTrue(pages.adapter!!.itemCount >= 1)
        val first = pages.adapter!!.itemCount

        click(export, ListeningStyle.MONOCHROME.label)
        ListeningSteps.until { ListeningSteps.find(export.window.decorView, "保存PDF")?.isEnabled == true }
        assertTrue(ListeningSteps.find(export.window.decorView, ListeningStyle.MONOCHROME.label)!!.isSelected)
        assertTrue(pages.adapter!!.itemCount >= first)
    }
}
