/*
 * Shows a list of redeemed records in a RecyclerView and picks one of four row layouts for each
 * position. getItemViewType gives a placeholder when the list is null or empty and a plain row for
 * most records. Records of type 6 that carry logistics get a collapsed or expanded row, chosen by
 * their isOpen flag. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches by holder class to that holder's bindData. Shipped rows let the user copy the
 * logistics number or open the address editor, and their toggle reports clicks through
 * OnSwiftClickListener.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.mine.activity.NewAddressActivity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.ExpendsEntity;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class ExpendRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so counting works before setData runs. setData may replace it with
     * null, which every method here treats like an empty list.
     */
    private List<ExpendsEntity.ListBean> items = new ArrayList<>();
    /**
     * Receives toggle clicks from both shipped row types. It is read at click time, so it needs to
     * be set before the user taps a toggle.
     */
    public OnSwiftClickListener swiftClickListener;
    /**
     * Supplies resources, the clipboard service and toasts, and is cast to BaseActivity when the
     * address editor is opened.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder compares the content types
     * against the literals 2, 3 and 4, so changing these values means changing those branches too.
     */
    private static final int emptyViewType = 1;
    private static final int content1ViewType = 2;
    private static final int content2ViewType = 3;
    private static final int content3ViewType = 4;




    /**
     * The inflater is created once from the context and reused for every row.
     */
    public ExpendRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is stored as given, not copied. notifyDataSetChanged then rebinds every
     * visible row and rereads each view type.
     */
    public void setData(List<ExpendsEntity.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnSwiftClickListener(OnSwiftClickListener swiftClickListener) {
        this.swiftClickListener = swiftClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: a null list or 0 records gives 1 row, which is the placeholder, while 5 records
        // give 5 rows with no extra placeholder.
        return items != null && items.size() > 0 ? items.size() : 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Uses the same emptiness test as getItemCount, so the single row reported for an empty
        // list always gets emptyViewType.
        if(items != null && items.size() > 0){
            // position is below size here because getItemCount returns the size whenever the list
            // has items.
            ExpendsEntity.ListBean listBean = items.get(position);
            if(listBean != null){
                int type = listBean.getType();
                ExpendsEntity.ListBean.LogisticsBean logisticsBean = listBean.getLogistics();
                boolean isSwift = listBean.isOpen();
                // Example: type 6 with logistics and isOpen false gives 3 (collapsed), and with
                // isOpen true it gives 4 (expanded). Any other type, or type 6 without logistics,
                // gives 2.
                if(type == 6 && logisticsBean != null){
                    if(isSwift){
                        return content3ViewType;
                    }else {
                        return content2ViewType;
                    }
                }else {
                    return content1ViewType;
                }
            }
        }else{
            return emptyViewType;
        }
        // Reached only for a null record, which falls back to the plain row. That row's bindData
        // then sets no text.
        return content1ViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, selects the bind path, and each class matches
        // exactly one type from onCreateViewHolder.
        if(holder instanceof  EmptyViewHolder){
            EmptyViewHolder holder1 = (EmptyViewHolder) holder;
            holder1.showEmpty();
        }else if(holder instanceof ContentViewHolder1){
            ContentViewHolder1 holder1 = (ContentViewHolder1) holder;
            holder1.bindData(items, position);
        }else if(holder instanceof ContentViewHolder2){
            ContentViewHolder2 holder1 = (ContentViewHolder2) holder;
            holder1.bindData(items, position);
        }else if(holder instanceof ContentViewHolder3){
            ContentViewHolder3 holder1 = (ContentViewHolder3) holder;
            holder1.bindData(items, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Each branch inflates with attachToRoot false because RecyclerView attaches the row view
        // itself.
        if (viewType == emptyViewType) {//空视图
            view = inflater.inflate(R.layout.layout_empty_record, parent, false);
            return new EmptyViewHolder(view);
        }else if (viewType == 2) {// 虚拟物品
            view = inflater.inflate(R.layout.item_expend_record_1, parent, false);
            return new ContentViewHolder1(view);
        }else if (viewType == 3) {// 邮寄 收起
            view = inflater.inflate(R.layout.item_expend_record_2, parent, false);
            return new ContentViewHolder2(view);
        }else if (viewType == 4) {// 邮寄 展开
            view = inflater.inflate(R.layout.item_expend_record_3, parent, false);
            return new ContentViewHolder3(view);
        }


        // getItemViewType only yields 1 to 4, so this line is not reached for any type this
        // adapter reports.
        return null;
    }

    /**
     * 虚拟商品
     */
    final class ContentViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;

        public ContentViewHolder1(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // so the fields can be used once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(List<ExpendsEntity.ListBean> items, final int position){
            // The check covers both a null list and a null record at this position.
            if(items != null && items.get(position) != null){
               ExpendsEntity.ListBean item = items.get(position);
               tvName.setText("兑换：“"+ item.getName()+" ”");
               tvDes.setText(DateUtils2.formatDate(item.getCreated(), "yyyy.MM.dd HH:mm:ss"));
               // The empty-string prefix turns the argument into a String, so the CharSequence
               // overload of setText is used.
               tvCount.setText(""+item.getScore());


            }
        }
    }

    /**
     * 实体物品，收起状态
     */
    final class ContentViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_no_send)
        TextView tvNoSend;// 物流单号
        @BindView(R.id.iv_swift)
        ImageView ivSwift;
        @BindView(R.id.tv_swift)
        TextView tvSwift;
        @BindView(R.id.ll_btn_swift)
        LinearLayout llBtnSwift;
        @BindView(R.id.tv_btn_action)
        TextView tvBtnAction;// 修改地址或复制 操作按钮

        public ContentViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(List<ExpendsEntity.ListBean> items, final int position){
            if(items != null && items.get(position) != null){
                final ExpendsEntity.ListBean item = items.get(position);
                tvName.setText("兑换：“"+ item.getName()+" ”");
                tvDes.setText(DateUtils2.formatDate(item.getCreated(), "yyyy.MM.dd HH:mm:ss"));
                tvCount.setText(""+item.getScore());
                final ExpendsEntity.ListBean.LogisticsBean logistics = item.getLogistics();
                // Visibility is reset to VISIBLE on every bind because a recycled row may come
                // from a record without logistics, whose branch set these views to GONE.
                if(logistics != null){
                    //实体物品
                    tvNoSend.setVisibility(View.VISIBLE);
                    tvBtnAction.setVisibility(View.VISIBLE);
                    // Delivered records show the number in orange with a copy button. Undelivered
                    // ones show gray text with an address-edit button.
                    if(logistics.isHasDelivered()){//已发货
                        tvNoSend.setText("物流单号："+logistics.getNumber());
                        tvNoSend.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvBtnAction.setText("复制");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_btn_copy);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its minimum size first. Without this the icon would have zero
                        // size.
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tvBtnAction.setCompoundDrawables(drawable,null,null,null);
                        // dp2px converts 5 dp into pixels for the gap between the icon and the
                        // text.
                        tvBtnAction.setCompoundDrawablePadding(ViewUtils.dp2px(5.0F));
                        // A new listener is set on each bind so the captured logistics matches the
                        // record now shown in this recycled row.
                        tvBtnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 将物流单号复制 到 黏贴板
                                ClipboardManager cm =(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the same number that tvNoSend displays.
                                cm.setText(logistics.getNumber());
                                Toast.makeText(context,"订单号已复制到粘贴板，请使用", Toast.LENGTH_LONG).show();
                            }
                        });

                    }else {//未发货
                        tvNoSend.setText("未发货");
                        tvNoSend.setTextColor(context.getResources().getColor(R.color.gray));
                        tvBtnAction.setText("修改地址");
                        // Clears the copy icon that a recycled row may still hold from a delivered
                        // record.
                        tvBtnAction.setCompoundDrawables(null,null,null,null);
                        tvBtnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returns early whenever ViewUtils.isFastClick() is true, so that
                                // tap opens nothing.
                                if(ViewUtils.isFastClick()){
                                    return;
                                }
                                // 跳转到修改地址界面
                                Bundle bundle = new Bundle();
                                bundle.putInt("type",2);
                                // The logistics fields, including its id, are copied into an
                                // AddressEntity that the editor receives.
                                AddressEntity entity = new AddressEntity();
                                entity.setId(logistics.getId());
                                entity.setUserName(logistics.getUserName());
                                entity.setUserTel(logistics.getUserTel());
                                entity.setProvince(logistics.getProvince());
                                entity.setCity(logistics.getCity());
                                entity.setDistrict(logistics.getDistrict());
                                entity.setAddress(logistics.getAddress());
                                entity.setPaymentType(logistics.getPaymentType());

                                bundle.putSerializable("address", entity);
                                // The context must be a BaseActivity here or the cast throws
                                // ClassCastException. The entity and the value 2 are passed to
                                // launch directly.
                                NewAddressActivity.launch(entity,2,(BaseActivity) context);
                            }
                        });

                    }
                }else{// 虚拟物品，隐藏
                    // Records without logistics hide the number text and the action button.
                    tvNoSend.setVisibility(View.GONE);
                    tvBtnAction.setVisibility(View.GONE);
                }
                // The collapsed row passes true. getItemViewType reads isOpen, so the row only
                // changes layout after the record's isOpen changes and the adapter rebinds it.
                llBtnSwift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swiftClickListener.onSwiftClick(position,true);
                    }
                });
            }
        }
    }

    /**
     * 实体商品，展开状态
     */
    final class ContentViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_companyName)
        TextView tvCompanyName;
        @BindView(R.id.ll_companyName)
        LinearLayout llCompanyName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.ll_number)
        LinearLayout llNumber;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_phone)
        TextView tvUserPhone;
        @BindView(R.id.tv_user_address)
        TextView tvUserAddress;
        @BindView(R.id.tv_no_send)
        TextView tvNoSend;// 物流单号
        @BindView(R.id.iv_swift)
        ImageView ivSwift;
        @BindView(R.id.tv_swift)
        TextView tvSwift;
        @BindView(R.id.ll_btn_swift)
        LinearLayout llBtnSwift;
        @BindView(R.id.tv_btn_action)
        TextView tvBtnAction;// 修改地址或复制 操作按钮

        public ContentViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(List<ExpendsEntity.ListBean> items, final int position){
            // Handles delivered and undelivered records the same way as the collapsed row, then
            // fills the company, number and recipient details.
            if(items != null && items.get(position) != null){
                ExpendsEntity.ListBean item = items.get(position);
                tvName.setText("兑换：“"+ item.getName()+" ”");
                tvDes.setText(DateUtils2.formatDate(item.getCreated(), "yyyy.MM.dd HH:mm:ss"));
                tvCount.setText(""+item.getScore());
                final ExpendsEntity.ListBean.LogisticsBean logistics = item.getLogistics();
                if(logistics != null){
                    //实体物品
                    tvNoSend.setVisibility(View.VISIBLE);
                    // As in the collapsed row, a recycled view may arrive with these views set to
                    // GONE, so they are made visible again.
                    tvBtnAction.setVisibility(View.VISIBLE);
                    if(logistics.isHasDelivered()){//已发货
                        tvNoSend.setText("物流单号："+logistics.getNumber());
                        tvNoSend.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvBtnAction.setText("复制");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_btn_copy);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tvBtnAction.setCompoundDrawables(drawable,null,null,null);
                        tvBtnAction.setCompoundDrawablePadding(ViewUtils.dp2px(5.0F));
                        // The listener is rebuilt on each bind so that the copied number belongs
                        // to the record currently shown.
                        tvBtnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 将物流单号复制 到 黏贴板
                                ClipboardManager cm =(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(logistics.getNumber());
                                Toast.makeText(context,"订单号已复制到粘贴板，请使用", Toast.LENGTH_LONG).show();
                            }
                        });

                    }else {//未发货
                        tvNoSend.setText("未发货");
                        tvNoSend.setTextColor(context.getResources().getColor(R.color.gray));
                        tvBtnAction.setText("修改地址");
                        // Removes any copy icon left from an earlier delivered record shown in
                        // this view.
                        tvBtnAction.setCompoundDrawables(null,null,null,null);
                        tvBtnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ViewUtils.isFastClick()){
                                    return;
                                }
                                // 跳转到修改地址界面
                                Bundle bundle = new Bundle();
                                bundle.putInt("type",2);
                                AddressEntity entity = new AddressEntity();
                                entity.setId(logistics.getId());
                                entity.setUserName(logistics.getUserName());
                                entity.setUserTel(logistics.getUserTel());
                                entity.setProvince(logistics.getProvince());
                                entity.setCity(logistics.getCity());
                                entity.setDistrict(logistics.getDistrict());
                                entity.setAddress(logistics.getAddress());
                                entity.setPaymentType(logistics.getPaymentType());

                                bundle.putSerializable("address", entity);
                                // The context must be a BaseActivity for this cast to succeed.
                                NewAddressActivity.launch(entity,2,(BaseActivity) context);
                            }
                        });

                    }

                    // TextUtils.isEmpty is true for null or "", and in that case the whole company
                    // container is hidden.
                    if(TextUtils.isEmpty(logistics.getCompanyName())){
                        llCompanyName.setVisibility(View.GONE);
                    }else {
                        llCompanyName.setVisibility(View.VISIBLE);
                        tvCompanyName.setText(logistics.getCompanyName());
                    }
                    // The number row is hidden when there is no number. The same value feeds
                    // tvNoSend in the delivered branch.
                    if(TextUtils.isEmpty(logistics.getNumber())){
                        llNumber.setVisibility(View.GONE);
                    }else {
                        llNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(logistics.getNumber());
                    }
                    // The empty-string prefix makes a String, so setText takes the text overload.
                    tvUserName.setText(""+logistics.getUserName());
                    tvUserPhone.setText(""+logistics.getUserTel());
                    // Example: province "P", city "C", district "D" and address "12 Road" give
                    // "PCD 12 Road". Only the street part is preceded by a space.
                    tvUserAddress.setText(logistics.getProvince()+logistics.getCity()+logistics.getDistrict()+" "+logistics.getAddress());
                }else{// 虚拟物品，隐藏
                    tvNoSend.setVisibility(View.GONE);
                    tvBtnAction.setVisibility(View.GONE);
                }
                llBtnSwift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded row passes false, the opposite of the collapsed row.
                        swiftClickListener.onSwiftClick(position,false);
                    }
                });
            }
        }
    }

    /**
     * 无消息
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showEmpty() {
            // Only the description text is set, and the image keeps whatever the layout defines.
            tvDescribe.setText("暂无消费详情");

        }

    }

    /**
     * Reports a toggle tap with the row position, plus true from the collapsed row and false from
     * the expanded one.
     */
    public interface OnSwiftClickListener{
        public void onSwiftClick(int position, boolean isOpen);
    }

}
