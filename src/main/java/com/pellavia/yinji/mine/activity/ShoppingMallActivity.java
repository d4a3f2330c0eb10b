/*
 * Shows a paged list of goods with the user's coin balance above it, paging by pull-up through
 * SmartRefreshLayout. initData resets the page counter and list, then fetches the balance and the
 * first page. Each load-more fetches the balance again plus the next page of 20. Goods callbacks
 * append to the shared goodsList and hand it to the adapter, while balance callbacks update the
 * counter text and the adapter's scores. Tapping an item opens the order screen with that item's
 * id.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.adapter.GoodsAdapter;
import com.pellavia.yinji.mine.moudle.GoodsEntity;
import com.pellavia.yinji.mine.moudle.ScoresEntity;
import com.pellavia.yinji.mine.presenter.AccountPresenter;
import com.pellavia.yinji.mine.presenter.GoodsPresenter;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class ShoppingMallActivity extends BaseActivity implements CancelAdapt {
    /**
     * Holds every page loaded so far; the adapter and the item-click handler both index into it.
     */
    private ArrayList<GoodsEntity.ListBean> goodsList = new ArrayList<>();
    /**
     * Last page number requested; 0 means nothing is loaded yet, so the first request asks for
     * page 1.
     */
    private int page = 0;
    private GoodsAdapter goodsAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.ll_floating)
    LinearLayout llFloating;
    @BindView(R.id.tv_coins_count)
    TextView tvCoinsCount;

    /**
     * Example: after two full pages the list holds 40 items; the next call asks for page 3, and if
     * that returns 7 items the footer is set to no more data and the list grows to 47.
     */
    private void loadGoods() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("length", 20);
        page++;
        params.put("page", page);
        GoodsPresenter.getGoods(this, params, new GoodsPresenter.GoodsCallback() {
            @Override
            public void onResult(BaseEntity<GoodsEntity> goodsEntity) {
                // page was already incremented, so a failed load steps it back and the next
                // load-more asks for the same page again.
                if (goodsEntity == null || goodsEntity.getObjectData(GoodsEntity.class) == null) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                List<GoodsEntity.ListBean> list = goodsEntity.getObjectData(GoodsEntity.class).getList();
                if (list != null) {
                    // A page shorter than the requested 20 is taken as the last one, so the footer
                    // stops offering load-more.
                    if (list.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    goodsList.addAll(list);
                    // The whole accumulated list is passed each time, not just the new page.
                    goodsAdapter.setGoodsList(goodsList);
                } else {
                    // A response with a null list counts as a failure, so it rolls back the page
                    // the same way.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void loadCoinsBalance() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", "1");
        AccountPresenter.getScores(this, params, new AccountPresenter.ScoresCallback() {
            @Override
            public void onResult(BaseEntity<ScoresEntity> scoresEntityBaseEntity) {
                // If the response or its data is null, the old balance text stays as it is.
                if (scoresEntityBaseEntity == null || scoresEntityBaseEntity.getObjectData(ScoresEntity.class) == null)
                    return;
                ScoresEntity scoresEntity = scoresEntityBaseEntity.getObjectData(ScoresEntity.class);
                // Concatenating with "" turns the balance into a string for setText.
                tvCoinsCount.setText("" + scoresEntity.getBalance());
                goodsAdapter.setScores(scoresEntity);
            }
        });
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        // The record screen opens only when isFastClick returns false, so several quick taps don't
        // open it more than once.
        if (!ViewUtils.isFastClick())
            startActivityByClass(CoinsRecordActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish turns off the closing animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_mall;
    }

    @Override
    protected void initData() {
        loadCoinsBalance();
        // The reset must come before loadGoods, so the first request asks for page 1 and fills an
        // empty list.
        page = 0;
        goodsList.clear();
        loadGoods();
    }

    @Override
    protected void initView() {
        rcGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll deltas; it goes up on downward scrolls and down on
            // upward ones.
            private int scrollDistance = 0;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // The floating bar appears once the total passes 90dp in pixels and hides again
                // after scrolling back under it.
                if (scrollDistance > ViewUtils.dpToPx(90)){
                    llFloating.setVisibility(View.VISIBLE);
                } else {
                    llFloating.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The balance is fetched again on every load-more, not only at start.
                loadCoinsBalance();
                loadGoods();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcGoods.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(this);
        goodsAdapter.setOnItemClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns early if the item at the tapped position is null.
                if (goodsList == null || goodsList.get(position) == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsList.get(position).getId());
                startActivityWithBundle(CoinOrderActivity.class, bundle);
            }
        });
        rcGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen calls startActivityAndFinish with this same class; 0, 0 turns
        // off the transition animation.
        startActivityAndFinish(ShoppingMallActivity.class);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initAfterBind() {
        setTitleText("\u8fc7\u5e01\u5546\u57ce");
        // The subtitle is drawn in the black color resource.
        setSubtitleTextWithColor("\u8bb0\u5f55", getResources().getColor(R.color.black));
    }
}
