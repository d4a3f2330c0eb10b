/*
 * Shows a popup whose content layout is filled with one row per ActionEntity, each with an icon, a
 * label and a divider above it, and reports row taps to a listener. The constructor stores the
 * context and action list, then sets the layout. onViewCreated passes the content view to
 * populateActions, which inflates and appends the rows. The listener can be set any time before a
 * tap, because each click handler reads the field when it fires.
 */
package com.pellavia.yinji.new_pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.ActionEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 更多操作弹出窗口实现类
 * <p>
 * 显示一个包含多个操作选项的弹出窗口，每个操作项包含图标和文字描述。
 * 用户可以通过监听器接收操作项的点击事件。
 */
public class MoreActionPopup extends BasePopupWindow {
    /** 操作列表数据 */
    private List<ActionEntity> actions;
    /** Context对象，用于加载布局 */
    private Context context;
    /** 操作点击监听器 */
    private OnActionClickListener listener;

    /**
     * 构造函数
     * <p>
     * 初始化弹窗实例，保存操作列表并设置弹窗布局资源
     *
     * @param context 上下文对象
     * @param actions 操作列表
     */
    public MoreActionPopup(Context context, List<ActionEntity> actions) {
        super(context);
        // context and actions are assigned before setContentView; populateActions, run from
        // onViewCreated, reads both.
        this.context = context;
        this.actions = actions;
        setContentView(R.layout.popup_more_action);
    }

    /**
     * 填充操作列表
     * <p>
     * 将操作列表数据动态添加到布局中，并为每个操作项设置点击事件
     *
     * @param view 弹窗视图
     */
    private void populateActions(View view) {
        // The layout's root view must be a LinearLayout or this cast fails; rows are appended
        // after any children it already has.
        LinearLayout contentLayout = (LinearLayout) view;
        
        // 遍历添加操作项
        for (int i = 0;i<actions.size();i++) {
            final ActionEntity action = actions.get(i);
            final int index = i;
            
            // attachToRoot is false, so the row gets its layout params from contentLayout but is
            // attached only by the explicit addView below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_popup_more_action,contentLayout,false);
            
            ImageView iconImageView = itemView.findViewById(R.id.ivAction);
            TextView nameTextView = itemView.findViewById(R.id.tvAction);
            View upDivider = itemView.findViewById(R.id.upDivider);
            
            iconImageView.setImageResource(action.getResId());
            nameTextView.setText(action.getName());
            
            // 第一个操作项隐藏分割线
            if (i == 0){
                upDivider.setVisibility(View.INVISIBLE);
            }else {
                upDivider.setVisibility(View.VISIBLE);
            }
            
            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick(action,index);
                    }
                }
            });
            
            contentLayout.addView(itemView);
        }
    }

    /**
     * 设置操作点击监听器
     *
     * @param listener 操作点击监听器
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 弹窗内容视图创建完成后的回调
     * <p>
     * 为弹窗填充操作列表
     *
     * @param contentView 弹窗内容视图
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        populateActions(contentView);
    }

    /**
     * 操作点击监听接口
     * <p>
     * 定义用户点击操作项时的回调
     */
    public interface OnActionClickListener {
        /**
         * 操作项被点击时回调
         *
         * @param action 被点击的操作项
         * @param index 操作项的索引位置
         */
        void onActionClick(ActionEntity action, int index);
    }
}
