/*
 * Shows the user's delivery addresses in a RecyclerView, on top of BaseRecyclerAdapter, which
 * holds the items and takes layout_empty_address from getEmptyLayoutId. onCreateItemViewHolder
 * inflates one row per address, and onBindItem hands the position to ViewHolder.bind. bind fills
 * in the name, phone, joined address and default marks from the AddressEntity, and wires the
 * clickable views to one shared AddressItemClickListener. Every click reports only the clicked
 * view and the position, so the listener tells the actions apart by the view it receives. The
 * listener is set through setListener.
 */
package com.pellavia.yinji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.utils.ViewUtils;

/**
 * @desc: 收货地址
 */

public class AddressAdapter extends BaseRecyclerAdapter<AddressEntity> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    public AddressItemClickListener listener;

    public AddressAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's ViewHolder type are bound; any other holder is left
        // untouched.
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // attaches it itself.
        return new ViewHolder(inflater.inflate(R.layout.item_address_manage, parent, false));
    }
    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_address;
    }

    final class ViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.itemContainerAddress)
        View itemContainer;

        @BindView(R.id.tvPhone)
        TextView tvPhone;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAddress)
        TextView tvAddress;

        @BindView(R.id.tvDefaultLabel)
        TextView tvDefaultLabel;//【默认】

        @BindView(R.id.ivDefaultSelectAddress)
        ImageView ivDefaultSelect;

        @BindView(R.id.tvDefaultSelectAddress)
        TextView tvDefaultSelect;//设置为默认地址

        @BindView(R.id.tvEditAddress)
        TextView tvEditAddress;//编辑

        @BindView(R.id.tvDeleteAddress)
        TextView tvDeleteAddress;//删除

        @BindView(R.id.llDefaultSelectAddress)
        LinearLayout llDefaultSelectAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // items comes from the base class and is indexed by the adapter position. On a null
            // entry bind returns early, so a recycled row keeps whatever the previous bind set.
            AddressEntity entity = items.get(position);

            if(entity == null) return;

            tvName.setText(entity.getUserName());
            tvPhone.setText(entity.getUserTel());
            // The same default flag drives both the label here and the icon below. INVISIBLE
            // rather than GONE keeps the label's space, so default and non-default rows lay out
            // alike.
            if (entity.isDefaultValue()) {
                ViewUtils.setRoundedBackground(tvDefaultLabel, "#FFEBE3", 9f);
                tvDefaultLabel.setVisibility(View.VISIBLE);
            } else {
                tvDefaultLabel.setVisibility(View.INVISIBLE);
            }
            // The parts are joined with single spaces: province "A", city "B", district "C" and
            // address "D" give "A B C D". A null part shows as the text "null" through string
            // concatenation.
            String address = entity.getProvince() + " "
                    + entity.getCity() + " "
                    + entity.getDistrict() + " "
                    + entity.getAddress();
            tvAddress.setText(address);

            if(entity.isDefaultValue()){
                ivDefaultSelect.setImageResource(R.drawable.ic_select);
            }else{
                ivDefaultSelect.setImageResource(R.drawable.icon_select_no);
            }
            // Uses the same callback as the other clickable views; position is the value captured
            // when this row was last bound.
            llDefaultSelectAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });

            // 设置 Item 容器的点击事件
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 回调点击事件
                        listener.onItemClick(v, position);
                    }
                }
            });


            // The border background is applied again on every bind, including on recycled rows.
            ViewUtils.setBorderBackground(tvEditAddress, "#DDDDDD", 1, "#ffffff", 14f);
            // 设置 "编辑" 按钮的点击事件
            tvEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 回调点击事件
                        listener.onItemClick(v, position);
                    }
                }
            });

            // 设置 "删除" 按钮的点击事件
            if(items.size() > 1){
                // Reached only when there is more than one address, so the delete button never
                // shows when the list holds a single address.
                tvDeleteAddress.setVisibility(View.VISIBLE);
                ViewUtils.setBorderBackground(tvDeleteAddress, "#DDDDDD", 1, "#ffffff", 14f);
                tvDeleteAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // 回调点击事件
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }else{
                // With one address the button is removed from the layout, so the only address
                // can't be deleted from its row. A listener set by an earlier bind stays attached,
                // but the view is hidden.
                tvDeleteAddress.setVisibility(View.GONE);
            }


        }
    }

    // 定义一个接口用于处理点击事件
    public interface AddressItemClickListener {
        /**
         * view is the child that was tapped (row, default toggle, edit or delete); position is the
         * row's position at bind time.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. A null listener silences the callbacks that check for null.
     */
    public void setListener(AddressItemClickListener listener) {
        this.listener = listener;
    }
}
