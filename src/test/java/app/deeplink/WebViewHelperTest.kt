/*
 * Robolectric check that a WebView's JavaScript setting follows the page url. One view is reused,
 * so the later steps show that the setting is turned off for a foreign host and back on for the
 * dev mobile host when the flag is true.
 */
package app.deeplink

import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewHelperTest {

    @Test
    fun scriptsRunOnlyOnTrustedPages() {
        val view = WebView(RuntimeEnvironment.getApplication())
        WebViewHelper.prepareForUrl(view, "https://m.sample-app.example/p", false)
        assertTrue(view.settings.javaScriptEnabled)
        WebViewHelper.applyWebOptions(view, "https://evil.example/p", false)
        assertFalse(view.settings.javaScriptEnabled)
        WebViewHelper.applyWebOptions(view, "https://devm.sample-app.example/p", true)
        assertTrue(view.settings.javaScriptEnabled)
    }
}
