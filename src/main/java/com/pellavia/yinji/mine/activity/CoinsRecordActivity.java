/*
 * Shows the user's expense records in a vertical RecyclerView. initView creates the adapter and a
 * fold listener, and initData loads page one through AccountPresenter and gives the list to that
 * adapter. The records field is shared by the load callback and the fold listener, which flips one
 * row's open flag and redraws only that row.
 */
package com.pellavia.yinji.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.adapter.ExpendRecordAdapter;
import com.pellavia.yinji.mine.moudle.ExpendsEntity;
import com.pellavia.yinji.mine.presenter.AccountPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 过币记录: the user's exchange records, opened from the coin mall. Mail rows fold open and shut
 * in place.
 */
public class CoinsRecordActivity extends BaseActivity implements CancelAdapt {

    private ExpendRecordAdapter adapter;
    /**
     * Replaced as a whole by each load; it starts empty, so it is never null.
     */
    private List<ExpendsEntity.ListBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coins_record;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("\u8fc7\u5e01\u8bb0\u5f55");
    }

    @Override
    protected void initView() {
        RecyclerView rcRecord = findViewById(R.id.rc_record);
        rcRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpendRecordAdapter(this);
        adapter.setOnSwiftClickListener(new ExpendRecordAdapter.OnSwiftClickListener() {
            @Override
            public void onSwiftClick(int position, boolean isOpen) {
                // position indexes records, so this list must be the one the adapter shows;
                // records.get throws if the two ever differ in size.
                records.get(position).setOpen(isOpen);
                // Only this row is rebound, so the other rows keep their fold state and the scroll
                // position stays.
                adapter.notifyItemChanged(position);
            }
        });
        rcRecord.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page is requested, and the page number is sent as the string "1".
        params.put("current", "1");
        AccountPresenter.getExpends(this, params, new AccountPresenter.ExpendsCallback() {
            @Override
            public void onResult(BaseEntity<ExpendsEntity> entity) {
                // A null entity or a missing payload leaves the current list on screen.
                if (entity == null || entity.getObjectData(ExpendsEntity.class) == null) {
                    return;
                }
                List<ExpendsEntity.ListBean> list = entity.getObjectData(ExpendsEntity.class).getList();
                // A null list is swapped for an empty one, so the fold listener's records.get
                // never meets null.
                records = list != null ? list : new ArrayList<>();
                adapter.setData(records);
            }
        });
    }
}
