/*
 * Shows one status tab of the user's orders as a paged list and lets the user pay for a listed
 * order by WeChat or Alipay. Pages of 20 load through OrderApi; pageIndex and the shared orders
 * list grow together, and the adapter is handed the whole list each time. Paying runs as a chain:
 * an action tap stores selectedOrder, the popup picks a channel and sets select_pay_type,
 * createPayOrder fetches payInfo, and checkPermissionThenPay leads on to startPayByType, which
 * starts the chosen payment SDK. Alipay results come back through mHandler and WeChat results
 * through EventBus. Success leads to handleOrderAction, and failure leads to a dialog that reopens
 * the order screen.
 */
package com.pellavia.yinji.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.activity.InternalActivity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.PayResult;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.mine.activity.MyOrderActivity;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.mine.adapter.MyOrderAdapter;
import com.pellavia.yinji.mine.moudle.OrderEntity;
import com.pellavia.yinji.mine.presenter.OrderDetailRequest;
import com.pellavia.yinji.mine.presenter.OrderApi;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.PayType;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.view.DividerItemDecoration2;

import bean.PurchaseNotifyEvent;
import bean.PurchaseRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrdersFragment extends BaseFragment implements me.jessyan.autosize.internal.CancelAdapt {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Order status passed in through the arguments; it is sent as the list filter and handed on to
     * the adapter and the detail screens.
     */
    private int statusOrder;

    /**
     * Holds every page loaded so far, in request order; item positions from the adapter index into
     * this list.
     */
    private List<OrderEntity.ListBean> orders = new ArrayList<>();

    private MyOrderAdapter orderAdapter;

    /**
     * Number of the last page requested; 0 means none yet, because loadOrders increments before
     * sending.
     */
    private int pageIndex = 0;

    /**
     * Payment parameters from the last successful createPayOrder; startPayByType reads the WeChat
     * or Alipay part of it.
     */
    private ActualOrderEntity payInfo;
    private PaySelectPopWindow paySelectPopWindow;
    private PopupWindow popupWindow;
    // 1 微信支付，2 支付宝
    private int select_pay_type;
    /**
     * Order whose action button was tapped last; both the payment request and the post-payment
     * navigation use it.
     */
    private OrderEntity.ListBean selectedOrder;

    private static final int MSG_PAY_RESULT = 1;
    private static final int REQUEST_PAY = 1002;

    private IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other status, including null, is
                    // logged and shown as an error dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        refreshAfterPaySuccess();
                    } else {
                        Log.e("AliPay", resultStatus + " " + resultInfo);
                        showPayError(getHostContext(),"支付异常 ");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Requires creation through newInstance; without arguments, getArguments() returns null
        // and this line throws.
        statusOrder = getArguments().getInt("status_order");
    }

    public static MyOrdersFragment newInstance(int statusOrder) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_order", statusOrder);
        MyOrdersFragment fragment = new MyOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }


    /**
     * Runs on the main thread while the fragment is registered between onCreate and onDestroy;
     * keys other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        String key = event.getKey();

        if ("WxPayOk".equals(key)) {
            refreshAfterPaySuccess();

        } else if ("WxPayError".equals(key)) {
            showPayError(getHostContext(),"支付异常 ");
        }
    }

    protected void reloadOrders() {
        // Resets to page 0 and empties the list so the next loadOrders asks for page 1 and fills
        // the list from scratch.
        pageIndex = 0;
        orders.clear();
        loadOrders();
    }

    @Override
    protected void initData() {
        reloadOrders();
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getHostContext()));
        // Each load-more gesture requests the next page; pageIndex decides which one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadOrders();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Divider with the middle margin from dimens and the line colour; the other arguments are
        // passed as they stand.
        recyclerView.addItemDecoration(new DividerItemDecoration2(getHostContext(), 0, (int) getResources().getDimension(R.dimen.margin_middle), getResources().getColor(R.color.color_line), true));
        orderAdapter = new MyOrderAdapter(getHostContext(), statusOrder);
        orderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Skips the tap when ViewUtils.isFastClick reports true or when the row is null;
                // otherwise it opens the detail screen with the order id and this tab's status.
                if (!ViewUtils.isFastClick() && orders.get(position) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orders.get(position).getId());
                    bundle.putInt("status_order", statusOrder);
                    ((BaseActivity) getHostActivity()).startActivityWithBundle(MyOrderDetailActivity.class, bundle);
                }
            }
        });
        orderAdapter.setOnActionClickListener(new MyOrderAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                if (!ViewUtils.isFastClick()) {
                    // Stored before the popup opens, because createPayOrder and handleOrderAction
                    // read selectedOrder rather than the position.
                    selectedOrder = orders.get(position);
                    showPaySelectPopup();
                }
            }
        });
        recyclerView.setAdapter(orderAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showPaySelectPopup() {
        // The popup and its listener are built once and reused, so later taps only show it again.
        if (paySelectPopWindow == null) {
            paySelectPopWindow = new PaySelectPopWindow(getHostActivity());
            paySelectPopWindow.setPayTypeListener(new PaySelectPopWindow.OnPayTypeSelectListener() {
                @Override
                public void onPayTypeSelected(@NonNull PayType type) {
                    paySelectPopWindow.dismiss();
                    // Each branch sends the channel name to the server and records 1 for WeChat or
                    // 2 for Alipay; startPayByType later matches on that number.
                    if (type == PayType.WECHAT) {
                        createPayOrder("WECHAT");
                        select_pay_type = 1;
                    }
                    if (type == PayType.ALI) {
                        createPayOrder("ALI");
                        select_pay_type = 2;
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

    private void createPayOrder(String payType) {
        HashMap<String, Object> map = new HashMap<>();
        // With no selected order, an empty order id is sent.
        map.put("orderId", selectedOrder == null ? "" : selectedOrder.getId());
        map.put("paymentType", payType);
        map.put("paymentClient", "APP");
        OrderDetailRequest.fetchOrder((BaseActivity) getHostActivity(), map, new OrderDetailRequest.OrderDetailCallback() {
            @Override
            public void onResult(BaseEntity<ActualOrderEntity> entity) {
                // Only a response that carries ActualOrderEntity data stores payInfo and moves on
                // to the permission step; otherwise the flow stops silently.
                if (null != entity && null != entity.getObjectData(ActualOrderEntity.class)) {
                    payInfo = entity.getObjectData(ActualOrderEntity.class);
                    checkPermissionThenPay();
                }
            }
        });
    }

    private void loadOrders() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", statusOrder);
        map.put("length", 20);
        // Pre-increment: after reloadOrders the first call asks for page 1 and a load-more asks
        // for page 2; a failed reply steps pageIndex back, so the next load-more asks for page 2
        // again.
        map.put("page", ++pageIndex);
        OrderApi.loadOrders((BaseActivity) getHostActivity(), map, new OrderApi.OrderListCallback() {
            @Override
            public void onResult(BaseEntity<OrderEntity> entity) {
                if (null != entity && null != entity.getObjectData(OrderEntity.class)) {
                    List<OrderEntity.ListBean> list = entity.getObjectData(OrderEntity.class).getList();
                    if (null != list) {
                        // A page with fewer than 20 rows is taken as the last one and finishes loading with no more data.
                        // A full page finishes loading.
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        orders.addAll(list);
                        refreshAdapter(orders);
                    } else {
                        // An entity whose data holds a null list is treated like a failed load.
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    // A missing response, missing data or a null list reaches finishLoadMore(false),
                    // and the page is stepped back so it is asked for again.
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    public void startWechatPay(ActualOrderEntity.WechatBean wechat) {
        if (wechat == null) {
            ToastUtil.showToast("订单信息获取失败");
            return;
        }
        // A fresh API object is created and registered on every payment attempt.
        wxApi = WXAPIFactory.createWXAPI(getHostContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Returns before any request is sent when WeChat is not installed, leaving only the toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序");
            return;
        }

        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wechat.getPartnerId(); //微信支付商户号
            request.prepayId = wechat.getPrePayId(); //预支付订单
            request.packageValue = "Sign=WXPay"; //扩展字段,暂填写固定值Sign=WXPay
            request.nonceStr = wechat.getNonceStr(); //随机字符串
            request.timeStamp = wechat.getTimestamp(); //时间戳
            request.sign = wechat.getPaySign(); //签名
            request.signType = wechat.getSignType();
            Log.e(
                    "WxPay",
                    "app_id:YOUR_WECHAT_APP_ID" + "\n" +
                            "partnerId:" + wechat.getPartnerId() + "\n" +
                            "prepayId:" + wechat.getPrePayId() + "\n" +
                            "nonceStr:" + wechat.getNonceStr() + "\n" +
                            "timeStamp:" + wechat.getTimestamp() + "\n" +
                            "sign:" + wechat.getPaySign() + "\n" +
                            "packageValue:Sign=WXPay" + "\n" +
                            "signType:" + wechat.getSignType());
            // Nothing returned here is used; this class learns the outcome only through the
            // WxPayOk and WxPayError events in handleEvent.
            wxApi.sendReq(request);
        } catch (Exception e) {
            Log.e("WxPay", "异常：" + e.getMessage());
            // Any exception while building or sending the request ends in a log line and a short
            // toast with the exception message.
            Toast.makeText(getHostContext(), "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void startAliPay(final String orderInfo) {
        // A null or empty order string stops here with a toast, before any thread is started.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtil.showToast("订单信息获取失败");
            return;
        }
        Log.e("AliPay", "orderInfo:" + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast requires the host activity to be a MyOrderActivity; any other host
                // throws ClassCastException on the worker thread.
                PayTask alipay = new PayTask((MyOrderActivity) getHostActivity());
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // and hands its result map to mHandler instead of touching views.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Passed as the callback to the permission request; it starts payment with the channel chosen
     * earlier.
     */
    private Unit payInfoCallback() {
        startPayByType();
        return null;
    }

    private void refreshAfterPaySuccess() {
        // Waits 200 ms and then runs handleOrderAction on the calling thread's looper; both
        // callers run on the main thread.
        new Handler().postDelayed(() -> handleOrderAction(), 200);
    }

    /**
     * Chooses where to go after payment from the selected order's type; a null order or a
     * pure-goods order leads nowhere.
     */
    private void handleOrderAction() {
        if (selectedOrder != null) {
            int type = selectedOrder.getType();
            if (selectedOrder.isPureGoods()) {
                return;
            }
            // Type 1 opens the knowledge screen for the order's product and finishes the host.
            if (type == 1) {
                KnowledgeActivity.start(getHostActivity(), selectedOrder.getProduct().getId(), true);
                getHostActivity().finish();
            } else if (type == 4) {
                WebOrderEntity entity = new WebOrderEntity();
                OrderEntity.ListBean.AssembleBean assembleBean = selectedOrder.getAssemble();
                entity.setId(assembleBean == null ? "" : selectedOrder.getAssemble().getCourseId());
                entity.setOrderId(selectedOrder.getId());
                entity.setAssembleEventId(assembleBean == null ? "" : selectedOrder.getAssemble().getAssembleEventId());
                if (!TextUtils.isEmpty(entity.getId()) && !TextUtils.isEmpty(entity.getAssembleEventId())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("jointGroup", true);
                    bundle.putString("courseId", selectedOrder.getAssemble() != null ? selectedOrder.getAssemble().getCourseId() : "");
                    // The page address is a fixed base followed by the course id as a path part
                    // and the event id as the assembleEventId query parameter.
                    bundle.putString("url", "https://m.app.example".concat("#/sharedetails/").concat(entity.getId()).concat("?assembleEventId=").concat(entity.getAssembleEventId()));
                    ((BaseActivity) getHostActivity()).startActivityWithBundleAndFinish(InternalActivity.class, bundle);
                }
            } else if (type == 11) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", selectedOrder.getId());
                bundle.putInt("status_order", statusOrder);
                ((BaseActivity) getHostActivity()).startActivityWithBundle(MyOrderDetailActivity.class, bundle);
            } else {
                ((BaseActivity) getHostActivity()).startActivityByClass(MainActivity.class);
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                new PurchaseRefreshEvent().post();
                new PurchaseNotifyEvent().post();
            }
        }
    }

    private void startPayByType() {
        // select_pay_type is still 0 when no channel has been picked, and neither branch runs
        // then.
        if (select_pay_type == 1) {
            if (payInfo != null) {
                startWechatPay(payInfo.getWechat());
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }

        } else if (select_pay_type == 2) {
            if (payInfo != null) {
                startAliPay(payInfo.getAli());
            } else {
                ToastUtil.showToast("currentPayInfo不能为空");
            }
        }
    }

    private void checkPermissionThenPay() {
        PermissionManager permissionManager = PermissionManager.INSTANCE;
        // Asks for the phone and storage permissions under PAY_PERMISSION_REQUEST, with
        // payInfoCallback as the action that starts payment.
        permissionManager.requestPermission(AppConstants.PAY_PERMISSION_REQUEST, (BaseActivity) getHostActivity(), permissionManager.getPhoneStoragePermissions(), this::payInfoCallback);
    }

    private void refreshAdapter(List<OrderEntity.ListBean> list) {
        // A null or empty list is not pushed, so an empty first page leaves the adapter unchanged.
        if (list != null && list.size() > 0) {
            orderAdapter.setItems(list);
        }
    }

    private void showPayError(Context context, String message) {
        showMessageDialog(context, message, null);
    }

    private void showMessageDialog(Context context, String message, DialogInterface.OnDismissListener dismissListener) {
        // Cannot be dismissed by back or an outside tap, so the only way out is the button.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button reopens MyOrderActivity on the same status and finishes the
                        // host with no transition animation, which reloads the orders.
                        Bundle bundle = new Bundle();
                        bundle.putInt("status_order", statusOrder);
                        ((BaseActivity) getHostContext()).startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                        ((BaseActivity) getHostContext()).overridePendingTransition(0, 0);
                    }
                })
                .setOnDismissListener(dismissListener)
                .show();
    }
}
