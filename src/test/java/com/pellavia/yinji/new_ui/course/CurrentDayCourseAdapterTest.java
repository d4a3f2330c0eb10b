/*
 * Gives the day's-lessons adapter one recorded entry and one live entry in the NOLIVE state, then
 * attaches it to a new RecyclerView with a linear layout manager. The list is measured and laid
 * out by hand, which makes it create and bind a view for each entry it has room for. A child count
 * of two shows that the NOLIVE live entry got a row of its own and was not dropped.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.new_enum.LiveState;
import com.pellavia.yinji.new_ui.course.data.ListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The course tab's list of the day's lessons: a recorded lesson, and a live lesson with no live (a
 * state the list has no row for), each get a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp", shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class})
public class CurrentDayCourseAdapterTest {

    @Test
    public void aLiveLessonWithNoLiveGetsAnEmptyRow() {
        MainActivity main = CourseTabSession.startMain();
        ListBean record = new ListBean();
        record.setType("RECORD");
        ListBean live = new ListBean();
        live.setType("LIVE");
        live.setState(LiveState.NOLIVE.getState());
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(record);
        rows.add(live);
        CurrentDayCourseAdapter adapter = new CurrentDayCourseAdapter(main);
        // The recorded entry comes first and the live one second; the data is set before the
        // adapter is attached to the list.
        adapter.setNewData(rows);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        // A list that no window holds is never laid out by itself, so it is measured exactly at
        // 720 by 1440, which is tall enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1440);
        // One child for each of the two entries given.
        assertEquals(2, list.getChildCount());
    }
}
