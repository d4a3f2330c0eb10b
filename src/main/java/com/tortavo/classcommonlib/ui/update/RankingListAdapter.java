/*
 * Binds a list of RankingListBean entries into rows of the ranking_item layout for a RecyclerView.
 * The adapter keeps the caller's list by reference, and setRankingBean replaces its contents in
 * place before asking for a full rebind. Each bind fills in the name, the score, the avatar and an
 * optional frame through Glide. It then shows a medal image for the first three positions and a
 * 1-based number for the rest. The row limit read from the RankingListUtil singleton sets the hint
 * text and decides whether the footer block appears under the last row.
 */
package com.tortavo.classcommonlib.ui.update;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tortavo.classcommonlib.R;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.RankingListViewHolder> {
    /**
     * Held by reference, not copied, so setRankingBean also changes the list the caller passed to
     * the constructor.
     */
    private List<RankingListBean> listBeans;
    private Context mContext;
    private List<String> listAvatar=new ArrayList<>();
    public RankingListAdapter(Context mContext, List<RankingListBean> listBeans) {
        this.mContext=mContext;
        this.listBeans=listBeans;
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }
    /**
     * The list is cleared before adding, so passing the adapter's own list object would leave it
     * empty, and a null argument throws at addAll after the clear has already happened.
     */
    public void setRankingBean(List<RankingListBean> list){
        listBeans.clear();
        listBeans.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RankingListViewHolder holder, int position) {
        if(listBeans.isEmpty()){
        }else {
            RankingListBean listBean=listBeans.get(position);
            holder.tvName.setText(listBean.getUsername());
            holder.tvXueLi.setText(listBean.getTotal()+"学力值");
            // A null avatar falls back to the bundled default image; both cases get the same
            // 50-pixel rounded corners so that every row looks alike.
            if(listBean.getAvatar()!=null){
                Glide.with(mContext)
                        .load(listBean.getAvatar())
                        .transform(new RoundedCorners(50))
                        .into(holder.ivAvatar);
            }else {
                Glide.with(mContext)
                        .load(R.drawable.default_user)
                        .transform(new RoundedCorners(50))
                        .into(holder.ivAvatar);
            }
            // The frame view is shown or hidden on every bind because a recycled holder keeps the
            // visibility left by the row it showed before.
            if(listBean.getFrame()!=null){
                Log.d("头像边框",listBean.getFrame());
                holder.ivAvatarBg.setVisibility(View.VISIBLE); // 首先确保ImageView是可见的
                Glide.with(mContext).load(listBean.getFrame()).into(holder.ivAvatarBg);
            }else {
                holder.ivAvatarBg.setVisibility(View.GONE);
            }
            // Positions 0 to 2 show a medal image and hide the number; from position 3 on, the
            // number is position+1, so position 3 shows 4.
            if(position<3){
                holder.ivRankingGold.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                switch (position){ //前3名金牌或银牌
                    case 0:
                        holder.ivRankingGold.setImageResource(R.drawable.ranking_one);
                        break;
                    case 1:
                        holder.ivRankingGold.setImageResource(R.drawable.ranking_two);
                        break;
                    case 2:
                        holder.ivRankingGold.setImageResource(R.drawable.ranking_three);
                        break;
                }

            }else { //排行名次
                holder.ivRankingGold.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText(String.valueOf(position+1));
            }
            holder.tvHint.setText("排行榜只显示前"+ RankingListUtil.getInstance().getShowNum()+"名");
                // The footer shows only under the last row and only when the list has reached the
                // limit: with a limit of 50 it appears at position 49 of 50 rows, but never in a
                // list of 30.
                if(position==getItemCount()-1 && getItemCount()>=RankingListUtil.getInstance().getShowNum()){
                    holder.llRanking.setVisibility(View.VISIBLE);
                }else {
                    holder.llRanking.setVisibility(View.GONE);
                }
        }
    }

    @NonNull
    @Override
    public RankingListAdapter.RankingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_item, parent, false);
        return new RankingListAdapter.RankingListViewHolder(view);
    }

    /**
     * Caches the view lookups of one ranking_item row so that each bind avoids repeated
     * findViewById calls.
     */
    public static class RankingListViewHolder extends RecyclerView.ViewHolder  {
        private ImageView ivRankingGold,ivAvatar,ivAvatarBg;
        private TextView tvName,tvXueLi,tvNum,tvHint;
        private LinearLayout llRanking;

        public RankingListViewHolder(@NonNull View itemView) {
            super(itemView);
            ivRankingGold=itemView.findViewById(R.id.ranking_item_gold);
            ivAvatar=itemView.findViewById(R.id.ranking_item_img);
            ivAvatarBg=itemView.findViewById(R.id.ranking_item_gold_bg);
            tvName=itemView.findViewById(R.id.ranking_item_name);
            tvXueLi=itemView.findViewById(R.id.ranking_xl);
            tvNum=itemView.findViewById(R.id.ranking_item_num_tv);
            tvHint=itemView.findViewById(R.id.tv_hint);
            llRanking=itemView.findViewById(R.id.ll_num_ranking);
        }
    }
}
