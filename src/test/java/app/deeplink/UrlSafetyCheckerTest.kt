/*
 * JUnit checks of UrlSafetyChecker's url rules. They cover which https addresses pass
 * isTrustedHttpsUrl and isTrustedWebUrl, how a javascript: target depends on the current page, how
 * classifyUrl maps a scheme to a LinkType, and which hosts count as the mobile site. In
 * isTrustedHttpsUrl and isMobileSite, passing true as the extra argument admits the dev hosts.
 * Each of those cases is checked both with and without it.
 */
package app.deeplink

import app.deeplink.UrlSafetyChecker.LinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UrlSafetyCheckerTest {

    @Test
    fun trustedHttpsNeedsHttpsTrustedHostAndDefaultPort() {
        // Both the m subdomain and the bare host with an explicit port 443 pass. Plain http fails,
        // and so does any other port such as 8443.
        assertTrue(UrlSafetyChecker.isTrustedHttpsUrl("https://m.sample-app.example/a"))
        assertTrue(UrlSafetyChecker.isTrustedHttpsUrl("https://sample-app.example:443/"))
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("http://m.sample-app.example/a"))
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://m.sample-app.example:8443/a"))
        // A host that only ends in the site name without a dot boundary fails. User info in the
        // address and an empty label between dots fail too.
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://evilsample-app.example/"))
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://u:p@m.sample-app.example/"))
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://m..sample-app.example/"))
    }

    @Test
    fun debugApiHostOnlyInDebugBuilds() {
        // The dev api host passes only when the second argument is true.
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://devapi.sample-app.example/"))
        assertTrue(UrlSafetyChecker.isTrustedHttpsUrl("https://devapi.sample-app.example/", true))
    }

    @Test
    fun specialActivityPathsAreNotTrusted() {
        // A path that reaches orderLottery through a .. segment fails. invitation/ is refused
        // while the longer invitationCode passes, so the match is on the whole segment.
        assertFalse(UrlSafetyChecker.isTrustedHttpsUrl("https://m.sample-app.example/x/../orderLottery"))
        assertFalse(UrlSafetyChecker.isTrustedWebUrl("https://m.sample-app.example/invitation/"))
        assertTrue(UrlSafetyChecker.isTrustedWebUrl("https://m.sample-app.example/invitationCode"))
    }

    @Test
    fun javascriptTargetFollowsTheCurrentPage() {
        // A javascript: target is allowed only when the current page is on the site's host, and a
        // blank target is refused. The scheme test trims spaces and ignores case.
        assertTrue(UrlSafetyChecker.isAllowedTarget("javascript:go()", "https://m.sample-app.example/"))
        assertFalse(UrlSafetyChecker.isAllowedTarget("javascript:go()", "https://other.example/"))
        assertFalse(UrlSafetyChecker.isAllowedTarget(" ", "https://m.sample-app.example/"))
        assertTrue(UrlSafetyChecker.isJavascriptUrl(" JavaScript:x"))
    }

    @Test
    fun classifyUrlByScheme() {
        assertEquals(LinkType.BROWSER, UrlSafetyChecker.classifyUrl("https://m.sample-app.example/", false))
        // weixin links are BLOCKED when the second argument is false and become WECHAT when it is
        // true.
        assertEquals(LinkType.BLOCKED, UrlSafetyChecker.classifyUrl("weixin://dl/business", false))
        assertEquals(LinkType.WECHAT, UrlSafetyChecker.classifyUrl("weixin://dl/business", true))
        // alipays with host h and a port is BLOCKED, while the platformapi host gives ALIPAY.
        assertEquals(LinkType.BLOCKED, UrlSafetyChecker.classifyUrl("alipays://h:1/x", true))
        assertEquals(LinkType.ALIPAY, UrlSafetyChecker.classifyUrl("alipays://platformapi/start", true))
        // A market id like com.a_b.c is accepted, but one beginning with a digit is BLOCKED. An
        // ftp url is BLOCKED even on the site's host.
        assertEquals(LinkType.APP_MARKET, UrlSafetyChecker.classifyUrl("market://details?id=com.a_b.c", true))
        assertEquals(LinkType.BLOCKED, UrlSafetyChecker.classifyUrl("market://details?id=1com.a", true))
        assertEquals(LinkType.BLOCKED, UrlSafetyChecker.classifyUrl("ftp://m.sample-app.example/", true))
    }

    @Test
    fun mobileSiteHosts() {
        // Without the flag only the m host is the mobile site. devm passes when the flag is true,
        // and www fails.
        assertTrue(UrlSafetyChecker.isMobileSite("https://m.sample-app.example/p"))
        assertFalse(UrlSafetyChecker.isMobileSite("https://www.sample-app.example/p"))
        assertFalse(UrlSafetyChecker.isMobileSite("https://devm.sample-app.example/p"))
        assertTrue(UrlSafetyChecker.isMobileSite("https://devm.sample-app.example/p", true))
    }
}
