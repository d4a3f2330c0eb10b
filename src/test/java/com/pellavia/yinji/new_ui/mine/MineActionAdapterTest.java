/*
 * Binds MineActionAdapter into a real RecyclerView and checks its rows. The first entry uses a
 * layout whose name sits in tvName, the others use tvActionMine, and only the last row hides its
 * divider.
 */
package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.mine.MineActionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineActionAdapterTest {

    @Test
    public void orderRowUsesTopLayoutAndOnlyLastListRowHidesItsDivider() {
        MineActionAdapter adapter = new MineActionAdapter(0, new ArrayList<>(Arrays.asList(
                new MineActionEntity(101, 1, R.mipmap.ic_launcher, "我的订单"),
                new MineActionEntity(102, 2, R.mipmap.ic_launcher, "课程资料"),
                new MineActionEntity(103, 3, R.mipmap.ic_launcher, "关于我们"))));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // Exact measure and layout make the RecyclerView create and bind its rows; 1600 px of
        // height leaves room for all three, so child indexes 0 to 2 match the entries.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);

        assertEquals("我的订单", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("课程资料", ((TextView) rv.getChildAt(1).findViewById(R.id.tvActionMine)).getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.vActionDivider).getVisibility());
        // The final entry's divider is gone, while the middle one keeps it visible.
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.vActionDivider).getVisibility());
    }
}
