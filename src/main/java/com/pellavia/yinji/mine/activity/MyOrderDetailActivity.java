/*
 * Shows the details of one order, fixes its two bottom action buttons by order status, and runs
 * payment for an unpaid order. The order id comes from the launch extras, and the order is
 * reloaded on every onResume. bindOrderDetail copies each response into fields that
 * MyOrderDetailAdapter renders. The "continue payment" path re-checks the status, shows the
 * pay-type popup, fetches payment parameters in createPayment, requests permissions, then hands
 * off to the WeChat or Alipay SDK. Both payment results, from aliPayHandler or the
 * WxPayOk/WxPayError events, lead to navigateAfterPayment, which picks the next screen from
 * pureGoods and type.
 */
package com.pellavia.yinji.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.PayResult;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.mine.adapter.MyOrderDetailAdapter;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.OrderDetailEntity;
import com.pellavia.yinji.mine.presenter.CancelOrderRequest;
import com.pellavia.yinji.mine.presenter.DeleteOrderRequest;
import com.pellavia.yinji.mine.presenter.OrderApi;
import com.pellavia.yinji.mine.presenter.OrderDetailRequest;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.PayType;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_pop.ServicePacketClausePop;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.ServicePacketClickListener;
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket;
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.CustomDialog;

import bean.OrderPaidEvent;
import bean.PaySuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.jessyan.autosize.internal.CancelAdapt;

import web.WebLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing AddressModifyListener routes the adapter's address-edit tap to onModifyAddress.
 * CancelAdapt tells the AutoSize library not to apply its screen-size adaptation to this activity.
 */
public class MyOrderDetailActivity extends BaseActivity implements MyOrderDetailAdapter.AddressModifyListener, CancelAdapt {
    private MyOrderDetailAdapter adapter;
    /**
     * Payment parameters from the last successful createPayment response. They are read by
     * payWithCurrentType and onRequestPermissionsResult, and stay null until the first such
     * response.
     */
    private ActualOrderEntity payInfo;
    /**
     * Rebuilt as a new map on every bind, so no keys from an earlier response survive. It is
     * handed to the adapter together with the list data.
     */
    private HashMap<String, Object> orderInfo;
    private List<OrderDetailEntity.ItemsBean> items;
    private AddressEntity address;
    private OrderDetailEntity.ServicePackBean servicePack;
    /**
     * One list instance that is cleared and refilled, never replaced. When a response carries no
     * service packs, the previous contents stay.
     */
    private List<ServicePacket> servicePacks = new ArrayList<>();
    private List<OrderDetailEntity.DeductionsBean> deductions;
    private OrderDetailEntity.AssembleBean assemble;
    private PopupWindow popupWindow;
    private boolean couldUseCreditPay;
    /**
     * Set from the launch extras. Every cancel, delete, detail and payment request in this class
     * uses it.
     */
    private String orderId;
    /**
     * The status_order extra the list screen passed in. It is sent back to MyOrderActivity after a
     * cancel or delete and copied into orderInfo.
     */
    private int statusOrder;
    /**
     * Taken from the latest response; navigateAfterPayment uses it to choose where to go after
     * payment.
     */
    private int type;
    /**
     * Taken from the latest response; the switch in bindOrderDetail uses it to choose the buttons.
     */
    private int status;
    /**
     * Message what-code used to carry the Alipay result from the worker thread to aliPayHandler.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Stays 0 until the user picks a method; payWithCurrentType does nothing for values other than
     * 1 and 2.
     */
    private int payType; // 1 微信支付，2 支付宝支付
    /**
     * onRequestPermissionsResult acts only on this request code and ignores all others.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1002;

    @BindView(R.id.rc_orders)
    RecyclerView rcOrders;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_action_1)
    TextView tvAction1;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;

    /**
     * Recreated on each startWechatPay call.
     */
    private IWXAPI wxApi;
    /**
     * Chooses between the logistics and more-courses button and sends the user to the order list
     * after payment.
     */
    private boolean pureGoods = false; // 纯实物订单
    private ServicePacketClausePop servicePacketClausePop;
    private PaySelectPopWindow paySelectPopWindow;

