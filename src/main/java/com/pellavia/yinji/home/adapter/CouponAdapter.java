/*
 * Lists coupons in a RecyclerView whose data mixes String section titles and CouponsEntity cards
 * in one List<Object>. getItemViewType chooses title, content or empty from each element's runtime
 * class, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the position
 * and the shared list to that holder's bind. A null or empty list still produces one row, which
 * shows the empty layout. setData swaps in the caller's list and redraws every row. Taps on a card
 * go to the public CouponItemClickListener with that card's position in the mixed list.
 */
package com.pellavia.yinji.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.home.moudle.CouponsEntity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 优惠券
 */

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * View type codes. getItemViewType and onCreateViewHolder must agree on these values, and 0 is
     * the fallback for anything that is not recognised.
     */
    private int TYPE_EMPTY = 0;
    private int TYPE_TITLE = 1;
    private int TYPE_CONTENT = 2;
    /**
     * Starts empty, so the empty row shows before setData is called. setData keeps the caller's
     * list reference, so later changes to that list only appear after another notify.
     */
    private List<Object> data = new ArrayList<>();

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, three elements give three rows, while null or an empty list gives one row
        // for the empty layout.
        return data != null && data.size() > 0 ? data.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // An element that is neither a String nor a CouponsEntity, including a null element, also
        // maps to TYPE_EMPTY and gets the empty layout.
        if (data != null && data.size() > 0) {
            if (data.get(position) instanceof String) {
                return TYPE_TITLE;
            } else if (data.get(position) instanceof CouponsEntity) {
                return TYPE_CONTENT;
            }
        }
        return TYPE_EMPTY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row has no data to show.
        if (holder instanceof EmptyViewHolder) {
            return;
        } else if (holder instanceof ViewHolderTitle) {
            ViewHolderTitle vholder = (ViewHolderTitle) holder;
            vholder.bind(position, data);
        } else if (holder instanceof ViewHolderContent) {
            ViewHolderContent vholder = (ViewHolderContent) holder;
            vholder.bind(position, data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the three codes, and getItemViewType returns
        // only those three.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_coupon, parent, false);
            holder = new EmptyViewHolder(v);
        } else if (viewType == TYPE_TITLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_title, parent, false);
            holder = new ViewHolderTitle(v);
        } else if (viewType == TYPE_CONTENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
            holder = new ViewHolderContent(v);
        }
        return holder;
    }


    /**
     * Holds the empty layout; it has no bound views.
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    final class ViewHolderTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, List<Object> data) {
            // The cast holds because getItemViewType sends only String elements to this holder
            // type.
            tvTitle.setText((String) data.get(position) + "");
        }
    }

    final class ViewHolderContent extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_ticket)
        RelativeLayout rlTicket;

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

        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        public ViewHolderContent(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, List<Object> data) {
            // Only CouponsEntity elements reach this holder, so the cast holds.
            CouponsEntity couponsEntity = (CouponsEntity) data.get(position);

            if(couponsEntity == null) return;
            // The left amount column takes 110/415 of the screen width minus 20 dp. On a 1080 px
            // screen where 20 dp is 60 px, that is (1080 − 60) × 110 / 415 ≈ 270.4, truncated to
            // 270 px.
            ViewGroup.LayoutParams params = llLeft.getLayoutParams();
            params.width = (int)(((float)ViewUtils.getScreenWidth((BaseActivity) context) - ViewUtils.dp2px(20.0f)) * 110.0f/415.0f);
            llLeft.setLayoutParams(params);
            //左侧颜色
            tvPrice.setTextColor(context.getResources().getColor(R.color.orange_text));
            tvName.setTextColor(context.getResources().getColor(R.color.black));
            ivFlag.setVisibility(View.GONE);

            // Both branches set the same eight properties (two backgrounds, five text colours and
            // the flag visibility), so a recycled card never keeps the look of the other state.
            if (couponsEntity.isSelect()) {
                rlTicket.setBackgroundResource(R.drawable.bg_order_coupon_card_selected);
                llLeft.setBackgroundResource(R.drawable.bg_order_coupon_amount_selected);
                tvPrice.setTextColor(context.getResources().getColor(R.color.white));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.white));
                tvName.setTextColor(context.getResources().getColor(R.color.gt_text_primary));
                tvTime.setTextColor(context.getResources().getColor(R.color.gt_text_regular));
                tvDesUser.setTextColor(context.getResources().getColor(R.color.gt_text_regular));
                ivFlag.setVisibility(View.VISIBLE);

            } else {
                rlTicket.setBackgroundResource(R.drawable.bg_order_coupon_card_default);
                llLeft.setBackgroundResource(R.drawable.bg_order_coupon_amount_default);
                tvPrice.setTextColor(context.getResources().getColor(R.color.gt_brand_strong));
                tvDesPrice.setTextColor(context.getResources().getColor(R.color.gt_brand_strong));
                tvName.setTextColor(context.getResources().getColor(R.color.gt_text_primary));
                tvTime.setTextColor(context.getResources().getColor(R.color.gt_text_secondary));
                tvDesUser.setTextColor(context.getResources().getColor(R.color.gt_text_secondary));
                ivFlag.setVisibility(View.GONE);

            }

            // When getCoupon() is null none of the texts are set, so a recycled card keeps the
            // previous coupon's texts.
            if (couponsEntity.getCoupon() != null) {
                //优惠价值
                SpannableString spannableString = new SpannableString("￥" + MoneyUtils.format(couponsEntity.getCoupon().getDeduction()));
                // The span covers index 0 to 1, the leading ￥ sign, and shrinks it to 60% of the
                // text size while the amount keeps full size.
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
                //起购条件
                tvDesPrice.setText(couponsEntity.getCoupon().getReachDesc() + "");
                //优惠券名称
                tvName.setText(couponsEntity.getCoupon().getName() + "");
                //有效时间
                tvTime.setText(MoneyUtils.formatPlain(DateUtils2.format(couponsEntity.getExpiredDate(), "yyyy-MM-dd")) + "到期");
                //领取者描述
                tvDesUser.setText(couponsEntity.getCoupon().getUesDesc() + "");

            }
            // Reports the position captured when this card was bound.
            rlTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Public, and also set through setListener; it receives taps on coupon cards only.
     */
    public CouponItemClickListener listener;

    public interface CouponItemClickListener {
        /**
         * position indexes the mixed data list, so title rows count too: with [title, coupon,
         * coupon], the second coupon reports 2.
         */
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setListener(CouponItemClickListener listener) {
        this.listener = listener;
    }

}
