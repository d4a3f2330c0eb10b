/*
 * Keeps an ordered list of LifecycleListener objects and forwards each lifecycle event to them.
 * Every event except destroy goes out in registration order. Destroy runs newest-first and removes
 * each non-null listener as it goes. SupportActLifeListenerFragment calls the dispatch methods
 * from its own callbacks, and listeners can be added only by code in this package.
 */
package com.pellavia.yinji.new_lifecycle;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期事件分发器
 * <p>
 * 将生命周期事件统一分发给所有注册的监听器
 */
public class LifecycleDispatcher {
    /** 已注册的生命周期监听器列表 */
    private List<LifecycleListener> listeners = new ArrayList<>();

    /**
     * 添加生命周期监听器
     * <p>
     * 如果监听器已存在则不会重复添加
     *
     * @param listener 要添加的监听器
     */
    void addListener(LifecycleListener listener) {
        // contains uses equals, so registering an equal listener a second time is ignored; a null
        // can be added once, and every dispatch method then skips it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 分发Activity创建完成事件
     *
     * @param savedInstanceState 保存的状态数据
     */
    public void dispatchActivityCreated(Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated(savedInstanceState);
            }
        }
    }

    /**
     * 分发Activity返回结果事件
     *
     * @param requestCode 请求码（与startActivityForResult中的requestCode一致）
     * @param resultCode 结果码（Activity.RESULT_OK或Activity.RESULT_CANCELED等）
     * @param data 携带的返回数据
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 分发销毁事件
     * <p>
     * 反向遍历监听器列表，后注册的监听器先销毁，同时移除已销毁的监听器
     */
    public void dispatchDestroy() {
        // 反向遍历，从后往前处理
        for (int i = listeners.size() - 1; i >= 0; i--) {
            // Walking from the end means removing the entry at index i shifts only later entries,
            // which have already been handled; with [A, B, C] the calls run C, B, A and the list
            // ends empty. Null entries are skipped and stay in the list.
            if (listeners.get(i) != null) {
                LifecycleListener listener = listeners.get(i);
                // 先回调销毁再移除
                listener.onDestroy();
                // Removal comes after the callback, so a listener is still registered while its
                // own onDestroy runs.
                removeListener(listener);
            }
        }
    }

    /**
     * 分发暂停事件
     */
    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * 分发恢复事件
     */
    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    /**
     * 分发开始事件
     */
    public void dispatchStart() {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * 分发停止事件
     */
    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    /**
     * 移除生命周期监听器
     *
     * @param listener 要移除的监听器
     */
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * 分离生命周期监听器
     * <p>
     * 与removeListener功能相同
     *
     * @param listener 要分离的监听器
     */
    public void detachListener(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
