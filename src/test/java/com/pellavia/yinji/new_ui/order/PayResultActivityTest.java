package com.pellavia.yinji.new_ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay-result screen (nothing opens it; started by its own Intent): a received course says so
 * and closes from its close button; a group order offers the share instead and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    private static PayResultActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("type", type).putExtra("courseId", "c3");
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    @Test
    public void receivedCourseSaysSoAndCloses() {
        PayResultActivity page = open(1);
        assertEquals("领取成功", ((TextView) page.findViewById(R.id.tv_pay_ok)).getText().toString());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void groupOrderOffersTheShareAndStaysWithoutItsGroup() {
        PayResultActivity page = open(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_share).getVisibility());
        page.findViewById(R.id.iv_close).performClick(); // no group id: refused, the page stays
        assertFalse(page.isFinishing());
    }
}
