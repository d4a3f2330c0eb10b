/*
 * Search screen that builds one mixed list from three asynchronous sources: hot search terms, a
 * page of hot courses and the search history cache. Typing asks for suggestions into an
 * auto-complete adapter. Submitting runs a course search and records the keyword in a history
 * cache capped at eight entries. dataSource records whether the list shows user-search results or
 * default content, and the hot-content callbacks rebuild the list only when it is not showing
 * search results. A search that returns courses replaces the list; an empty or failed search
 * rebuilds the default content with an empty marker at the top.
 */
package com.pellavia.yinji.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.adapter.HighlightArrayAdapter;
import com.pellavia.yinji.home.adapter.SearchResultAdapter;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.HistoriesEntity;
import com.pellavia.yinji.home.moudle.HotsEntity;
import com.pellavia.yinji.home.moudle.QueryRecommendEntity;
import com.pellavia.yinji.home.presenter.CoursePresenter;
import com.pellavia.yinji.home.presenter.CoursePresenter2;
import com.pellavia.yinji.home.presenter.HotPresenter;
import com.pellavia.yinji.new_beans.ComponentData;
import com.pellavia.yinji.new_enum.SearchDataSource;
import com.pellavia.yinji.new_enum.SearchType;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.utils.CacheManager;
import com.pellavia.yinji.utils.EventBusHelper;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.MySearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class SearchActivity extends BaseActivity implements MySearchView.SearchViewListener, CancelAdapt {
    private RecyclerView resultRecyclerView;
    private SearchResultAdapter resultAdapter;
    private MySearchView searchView;

    @Override
    protected void initAfterBind() {
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * Heterogeneous list given to the adapter: string markers, a HotsEntity, a HistoriesEntity and
     * course beans. It stays null until a callback builds it.
     */
    private List<Object> displayItems;
    private List<CourseEntity.ListBean> searchCourses;
    private List<CourseEntity.ListBean> hotCourses;
    private HistoriesEntity historiesData;
    private HotsEntity hotsData;
    /**
     * Both markers are plain strings placed in displayItems; emptyMarker is non-null only after
     * loadHotContent has run.
     */
    private String emptyMarker;
    private String hotSection;
    private String lastRecommendQuery;
    /**
     * Switched to USER_SEARCH when results arrive and back to DEFAULT_RECOMMEND by every
     * refreshDisplay.
     */
    private String dataSource =
            SearchDataSource.DEFAULT_RECOMMEND.getValue();
    private String searchType = "";
    private String searchKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        loadHotContent();
    }

    private HighlightArrayAdapter suggestionAdapter;
    /**
     * Shared by reference with suggestionAdapter, so it is cleared and refilled in place and then
     * the adapter is notified.
     */
    private List<String> recommendList = new ArrayList<>();

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);

        searchView = findViewById(R.id.searchView);
        searchView.setSearchViewListener(this);

        suggestionAdapter = new HighlightArrayAdapter(this, android.R.layout.simple_list_item_1, recommendList);
        searchView.setAutoCompleteAdapter(suggestionAdapter);

        resultRecyclerView = findViewById(R.id.rc_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setSearchListener(new SearchResultAdapter.SearchListener() {
            @Override
            public void onSearch(String hot, String searchKeyword, String type) {
                // A chip tapped in the list runs a search through the search view with the chip's
                // type and keyword; a hot term is also reported, but only when non-empty.
                searchView.startSearch(type, searchKeyword);
                if (!TextUtils.isEmpty(hot)) {
                    HotPresenter.selectHot(SearchActivity.this, hot);
                }
            }
        });
        resultAdapter.setCourseCardListener((position, itemDataObj, item, type) -> onResultItemClick(position, itemDataObj, item, type));
        resultRecyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void onQueryTextChange(String newText) {
        loadRecommendations(newText);
    }

    private void loadRecommendations(String query) {
        // The callback ignores a response that belongs to an earlier request.
        lastRecommendQuery = query;
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", query);
        CoursePresenter2.loadRecommendations(this, params, new CoursePresenter2.RecommendCallback() {
            @Override
            public void onResult(BaseEntity<QueryRecommendEntity> baseEntity) {
                // Drops stale answers: if "pi" and then "pia" are typed, a late response for "pi"
                // finds lastRecommendQuery equal to "pia" and is ignored.
                if (!TextUtils.equals(query, lastRecommendQuery)) {
                    return;
                }
                // Cleared even when the response is empty or failed, so the old suggestions
                // disappear.
                recommendList.clear();
                if (baseEntity != null && baseEntity.getObjectData(QueryRecommendEntity.class) != null &&
                        baseEntity.getObjectData(QueryRecommendEntity.class).getList() != null && baseEntity.getObjectData(QueryRecommendEntity.class).getList().size() > 0) {
                    List<QueryRecommendEntity.ListBean> queryRecommendList = baseEntity.getObjectData(QueryRecommendEntity.class).getList();
                    for (int i = 0; i < queryRecommendList.size(); i++) {
                        // Appending "" turns a null content into the text "null" rather than
                        // failing.
                        recommendList.add(queryRecommendList.get(i).getContent()+"");
                    }
                }
                suggestionAdapter.setHighlightText(lastRecommendQuery);
                suggestionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onQuerySubmit(String type, String queryText) {
        if (!TextUtils.isEmpty(queryText)) {
            searchType = type;
            searchKeyword = queryText;
            resultRecyclerView.setVisibility(View.VISIBLE);
            // The results arrive asynchronously, while the history below is updated at once.
            loadSearchResults(searchType, searchKeyword);


            // 缓存更新
            ArrayList historyList = (ArrayList) CacheManager.getInstance().getAsObject("histories");
            if (historyList == null) {
                historyList = new ArrayList<>();
            }

            // Removing shifts later items left, so i is stepped back to recheck the same index;
            // this removes every copy of the keyword.
            for (int i = 0; i < historyList.size(); i++) {
                if (queryText.equals(historyList.get(i))) {
                    //如果重复，则去重再添加，删除时i也要减减
                    historyList.remove(i);
                    i--;
                }
            }

            // The keyword goes to the end as the newest entry. With eight entries a new keyword
            // makes nine and index 0, the oldest, is dropped; resubmitting an existing keyword
            // just moves it to the end.
            historyList.add(queryText);
            if (historyList.size() > 8) { //存的历史记录个数
                historyList.remove(0);
            }

            CacheManager.getInstance().put("histories",historyList);

        } else {
            ToastUtil.showToast("搜索内容不能为空");
        }
    }

    private void onResultItemClick(int position, CourseEntity.ListBean itemDataObj, ComponentData item, Integer type) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        // dataSource and searchType do not change where the click leads; every click opens the
        // course detail page for the clicked course.
        String courseId = itemDataObj.getId();
        if (!dataSource.equals(SearchDataSource.DEFAULT_RECOMMEND.getValue())
                && dataSource.equals(SearchDataSource.USER_SEARCH.getValue())) {
            searchType.equals(SearchType.MANUAL_INPUT.getValue());
        }
        // 跳转到课程详情页面
        CourseDetailActivity.launchFromActivity(this, courseId);
    }

    /**
     * The two requests run independently, and whichever returns with data rebuilds the list, so
     * the list can be built twice.
     */
    private void loadHotContent() {
        emptyMarker = "empty";

        HotPresenter.loadHots(this, new HotPresenter.HotCallback() {
            @Override
            public void onResult(BaseEntity<HotsEntity.HotEntity> baseEntity) {
                if (baseEntity != null && baseEntity.getArrayData(HotsEntity.HotEntity.class) != null && baseEntity.getArrayData(HotsEntity.HotEntity.class).size()>0){
                    List<HotsEntity.HotEntity> hotList = baseEntity.getArrayData(HotsEntity.HotEntity.class);
                    hotsData = new HotsEntity();
                    hotsData.setHots(hotList);
                    if (!SearchDataSource.USER_SEARCH.getValue().equals(dataSource)) {
                        refreshDisplay(false);
                    }
                }
            }
        });

        hotSection = "hot";

        HashMap<String, Object> params = new HashMap<>();
        // Requests the first page of 20 courses.
        params.put("length", 20);
        params.put("page", 0);

        CoursePresenter.loadCourses(this, params, new CoursePresenter.CourseListCallback() {
            @Override
            public void onResult(boolean isHotSearch, BaseEntity<CourseEntity> baseEntity) {
                if (baseEntity != null && baseEntity.getObjectData(CourseEntity.class) != null && baseEntity.getObjectData(CourseEntity.class).getList() != null && baseEntity.getObjectData(CourseEntity.class).getList().size() > 0) {
                    hotCourses = baseEntity.getObjectData(CourseEntity.class).getList();
                    if (!SearchDataSource.USER_SEARCH.getValue().equals(dataSource)) {
                        refreshDisplay(false);
                    }
                }
                // Runs even when the response has no courses, passing whatever displayItems
                // currently holds, which may still be null.
                resultAdapter.setItems(displayItems);
            }
        });
    }

    private void loadSearchResults(String searchType, String queryText) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", 1);
        params.put("content", queryText);

        CoursePresenter2.loadCourses(this, params, new CoursePresenter2.CourseCallback() {
            @Override
            public void onResult(BaseEntity<CourseEntity> baseEntity) {
                if (baseEntity != null && baseEntity.getObjectData(CourseEntity.class) != null && baseEntity.getObjectData(CourseEntity.class).getList() != null && baseEntity.getObjectData(CourseEntity.class).getList().size() > 0) {
                    searchCourses = baseEntity.getObjectData(CourseEntity.class).getList();
                    displayItems = new ArrayList<>();
                    displayItems.addAll(searchCourses);
                    // Marking the source as user search stops later hot-content callbacks from
                    // replacing these results.
                    dataSource = SearchDataSource.USER_SEARCH.getValue();//  搜索结果
                    resultAdapter.setItems(displayItems);
                } else {
                    // No courses found: the list falls back to the default content with the empty
                    // marker at the top.
                    refreshDisplay(true);
                }
            }
        });
    }

    /**
     * Builds the list in a fixed order: empty marker (searches only), hot terms, history, then the
     * hot-courses marker followed by the courses. History is read from the cache on every call, so
     * a keyword just submitted appears here. Each section is skipped when its data is missing.
     */
    public void refreshDisplay(boolean isSearch) {
        displayItems = new ArrayList<Object>();

        // 搜索无结果时添加 empty marker
        if (emptyMarker != null && isSearch) {
            displayItems.add(emptyMarker);
        }

        // 添加热门搜索 section
        if (hotsData != null) {
            displayItems.add(hotsData);
        }

        // 添加历史记录等内容
        // 从CacheManager中获取搜索历史记录
        ArrayList historyList = (ArrayList) CacheManager.getInstance().getAsObject("histories");
        if (historyList != null && historyList.size() > 0) {
            historiesData = new HistoriesEntity();
            historiesData.setHistories(historyList);
            displayItems.add(historiesData);
        }

        // 添加热门内容列表
        if (hotCourses != null) {
            displayItems.add(hotSection);
            displayItems.addAll(hotCourses);
        }

        // Rebuilding always marks the list as default content, even after a failed search.
        dataSource =
                SearchDataSource.DEFAULT_RECOMMEND.getValue();
        resultAdapter.setItems(displayItems);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so that event delivery stops once the screen is
        // destroyed.
        EventBusHelper.unregister(this);
    }
}
