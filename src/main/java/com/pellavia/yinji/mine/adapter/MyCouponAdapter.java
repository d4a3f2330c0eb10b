/*
 * Shows a user's coupons in a RecyclerView list, styling every row by the couponType passed to the
 * constructor. onCreateItemViewHolder inflates item_my_coupon into a ViewHolder, whose bind()
 * reads the item at its position from the base class's items list, resets recycled state, sizes
 * and colours the card, and fills the texts. Only couponType 6 gets the red styling and a button
 * that opens the coupon's app link, a course detail or the home tab; other types are greyed out
 * with no button. Tapping llDesUser toggles an explanation panel and swaps the card backgrounds to
 * their expanded variants.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import web.WebLauncher;

import org.greenrobot.eventbus.EventBus;

public class MyCouponAdapter extends BaseRecyclerAdapter<MyCouponsEntity.ListBean> {
    private LayoutInflater inflater;
    /**
     * Selects row styling for the whole adapter; 6 is the only value styled differently, while 2,
     * 4 and every other value produce identical grey rows.
     */
    private int couponType;

    public MyCouponAdapter(Context context, int couponType) {
        super(context);
        this.couponType = couponType;
        // Uses the context kept by the base class; bind() later casts it to BaseActivity, so the
        // adapter must be built with an activity context.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped here.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_coupon;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_left)
        LinearLayout llLeft;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_des_price)
        TextView tvDesPrice;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_des_user)
        TextView tvDesUser;

        @BindView(R.id.tvExplain)
        TextView tvExplain;

        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        @BindView(R.id.tv_go)
        TextView tvGo;

        @BindView(R.id.llExplainContainer)
        LinearLayout llExplainContainer;

        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        @BindView(R.id.llDesUser)
        LinearLayout llDesUser;

        @BindView(R.id.rl_ticket)
        RelativeLayout rlTicket;

        @BindView(R.id.viewDivider)
        View viewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // A null entry returns early, leaving the row's views as they were.
            MyCouponsEntity.ListBean listBean = items.get(position);
            if (listBean == null) {
                return;
            }
            // Collapses the explanation panel and resets the arrow because holders are recycled;
            // otherwise a row expanded earlier would reappear open for a different coupon.
            llExplainContainer.setVisibility(View.GONE);
            ivArrow.setRotation(0);
            ViewGroup.LayoutParams layoutParams = llLeft.getLayoutParams();
            // The left panel takes 110/415 of the screen width minus 20dp. For example, with a
            // 1080px screen and dpToPx(20) returning 60, (1080 - 60) * 110 / 415 = 270.36,
            // truncated to 270px.
            layoutParams.width = (int) (((float) ViewUtils.getScreenWidth((BaseActivity) context) - ViewUtils.dpToPx(20)) * 110 / 415f);
            llLeft.setLayoutParams(layoutParams);
            if (couponType == 6) {
                applyDefaultBackground(false);
                llExplainContainer.setBackgroundResource(R.drawable.bg_my_coupon_explain_default);

                tvPrice.setTextColor(context.getResources().getColor(R.color.color_F0422A));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.color_F0422A));
                tvName.setTextColor(context.getResources().getColor(R.color.black));
                tvTime.setTextColor(context.getResources().getColor(R.color.color_F0422A));
                viewDivider.setVisibility(View.VISIBLE);
                ivFlag.setVisibility(View.GONE);
                ViewUtils.setButtonStyle(tvGo, "#FF3138", 13);
                tvGo.setTextColor(context.getResources().getColor(R.color.white));
                tvGo.setVisibility(View.VISIBLE);

                tvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // listBean is captured from bind(), so the click acts on the coupon bound
                        // at that time; only status 1 proceeds, and then nothing happens if the
                        // coupon itself is null, while any other status shows a toast.
                        if (listBean.getStatus() == 1) {
                            // 进入使用
                            if (listBean.getCoupon() != null) {
                                MyCouponsEntity.ListBean.CouponBean couponBean = listBean.getCoupon();
                                // A non-empty app link takes precedence: it is passed both inside
                                // the bundle under "url" and as a direct argument to the web
                                // launcher.
                                if (!TextUtils.isEmpty(couponBean.getAppLink())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", couponBean.getAppLink());
                                    WebLauncher.ServiceChatLauncher.launch(false, bundle, (BaseActivity) context, couponBean.getAppLink(), WebReFreshType.NONE.getType(), false, "", null);
                                } else {
                                    // Otherwise a course type of "USE" with a course attached
                                    // opens that course's detail page; anything else falls back to
                                    // the home tab.
                                    if ("USE".equals(couponBean.getCourseType()) && couponBean.getCourse() != null) {
                                        // 课程优惠券，点击“使用”进入课程详情
                                        CourseDetailActivity.launchFromActivity((BaseActivity) context, couponBean.getCourse().getId());
                                    } else {
                                        // 点击使用优惠卷前往首页
                                        ((BaseActivity) context).startActivityByClass(MainActivity.class);
                                        // The change_tab event carries the home tab index for any
                                        // subscriber registered on the default EventBus.
                                        EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                                    }
                                }
                            }

                        } else {
                            ToastUtil.showToast("优惠券未到使用时间");
                        }
                    }
                });
            } else if (couponType == 2) {
                // Types 2 and 4 and the final else apply the same grey text, disabled backgrounds
                // and hidden divider, flag and button.
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_F8ADA2));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvName.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvTime.setTextColor(context.getResources().getColor(R.color.color_919191));
                applyDisabledBackground(false);
                llExplainContainer.setBackgroundResource(R.drawable.bg_my_coupon_explain_disabled);
                viewDivider.setVisibility(View.GONE);
                ivFlag.setVisibility(View.GONE);
                tvGo.setVisibility(View.GONE);
            } else if (couponType == 4) {
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_F8ADA2));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvName.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvTime.setTextColor(context.getResources().getColor(R.color.color_919191));
                applyDisabledBackground(false);
                llExplainContainer.setBackgroundResource(R.drawable.bg_my_coupon_explain_disabled);
                viewDivider.setVisibility(View.GONE);
                ivFlag.setVisibility(View.GONE);
                tvGo.setVisibility(View.GONE);
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_F8ADA2));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvName.setTextColor(context.getResources().getColor(R.color.color_919191));
                tvTime.setTextColor(context.getResources().getColor(R.color.color_919191));
                applyDisabledBackground(false);
                llExplainContainer.setBackgroundResource(R.drawable.bg_my_coupon_explain_disabled);
                viewDivider.setVisibility(View.GONE);
                ivFlag.setVisibility(View.GONE);
                tvGo.setVisibility(View.GONE);
            }

            // Texts and the explanation toggle are set only when a coupon is attached.
            if (listBean.getCoupon() != null) {
                SpannableString ss = new SpannableString("￥" + MoneyUtils.format(listBean.getCoupon().getDeduction()));
                // Shrinks only the first character, the currency sign, to 60% size; if the
                // formatted deduction is "10", the text is "￥10" with a small sign and full-size
                // digits.
                ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
                // Concatenation with "" always yields a String, so a null value shows as the text
                // "null".
                tvDesPrice.setText("" + listBean.getCoupon().getReachDesc());
                tvName.setText("" + listBean.getCoupon().getName());
                // For couponType 6 with status 3, the row shows the start date as yyyy-MM-dd
                // HH:mm:ss plus a fixed suffix instead of the expiry text.
                if (couponType == 6 && listBean.getStatus() == 3) {
                    tvTime.setText(DateUtils2.formatDate(listBean.getStartDate(), "yyyy-MM-dd HH:mm:ss") + "启用");
                } else {
                    tvTime.setText(listBean.getExpiredDateStr());
                }
                tvExplain.setText("" + listBean.getCoupon().getUesDesc());
                // The method reference passes the clicked view to toggleExplain, which ignores it
                // and works on this holder's own views.
                llDesUser.setOnClickListener(this::toggleExplain);
            }

        }

        /**
         * expanded picks between the expanded and normal drawable for both the card and the left
         * panel, so the two always change together.
         */
        private void applyDefaultBackground(boolean expanded) {
            rlTicket.setBackgroundResource(expanded
                    ? R.drawable.bg_my_coupon_card_expanded_default
                    : R.drawable.bg_my_coupon_card_default);
            llLeft.setBackgroundResource(expanded
                    ? R.drawable.bg_my_coupon_left_expanded_default
                    : R.drawable.bg_my_coupon_left_default);
        }

        /**
         * Disabled counterpart used for every couponType except 6.
         */
        private void applyDisabledBackground(boolean expanded) {
            rlTicket.setBackgroundResource(expanded
                    ? R.drawable.bg_my_coupon_card_expanded_disabled
                    : R.drawable.bg_my_coupon_card_disabled);
            llLeft.setBackgroundResource(expanded
                    ? R.drawable.bg_my_coupon_left_expanded_disabled
                    : R.drawable.bg_my_coupon_left_disabled);
        }

        private void toggleExplain(View view) {
            // The new state is the inverse of the panel's current visibility, so bind() resetting
            // it to GONE makes the first tap an expand.
            boolean expand = llExplainContainer.getVisibility() != View.VISIBLE;
            if (expand) {
                llExplainContainer.setVisibility(View.VISIBLE);
                ivArrow.setRotation(180);
            } else {
                llExplainContainer.setVisibility(View.GONE);
                ivArrow.setRotation(0);
            }

            // Repeats bind()'s couponType test so the expanded backgrounds match the default or
            // disabled style the row was bound with.
            if (couponType == 6) {
                applyDefaultBackground(expand);
            } else {
                applyDisabledBackground(expand);
            }
        }

    }
}
