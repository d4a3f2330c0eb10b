/*
 * open() starts LinkActivity with a url and the allow-external-app flag as extras and runs it
 * through setup, so the link is handled and the activity finishes during creation. The first test
 * registers a viewer for the link so an ACTION_VIEW intent can resolve; the second checks an app
 * scheme is refused with a toast and nothing started.
 */
package com.pellavia.yinji.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * LinkActivity opens a link in another app and closes: a trusted https link goes out as
 * ACTION_VIEW (trimmed); an app scheme without allow_external_app is refused as unsafe.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    private LinkActivity open(String url, boolean allowExternalApp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class)
                .putExtra(LinkActivity.URL_KEY, url)
                .putExtra(LinkActivity.ALLOW_EXTERNAL_APP_KEY, allowExternalApp);
        return Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
    }

    @Test
    public void trustedLinkOpensInAViewerAndCloses() {
        String url = "https://m.sample-app.example/a";
        // A fake viewer activity is registered for ACTION_VIEW on the exact trimmed url, so an app
        // exists to receive it.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        // Spaces around the url check that it is trimmed before use.
        LinkActivity activity = open(" " + url + " ", false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The started intent's data equals the url without its spaces.
        assertEquals(url, next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSchemeWithoutPermissionIsRefused() {
        LinkActivity activity = open("weixin://dl/business", false);
        // Nothing is started; the refusal shows the "链接不安全" toast and the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("链接不安全", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
