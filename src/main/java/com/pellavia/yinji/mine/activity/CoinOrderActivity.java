/*
 * Runs a checkout screen where an item is bought with coins. onResume loads the order by the id
 * taken from the launch extras and fills the goods, price and address views. Address changes come
 * back as an "address" EventBus event, which sets skipNextResume so the following onResume skips
 * the reload and keeps the picked address. The pay button posts the exchange, then shows a result
 * popup that a 5-second ExchangeCountDownTimer closes. Leaving after a successful exchange posts a
 * "reload" event.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.activity.AddressActivity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.CoinOrderEntity;
import com.pellavia.yinji.mine.moudle.CoinOrderEntity.DefaultAddressBean;
import com.pellavia.yinji.mine.presenter.CoinOrderPresenter;
import com.pellavia.yinji.mine.presenter.ExchangePresenter;
import com.pellavia.yinji.new_enum.LogisticPaymentType;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.ImageLoader3;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinOrderActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rgLogistics)
    RadioGroup rgLogistics;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_total_pay)
    Button btnTotalPay;
    @BindView(R.id.tv_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvUserPhone;
    @BindView(R.id.tvd_modify)
    TextView tvAddressModify;
    @BindView(R.id.itemContainerOrderAddress)
    View addressContainer;
    @BindView(R.id.logisticsContainer)
    View logisticsContainer;
    /**
     * Holds whichever popup was shown last, either the set-address hint or the exchange result;
     * the timer, the click handlers and onDestroy all act on this one reference.
     */
    private PopupWindow popup;
    /**
     * Read from the "id" extra in onPreInit and sent to CoinOrderPresenter.load; it stays null
     * when the intent has no extras.
     */
    private String orderId;

    //收货地址
    private DefaultAddressBean address;
    //是否已通过地址事件重新设置地址
    private boolean addressEdited;
    private CoinOrderEntity order;
    private TextView timeText;
    //跳转到地址列表后无需再次请求当前界面数据
    private boolean skipNextResume = true;
    /**
     * Sent as logisticPaymentType with the exchange request, but only when an address is set.
     */
    private int logisticType = LogisticPaymentType.COMMON.getType();
    /**
     * Set once an exchange request returns; onBackPressed then asks the previous screen to reload.
     */
    private boolean exchanged = false;
    private ExchangeCountDownTimer resultTimer;

    /**
     * Counts down the exchange result popup, showing the seconds left and going back when time
     * runs out.
     */
    public class ExchangeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间(单位毫秒)
         */
        public ExchangeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Cancelling here also makes a finished timer safe to cancel again in onDestroy.
            if (resultTimer != null) {
                resultTimer.cancel();
            }
            // Goes back only if the popup is still open, so a popup the user already closed
            // doesn't trigger a second onBackPressed.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                onBackPressed();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //秒
            if (popup != null && popup.isShowing() && timeText != null) {
                // Integer division floors, so one is added to count up. For example, 4300 ms gives
                // 4 + 1 = 5 and shows "5s". The sum is computed before "s" is appended because
                // evaluation runs left to right.
                timeText.setText(millisUntilFinished / 1000 + 1 + "s");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_order;
    }

    /**
     * Receives the address picked on the address screen. It runs on the main thread because it
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        //每次收到消息即将进入onResume回调，必须设置为false
        skipNextResume = false;
        // Events with other keys still clear skipNextResume, so the next onResume skips the reload
        // for them too.
        if ("address".equals(event.getKey())) {
            AddressEntity entity = (AddressEntity) event.getSerializable();
            if (entity != null) {
                // Copies the picked address into the order's address type so the exchange request
                // and showAddress can treat it like the server default.
                address = new DefaultAddressBean();
                address.setProvince(entity.getProvince());
                address.setCity(entity.getCity());
                address.setDistrict(entity.getDistrict());
                address.setAddress(entity.getAddress());
                address.setDefaultValue(entity.isDefaultValue());
                address.setUserName(entity.getUserName());
                address.setUserTel(entity.getUserTel());
                address.setId(entity.getId());
                showAddress(address);
                // Makes a later reload keep this address instead of the order's default one.
                addressEdited = true;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        addressContainer.setBackgroundResource(R.drawable.bg_cir_bead_white_5dp);
        tvAddressModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastClick()) {
                    if (address != null) {
                        Bundle bundle = new Bundle();
                        // The address id goes as a string. The choice comes back through
                        // handleEvent, not as an activity result.
                        bundle.putString("id", address.getId() + "");
                        startActivityWithBundle(AddressActivity.class, bundle);
                    } else {
                        ToastUtil.show("获取地址信息有误");
                    }
                }
            }
        });
        ViewUtils.setRoundBackground(logisticsContainer, "#ffffff", 5);
        // Common logistics is pre-selected, and logisticType is set directly as well, in case
        // check() fires the listener before it is attached.
        rgLogistics.check(R.id.rbCommonLogistics);
        logisticType = LogisticPaymentType.COMMON.getType();
        rgLogistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the common option changes the type. Any other radio id leaves the last
                // value in place.
                if (checkedId == R.id.rbCommonLogistics) {
                    logisticType = LogisticPaymentType.COMMON.getType();
                }
            }
        });
        btnTotalPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastClick()) {
                    if (order != null) {
                        // goodsId is always sent. The address id and logistics type are added only
                        // when an address exists, as with coupons, whose address views are hidden.
                        Map<String, Object> params = new HashMap<>();
                        params.put("goodsId", order.getId());
                        if (address != null) {
                            params.put("logisticsUserAddressId", address.getId());
                            params.put("logisticPaymentType", logisticType);
                        }
                        ExchangePresenter.exchange(CoinOrderActivity.this, params, new ExchangePresenter.ExchangeCallback() {
                            @Override
                            public void onResult(BaseEntity<Object> result) {
                                // The popup is shown first so the timer's ticks have a showing
                                // popup and timeText to update. The timer is 5 s with 1 s ticks.
                                exchanged = true;
                                showExchangeResult(R.layout.view_hint_exchange_result, order.getType());
                                resultTimer = new ExchangeCountDownTimer(5 * 1000, 1000);
                                resultTimer.start();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The "reload" event is posted after the back navigation, so the screen being returned to
        // can refresh what the exchange changed.
        super.onBackPressed();
        if (exchanged) {
            EventBus.getDefault().post(new MessageEvent("reload", "InternalActivity"));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so address events reach only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a running countdown so onFinish can't call onBackPressed on a destroyed activity.
        if (resultTimer != null) {
            resultTimer.cancel();
            resultTimer = null;
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A skipped resume resets the flag, so only the one resume right after an event skips the
        // load. The field starts true, so the first resume always loads.
        if (!skipNextResume) {
            skipNextResume = true;
            return;
        }
        CoinOrderPresenter.load(this, orderId, new CoinOrderPresenter.CoinOrderCallback() {
            @Override
            public void onResult(BaseEntity<CoinOrderEntity> result) {
                if (result != null) {
                    if (result.getObjectData(CoinOrderEntity.class) != null) {
                        order = result.getObjectData(CoinOrderEntity.class);
                        // Type 2 hides both the address and logistics sections. Other types show
                        // them only when the order needs an address.
                        if (order.getType() == 2) {
                            //优惠券
                            addressContainer.setVisibility(View.GONE);
                            logisticsContainer.setVisibility(View.GONE);
                        } else if (order.isNeedFillAddress()) {
                            //实物带有isNeedFillAddress字段
                            addressContainer.setVisibility(View.VISIBLE);
                            logisticsContainer.setVisibility(View.VISIBLE);

                            DefaultAddressBean coinOrderAddress = order.getDefaultAddress();
                            if (coinOrderAddress != null) {
                                // An address set through an event wins over the server default.
                                // Otherwise the server default replaces any earlier one.
                                if (address != null) {
                                    if (addressEdited) {
                                        //地址重新设置过，显示回填的地址
                                        showAddress(address);
                                    } else {
                                        address = coinOrderAddress;
                                        showAddress(address);
                                        addressEdited = false;
                                    }
                                } else {
                                    address = coinOrderAddress;
                                    showAddress(address);
                                    addressEdited = false;
                                }
                            } else {
                                //用户未设置地址
                                showSetAddressHint(R.layout.view_hint_set_address);
                            }
                        } else {
                            // Items that need no address also hide the address and logistics
                            // sections.
                            addressContainer.setVisibility(View.GONE);
                            logisticsContainer.setVisibility(View.GONE);
                        }
                        // Appending "" turns a null URL into the text "null" rather than passing
                        // null.
                        ImageLoader3.load(order.getImageUrl() + "", ivGoods);

                        if (order.getTarget() != null) {
                            tvGoodsName.setText(order.getTarget().getName() + "");
                        } else {
                            tvGoodsName.setText("");
                        }
                        //界面显示
                        if (order.getPrice() > order.getSellingPrice()) {
                            // The struck-through original price appears only when it is higher
                            // than the selling price. Otherwise its visibility stays as the layout
                            // sets it.
                            tvOriginalPrice.setVisibility(View.VISIBLE);
                            SpannableString span = new SpannableString(order.getPrice() + "过币");
                            span.setSpan(new StrikethroughSpan(), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvOriginalPrice.setText(span);
                            tvOriginalPrice.setVisibility(View.VISIBLE);
                        }
                        // The unit suffix is added to the item price, while the total shows only
                        // the number.
                        tvPrice.setText(order.getSellingPrice() + "过币");
                        tvTotalPrice.setText(order.getSellingPrice() + "");
                    }
                }
            }
        });
    }

    /**
     * Joins province, city, district and street, skipping empty parts. Each of the first three is
     * followed by a space. For example, a missing city gives "Province District Street".
     */
    private void showAddress(DefaultAddressBean address) {
        if (address != null) {
            tvUserName.setText(address.getUserName());
            tvUserPhone.setText(address.getUserTel());

            String addressit = "";
            if (!TextUtils.isEmpty(address.getProvince())) {
                addressit = addressit.concat(address.getProvince() + " ");
            }
            if (!TextUtils.isEmpty(address.getCity())) {
                addressit = addressit.concat(address.getCity() + " ");
            }
            if (!TextUtils.isEmpty(address.getDistrict())) {
                addressit = addressit.concat(address.getDistrict() + " ");
            }
            if (!TextUtils.isEmpty(address.getAddress())) {
                addressit = addressit.concat(address.getAddress());
            }
            tvAddress.setText(addressit);
        }
    }

    @Override
    protected void initAfterBind() {
        setTitleText("确认订单");
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Only the "id" extra is read here, and it feeds the load in onResume.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("id");
        }
    }

    public void showSetAddressHint(int layoutRes) {
        // The window is dimmed to 0.2 alpha while the hint shows and restored to 1 when it is
        // dismissed.
        ViewUtils.setWindowAlpha(this, 0.2f);
        View contentView = LayoutInflater.from(this).inflate(layoutRes, null,
                false);
        // Despite the variable name, this is the set button: it dismisses the hint and opens the
        // new-address screen.
        View btnCancel = contentView.findViewById(R.id.btn_set);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastClick()) {
                    popup.dismiss();
                    startActivityByClass(NewAddressActivity.class);
                }
            }
        });
        // The hint is 302 dp wide and not focusable, and it sits 60 dp above the center.
        popup = new PopupWindow(contentView, ViewUtils.dp2px(302), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.showAtLocation(contentView, Gravity.CENTER, 0, -ViewUtils.dp2px(60));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setWindowAlpha(CoinOrderActivity.this, 1f);
            }
        });
    }

    public void showExchangeResult(int layoutRes, int type) {
        View contentView = LayoutInflater.from(this).inflate(layoutRes, null,
                false);
        // Kept in a field so ExchangeCountDownTimer.onTick can update the seconds shown.
        timeText = contentView.findViewById(R.id.tv_time);
        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        TextView tvDesc = contentView.findViewById(R.id.tv_des);
        // Types 1 and 3 use the gift icon and type 2 the coupon icon. Any other type keeps the
        // layout's default icon and text.
        if (type == 3) {
            ivIcon.setImageResource(R.mipmap.icon_exchange_ok_gift);
            tvDesc.setText("兑换成功，礼物会尽快寄出，请耐心等待~");
        } else if (type == 2) {
            ivIcon.setImageResource(R.mipmap.icon_exchange_ok_coupon);
            tvDesc.setText("兑换成功，优惠劵已到你的账户，快去购课吧~");
            if (order != null) {
                CoinOrderEntity.TargetBean target = order.getTarget();
                if (target != null) {
                    target.getId();
                }
            }
        } else if (type == 1) {
            ivIcon.setImageResource(R.mipmap.icon_exchange_ok_gift);
            tvDesc.setText("兑换成功，快去听课学习吧~");
        }
        View btnSure = contentView.findViewById(R.id.btn_sure);
        View ivClose = contentView.findViewById(R.id.iv_close);
        // Close and confirm both dismiss the popup and go back. Close checks that the popup is
        // showing, while confirm is throttled by isFastClick.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    //返回内付详情界面并重新加载课程信息刷新可查阅
                    onBackPressed();
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastClick()) {
                    popup.dismiss();
                    //返回内付详情界面并重新加载课程信息刷新可查阅
                    onBackPressed();
                }
            }
        });
        // Full screen and focusable, so the popup takes touches and keys until it is closed or the
        // timer ends.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
}