    /**
     * Built during activity construction with the no-argument Handler, so it is bound to the main
     * thread's Looper. handleMessage therefore runs on the UI thread even though the Alipay result
     * is produced on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // msg.obj is the result map that payV2 returned in startAliPay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the status string "9000" leads to navigation. Any other status, including a
                // missing one, is logged and shows a dialog whose OK button finishes the activity.
                if (TextUtils.equals(resultStatus, "9000")) {
                    navigateAfterPayment();


                } else {
                    Log.e("AliPay", resultStatus + " " + resultInfo);
                    showMessageDialog(MyOrderDetailActivity.this, "支付异常 ");
                }
            }
        }
    };

    /**
     * Builds a PayReq from the server-supplied, already-signed fields and sends it to the WeChat
     * app. The outcome does not come back here; handleEvent reacts to the later WxPayOk or
     * WxPayError event. A null argument only shows a toast.
     */
    public void startWechatPay(ActualOrderEntity.WechatBean data) {
        if (data == null) {
            ToastUtil.showToast("订单信息获取失败");
            return;
        }

        // The app is registered with the same id that is later put into req.appId, before checking
        // whether WeChat is installed and before sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序");
        } else {
            try {
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = data.getPartnerId();
                req.prepayId = data.getPrePayId();
                // A fixed package value used for WeChat app payments; every other field is copied
                // unchanged from the server response.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getPaySign();
                req.signType = data.getSignType();

                String log_msg = "app_id:YOUR_WECHAT_APP_ID"
                        + "\npartnerId:" + data.getPartnerId()
                        + "\nprepayId:" + data.getPrePayId()
                        + "\nnonceStr:" + data.getNonceStr()
                        + "\ntimeStamp:" + data.getTimestamp()
                        + "\nsign:" + data.getPaySign()
                        + "\npackageValue:Sign=WXPay"
                        + "\nsignType:" + data.getSignType();
                Log.e("WxPay", log_msg);
                wxApi.sendReq(req);
            } catch (Exception e) {
                Log.e("WxPay", "异常：" + e.getMessage());
                Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Alipay's payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its
     * result map is posted back to aliPayHandler as a MSG_PAY_RESULT message. An empty or null
     * order string stops with a toast before any thread starts.
     */
    public void startAliPay(String info) {
        if (TextUtils.isEmpty(info)) {
            ToastUtil.showToast("订单信息获取失败");
            return;
        }

        final String orderInfo = info;
        Log.e("AliPay", "orderInfo:" + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                // The second argument asks the SDK to show its own loading indicator while the
                // payment starts.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Copies a detail response into the shared fields, formats the price, sets up both buttons for
     * the status, and finally pushes everything to the adapter. A null argument changes nothing,
     * so the screen keeps its last state. loadOrderDetail calls it, and so does
     * fetchOrderStatusThen when it finds a closed order.
     */
    public void bindOrderDetail(OrderDetailEntity data) {
        if (data != null) {
            type = data.getType();
            status = data.getStatus();
            orderInfo = new HashMap<>();
            orderInfo.put("id", data.getId());
            orderInfo.put("tradeId", data.getTradeId());
            orderInfo.put("type", data.getType());
            orderInfo.put("typeName", data.getTypeName());
            orderInfo.put("create", data.getCreated());
            orderInfo.put("paidTime", data.getPaidTime());
            orderInfo.put("paymentTypeName", data.getPaymentTypeName());
            // This holds the list-tab status from the launch extras, not the status in the
            // response.
            orderInfo.put("status_order", statusOrder);
            orderInfo.put("status", data.getStatus());
            orderInfo.put("expireAfterSeconds", data.getExpireAfterSeconds());
            orderInfo.put("cash", data.getCash());
            // Without a group-buy this key is set to 0L, so the map always holds it.
            if (data.getAssemble() != null) {
                orderInfo.put("assemble_expireAfterSeconds", data.getAssemble().getExpireAfterSeconds());
            } else {
                orderInfo.put("assemble_expireAfterSeconds", 0L);
            }
            orderInfo.put("totalAmount", data.getTotalAmount());

            items = data.getItems();
            pureGoods = data.isPureGoods();
            OrderDetailEntity.AddressBean add = data.getAddress();
            // The copy is what onModifyAddress passes to NewAddressActivity. It is reset to null
            // when the order has no address, so the previous order's address is not reused.
            if (add != null) {
                address = new AddressEntity();
                address.setId(add.getId());
                address.setUserName(add.getUserName());
                address.setUserTel(add.getUserTel());
                address.setProvince(add.getProvince());
                address.setCity(add.getCity());
                address.setDistrict(add.getDistrict());
                address.setAddress(add.getAddress());
                address.setPaymentType(add.getPaymentType());
                address.setPaymentTypeShow(add.getPaymentTypeShow());
                address.setDefaultValue(add.isDefaultValue());
            } else {
                address = null;
            }
            servicePack = data.getServicePack();
            List<ServicePacket> packets = data.getServicePacks();
            // A null list from the server leaves servicePacks untouched instead of emptying it.
            if (packets != null) {
                servicePacks.clear();
                servicePacks.addAll(packets);
            }

            deductions = data.getDeductions();
            assemble = data.getAssemble();
            couldUseCreditPay = data.isCouldUseCreditPay();

            // 购买金额
            SpannableString spannableString = new SpannableString("\uffe5" + MoneyUtils.formatMoney(data.getCash()));
            // The span starts at index 1, so the leading ￥ sign keeps normal size and only the
            // amount after it is drawn 1.4 times larger.
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);


            // Each case sets visibility, text and a fresh click listener, replacing those from an
            // earlier bind. A status outside 1 to 8 matches no case and leaves the buttons as they
            // were.
            switch (status) {
                case 1:  // 待支付
                    // 取消订单
                    tvAction1.setVisibility(View.VISIBLE);
                    tvAction1.setText("取消订单");
                    // 继续支付
                    tvAction2.setVisibility(View.VISIBLE);
                    tvAction2.setText("继续支付");

                    tvAction1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel request uses orderId. In its callback the activity
                            // reopens MyOrderActivity with the original statusOrder and finishes.
                            CancelOrderRequest.cancelOrder(MyOrderDetailActivity.this, orderId, new CancelOrderRequest.CancelOrderCallback() {

                                @Override
                                public void onResult(BaseEntity<Object> data) {
                                    ToastUtil.showToast("取消订单成功");
                                    Bundle bundle = new Bundle();
                                    // 获取当前订单的状态
                                    bundle.putInt("status_order", statusOrder);
                                    startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                                    // Passing 0 and 0 removes the transition animation for this
                                    // switch.
                                    MyOrderDetailActivity.this.overridePendingTransition(0, 0);

                                }
                            });
                        }
                    });

                    tvAction2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops repeated taps so that only one status check and one popup
                            // follow a burst of clicks.
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            // The status is fetched again before the payment popup opens. An order
                            // paid or closed since the screen loaded takes the other path. For
                            // example, a status of 3 navigates straight on, and the popup is never
                            // shown.
                            fetchOrderStatusThen(new OrderStatusCallback() {
                                @Override
                                public void onAction() {
                                    showPaySelect();
                                }
                            });
                        }
                    });

