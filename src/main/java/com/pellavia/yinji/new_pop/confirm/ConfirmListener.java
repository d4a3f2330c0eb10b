package com.pellavia.yinji.new_pop.confirm;

/**
 * 确认弹窗事件监听接口
 * <p>
 * 定义确认弹窗中用户交互事件的回调接口，包括取消按钮、确认按钮和关闭按钮的点击事件处理
 */
public interface ConfirmListener {
    
    /**
     * 确认按钮点击回调
     * <p>
     * 当用户点击确认按钮时触发
     */
    void onSureClick();

    /**
     * 取消按钮点击回调
     * <p>
     * 当用户点击取消按钮时触发
     */
    void onCancelClick();

    /**
     * 关闭按钮点击回调
     * <p>
     * 当用户点击关闭按钮时触发
     */
    void onCloseClick();
    
}
