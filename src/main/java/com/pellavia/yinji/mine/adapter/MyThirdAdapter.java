/*
 * Shows a list of SocialUserEntity rows, each with a nickname, an icon picked by the account type
 * and an unbind button. The base adapter supplies the items list and calls onCreateItemViewHolder
 * and onBindItem; each new row is wired by ButterKnife, and bindData reads items at the row's
 * position. Clicks on unbind are passed, with that position, to the listener set through
 * setOnUnbindListener, if one is set.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.mine.moudle.SocialUserEntity;

public class MyThirdAdapter extends BaseRecyclerAdapter<SocialUserEntity> {

    private LayoutInflater inflater;
    public UnbindClickListener onUnbindListener;

    public MyThirdAdapter(Context context) {
        super(context);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateItemViewHolder are filled here; any other holder type is
        // left untouched.
        if (holder instanceof MyThirdAdapter.ViewHolder) {
            MyThirdAdapter.ViewHolder viewHolder = (MyThirdAdapter.ViewHolder) holder;
            viewHolder.bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyThirdAdapter.ViewHolder(inflater.inflate(R.layout.item_my_third, parent, false));
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout id handed to the base adapter for the empty state of this list.
        return R.layout.layout_empty_third;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_unbind)
        TextView tvUnbind;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // A null entry returns before any view is touched, so a recycled row keeps showing
            // what it held from its earlier binding.
            if (items.get(position) == null) {
                return;
            }

            // Appending an empty string turns a null nickname into the text "null" instead of
            // failing.
            tvNick.setText(items.get(position).getNickname() + "");

            String type = items.get(position).getType();
            // A null or empty type, or any value other than the three cases below, leaves the icon
            // as the layout or the row's earlier binding set it.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "WEIBO":    //微博
                        ivIcon.setImageResource(R.mipmap.icon_webo);
                        break;

                    case "QQ":
                        ivIcon.setImageResource(R.mipmap.icon_weqq);
                        break;

                    case "WECHAT":   //微信
                        ivIcon.setImageResource(R.mipmap.icon_wechat);
                        break;
                }
            }

            // The position is captured when the row is bound, so the callback reports the index
            // from that binding; the listener field is read at click time, so a listener set after
            // binding is still called.
            tvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUnbindListener != null) {
                        onUnbindListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnUnbindListener(UnbindClickListener onModifyListener) {
        this.onUnbindListener = onModifyListener;
    }

    public interface UnbindClickListener {
        void onItemClick(int position);
    }

}
