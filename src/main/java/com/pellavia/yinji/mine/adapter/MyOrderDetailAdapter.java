/*
 * Renders an order detail screen as a RecyclerView with exactly four fixed rows: order summary,
 * service packets, address and deductions, each with its own holder and layout. setData stores the
 * order, a key-value order map, course items, service packets and deductions, then redraws every
 * row, and each onBindViewHolder call hands one of these to the matching holder. The order row
 * builds course cards and reads status, times and amounts from the map. For two statuses it starts
 * an OrderCountDownTimer that updates the status text every second and reopens the detail activity
 * when it runs out. The address and deduction rows are bound only to collapse them.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.OrderDetailEntity;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.ServicePacketClickListener;
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.RoundedCornersTransformation;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. Their numbering differs from row positions, which getItemViewType maps as 0
     * order, 1 service, 2 address and 3 deduction.
     */
    private static final int TYPE_ORDER = 1;
    private static final int TYPE_ADDRESS = 2;
    private static final int TYPE_SERVICE = 3;//服务包
    private static final int TYPE_DEDUCTION = 4;//抵用券

    private Context context;
    private LayoutInflater inflater = null;

    /**
     * setData replaces this with the caller's list by reference rather than copying it.
     */
    private List<OrderDetailEntity.ItemsBean> items = new ArrayList<>();// 课程数据
    private HashMap<String, Object> orderMap;//订单数据
    private AddressEntity address;
    /**
     * Final and refilled in place by setData, so the adapter keeps its own copy of the packet
     * list.
     */
    private final List<ServicePacket> servicePackets = new ArrayList<>();
    private OrderDetailEntity orderDetail;
    private OrderDetailEntity.ServicePackBean servicePack;
    private List<OrderDetailEntity.DeductionsBean> deductions;
    /**
     * Last status read from orderMap in bindItems. OrderCountDownTimer.onTick reads it to pick the
     * countdown suffix, so it is set before any timer starts.
     */
    private int status;
    /**
     * The single current timer. bindItems cancels it before creating another, so two timers never
     * write to the status text at once.
     */
    private OrderCountDownTimer countDownTimer;

    public MyOrderDetailAdapter(Context context) {
        this.context = context;
        // Cached inflater used by onCreateViewHolder for the four row layouts.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Does nothing when no timer exists. Clearing the field lets bindItems create a fresh one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Call this on the main thread, because notifyDataSetChanged requires it. servicePackets must
     * be non-null, since its entries are copied with addAll; the other arguments are kept by
     * reference. The notify call rebinds all four rows, which restarts the order row's countdown
     * from the map's current values.
     */
    public void setData(OrderDetailEntity orderDetail,
                        HashMap<String, Object> orderMap,
                        List<OrderDetailEntity.ItemsBean> items,
                        AddressEntity addressEntity,
                        List<ServicePacket> servicePackets,
                        List<OrderDetailEntity.DeductionsBean> deductions) {
        this.orderDetail = orderDetail;
        this.orderMap = orderMap;
        this.items = items;
        this.address = addressEntity;
        this.servicePackets.clear();
        this.servicePackets.addAll(servicePackets);
        this.deductions = deductions;
        notifyDataSetChanged();
    }

    /**
     * Callback for the address row's modify icon. It must be set before that icon is tapped,
     * because onViewClicked calls it without a null check.
     */
    public interface AddressModifyListener {
        void onModifyAddress();
    }

    public AddressModifyListener addressListener;

    public void setAddressListener(AddressModifyListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Receives the title and clause text of a tapped service packet. bindServicePackets calls it
     * without a null check, so it must be set before a clause detail is tapped.
     */
    public ServicePacketClickListener clauseListener;

    public void setClauseListener(ServicePacketClickListener clauseListener) {
        this.clauseListener = clauseListener;
    }


    @Override
    public int getItemCount() {
        // The row count stays at four whatever the data. An empty section is hidden by collapsing
        // its row, not by removing it.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ORDER;
        } else if (position == 1) {
            return TYPE_SERVICE;
        } else if (position == 2) {
            return TYPE_ADDRESS;
        } else if (position == 3) {
            return TYPE_DEDUCTION;
        }
        return 0;
    }

    /**
     * Collapses or restores a row. The layout params are cast to RecyclerView.LayoutParams, so
     * view must be a row's itemView. Hiding sets GONE and a size of 0 by 0 so the row takes no
     * space; showing restores wrap-content height and full width.
     */
    public void setViewVisible(View view, boolean isVisible) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // Reassigning the params requests a new layout with the changed size.
        view.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than position. Holders read data stored by setData;
        // before setData runs, the order row stays blank and the service row collapses.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) holder;
            viewHolder1.bindItems(items);
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            viewHolder2.bindAddress(address);
        } else if (holder instanceof ViewHolder3) {
            ViewHolder3 viewHolder3 = (ViewHolder3) holder;
            viewHolder3.bindServicePackets(servicePackets);
        } else if (holder instanceof ViewHolder4) {
            ViewHolder4 viewHolder4 = (ViewHolder4) holder;
            viewHolder4.bindDeductions(deductions);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Each type inflates its own layout with parent's layout params but without attaching it.
        // Only the four type constants produce a holder.
        if (viewType == TYPE_ORDER) {
            view = inflater.inflate(R.layout.item_myorder_1, parent, false);
            viewHolder = new ViewHolder1(view);
        } else if (viewType == TYPE_ADDRESS) {
            view = inflater.inflate(R.layout.item_myorder_2, parent, false);
            viewHolder = new ViewHolder2(view);
        } else if (viewType == TYPE_SERVICE) {
            view = inflater.inflate(R.layout.item_my_order_service_packet, parent, false);
            viewHolder = new ViewHolder3(view);
        } else if (viewType == TYPE_DEDUCTION) {
            view = inflater.inflate(R.layout.item_myorder_4, parent, false);
            viewHolder = new ViewHolder4(view);
        }
        return viewHolder;
    }

    final class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_des)
        TextView tvOrderDes;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;//支付时间
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.llAnotherPayTopContainer)
        LinearLayout llAnotherPayTopContainer;
        @BindView(R.id.llAnotherPayBottomContainer)
        LinearLayout llAnotherPayBottomContainer;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvQueryAnotherPay)
        TextView tvQueryAnotherPay;
        @BindView(R.id.tvShareWx)
        TextView tvShareWx;

        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one inflated course card. The image gets 5dp rounded corners, and a null url loads
         * an empty string. The date range line appears only when both timestamps are non-zero,
         * followed by the class hours. isPriceVisible toggles only the price container. Tapping
         * the card opens the course detail for courseId, so context must be a BaseActivity.
         */
        private void bindCourseItem(View container, ImageView ivPicture, TextView tvName,
                                    TextView tvPlaybackExpired, TextView tvPrice,
                                    LinearLayout llPriceContainer, boolean isPriceVisible,
                                    String url, String name, long startDate, long expiredDate,
                                    double classHour, double price, String courseId) {
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, ViewUtils.dp2px(5.0f));
            if (url != null) {
                ImageLoader3.loadImage("" + url, ivPicture, transformation);
            } else {
                ImageLoader3.loadImage("", ivPicture, transformation);
            }
            tvName.setText(name);
            // For example, a startDate of 0 hides the line even when expiredDate is set.
            if (startDate != 0 && expiredDate != 0) {
                tvPlaybackExpired.setVisibility(View.VISIBLE);
                tvPlaybackExpired.setText(MoneyUtils.formatRange(DateUtils2.formatDate(startDate, "yyyy-MM-dd HH:mm:ss"), DateUtils2.formatDate(expiredDate, "yyyy-MM-dd HH:mm:ss")) + " " + MoneyUtils.formatDecimal(classHour) + "课时");
            } else {
                tvPlaybackExpired.setVisibility(View.GONE);
            }
            // The span starts at index 1, so the ￥ sign keeps its normal size and only the
            // formatted amount is drawn 1.4 times larger.
            SpannableString spannableString = new SpannableString("￥" + MoneyUtils.formatPrice(price));
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 1, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
            if (isPriceVisible) {
                llPriceContainer.setVisibility(View.VISIBLE);
            } else {
                llPriceContainer.setVisibility(View.GONE);
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are ignored, so one tap opens one detail screen.
                    if (!ViewUtils.isFastClick()) {
                        CourseDetailActivity.launchFromActivity((BaseActivity) context, courseId);
                    }

                }
            });
        }

        /**
         * Holders are reused, so the header returns to its default visibility before
         * status-specific content is applied.
         */
        private void resetViews() {
            hideOptionalViews();
            ivOrderType.setVisibility(View.VISIBLE);
            tvOrderDes.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the optional header parts; resetViews then shows the icon and description again.
         */
        private void hideOptionalViews() {
            llAnotherPayBottomContainer.setVisibility(View.GONE);
            llAnotherPayTopContainer.setVisibility(View.GONE);
            ivOrderType.setVisibility(View.GONE);
            tvOrderDes.setVisibility(View.GONE);
        }

        //相对商品订单和预存订单，课程项
        public void bindItems(List<OrderDetailEntity.ItemsBean> items) {
            // llGroup is cleared and rebuilt only when items is non-empty. A null or empty list
            // leaves the earlier cards in place.
            if (items != null && items.size() > 0) {
                llGroup.removeAllViews();
                for (OrderDetailEntity.ItemsBean i : items) {
                    if (i != null) {
                        // 判断是否是预存订单，如果是，则取DepositProduct
                        int orderType = 0;
                        if (orderDetail != null) {
                            orderType = orderDetail.getType();
                        }
                        // For type 11, one item can expand into several cards, one for each course
                        // in its DepositProduct, all with the price hidden.
                        if (11 == orderType) {
                            OrderDetailEntity.ItemsBean.DepositProduct depositProduct = i.getDepositProduct();
                            if (depositProduct != null) {
                                List<OrderDetailEntity.ItemsBean.DepositProduct.CourseBean> courses = depositProduct.getCourses();
                                if (courses != null && !courses.isEmpty()) {
                                    for (OrderDetailEntity.ItemsBean.DepositProduct.CourseBean c : courses) {
                                        if (c != null) {
                                            // Inflated without a parent, so layout attributes on
                                            // the card's root are not applied when it is added to
                                            // llGroup.
                                            View view = LayoutInflater.from(context).inflate(R.layout.item_myorder_course, null);
                                            ImageView ivPicture = view.findViewById(R.id.iv_picture);
                                            TextView tvName = view.findViewById(R.id.tv_name);
                                            TextView tvPlaybackExpired = view.findViewById(R.id.tv_playback_expird);
                                            LinearLayout llPriceContainer = view.findViewById(R.id.llPriceContainer);
                                            TextView tvPrice = view.findViewById(R.id.tv_price);
                                            OrderDetailEntity.ItemsBean.DepositProduct.CourseBean.ImageBean image = c.getImage();
                                            String url = image != null ? image.getUrl() : "";
                                            // Every card in this branch receives the item's total
                                            // amount as its price, not a per-course value.
                                            bindCourseItem(view, ivPicture, tvName, tvPlaybackExpired,
                                                    tvPrice, llPriceContainer, false, url,
                                                    c.getName(), c.getStartTime(),
                                                    c.getExpiredTime(), c.getClassHour(),
                                                    i.getTotalAmount(),
                                                    c.getId());
                                            llGroup.addView(view);
                                        }
                                    }
                                }
                            }
                        } else {
                            OrderDetailEntity.ItemsBean.CourseBean course = i.getCourse();
                            if (course != null) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_myorder_course, null);
                                ImageView ivPicture = view.findViewById(R.id.iv_picture);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvPlaybackExpired = view.findViewById(R.id.tv_playback_expird);
                                LinearLayout llPriceContainer = view.findViewById(R.id.llPriceContainer);
                                TextView tvPrice = view.findViewById(R.id.tv_price);
                                OrderDetailEntity.ItemsBean.CourseBean.ImageBean image = course.getImage();
                                String url = image != null ? image.getUrl() : "";
                                // A regular item produces a single card with the price shown.
                                bindCourseItem(view, ivPicture, tvName, tvPlaybackExpired, tvPrice, llPriceContainer, true, url,
                                        course.getName(), course.getStartTime(),
                                        course.getExpiredTime(), course.getClassHour(),
                                        i.getTotalAmount(),
                                        course.getId());
                                llGroup.addView(view);
                            }
                        }
                    }
                }
            }
            // Header fields are bound only when orderMap is present. Values are unboxed with
            // casts, so status must be an Integer and the expiry, create and paidTime entries must
            // be Longs. totalAmount and cash may be any Number, or absent.
            if (orderMap != null) {
                resetViews();
                // Stops any timer from an earlier bind before the new status is applied, so an old
                // countdown cannot keep writing to the text.
                cancelCountDown();
                // Stored in the adapter field so the timer's onTick can choose its suffix text.
                status = (int) orderMap.get("status");
                // Statuses 4 and 6 share the failure icon and text. A status outside this chain
                // keeps whatever icon and text the views last had.
                if (status == 3) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_complate);
                    tvOrderDes.setText("已完成");
                } else if (status == 6) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_error);
                    tvOrderDes.setText("交易失败");
                } else if (status == 4) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_error);
                    tvOrderDes.setText("交易失败");
                } else if (status == 5) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_error);
                    tvOrderDes.setText("交易取消");
                } else if (status == 8) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_wait);
                    tvOrderDes.setText("待退款");
                } else if (status == 1) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_wait);
                    // 增加倒计时
                    long expireAfterSeconds = (long) orderMap.get("expireAfterSeconds");
                    if (expireAfterSeconds > 0) {
                        cancelCountDown();
                        countDownTimer = new OrderCountDownTimer(expireAfterSeconds * 1000, 1000, tvOrderDes);
                        countDownTimer.start();
                    } else {
                        tvOrderDes.setText("已取消");
                    }
                } else if (status == 2) {
                    ivOrderType.setImageResource(R.mipmap.icon_order_wait);
                    // Same scheme using the assemble_expireAfterSeconds entry. A value of 0 or
                    // less shows the closed text instead.
                    long assembleExpireAfterSeconds = (long) orderMap.get("assemble_expireAfterSeconds");
                    if (assembleExpireAfterSeconds > 0) {
                        cancelCountDown();
                        countDownTimer = new OrderCountDownTimer(assembleExpireAfterSeconds * 1000, 1000, tvOrderDes);
                        countDownTimer.start();
                    } else {
                        tvOrderDes.setText("交易关闭");
                    }
                }
                tvOrderId.setText((String) orderMap.get("tradeId"));
                // The listener is replaced on every bind. It ignores fast repeat taps and copies
                // the trimmed id text shown at the moment of the tap.
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        String text = tvOrderId.getText().toString().trim();
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(text);
                        ToastUtil.showToast("复制成功");
                    }
                });
                tvTime.setText(DateUtils2.formatDate((long) orderMap.get("create"), "yyyy.MM.dd HH:mm:ss"));
                // A paidTime of 0 or less shows -- instead of a date.
                long paidTime = (long) orderMap.get("paidTime");
                if (paidTime > 0) {
                    tvPayType.setText(DateUtils2.formatDate(paidTime, "yyyy.MM.dd HH:mm:ss"));
                } else {
                    tvPayType.setText("--");
                }

                Number number = (Number) orderMap.get("totalAmount");
                // A missing totalAmount is shown as a zero amount rather than throwing.
                double totalAmount = number == null ? 0d : number.doubleValue();
                tvTotalAmount.setText("¥" + MoneyUtils.formatPrice(totalAmount));

                Number cashNumber = (Number) orderMap.get("cash");
                double cash = cashNumber == null ? 0d : cashNumber.doubleValue();
                // tvOrderType receives the cash amount, formatted the same way as the total.
                tvOrderType.setText("¥" + MoneyUtils.formatPrice(cash));
            }
        }
    }

    /**
     * Counts down an order deadline on the status text. It reads the adapter's status, orderMap,
     * countDownTimer and context, so it depends on that adapter's data staying in place while it
     * runs.
     */
    public class OrderCountDownTimer extends CountDownTimer {
        private TextView countdownView;

        public OrderCountDownTimer(long millisInFuture, long countDownInterval, TextView countdownView) {
            super(millisInFuture, countDownInterval);
            this.countdownView = countdownView;
        }

        /**
         * Leaves countdownView null. For statuses 1 and 2, onTick writes to that view, so
         * bindItems uses the three-argument form.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the formatted remaining time at its 天, 时, 分 and 秒 markers, which must appear
            // in that order with integer day and hour parts. Days are folded into hours: text such
            // as 1天2时30分5秒 yields 26: 30: 5 followed by the suffix.
            String times = DateUtils2.formatCountdown(millisUntilFinished / 1000);
            int i = times.indexOf("天");
            int j = times.indexOf("时");
            int k = times.indexOf("分");
            int l = times.indexOf("秒");
            String day = times.substring(0, i);
            String hour = times.substring(i + 1, j);
            String fenzhong = times.substring(j + 1, k);
            String miao = times.substring(k + 1, l);
            // The suffix follows the adapter's status field. Any other status leaves the text
            // unchanged on each tick.
            if (status == 1) {
                String countdownText = (Integer.parseInt(day) * 24 + Integer.parseInt(hour)) + ": " + fenzhong + ": " + miao + "后自动取消";
                countdownView.setText(countdownText);
            } else if (status == 2) {
                String countdownText = (Integer.parseInt(day) * 24 + Integer.parseInt(hour)) + ": " + fenzhong + ": " + miao + "后拼团关闭";
                countdownView.setText(countdownText);
            }

        }

        @Override
        public void onFinish() {
            // Then reopens MyOrderDetailActivity for the same order, passing id and status_order
            // (which must be an Integer) from orderMap, with no transition animation.
            countDownTimer.cancel();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", (String) orderMap.get("id"));
            bundle.putInt("status_order", (Integer) orderMap.get("status_order"));
            ((BaseActivity) context).startActivityWithBundle(MyOrderDetailActivity.class, bundle);
            ((BaseActivity) context).overridePendingTransition(0, 0);
        }
    }

    final class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.llServiceGroup)
        LinearLayout llServiceGroup;

        public ViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A non-empty list restores the row and rebuilds one card per non-null packet; an empty
         * list collapses the row. The list must be non-null, because isEmpty is called on it
         * directly.
         */
        public void bindServicePackets(List<ServicePacket> servicePackets) {
            if (!servicePackets.isEmpty()) {
                setViewVisible(itemView, true);
                llServiceGroup.removeAllViews();
                for (int i = 0, length = servicePackets.size(); i < length; i++) {
                    ServicePacket servicePacket = servicePackets.get(i);
                    if (servicePacket != null) {
                        // Inflated with llServiceGroup as parent but not attached, so the card
                        // keeps its layout parameters when addView adds it.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_service_packet, llServiceGroup, false);
                        ConstraintLayout clItemContainer = view.findViewById(R.id.clItemContainer);
                        ImageView ivSelect = view.findViewById(R.id.ivSelect);
                        TextView tvTitle = view.findViewById(R.id.tvTitle);
                        TextView tvPrice = view.findViewById(R.id.tvServicePrice);
                        ConstraintLayout clClause = view.findViewById(R.id.clClause);
                        TextView tvClause = view.findViewById(R.id.tvClause);
                        TextView tvClauseDetail = view.findViewById(R.id.tvClauseDetail);
                        // The selection mark is hidden; these cards display packets and offer no
                        // selection.
                        ivSelect.setVisibility(View.GONE);
                        String title = servicePacket.getName() != null ? servicePacket.getName() : "";
                        tvTitle.setText(title);
                        // Here the span covers only index 0, shrinking the ￥ sign to 0.6 of the
                        // amount's size.
                        SpannableString spannableString = new SpannableString("￥" + MoneyUtils.formatPrice(servicePacket.getCash()));
                        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(spannableString);
                        int radius = ViewUtils.dp2px(8.0f);
                        ViewUtils.setShapeBackground(tvPrice, "#ffffff", 1, "#FF5B42", new float[]{radius, radius, radius, radius, radius, radius, 0, 0});
                        ViewUtils.setRoundBackground(clClause, "#FFF7F2", 8.0f);
                        String clause = servicePacket.getClause() != null ? servicePacket.getClause() : "";
                        tvClause.setText(clause);
                        tvClauseDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // title and clause are captured per card, so each detail tap
                                // reports its own packet.
                                clauseListener.onClauseClick(title, clause);
                            }
                        });
                        llServiceGroup.addView(view);
                    }
                }
            } else {
                setViewVisible(itemView, false);
            }
        }
    }

    final class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;//姓名
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.tvLogisticLabel)
        TextView tvLogisticLabel;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_modify})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_modify:
                    addressListener.onModifyAddress();
                    break;
            }
        }

        /**
         * Collapses the address row on every bind, so it takes no space in the list.
         */
        public void bindAddress(AddressEntity address) {
            setViewVisible(itemView, false);
        }
    }

    final class ViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.tv_price_total)
        TextView tvPriceTotal;

        public ViewHolder4(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Collapses the deduction row on every bind, so it takes no space in the list.
         */
        public void bindDeductions(List<OrderDetailEntity.DeductionsBean> deductions) {
            setViewVisible(itemView, false);
        }
    }
}
