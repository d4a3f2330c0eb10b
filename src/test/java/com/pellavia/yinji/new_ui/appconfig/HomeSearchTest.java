package com.pellavia.yinji.new_ui.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.SearchActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.utils.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The home header's search jobs: the marquee shows the store's shown search words and
 * opens search; the search bar opens SearchActivity with the hot words and hot courses, a hot
 * word searches (and counts in the store), a query without match shows the empty marker, an empty
 * query is refused, and a result opens its course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class HomeSearchTest {

    @Test
    public void marqueeShowsTheShownWordsAndOpensSearch() throws Exception {
        MainActivity main = HomeTab.start();
        SimpleMarqueeView<String> marquee = main.findViewById(R.id.simpleMarqueeView);
        ServerSession.awaitMain(() -> marquee.getChildCount() == 2);
        assertEquals("考研英语", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("政治冲刺", ((TextView) marquee.getChildAt(1)).getText().toString());
        HomeTab.pass();
        marquee.performClick();
        assertEquals(SearchActivity.class.getName(), HomeTab.started(main).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone, so the chips wrap as there
    public void searchShowsHotContentResultsAndTheEmptyMarker() throws Exception {
        MainActivity main = HomeTab.start();
        Store store = ServerSession.server().store();
        // seven searches of earlier sessions, kept as the app keeps them
        CacheManager.getInstance().put("histories", new ArrayList<>(Arrays.asList(
                "考研英语真题", "政治", "数学一", "英语阅读理解", "专业课", "考研政治冲刺班", "英语")));
        HomeTab.pass();
        SalesPageSteps.touch(main.findViewById(R.id.llSearchContainer));
        Intent intent = HomeTab.started(main);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        ServerSession.awaitMain(() -> HomeTab.find(root, "公开课：政治答题技巧") != null && HomeTab.find(root, "政治冲刺") != null);
        assertNotNull(HomeTab.find(root, "热门搜索"));
        // the chips wrap onto lines, each word whole on one line
        chipLines(search.findViewById(R.id.fbl_hot), 4);
        assertTrue(chipLines(search.findViewById(R.id.fbl_history), 7) > 1);

        SalesPageSteps.touch(HomeTab.find(root, "政治冲刺")); // the hot word's chip
        ServerSession.awaitMain(() -> HomeTab.find(root, "考研政治冲刺班") != null && HomeTab.find(root, "热门搜索") == null);
        assertNull(HomeTab.find(root, "考研英语全程班"));
        ServerSession.awaitMain(() -> store.searchWords.get(1).hits == 1);

        AutoCompleteTextView input = (AutoCompleteTextView) ((ViewGroup) search.findViewById(R.id.searchView)).getChildAt(0);
        input.setText("物理");
        SalesPageSteps.touch(HomeTab.find(root, "搜索"));
        ServerSession.awaitMain(() -> HomeTab.find(root, "没有找到相关课程") != null);
        assertNotNull(HomeTab.find(root, "热门搜索"));

        input.setText("");
        SalesPageSteps.touch(HomeTab.find(root, "搜索"));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        SalesPageSteps.touch(HomeTab.find(search.findViewById(R.id.fbl_history), "英语")); // a history chip
        ServerSession.awaitMain(() -> HomeTab.find(root, "考研英语全程班") != null && HomeTab.find(root, "没有找到相关课程") == null);
        HomeTab.pass();
        SalesPageSteps.touch(HomeTab.find(root, "考研英语全程班"));
        Intent detail = HomeTab.started(search);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("courseId"));
    }

    /** The lines the box lays its chips on; each chip inside it, its word on one line. */
    private static int chipLines(ViewGroup box, int chips) {
        assertEquals(chips, box.getChildCount());
        Set<Integer> tops = new HashSet<>();
        for (int i = 0; i < chips; i++) {
            View chip = box.getChildAt(i);
            assertEquals(1, ((TextView) chip.findViewById(R.id.tv_hot)).getLineCount());
            assertTrue(chip.getRight() <= box.getWidth());
            tops.add(chip.getTop());
        }
        return tops.size();
    }
}
