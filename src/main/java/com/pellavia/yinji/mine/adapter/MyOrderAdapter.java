/*
 * Shows a list of orders in a RecyclerView, one row per OrderEntity.ListBean. Each row turns the
 * order's status code into a status text, up to two action buttons and an amount caption.
 * onCreateItemViewHolder inflates a row, and ViewHolder.bind fills it from items at the given
 * position. Button taps send cancel or delete requests, open a web page, the logistics screen or
 * MainActivity, or are handed to the listener fields the host sets. After a successful cancel or
 * delete, MyOrderActivity is started through startActivityWithBundleAndFinish with the adapter's
 * status under status_order. The context must be a BaseActivity for any of these click actions.
 */
package com.pellavia.yinji.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.activity.MyOrderActivity;
import com.pellavia.yinji.mine.moudle.OrderEntity;
import com.pellavia.yinji.mine.presenter.CancelOrderRequest;
import com.pellavia.yinji.mine.presenter.DeleteOrderRequest;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.widget.CustomDialog;

import web.WebLauncher.ServiceChatLauncher;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends BaseRecyclerAdapter<OrderEntity.ListBean> {
    private LayoutInflater inflater;
    /**
     * The filter status of the list this adapter belongs to, not one order's status. It is only
     * used to put status_order into the bundle when the order screen is reopened after a cancel or
     * delete.
     */
    int status;

    public MyOrderAdapter(Context context,int status) {
        super(context);
        this.inflater = LayoutInflater.from(this.context);
        this.status = status;
    }

    /**
     * Picks the caption shown before the total from an order status. 7 and 8 share the refund
     * caption, and 1 and 3 each have their own. Every other code, including unknown ones, falls to
     * the generic order-amount caption.
     */
    private String getAmountLabel(int status) {
        switch (status) {
            case 7:
            case 8:
                return "退款金额";
            case 1:
                return "待支付";
            case 3:
                return "实付";
            default:
                return "订单金额";
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        // Rows from onCreateItemViewHolder are always ViewHolder. The instanceof check leaves any
        // other holder passed in here untouched.
        if (holder instanceof ViewHolder)
            ((ViewHolder) holder).bind(position);
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout resource this adapter hands to BaseRecyclerAdapter for its empty state.
        return R.layout.layout_empty_order;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_my_order, parent, false));
    }

    /**
     * One order row. Its fields are filled through MyOrderAdapter$ViewHolder_ViewBinding, and the
     * same views are reused for different positions as rows recycle.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_action_1)
        TextView tvAction1;
        @BindView(R.id.tv_action_2)
        TextView tvAction2;
        @BindView(R.id.rl_order)
        LinearLayout rlOrder;
        @BindView(R.id.ivExtra)
        ImageView ivExtra;

        public ViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is dropped, so the views stay bound for the holder's whole
            // life.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row for items[position]. position is final, so every listener set here acts on
         * the position it was bound with. A null entry returns before any view or the row click
         * listener is touched.
         */
        public void bind(final int position) {
            if (items.get(position) == null) {
                return;
            }
            OrderEntity.ListBean bean = items.get(position);

            if (bean != null) {

                // Set both ways because a recycled row may still show the marker from an earlier
                // order.
                if (bean.isExtraGoods()){
                    ivExtra.setVisibility(View.VISIBLE);
                } else {
                    ivExtra.setVisibility(View.GONE);
                }

                // orderId is what the cancel, delete and logistics calls use, even when the label
                // shows tradeId.
                String orderId = bean.getId();
                String tradeId = bean.getTradeId();
                String orderNo;
                // 如果 tradeId 有值，使用 tradeId；否则使用 orderId
                if (tradeId != null && tradeId.length() != 0) {
                    orderNo = tradeId;
                } else {
                    orderNo = orderId;
                }
                tvOrderNo.setText("订单号: " + orderNo);

                // The count text is fixed at one item and does not read the bean.
                tvGoodsCount.setText("共1个商品");
                tvPrice.setText("￥"+ MoneyUtils.formatMoney(bean.getCash()));

                // 设置商品名字
                if (bean.getProduct() != null) {
                    tvName.setText(bean.getProduct().getName());
                } else {
                    tvName.setText("");
                }

                // Both buttons get their default background and text colour on every bind, since
                // views come from recycled rows. The switch below then changes only visibility,
                // text, status colour and listeners.
                tvAction1.setBackgroundResource(R.drawable.bg_cir_bead_white_16dp);
                tvAction1.setTextColor(context.getResources().getColor(R.color.black));
                tvAction2.setBackgroundResource(R.drawable.bg_cir_bead_orange_orange_54dp);
                tvAction2.setTextColor(context.getResources().getColor(android.R.color.white));

                // 1 offers cancel and continue-payment, 2 and 8 open the group page, and 3 opens
                // logistics or home. 4, 5 and 6 offer delete, and 7 shows no buttons. Any other
                // code blanks the status and hides both buttons.
                switch (bean.getStatus()) {
                    case 1:
                        tvDescribe.setText("待支付");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvAction1.setVisibility(View.VISIBLE);
                        tvAction1.setText("取消订单");
                        tvAction2.setVisibility(View.VISIBLE);
                        tvAction2.setText("继续支付");
                        // Cancel goes straight to the request with no confirmation, unlike delete.
                        // On success a toast is shown and MyOrderActivity is started with the
                        // adapter-level status. overridePendingTransition(0, 0) then suppresses
                        // the switch animation.
                        tvAction1.setOnClickListener(v -> CancelOrderRequest.cancelOrder((BaseActivity) context, orderId, new CancelOrderRequest.CancelOrderCallback() {
                            @Override
                            public void onResult(BaseEntity<Object> bean) {
                                ToastUtil.showToast("取消订单成功");
                                Bundle bundle = new Bundle();
                                bundle.putInt("status_order",status);
                                ((BaseActivity) context).startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                                ((BaseActivity) context).overridePendingTransition(0, 0);
                            }
                        }));
                        // actionClickListener is called without a null check, so
                        // setOnActionClickListener must run before a pending-payment row's second
                        // button is tapped. The host receives only the position.
                        tvAction2.setOnClickListener(v -> actionClickListener.onActionClick(position));
                        break;
                    case 2:
                        tvDescribe.setText("待成团");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvAction1.setVisibility(View.GONE);
                        tvAction2.setVisibility(View.VISIBLE);
                        tvAction2.setText("查看拼团");
                        // The assemble object is read at tap time, not bind time. With course id
                        // 12 and event id 34, the URL is the fixed base followed by
                        // #/sharedetails/12?assembleEventId=34. The same string goes into the
                        // bundle under url and is also passed to launch.
                        tvAction2.setOnClickListener(v -> {
                            if (bean.getAssemble() != null) {
                                Bundle bundle = new Bundle();
                                String url = "https://m.shop.example".concat("#/sharedetails/").concat(bean.getAssemble().getCourseId() + "")
                                        .concat("?assembleEventId=").concat(bean.getAssemble().getAssembleEventId() + "");
                                bundle.putString("url",url);
                                ServiceChatLauncher.launch(false, bundle, (BaseActivity) context, url, WebReFreshType.NONE.getType(), false, "", null);
                            } else {
                                // Shown when the order has no assemble data, in which case no page
                                // opens.
                                ToastUtil.showToast("courseId或assembleId不能为空");
                            }
                        });
                        break;
                    case 3:
                        tvDescribe.setText("已完成");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvAction1.setVisibility(View.GONE);
                        tvAction2.setVisibility(View.VISIBLE);
                        // isHasLogistics drives both this label and the branch in the listener, so
                        // the two agree unless the bean changes between bind and tap.
                        if (bean.isHasLogistics()) {
                            tvAction2.setText("查看物流");
                        } else {
                            tvAction2.setText("更多课程");
                        }
                        tvAction2.setOnClickListener(v -> {
                            if (bean.isHasLogistics()) {
                                MaterialExpressAct.start((BaseActivity) context, orderId);
                            } else {
                                ((BaseActivity) context).startActivityByClass(MainActivity.class);
                                // Started together with MainActivity, this change_tab event on the
                                // default EventBus carries the home tab's index for a subscriber
                                // to act on.
                                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                            }
                        });
                        break;
                    case 5:
                            tvDescribe.setText("已取消");
                            tvDescribe.setTextColor(context.getResources().getColor(R.color.black));
                            tvAction1.setVisibility(View.VISIBLE);
                            tvAction1.setText("删除订单");
                            tvAction2.setVisibility(View.GONE);
                            tvAction1.setOnClickListener(v -> {
                                // Delete asks for confirmation first. The button with the cancel
                                // label is the positive one, and its handler does nothing. The
                                // confirm label sits on the negative button, which sends the
                                // delete request.
                                Dialog customDialog = new CustomDialog.Builder(context)
                                        .setMessage("确定要删除订单吗？")
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DeleteOrderRequest.deleteOrder((BaseActivity) context, orderId, new DeleteOrderRequest.DeleteOrderCallback() {
                                                    @Override
                                                    public void onResult(BaseEntity<Object> bean) {
                                                        ToastUtil.showToast("订单删除成功");

                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("status_order",status);
                                                        ((BaseActivity) context).startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                                                        ((BaseActivity) context).overridePendingTransition(0, 0);
                                                    }
                                                });
                                            }
                                        }).create();
                                // Not cancelable, so the back key does not cancel the dialog and
                                // one of its buttons must be used.
                                customDialog.setCancelable(false);
                                customDialog.show();
                            });
                        break;
                    // Statuses 4 and 6 share one status text and run the same delete flow as
                    // status 5. Only the status text differs from case 5.
                    case 4:
                    case 6:
                        tvDescribe.setText("交易关闭");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.black));
                        tvAction1.setVisibility(View.VISIBLE);
                        tvAction1.setText("删除订单");
                        tvAction2.setVisibility(View.GONE);
                        tvAction1.setOnClickListener(v -> {
                            Dialog customDialog = new CustomDialog.Builder(context)
                                    .setMessage("确定要删除订单吗？")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DeleteOrderRequest.deleteOrder((BaseActivity) context, orderId, new DeleteOrderRequest.DeleteOrderCallback() {
                                                @Override
                                                public void onResult(BaseEntity<Object> bean) {
                                                    ToastUtil.showToast("订单删除成功");

                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("status_order",status);
                                                    ((BaseActivity) context).startActivityWithBundleAndFinish(MyOrderActivity.class, bundle);
                                                    ((BaseActivity) context).overridePendingTransition(0, 0);
                                                }
                                            });
                                        }
                                    }).create();
                            customDialog.setCancelable(false);
                            customDialog.show();
                        });
                        break;
                    case 7:
                        tvDescribe.setText("已退款");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.black));
                        // Refunded orders offer no action, so both buttons are hidden.
                        tvAction1.setVisibility(View.GONE);
                        tvAction2.setVisibility(View.GONE);
                        break;
                    case 8:
                        tvDescribe.setText("待退款");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.black));
                        tvAction1.setVisibility(View.GONE);
                        tvAction2.setVisibility(View.VISIBLE);
                        tvAction2.setText("查看拼团");
                        // Same guard, URL and launch as status 2.
                        tvAction2.setOnClickListener(v -> {
                            if (bean.getAssemble() != null) {
                                Bundle bundle = new Bundle();
                                String url = "https://m.shop.example".concat("#/sharedetails/").concat(bean.getAssemble().getCourseId() + "")
                                        .concat("?assembleEventId=").concat(bean.getAssemble().getAssembleEventId() + "");
                                bundle.putString("url",url);
                                ServiceChatLauncher.launch(false, bundle, (BaseActivity) context, url, WebReFreshType.NONE.getType(), false, "", null);
                            } else {
                                ToastUtil.showToast("courseId或assembleId不能为空");
                            }
                        });
                        break;
                    // Unknown codes hide both buttons, so listeners left from an earlier order on
                    // this recycled row cannot be reached.
                    default:
                        tvDescribe.setText("");
                        tvDescribe.setTextColor(context.getResources().getColor(R.color.black));
                        tvAction1.setVisibility(View.GONE);
                        tvAction2.setVisibility(View.GONE);
                        break;
                }
                // The caption comes from getAmountLabel for the same bean status. The amount is
                // the same cash shown in tvPrice, formatted the same way.
                tvTotalAmount.setText(getAmountLabel(bean.getStatus()) + " ￥" + MoneyUtils.formatMoney(bean.getCash()));
            }

            // Reached for every non-null entry. The listener is optional and is checked at tap
            // time, so it can be set after binding.
            rlOrder.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Receives taps on the second button of pending-payment rows. It must be set before such a
     * tap.
     */
    public OnActionClickListener actionClickListener;

    public interface OnActionClickListener {
        void onActionClick(int position);
    }

    public void setOnActionClickListener(OnActionClickListener clickListener) {
        actionClickListener = clickListener;
    }

    /**
     * Optional listener for taps on the whole row. It may stay null.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
