/*
 * Looks up thirteen views of CoinOrderActivity in a root view and assigns them to the activity's
 * fields, then nulls those fields on unbind. The one-argument constructor takes the window's decor
 * view as root, so it needs the content view already set, and unbind can run only once.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

/**
 * Binder for CoinOrderActivity. It sets the annotated fields and adds no click listeners, so unbind
 * only clears fields.
 */
public class CoinOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null as the already-unbound marker.
   */
  private CoinOrderActivity target;

  @UiThread
  public CoinOrderActivity_ViewBinding(CoinOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinOrderActivity_ViewBinding(CoinOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from activity_coin_order.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rgLogistics = Utils.findRequiredViewAsType(source, R.id.rgLogistics, "field 'rgLogistics'", RadioGroup.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.btnTotalPay = Utils.findRequiredViewAsType(source, R.id.btn_total_pay, "field 'btnTotalPay'", Button.class);
    // Field names and ids differ here (tvUserName from tv_name, tvUserPhone from tv_phone,
    // tvAddressModify from tvd_modify), so renaming an id in the layout means changing these lines
    // too.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvUserPhone'", TextView.class);
    target.tvAddressModify = Utils.findRequiredViewAsType(source, R.id.tvd_modify, "field 'tvAddressModify'", TextView.class);
    // These two are bound as plain View with no type check, so any view class in the layout fits.
    target.addressContainer = Utils.findRequiredView(source, R.id.itemContainerOrderAddress, "field 'addressContainer'");
    target.logisticsContainer = Utils.findRequiredView(source, R.id.logisticsContainer, "field 'logisticsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinOrderActivity target = this.target;
    // A second unbind fails here instead of clearing an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and touching these fields later gives a
    // NullPointerException.
    target.ivGoods = null;
    target.tvOriginalPrice = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.rgLogistics = null;
    target.tvTotalPrice = null;
    target.btnTotalPay = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAddressModify = null;
    target.addressContainer = null;
    target.logisticsContainer = null;
  }
}
