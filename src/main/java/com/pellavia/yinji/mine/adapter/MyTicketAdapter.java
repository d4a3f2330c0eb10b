/*
 * Lists admission tickets, one TicketsEntity.ListBean per row, showing a category icon and name,
 * the exam month, the holder's name and the ticket number. The base adapter owns items and
 * context; onCreateItemViewHolder inflates item_ticket and bindData fills it for one position. The
 * copy icon puts the bare number on the clipboard and shows a toast, while the modify button
 * passes the bound position to the listener given to setOnModifyListener.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.mine.moudle.TicketsEntity;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.DateUtils2;

/**
 * 我的准考证列表
 */
public class MyTicketAdapter extends BaseRecyclerAdapter<TicketsEntity.ListBean> {

    private LayoutInflater inflater;
    public MyTicketAdapter.ModifyClickListener onModifyListener;

    public MyTicketAdapter(Context context) {
        super(context);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateItemViewHolder are filled; any other holder type is
        // skipped.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ticket, parent, false));
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_ticket;
    }


    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tvd_modify)
        TextViewDrawable tvdModify;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.ll_ticket)
        LinearLayout llTicket;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // A null entry returns before any view is set, so a recycled row keeps its earlier
            // content.
            if (items.get(position) == null) {
                return;
            }

            TicketsEntity.ListBean.CategoryBean category = items.get(position).getCategory();
            if (category != null) {
                // Appending "" turns a null type into the string "null", which matches no case, so
                // the switch is never given null; an unmatched type leaves the icon unchanged.
                String type = category.getType() + "";
                switch (type) {
                    case "cet4":
                        ivIcon.setImageResource(R.mipmap.icon_four);
                        break;

                    case "cet6":
                        ivIcon.setImageResource(R.mipmap.icon_six);
                        break;

                    case "postgraduate":
                        ivIcon.setImageResource(R.mipmap.icon_height);
                        break;
                }
            }

            // Without a category the name is blank, while the icon keeps whatever the row last
            // showed.
            tvCategory.setText(category != null ? category.getName() + "" : "");
            // The exam time is formatted by DateUtils2 with a year-and-month pattern.
            tvTime.setText(DateUtils2.formatDate(items.get(position).getExamTime(), "yyyy年MM月"));
            tvName.setText("姓名：" + items.get(position).getUserName());
            tvNumber.setText("准考证号：" + items.get(position).getNumber());

            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ViewUtils.isFastClick reports as too quick are ignored, so they
                    // neither copy nor toast.
                    if (!ViewUtils.isFastClick()){
                        // This copies the text shown on screen, with the "准考证号：" prefix removed so
                        // only the number goes to the clipboard.
                        String s = tvNumber.getText().toString().replace("准考证号：", "").trim();
                        // context comes from the base adapter; the clipboard service is looked up
                        // on each click.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(s);
                        ToastUtil.showToast("复制成功");
                    }
                }
            });

            tvdModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtils.isFastClick()){
                        // position is the one captured when this row was bound, not read again at
                        // click time.
                        onModifyListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnModifyListener(MyTicketAdapter.ModifyClickListener onModifyListener) {
        this.onModifyListener = onModifyListener;
    }

    public interface ModifyClickListener {
        void onItemClick(int position);
    }

}
