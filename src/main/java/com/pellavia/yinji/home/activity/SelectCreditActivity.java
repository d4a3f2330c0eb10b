/*
 * Shows the installment options carried in the launching intent's CreditEntity and lets the user
 * pick one. It then creates a credit payment order on the server and hands that order's Alipay
 * order string to the Alipay PayTask. Control runs from initView through the pay button click,
 * requestCreditPay, requestPayPermissionsAndPay, payWithCurrentOrder and payWithAliOrderInfo. That
 * last method's worker thread posts the PayTask result back to payHandler on the main thread.
 * selectedPeriodIndex and the isSelect flags on the period beans hold the selection,
 * actualOrderEntity holds the created order until payment starts, and payType decides where the
 * user goes after paying.
 */
package com.pellavia.yinji.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.CreditEntity;
import com.pellavia.yinji.home.moudle.PayResult;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.mine.presenter.OrderPayPresenter;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;

import bean.OrderRefreshEvent;
import bean.PaySuccessEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.jessyan.autosize.internal.CancelAdapt;

import web.WebLauncher;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing the AndroidAutoSize CancelAdapt marker turns off that library's automatic density
 * adaptation for this screen.
 */
public class SelectCreditActivity extends BaseActivity implements CancelAdapt {

    /**
     * These four view fields are assigned by SelectCreditActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_service)
    TextView tvPriceService;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;

    /**
     * Read from the "type" extra, which is 0 when absent. It only chooses the post-payment route
     * in payHandler: 10, 1, 4 and 11 have their own branches, and any other value takes the
     * default branch.
     */
    private int payType;
    private String courseId;
    /**
     * Sent as the order to pay in requestCreditPay, and forwarded to the order detail screen when
     * payType is 11.
     */
    private String orderId;
    /**
     * Used only by the payType 4 success branch, which needs both its id and its assembleEventId
     * to be non-empty.
     */
    private WebOrderEntity webOrderEntity;
    /**
     * Source of the period list and the order total; when it is null, initView draws no rows.
     */
    private CreditEntity creditEntity;
    /**
     * Set only after createPayOrder returns data; its getAli() string is the order info passed to
     * PayTask.
     */
    private ActualOrderEntity actualOrderEntity;

    /**
     * -1 means nothing is chosen, so the fee shows 0 and the pay button refuses to pay; otherwise
     * this is an index into getPeriodInfos().
     */
    private int selectedPeriodIndex = -1; //当前选中的期数

    @Override
    protected void initAfterBind() {
        setTitleText("花呗分期");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_credit;
    }

