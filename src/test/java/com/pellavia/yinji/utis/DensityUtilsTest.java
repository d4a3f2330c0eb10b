/*
 * Under the xxhdpi qualifier the density is 3, and with the default font scale sp also scales by
 * 3. So 10 dp is 30 px and 12 sp is 36 px.
 */
package com.pellavia.yinji.utis;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DensityUtilsTest {

    @Test
    public void dpAndSpScaleByDensityAndRoundToNearestPixel() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(30, DensityUtils.dp2px(context, 10f));
        // 1.5 × 3 = 4.5, which dpToPx rounds to 5, while dipToPx returns the unrounded float.
        assertEquals(5, DensityUtils.dpToPx(context, 1.5f));
        assertEquals(4.5f, DensityUtils.dipToPx(context, 1.5f), 0.001f);
        assertEquals(36, DensityUtils.sp2px(context, 12f));
    }
}
