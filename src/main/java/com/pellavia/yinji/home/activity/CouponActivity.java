/*
 * Coupon picker: it shows the coupons passed in the launch bundle below one header row, lets the
 * user select at most one by tapping, and posts the choice on the default EventBus under the key
 * ticket on back navigation. onPreInit supplies the coupons and the preselected id, initView
 * creates the adapter, and initData fills it. initData therefore depends on both of the other
 * steps having run.
 */
package com.pellavia.yinji.home.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.adapter.CouponAdapter;
import com.pellavia.yinji.home.moudle.CouponsEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends BaseActivity implements CouponAdapter.CouponItemClickListener, CancelAdapt {
    private CouponAdapter couponAdapter;
    private ArrayList<CouponsEntity> coupons;
    /**
     * Adapter rows: index 0 is the header string and the coupons follow, so each adapter position
     * is one ahead of its coupon's index in coupons.
     */
    private List<Object> listItems = new ArrayList();
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    private CouponsEntity selectedCoupon;
    private String selectedId;

    @Override
    protected void initAfterBind() {
        setTitleText("优惠券");
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated call from duplicating the header and the rows.
        this.listItems.clear();
        // Marks every coupon whose id equals selectedId; if several match, the last one becomes
        // selectedCoupon.
        if (!TextUtils.isEmpty(this.selectedId)) {
            for (int j = 0; j < this.coupons.size(); j++) {
                CouponsEntity couponsEntity = this.coupons.get(j);
                if (this.selectedId.equals(couponsEntity.getId())) {
                    couponsEntity.setSelect(true);
                    this.selectedCoupon = couponsEntity;
                }
            }
        }
        this.listItems.add("可用优惠券");
        this.listItems.addAll(this.coupons);
        this.couponAdapter.setData(this.listItems);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.rcCoupon.setLayoutManager(layoutManager);
        this.couponAdapter = new CouponAdapter(this);
        this.couponAdapter.setListener(this);
        this.rcCoupon.setAdapter(this.couponAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent("ticket", this.selectedCoupon));
        finish();
    }

    @Override
    public void onItemClick(int position) {
        if (this.coupons != null) {
            for (int i = 0; i < this.listItems.size(); i++) {
                if (i == position) {
                    if ((this.listItems.get(i) instanceof CouponsEntity)) {
                        if (((CouponsEntity) this.listItems.get(i)).isSelect()) {
                            ((CouponsEntity) this.listItems.get(i)).setSelect(false);
                            this.selectedCoupon = null;
                        } else {
                            ((CouponsEntity) this.listItems.get(i)).setSelect(true);
                            this.selectedCoupon = (CouponsEntity) this.listItems.get(position);
                        }
                    }
                } else if ((this.listItems.get(i) instanceof CouponsEntity)) {
                    ((CouponsEntity) this.listItems.get(i)).setSelect(false);
                }
            }
            this.couponAdapter.setData(this.listItems);
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // couponsRows must be a serializable ArrayList of CouponsEntity; if the key is
            // missing, coupons stays null.
            this.coupons = (ArrayList) bundle.getSerializable("couponsRows");
            this.selectedId = bundle.getString("id");
        }
    }
}