                    break;
                // Group-buy status: opens the share-details web page for the group-buy's course id
                // and event id, or shows a toast when assemble is null.
                case 2:
                    // 查看拼团
                    tvAction1.setVisibility(View.GONE);

                    tvAction2.setVisibility(View.VISIBLE);
                    tvAction2.setText("查看拼团");
                    tvAction2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (assemble != null) {
                                Bundle bundle = new Bundle();
                                String url = "https://m.app.example"
                                        .concat("#/sharedetails/")
                                        .concat(assemble.getCourseId() + "")
                                        .concat("?assembleEventId=")
                                        .concat(assemble.getAssembleEventId() + "");
                                bundle.putString("url", url);
                                WebLauncher.ServiceChatLauncher.launch(false, bundle, MyOrderDetailActivity.this,  url, WebReFreshType.NONE.getType(),false, "", null);
                            } else {
                                ToastUtil.showToast("courseId或assembleId不能为空");
                            }
                        }
                    });
                    break;
                case 3:
                    // 查看物流
                    tvAction1.setVisibility(View.GONE);

                    tvAction2.setVisibility(View.VISIBLE);
                    // The same flag decides both the label and the target below: the logistics
                    // screen for this order, or the main screen switched to the home tab.
                    if (pureGoods) {
                        tvAction2.setText("查看物流");
                    } else {
                        tvAction2.setText("更多课程");
                    }
                    tvAction2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pureGoods) {
                                MaterialExpressAct.start(MyOrderDetailActivity.this, orderId);
                            } else {
                                MyOrderDetailActivity.this.startActivityByClass(MainActivity.class);
                                // MainActivity is started first, then the change_tab event with
                                // the home-page index is posted.
                                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                            }
                        }
                    });
                    break;
                // Statuses 4, 5 and 6 share the delete-only layout.
                case 4:
                case 5:
                case 6:
                    // 删除订单
                    tvAction1.setVisibility(View.VISIBLE);
                    tvAction1.setText("删除订单");
                    // 无
                    tvAction2.setVisibility(View.GONE);
                    tvAction1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button labeled cancel is set as the positive button and does
                            // nothing. The one labeled confirm is the negative button and runs the
                            // delete. The dialog cannot be dismissed by back or outside tap, so
                            // the user must pick one.
                            Dialog dialog = new CustomDialog.Builder(MyOrderDetailActivity.this)
                                    .setMessage("确定要删除订单吗？")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DeleteOrderRequest.deleteOrder(MyOrderDetailActivity.this, orderId, new DeleteOrderRequest.DeleteOrderCallback() {

                                                @Override
                                                public void onResult(BaseEntity<Object> data) {
                                                    ToastUtil.showToast("订单删除成功");
                                                    Bundle bundle = new Bundle();
                                                    // 获取当前订单的状态
                                                    bundle.putInt("status_order", statusOrder);
                                                    startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                                                    MyOrderDetailActivity.this.overridePendingTransition(0, 0);
                                                }
                                            });
                                        }
                                    }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });
                    break;
                // Both buttons are hidden for this status.
                case 7:
                    // 无
                    tvAction1.setVisibility(View.GONE);
                    // 无
                    tvAction2.setVisibility(View.GONE);
                    break;
                // Same group-buy link as status 2, but the left button is hidden.
                case 8:
                    // 无
                    tvAction1.setVisibility(View.GONE);
                    // 查看拼团
                    tvAction2.setVisibility(View.VISIBLE);
                    tvAction2.setText("查看拼团");

                    tvAction2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (assemble != null) {
                                Bundle bundle = new Bundle();
                                String url = "https://m.app.example"
                                        .concat("#/sharedetails/")
                                        .concat(assemble.getCourseId() + "")
                                        .concat("?assembleEventId=")
                                        .concat(assemble.getAssembleEventId() + "");
                                bundle.putString("url", url);
                                WebLauncher.ServiceChatLauncher.launch(false, bundle, MyOrderDetailActivity.this,  url, WebReFreshType.NONE.getType(),false, "", null);
                            } else {
                                ToastUtil.showToast("courseId或assembleId不能为空");
                            }
                        }
                    });
                    break;
            }

            // Runs after the switch for every non-null response, so the list always shows the data
            // just bound.
            adapter.setData(data, orderInfo, items, address, servicePacks, deductions);
        }
    }

    /**
     * One-method callback that fetchOrderStatusThen runs when the refreshed order is neither paid
     * nor closed.
     */
    private interface OrderStatusCallback {
        void onAction();
    }

    // 先刷新订单状态：已支付则跳转，已失效则刷新页面，其余情况执行 callback
    private void fetchOrderStatusThen(@NonNull OrderStatusCallback callback) {
        // A null response or body returns silently, and the callback is not run. Status 3 goes to
        // navigateAfterPayment as if payment had just finished. Statuses 4 to 6 rebind the screen,
        // which switches it to the delete button. Every other status, including still-unpaid 1,
        // runs the callback.
        OrderApi.loadOrderDetail(this, orderId, entity -> {
            if (entity == null || entity.getObjectData(OrderDetailEntity.class) == null) {
                return;
            }
            OrderDetailEntity data = entity.getObjectData(OrderDetailEntity.class);
            switch (data.getStatus()) {
                case 3: {

                    navigateAfterPayment();
                    break;
                }
                case 4:
                case 5:
                case 6: {

                    bindOrderDetail(data);
                    break;
                }
                default: {

                    callback.onAction();
                    break;
                }
            }
        });
    }

    /**
     * On a missing response it shows a dialog that cannot be dismissed. "Retry" issues a fresh
     * request through this same method, and the other button finishes the activity. It runs from
     * onResume on every return to the screen, and from navigateAfterPayment for type 11.
     */
    private void loadOrderDetail() {

        OrderApi.loadOrderDetail(this, orderId, new OrderApi.OrderDetailCallback() {
            @Override
            public void onResult(BaseEntity<OrderDetailEntity> entity) {
                if (entity == null || entity.getObjectData(OrderDetailEntity.class) == null) {
                    Dialog dialog = new CustomDialog.Builder(MyOrderDetailActivity.this)
                            .setMessage("数据获取失败，请重新获取")
                            .setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadOrderDetail();
                                }
                            }).setNegativeButton("不获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }

                OrderDetailEntity data = entity.getObjectData(OrderDetailEntity.class);
                bindOrderDetail(data);
            }
        });
    }

    /**
     * Sends orderId, the chosen payment type string and the client "APP" to the server. A valid
     * response is stored in payInfo before the permission step, which later reads it. A null
     * response is ignored, and payInfo keeps any earlier value.
     */
    private void createPayment(String paymentType) {
        HashMap<String, Object> object = new HashMap<>();
        object.put("orderId", orderId);
        object.put("paymentType", paymentType);
        object.put("paymentClient", "APP");
        OrderDetailRequest.fetchOrder(this, object, new OrderDetailRequest.OrderDetailCallback() {
            @Override
            public void onResult(BaseEntity<ActualOrderEntity> data) {
                if (data == null || data.getObjectData(ActualOrderEntity.class) == null) {
                    return;
                }
                MyOrderDetailActivity.this.payInfo = data.getObjectData(ActualOrderEntity.class);
                requestPayPermission();
            }
        });
    }

    /**
     * Waits 200 ms on a Handler bound to the calling thread's Looper, then chooses a destination.
     * Physical-goods orders go to the order list. Type 1 opens the first item's course. Type 4
     * opens the group-buy share page. Type 11 reloads this screen. Anything else switches
     * MainActivity to the listen tab and posts the paid events.
     */
    private void navigateAfterPayment() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pureGoods) {
                    startActivityByClass(MyOrderActivity.class);
                    finish();
                } else if (type == 1) { // 单课
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("jointGroup", true);
                    // When items or the first item's course is missing, nothing happens and the
                    // user stays on this screen.
                    if (items == null || items.get(0) == null || items.get(0).getCourse() == null) {
                    } else {
                        KnowledgeActivity.start(MyOrderDetailActivity.this, items.get(0).getCourse().getId(), true);
                        MyOrderDetailActivity.this.finish();
                    }
                } else if (type == 4) {
                    WebOrderEntity web = new WebOrderEntity();
                    // A null assemble yields empty ids, and the empty-id checks below then skip
                    // the launch.
                    web.setId(assemble == null ? "" : assemble.getCourseId());
                    web.setOrderId(orderId);
                    web.setAssembleEventId(assemble == null ? "" : assemble.getAssembleEventId());
                    if (TextUtils.isEmpty(web.getId())) {
                    } else if (TextUtils.isEmpty(web.getAssembleEventId())) {
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("jointGroup", true);
                        bundle.putString("courseId", assemble == null ? "" : assemble.getCourseId());
                        String url = "https://m.app.example"
                                .concat("#/sharedetails/")
                                .concat(web.getId())
                                .concat("?assembleEventId=")
                                .concat(web.getAssembleEventId());
                        bundle.putString("url", url);
                        WebLauncher.ServiceChatLauncher.launch(true, bundle, MyOrderDetailActivity.this,  url, WebReFreshType.NONE.getType(),true, assemble != null ? assemble.getCourseId() : "", null);
                    }
                } else if (type == 11) {
                    // Type 11 stays here and refreshes the order instead of leaving.
                    loadOrderDetail();
                } else {
                    // This activity is not finished here. PaySuccessEvent and OrderPaidEvent are
                    // posted for other screens after the tab change.
                    startActivityByClass(MainActivity.class);
                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                    new PaySuccessEvent().post();
                    new OrderPaidEvent().post();
                }

            }
        }, 200);
    }

    /**
     * Opens NewAddressActivity in mode 3 with the current address, which may be null. When the
     * user comes back, onResume reloads the order, so an edited address appears.
     */
    @Override
    public void onModifyAddress() {
        if (ViewUtils.isFastClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putSerializable("address", address);
        startActivityWithBundle(NewAddressActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    /**
     * Reads the order id and list status from the launch extras. Bundle.getInt gives 0 when
     * status_order is absent, and orderId stays null when there are no extras at all.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 获取订单id
            orderId = bundle.getString("orderId");
            // 获取当前订单的状态
            statusOrder = bundle.getInt("status_order");
        }
    }

    @Override
    protected void initAfterBind() {
        setTitleText("");
    }

    /**
     * Delivered on the main thread. WxPayOk continues to navigateAfterPayment, and WxPayError
     * shows a dialog that finishes the activity. Every other key is ignored, including the
     * change_tab event this class posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent body) {
        String key = body.getKey();
        if ("WxPayOk".equals(key)) {
            navigateAfterPayment();
        } else if ("WxPayError".equals(key)) {
            showMessageDialog(MyOrderDetailActivity.this, "支付异常 ");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up a vertical list with divider lines and creates the adapter. bindOrderDetail and
     * onDestroy both use the adapter, so it must exist before the first order response arrives.
     */
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcOrders.setLayoutManager(linearLayoutManager);
        rcOrders.addItemDecoration(
                new DividerItemDecoration2(
                        this,
                        0,
                        (int) getResources().getDimension(R.dimen.margin_middle),
                        getResources().getColor(R.color.color_line),
                        false));
        adapter = new MyOrderDetailAdapter(this);
        adapter.setAddressListener(this);
        adapter.setClauseListener(new ServicePacketClickListener() {
            @Override
            public void onPacketSelect(int pos, @NonNull ServicePacket data) {
            }

            @Override
            public void onClauseClick(@NonNull String title, @NonNull String clause) {
                // The clause popup is built on first use and reused; its title and text are
                // replaced before each show.
                if (servicePacketClausePop == null) {
                    servicePacketClausePop = new ServicePacketClausePop(MyOrderDetailActivity.this);
                }

                servicePacketClausePop.setTitleText(title);
                servicePacketClausePop.setClauseText(clause);
                servicePacketClausePop.showPopupWindow();
            }
        });
        rcOrders.setAdapter(adapter);
    }

    /**
     * Registration here is paired with unregister in onDestroy, so handleEvent gets events only
     * while the activity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the adapter's countdown when the screen is destroyed.
        adapter.cancelCountDown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, and its extras are reread. The onResume that
        // Android calls next then loads the new order id.
        setIntent(intent);
        readIntentExtras();
    }

    private void showMessageDialog(Context context, String message) {
        showMessageDialogWithListener(context, message, null);
    }

    /**
     * The dialog cannot be cancelled. Its only button finishes the activity, and the dismiss
     * listener may be null.
     */
    private void showMessageDialogWithListener(Context context, String message, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setOnDismissListener(listener);
        builder.show();
    }

    /**
     * Same extraction as onPreInit, used when the activity is reused with a new intent.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            statusOrder = bundle.getInt("status_order");
        }
    }

    /**
     * The popup and its listener are created once and reused. A selection dismisses the popup,
     * starts createPayment with "WECHAT" or "ALI", and records payType as 1 or 2 for
     * payWithCurrentType.
     */
    public void showPaySelect() {
        if (paySelectPopWindow == null) {
            paySelectPopWindow = new PaySelectPopWindow(this);
            paySelectPopWindow.setPayTypeListener(new PaySelectPopWindow.OnPayTypeSelectListener() {
                @Override
                public void onPayTypeSelected(@NonNull PayType selectedType) {
                    paySelectPopWindow.dismiss();
                    if (selectedType == PayType.WECHAT) {
                        // 微信支付
                        createPayment("WECHAT");
                        payType = 1;
                    }

                    if (selectedType == PayType.ALI) {
                        // 支付宝支付
                        createPayment("ALI");
                        payType = 2;
                    }

                }

                @Override
                public void cancel() {
                    paySelectPopWindow.dismiss();
                }
            });
        }

        paySelectPopWindow.showPopupWindow();
    }

    /**
     * Asks PermissionManager for the phone and storage permissions and passes payByCurrentType as
     * the callback that starts the chosen payment.
     */
    private void requestPayPermission() {
        PermissionManager manager = PermissionManager.INSTANCE;
        manager.requestPermission(AppConstants.PAY_PERMISSION_REQUEST, this,
                manager.getPhoneStoragePermissions(),
                this::payByCurrentType);
    }

    /**
     * Adapts payWithCurrentType to the Kotlin function type that PermissionManager expects, which
     * returns Unit.
     */
    private Unit payByCurrentType() {
        payWithCurrentType();
        return null;
    }

    /**
     * Dispatches on payType to the WeChat or Alipay starter with the matching part of payInfo. A
     * null payInfo only shows a toast.
     */
    private void payWithCurrentType() {
        if (payType == 1) {
            if (payInfo != null) {
                startWechatPay(payInfo.getWechat());
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }
        } else if (payType == 2) {
            if (payInfo != null) {
                startAliPay(payInfo.getAli());
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }
        }
    }

    /**
     * Acts only on REQUEST_CODE_PERMISSIONS. An empty result array, which is what an interrupted
     * request returns, or any denied entry shows a toast and stops. When every entry is granted,
     * payment starts with the chosen type.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.length == 0) {
                ToastUtil.showToast("无法获取所需的权限, 请到系统设置开启");
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToast("无法获取所需的权限, 请到系统设置开启");
                    return;
                }
            }

            ToastUtil.showToast("所需的权限已经正常获取");
            // 所需的权限已经正常获取
            if (payType == 1) {
                startWechatPay(payInfo.getWechat());
            } else if (payType == 2) {
                startAliPay(payInfo.getAli());
            }
        }
    }

    /**
     * The order is fetched again on each resume. Coming back from WeChat, Alipay or the address
     * screen therefore shows the current status and buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 再重新拿数据，看状态；
        loadOrderDetail();
    }
}
