package com.pellavia.yinji.new_pop.confirm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认弹窗类
 * <p>
 * 提供确认对话框功能，包含标题、内容和确认/取消按钮。
 * 支持自定义各组件的文本、颜色、边框等样式属性。
 */
public class ConfirmPop extends BasePopupWindow {
    // 主题色常量，统一应用强调色
    private static final String accentColor = "#FF5B42";
    
    // 界面组件
    private TextView tvTitle;
    /**
     * The view fields stay null until bindViews runs from onViewCreated. Every setter below dereferences one,
     * so setters must be called after onViewCreated.
     */
    private TextView tvContent;
    private TextView tvCancel;
    private TextView btnSure;
    private ImageView ivClose;
    // 确认弹窗监听器
    private ConfirmListener listener;

    /**
     * 构造函数
     * <p>
     * 初始化弹窗实例并加载布局资源
     *
     * @param context 上下文对象
     */
    public ConfirmPop(Context context) {
        super(context);
        setContentView(R.layout.popup_confirm);
    }

    /**
     * 绑定和初始化视图组件
     * <p>
     * 查找布局中的各组件并设置样式和事件监听
     *
     * @param view 弹窗视图
     */
    private void bindViews(View view) {
        //设置内容容器背景和圆角
        ViewUtils.setRoundBackground(view.findViewById(R.id.contentContainer), "#ffffff", 15F);
        //查找组件
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        tvCancel = view.findViewById(R.id.tvCancel);
        btnSure = view.findViewById(R.id.tvSure);
        ivClose = view.findViewById(R.id.ivClose);
        
        //设置按钮样式
        ViewUtils.setStrokeBackground(tvCancel, "#dddddd", 1, "#ffffff", 22F);
        // Default styling: cancel gets a width-1 #dddddd border on white, while confirm is both
        // bordered and filled with accentColor. Both use radius 22.
        ViewUtils.setStrokeBackground(btnSure, accentColor, 1, accentColor, 22F);

        //设置取消按钮点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            // Each button only forwards to the listener, and a click with no listener set is
            // ignored. Nothing here dismisses the popup.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        //设置确认按钮点击事件
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClick();
                }
            }
        });
        //设置关闭按钮点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    /**
     * 设置确认弹窗监听器
     *
     * @param listener 确认弹窗监听器
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 设置关闭按钮可见性
     *
     * @param visibility 可见性（View.VISIBLE/View.GONE/View.INVISIBLE）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setCloseVisibility(int visibility) {
        // Like every setter, this needs bindViews to have run; before that ivClose is null and
        // this throws NullPointerException.
        ivClose.setVisibility(visibility);
        return this;
    }

    /**
     * 设置取消按钮边框和背景样式
     *
     * @param borderColor 边框颜色（十六进制字符串）
     * @param borderWidth 边框宽度
     * @param bgColor 背景颜色（十六进制字符串）
     * @param radius 圆角半径
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setCancelBorder(String borderColor, int borderWidth, String bgColor, float radius) {
        // Colours here are hex strings. Called after bindViews, this overrides the default style
        // applied there.
        ViewUtils.setStrokeBackground(tvCancel, borderColor, borderWidth, bgColor, radius);
        return this;
    }

    /**
     * 设置取消按钮文字内容
     *
     * @param cancelText 取消按钮文字
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    /**
     * 设置取消按钮文字颜色
     *
     * @param cancelTextColor 文字颜色（Color整数值）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setCancelTextColor(int cancelTextColor) {
        // Takes a colour int, not a hex string as the border setters do. Pass a resolved colour
        // such as Color.RED, not a resource id.
        tvCancel.setTextColor(cancelTextColor);
        return this;
    }

    /**
     * 设置取消按钮可见性
     *
     * @param visibility 可见性（View.VISIBLE/View.GONE/View.INVISIBLE）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setCancelVisibility(int visibility) {
        // GONE frees the button's space, while INVISIBLE keeps it.
        tvCancel.setVisibility(visibility);
        return this;
    }

    /**
     * 设置内容文字
     *
     * @param contentText 内容文字
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setContentText(String contentText) {
        tvContent.setText(contentText);
        return this;
    }

    /**
     * 设置内容文字颜色
     *
     * @param contentTextColor 文字颜色（Color整数值）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setContentTextColor(int contentTextColor) {
        tvContent.setTextColor(contentTextColor);
        return this;
    }

    /**
     * 设置内容文字对齐方式
     *
     * @param gravity 对齐方式（Gravity常量）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setContentGravity(int gravity) {
        // gravity is a Gravity constant and can be combined with |, for example Gravity.START |
        // Gravity.TOP.
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * 设置确认按钮边框和背景样式
     *
     * @param borderColor 边框颜色（十六进制字符串）
     * @param borderWidth 边框宽度
     * @param bgColor 背景颜色（十六进制字符串）
     * @param radius 圆角半径
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setSureBorder(String borderColor, int borderWidth, String bgColor, float radius) {
        ViewUtils.setStrokeBackground(btnSure, borderColor, borderWidth, bgColor, radius);
        return this;
    }

    /**
     * 设置确认按钮文字内容
     *
     * @param sureText 确认按钮文字
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setSureText(String sureText) {
        btnSure.setText(sureText);
        return this;
    }

    /**
     * 设置确认按钮文字颜色
     *
     * @param sureTextColor 文字颜色（Color整数值）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setSureTextColor(int sureTextColor) {
        btnSure.setTextColor(sureTextColor);
        return this;
    }

    /**
     * 设置确认按钮可见性
     *
     * @param visibility 可见性（View.VISIBLE/View.GONE/View.INVISIBLE）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setSureVisibility(int visibility) {
        btnSure.setVisibility(visibility);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param titleText 标题文字
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setTitleText(String titleText) {
        tvTitle.setText(titleText);
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param titleTextColor 文字颜色（Color整数值）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setTitleTextColor(int titleTextColor) {
        tvTitle.setTextColor(titleTextColor);
        return this;
    }

    /**
     * 设置标题可见性
     *
     * @param visibility 可见性（View.VISIBLE/View.GONE/View.INVISIBLE）
     * @return 当前实例，支持链式调用
     */
    public ConfirmPop setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
        return this;
    }

    /**
     * 弹窗内容视图创建完成后的回调
     * <p>
     * 绑定视图组件和设置初始状态
     *
     * @param contentView 弹窗内容视图
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        // The views are found here, so the chained setters work only after this call.
        bindViews(contentView);
    }
}
