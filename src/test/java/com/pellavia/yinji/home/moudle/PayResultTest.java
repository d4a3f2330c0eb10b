/*
 * Builds PayResult from an Alipay-style result map and from null, checking status and result are
 * read by their keys and that a null map leaves both getters returning null.
 */
package com.pellavia.yinji.home.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusAndResultFromTheAlipayMapAndToleratesNoMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"trade_no\":\"1\"}");
        // memo is present but empty, and no getter for it is checked here.
        raw.put("memo", "");
        PayResult result = new PayResult(raw);
        assertEquals("9000", result.getResultStatus());
        assertEquals("{\"trade_no\":\"1\"}", result.getResult());

        PayResult empty = new PayResult(null);
        assertNull(empty.getResultStatus());
        assertNull(empty.getResult());
    }
}
