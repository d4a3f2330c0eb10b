/*
 * Shows the user's coupons for one status in a vertical list that grows page by page. newInstance
 * stores the status in the arguments, onViewInflated reads it back, initView sets up the list,
 * adapter and load-more footer, and initData resets paging and loads the first page. Each load
 * sends the status, a page size of 20 and the next page number through CouponRequest, appends the
 * returned list to coupons and hands the whole list to the adapter. The page counter and coupons
 * list are shared by every load, so a failed load undoes its page step.
 */
package com.pellavia.yinji.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.adapter.MyCouponAdapter;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;
import com.pellavia.yinji.mine.presenter.CouponRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 我的优惠券列表
 */
public class CouponFragment extends BaseFragment implements CancelAdapt {


    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyCouponAdapter adapter;
    /**
     * Coupon status read from the arguments, sent with each request and also given to the adapter.
     */
    private int status;
    private List<MyCouponsEntity.ListBean> coupons = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet.
     */
    private int page = 0;

    /**
     * The argument is saved under the status key that onViewInflated reads back.
     */
    public static CouponFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt("status", uid);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        status = getArguments().getInt("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        // Resetting page and clearing coupons makes the next load fetch page 1 and start the list
        // afresh instead of extending it.
        page = 0;
        coupons.clear();
        loadCoupons();
    }

    private void loadCoupons() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("length", 20);
        // The page is advanced as the request is sent, and stepped back if that load fails. After
        // initData the loads go 1, 2, 3 and so on.
        map.put("page", ++page);
        CouponRequest.fetchMyCoupons((BaseActivity) getHostActivity(), map, new CouponRequest.MyCouponsCallback() {
            @Override
            public void onResult(BaseEntity<MyCouponsEntity> entity) {
                // A missing response or body counts as a failed load: the page step is undone so
                // the next load-more asks for the same page again, and the footer is told the load
                // failed.
                if (entity == null || entity.getObjectData(MyCouponsEntity.class) == null) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                List<MyCouponsEntity.ListBean> list = entity.getObjectData(MyCouponsEntity.class).getList();
                if (list == null) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                // A page shorter than 20, such as 7 items, ends loading with no more data so the
                // footer stops offering more; a full page of 20 leaves load-more on.
                if (list.size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(true);
                }

                // The accumulated list, not just the new page, goes to the adapter, so after two
                // full pages it shows all 40 coupons.
                coupons.addAll(list);
                showCoupons(coupons);
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getHostContext()));
        // Each load-more pull calls loadCoupons, which asks for the page after the last one
        // requested.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCoupons();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcCoupon.setLayoutManager(layoutManager);

        adapter = new MyCouponAdapter(getHostContext(), status);
        rcCoupon.setAdapter(adapter);
    }


    private void showCoupons(List<MyCouponsEntity.ListBean> coupons) {
        if (coupons != null) {
            adapter.setItems(coupons);
        }
    }

}
