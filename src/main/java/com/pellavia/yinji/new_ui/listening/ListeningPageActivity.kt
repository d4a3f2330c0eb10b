/*
 * Builds a screen entirely in code: white system bars, a header with a back button and a one-line
 * title, a divider, and a frame that hosts ListeningHomeFragment for the requested page id. The
 * companion start() trims the page id and launches nothing when it is blank. onCreate also
 * finishes at once when the id extra is missing or blank. The fragment is added only on first
 * creation, so after recreation the fragment manager restores it instead.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.pellavia.yinji.R
import me.jessyan.autosize.internal.CustomAdapt

class ListeningPageActivity : AppCompatActivity(), CustomAdapt {
    override fun isBaseOnWidth(): Boolean = true
    /**
     * AutoSize scales layouts so that the screen width counts as 375 dp.
     */
    override fun getSizeInDp(): Float = 375f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return leaves onCreate right after finish(), so no views are built for a missing or
        // blank id.
        val pageId = intent.getStringExtra(EXTRA_PAGE_ID)?.takeIf { it.isNotBlank() } ?: run {
            finish()
            return
        }

        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // Dark status bar icons are always requested; dark navigation bar icons only on API 26 (O)
        // and above, where the flag exists.
        window.decorView.systemUiVisibility =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0) or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }

        val header = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        val views = ListeningViews
        header.addView(
            views.createIconButton(
                this,
                R.drawable.ic_listening_detail_back,
                "\u8fd4\u56de",
                root.colorOf(R.color.listening_text)
            ) { finish() },
            LinearLayout.LayoutParams(dp(48), dp(60))
        )
        // The title falls back to the listening_title string when the extra is null or blank.
        header.addView(
            root.createText(
                intent.getStringExtra(EXTRA_TITLE).orEmpty().ifBlank { getString(R.string.listening_title) },
                20
            ).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(0, 0, dp(20), 0)
            },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)))
        root.addView(views.createDivider(this))
        // Height 0 with weight 1 gives the content frame all the height left under the 60 dp
        // header and the divider.
        root.addView(
            FrameLayout(this).apply {
                id = R.id.listening_page_content
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        setContentView(root)

        // Skipping this on recreation keeps a second fragment from being stacked over the restored
        // one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.listening_page_content, ListeningHomeFragment.newInstance(pageId))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_PAGE_ID = "pageId"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, pageId: String, title: String) {
            // An id of "  " trims to empty, so nothing is launched; the title is passed through
            // unchanged.
            val normalizedPageId = pageId.trim()
            if (normalizedPageId.isBlank()) return
            context.startActivity(
                Intent(context, ListeningPageActivity::class.java)
                    .putExtra(EXTRA_PAGE_ID, normalizedPageId)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
