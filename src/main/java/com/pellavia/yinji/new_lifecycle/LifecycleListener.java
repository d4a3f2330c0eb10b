package com.pellavia.yinji.new_lifecycle;

import android.content.Intent;
import android.os.Bundle;

/**
 * 活动生命周期回调监听器接口
 * <p>
 * 提供生命周期各阶段的统一回调接口，通过此接口可以接收到
 * 各个生命周期阶段的分发事件
 */
public interface LifecycleListener {

    /**
     * Activity创建完成后的回调
     *
     * @param savedInstanceState 保存的状态数据，可能为null
     */
    void onActivityCreated(Bundle savedInstanceState);

    /**
     * 接收Activity返回结果的回调
     * <p>
     * 参数与原生Activity的onActivityResult方法保持一致
     *
     * @param requestCode 请求码，用于标识是哪个Activity的返回结果
     * @param resultCode 结果码，表示目标Activity的返回状态（RESULT_OK或RESULT_CANCELED等）
     * @param data 携带的返回数据，可能为null
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 销毁时的回调
     */
    void onDestroy();

    /**
     * 暂停时的回调
     */
    void onPause();

    /**
     * 恢复时的回调
     */
    void onResume();

    /**
     * 开始时的回调
     */
    void onStart();

    /**
     * 停止时的回调
     */
    void onStop();
}
