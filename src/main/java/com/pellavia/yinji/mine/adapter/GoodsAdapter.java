/*
 * Binds a list of coin-priced goods into RecyclerView rows and labels each row's button by
 * comparing the goods price with the balance held in scores. The caller feeds setGoodsList and
 * setScores independently and in any order. Each call triggers a full rebind, so a balance
 * arriving after the list relabels every visible row. Taps reach the OnItemClickListener as the
 * holder's current adapter position, and the caller looks the goods up in its own list.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.moudle.GoodsEntity;
import com.pellavia.yinji.mine.moudle.ScoresEntity;
import com.pellavia.yinji.utils.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

/**
 * 过币商城的商品列表。Each row shows the goods and whether the coin balance covers its price; a tap
 * reports the row's position.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount is 0 before data arrives. setGoodsList keeps the caller's list
     * reference itself, so later changes to that list show only after another notify.
     */
    private List<GoodsEntity.ListBean> goodsList = new ArrayList<>();
    /**
     * Null until setScores runs.
     */
    private ScoresEntity scores;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public GoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setGoodsList(List<GoodsEntity.ListBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setScores(ScoresEntity scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsEntity.ListBean goods = goodsList.get(position);
        // Appending "" turns the value into a String, so a null URL reaches ImageLoader3 as the
        // text "null" rather than as null.
        ImageLoader3.load(goods.getImageUrl() + "", holder.ivGoods);
        // A missing target leaves the name blank, while a target with a null name shows "null".
        holder.tvName.setText(goods.getTarget() != null ? goods.getTarget().getName() + "" : "");
        // The price text is the number followed by "过币", so 100 becomes "100过币". The next label
        // uses a strict less-than: balance 80 against price 100 gives "过币不足", while balance 100
        // against price 100 gives "兑换".
        holder.tvPrice.setText(goods.getPrice() + "过币");
        // Without a loaded balance the row just offers the exchange.
        holder.tvExchange.setText(scores != null && scores.getBalance() < goods.getPrice() ? "过币不足" : "兑换");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time instead of capturing position, so the
                    // index stays right after rows move. It can be RecyclerView.NO_POSITION (-1)
                    // while a layout is pending.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-guarded because setGoodsList accepts null.
        return goodsList == null ? 0 : goodsList.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivGoods;
        final TextView tvName;
        final TextView tvPrice;
        final TextView tvExchange;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvExchange = itemView.findViewById(R.id.tv_exchange);
        }
    }
}