    /**
     * Without extras every field keeps its default, so creditEntity stays null and payType is 0.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payType = extras.getInt("type");
            courseId = extras.getString("courseId");
            orderId = extras.getString("orderId");
            webOrderEntity = (WebOrderEntity) extras.getSerializable("orderEntity");
            creditEntity = (CreditEntity) extras.getSerializable("data");
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Rebuilds the whole screen from creditEntity, and the row click handler calls it again after
     * each selection. For that reason every row is cleared and inflated anew on each pass.
     */
    @Override
    protected void initView() {
        if (creditEntity != null) {
            if (creditEntity.getPeriodInfos() != null && creditEntity.getPeriodInfos().size() > 0) {
                List<CreditEntity.PeriodInfosBean> periodInfos = creditEntity.getPeriodInfos();
                // The label prefix is 6 characters long, so the span starting at index 6 colors
                // the currency sign and the amount. For an amount rendered as N characters, the
                // span covers indices 6 to 7+N.
                SpannableString ss = new SpannableString("分期总金额：\uffe5" + MoneyUtils.formatPrice(creditEntity.getOrderCash()));
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F34A3B")), 6, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPriceTotal.setText(ss);
                // Shows the chosen period's total fee, or 0 while selectedPeriodIndex is still -1.
                tvPriceService.setText("手续费：\uffe5" + MoneyUtils.formatPrice(selectedPeriodIndex < 0 ? 0d : periodInfos.get(selectedPeriodIndex).getTotalFee()));
                // Needed because initView runs again on every tap; without this the rows would be
                // appended a second time.
                llContainer.removeAllViews();
                for (int i = 0; i < periodInfos.size(); i++) {
                    CreditEntity.PeriodInfosBean periodInfo = periodInfos.get(i);
                    // Null entries are skipped but still use up their index, so the tag i stays
                    // the position in getPeriodInfos() rather than the child position in
                    // llContainer.
                    if (periodInfo != null) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_credit, null);
                        ImageView ivSelect = view.findViewById(R.id.iv_select);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvDes = view.findViewById(R.id.tv_des);
                        // Per-period amount times the number of periods. For a bean with number 6,
                        // the label ends in " x 6期".
                        tvName.setText("\uffe5" + MoneyUtils.formatPrice(periodInfo.getEachFeeAndCapital()) + " x " + periodInfo.getNumber() + "期");
                        tvDes.setText("手续费\uffe5" + MoneyUtils.formatPrice(periodInfo.getEachFee()) + "/期");
                        if (periodInfo.isSelect()) {
                            ivSelect.setImageResource(R.drawable.icon_select);
                        } else {
                            ivSelect.setImageResource(R.drawable.icon_select_no);
                        }
                        //设置tag
                        ivSelect.setTag(i);
                        ivSelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears every bean's flag first, so that after the tapped bean is
                                // set at most one row shows as selected.
                                for (CreditEntity.PeriodInfosBean bean : creditEntity.getPeriodInfos()) {
                                    if (bean != null) {
                                        bean.setSelect(false);
                                    }
                                }
                                periodInfo.setSelect(true);
                                // The view passed here is the tapped ImageView, whose tag is the
                                // Integer index set above.
                                selectedPeriodIndex = (int) view.getTag();
                                initView();
                            }
                        });
                        llContainer.addView(view);
                    }
                }
            }
        }
        // Assigned again on each initView pass, replacing the previous listener on the same
        // button.
        tvBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a row is chosen, the period count from getNumber() is sent as the credit
                // type, not the list index.
                if (selectedPeriodIndex < 0) {
                    ToastUtil.show("请选择分期期数");
                } else {
                    //支付
                    requestCreditPay(orderId, creditEntity.getPeriodInfos().get(selectedPeriodIndex).getNumber());
                }
            }
        });
    }

    /**
     * Builds the credit payment request body from the order id and the period count. If the
     * response is null or carries no ActualOrderEntity, nothing further happens and the user gets
     * no message.
     */
    private void requestCreditPay(String orderId, int creditType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("paymentType", "CREDITPAY");
        map.put("paymentClient", "APP");
        map.put("creditType", creditType);
        map.put("useCredit", true);
        OrderPayPresenter.createPayOrder(this, map, new OrderPayPresenter.Callback() {
            @Override
            public void onResult(BaseEntity<ActualOrderEntity> baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.getObjectData(ActualOrderEntity.class) != null) {
                        actualOrderEntity = baseEntity.getObjectData(ActualOrderEntity.class);

                        // Payment goes on only after actualOrderEntity is stored, because
                        // payWithCurrentOrder reads it.
                        requestPayPermissionsAndPay();
                    }
                }
            }
        });
    }

    /**
     * onRequestPermissionsResult acts only on results that carry this request code.
     */
    private final static int PERMISSION_REQUEST_CODE = 1002;

    /**
     * Returns Unit so it can serve as the body of the lambda handed to PermissionManager.requestPermission.
     */
    private Unit retryAliPay() {
        payWithCurrentOrder();
        return null;
    }

    /**
     * Guards against a missing order and shows a toast instead of starting payment.
     */
    private void payWithCurrentOrder() {
        if (actualOrderEntity != null) {
            payWithAliOrderInfo(actualOrderEntity.getAli());
        } else {
            ToastUtil.show("currentPayInfo不能为空");
        }
    }

    /**
     * Asks PermissionManager for the phone and storage permissions under
     * AppConstants.PAY_PERMISSIONS, and passes retryAliPay as the callback that continues to
     * payment.
     */
    private void requestPayPermissionsAndPay() {
        PermissionManager permissionManager = PermissionManager.INSTANCE;
        permissionManager.requestPermission(AppConstants.PAY_PERMISSIONS, this, permissionManager.getPhoneStoragePermissions(), () -> SelectCreditActivity.this.retryAliPay());
    }

    private void showMessageDialog(Context context, String msg) {
        showMessageDialogWithListener(context, msg, null);
    }

    /**
     * The dialog cannot be cancelled, so only its confirm button closes it, and that button also
     * finishes the activity. The optional dismissListener runs when the dialog is dismissed.
     */
    private void showMessageDialogWithListener(Context context, String msg, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnDismissListener(dismissListener);
        builder.show();
    }
    /**
     * Tags the message sent from the payment thread so that payHandler can recognise it.
     */
    private static final int PAY_RESULT_WHAT = 1;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Runs the navigation 200 ms later on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (payType == 10) {
                                    EventBus.getDefault().post(new MessageEvent("AliPayOk", "tradeNo"));
                                    finish();
                                } else if (payType == 1) {
                                    new PaySuccessEvent().post();
                                    new OrderRefreshEvent().post();
                                    KnowledgeActivity.start(SelectCreditActivity.this, courseId, true);
                                    finish();
                                } else if (payType == 4) {
                                    // When either id is empty, nothing happens and the activity
                                    // stays open; this branch also does not finish the activity.
                                    if (webOrderEntity != null && !TextUtils.isEmpty(webOrderEntity.getId())
                                            && !TextUtils.isEmpty(webOrderEntity.getAssembleEventId())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("jointGroup", true);
                                        bundle.putString("courseId", courseId);
                                        // Appends the path /sharedetails/<id> and the query
                                        // assembleEventId=<eventId> to the base address. For an id
                                        // of 42 and an event id of 7, the result ends in
                                        // "#/sharedetails/42?assembleEventId=7".
                                        String url = "https://m.example"
                                                .concat("#/sharedetails/")
                                                .concat(webOrderEntity.getId())
                                                .concat("?assembleEventId=")
                                                .concat(webOrderEntity.getAssembleEventId());
                                        bundle.putString("url", url);
                                        WebLauncher.Companion.launch(true, bundle, SelectCreditActivity.this, url, WebReFreshType.NONE.getType(), true, courseId, null);
                                    }
                                } else if (payType == 11) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    // Replaces this screen with the order detail screen for the
                                    // same orderId.
                                    startActivityWithBundleAndFinish(MyOrderDetailActivity.class, bundle);
                                } else {
                                    // Opens MainActivity, asks it over EventBus to switch to the
                                    // listen-to-lesson tab, and leaves this activity open.
                                    startActivityByClass(MainActivity.class);
                                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                                    new PaySuccessEvent().post();
                                    new OrderRefreshEvent().post();
                                }
                            }
                        }, 200);
                    } else {
                        // Any status other than "9000", including a null one, reaches this branch.
                        Log.e("AliPay", resultStatus + " " + resultInfo);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (payType == 10) {
                            EventBus.getDefault().post(new MessageEvent("AliPayError", "tradeNo"));
                            finish();
                        } else {
                            showMessageDialog(SelectCreditActivity.this, "支付异常 ");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void payWithAliOrderInfo(final String orderInfo) {
        // A null or empty order string stops here with a toast, before any thread is started.
        if (!TextUtils.isEmpty(orderInfo)) {
            Log.e("AliPay", "orderInfo:" + orderInfo);
        } else {
            ToastUtil.show("订单信息获取失败");
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread. The true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(SelectCreditActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());

                // Hands the result map to payHandler, since this thread must not touch the UI.
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // Each call starts a new thread for a single payment attempt.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles only PERMISSION_REQUEST_CODE. An empty result array counts as a denial, and the
     * first denied permission shows a toast and stops. When every permission is granted, payment
     * starts with the stored order's Alipay string.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtil.show("无法获取所需的权限, " +
                        "请到系统设置开启");
            } else {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show("无法获取所需的权限, " +
                                "请到系统设置开启");
                        return;
                    }
                }
                ToastUtil.show("所需的权限已经正常获取");
                payWithAliOrderInfo(actualOrderEntity.getAli());
            }
        }
    }
}
