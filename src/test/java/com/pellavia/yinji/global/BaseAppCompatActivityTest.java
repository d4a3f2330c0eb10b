/*
 * Builds a test page on BaseAppCompatActivity that records each hook it gets into calls, so the
 * test can assert which hooks ran and in what order. BarePage is the same page with skipBase set,
 * checking that skipping the base layout leaves no hooks run and no toolbar.
 */
package com.pellavia.yinji.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.pellavia.yinji.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The base screen puts the page under the app toolbar, runs the page hooks in order and routes
 * the toolbar's clicks; a page that skips the base layout gets none of it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityTest {

    public static class Page extends BaseAppCompatActivity {
        final List<String> calls = new ArrayList<>();
        boolean skipBase;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so an AppCompat theme is in place when the
            // base builds its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override protected boolean shouldSkipBaseLayout() { return skipBase; }
        /**
         * Borrows view_popup_gift as the page layout; finding its iv_picture proves the page
         * content was inflated under the toolbar.
         */
        @Override protected int getLayoutId() { return R.layout.view_popup_gift; }
        @Override protected void initAfterBind() { calls.add("initAfterBind"); }
        @Override protected void initView() { calls.add("initView"); }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void onSubtitleClick() { calls.add("subtitle"); }
    }

    public static class BarePage extends Page {
        { skipBase = true; }
    }

    @Test
    public void pageSitsUnderTheToolbarAndToolbarClicksReachTheirHooks() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();

        assertEquals(Arrays.asList("initAfterBind", "initView", "initData"), page.calls);
        assertNotNull(page.getToolbar());
        assertNotNull(page.findViewById(R.id.iv_picture));

        page.getSubtitleText().performClick();
        // Index 3, since the three setup hooks were recorded first.
        assertEquals("subtitle", page.calls.get(3));
        page.getBackButton().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void skippingTheBaseLayoutRunsNoHooks() {
        Page page = Robolectric.buildActivity(BarePage.class).setup().get();

        assertTrue(page.calls.isEmpty());
        assertNull(page.getToolbar());
    }
}
