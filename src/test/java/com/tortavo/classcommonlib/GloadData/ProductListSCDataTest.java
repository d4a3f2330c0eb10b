package com.tortavo.classcommonlib.GloadData;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's product list as its reply is parsed: a product with its dates and one with none
 * are both listed, the second with no date text.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListSCDataTest {

    @Test
    public void aProductWithNoDatesIsListed() {
        ProductListSCData.parse("{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":\"p1\",\"name\":\"考研英语全程班\",\"sellingPrice\":\"199\",\"startTime\":1700000000000,\"expiredTime\":1710000000000},"
                + "{\"id\":\"p2\",\"name\":\"考研政治冲刺班\",\"sellingPrice\":\"99\"}]}}");
        List<ProductSCData> products = ProductListSCData.getInstance().getProductListDataList();
        assertEquals(2, products.size());
        assertEquals("考研政治冲刺班", products.get(1).getName());
        assertEquals("", products.get(1).getTime());
    }
}
