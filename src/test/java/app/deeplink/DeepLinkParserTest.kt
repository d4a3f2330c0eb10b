/*
 * JUnit checks of DeepLinkParser and ParamsDecoder. They cover how a params string is decoded,
 * when params count as present, which action names match, and which bridge urls are accepted.
 * Every test calls the static helpers directly with literal inputs, so no Android setup is
 * involved.
 */
package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepLinkParserTest {

    @Test
    fun decodeParamsKeepsJsonAndUrlDecodesTheRest() {
        // Spaces around raw JSON are trimmed. The encoded form is url-decoded with + becoming a
        // space, as the expected value shows.
        assertEquals("{\"id\":1}", DeepLinkParser.decodeParams("  {\"id\":1} "))
        assertEquals("{\"a\":\"b c\"}", DeepLinkParser.decodeParams("%7B%22a%22%3A%22b+c%22%7D"))
    }

    @Test
    fun decodeParamsGivesNullForMalformedOrBlank() {
        // A cut-off percent escape, a value that decodes to spaces only, and null all give null
        // rather than throwing.
        assertNull(DeepLinkParser.decodeParams("%4"))
        assertNull(DeepLinkParser.decodeParams("+++"))
        assertNull(DeepLinkParser.decodeParams(null))
    }

    @Test
    fun literalNullCountsAsNoParams() {
        // The literal NULL counts as no params whatever its case or surrounding spaces, while an
        // empty JSON object still counts as params.
        assertFalse(DeepLinkParser.hasParams(" NULL "))
        assertTrue(DeepLinkParser.hasParams("{}"))
    }

    @Test
    fun actionsMatchExactly() {
        // Matching is case-sensitive, so the mixed-case name is rejected.
        assertTrue(DeepLinkParser.isKnownAction("go_vido_course_detail"))
        assertFalse(DeepLinkParser.isKnownAction("Go_Home_Page"))
        assertTrue(DeepLinkParser.isQuestionPage("go_questionbank_page"))
        assertFalse(DeepLinkParser.isQuestionPage("go_home_page"))
    }

    @Test
    fun nativeBridgeUrlNeedsBareSchemeAndHost() {
        // Scheme and host compare without regard to case. A port, a path, user info, another
        // scheme, a fragment or a bad escape in the query each reject the url.
        assertTrue(DeepLinkParser.isNativeBridgeUrl("WYOUTSIDE://bridge2.native?type=go_home_page"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyoutside://bridge2.native:80?type=x"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyoutside://bridge2.native/path?type=x"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyoutside://u@bridge2.native?type=x"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyinside://bridge2.native?type=x"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyoutside://bridge2.native?type=x#f"))
        assertFalse(DeepLinkParser.isNativeBridgeUrl("wyoutside://bridge2.native?type=%"))
    }

    @Test
    fun paramsDecoderTurnsJsonIntoModelAndMisfitIntoNull() {
        // String values in a Map come back as strings. A JSON array does not fit Map and a bad
        // escape fails, and both give null.
        val map = ParamsDecoder.decodeModel("%7B%22id%22%3A%227%22%7D", Map::class.java)
        assertEquals("7", map!!["id"])
        assertNull(ParamsDecoder.decodeModel("[1,2]", Map::class.java))
        assertNull(ParamsDecoder.decodeModel("%zz", Map::class.java))
    }
}
