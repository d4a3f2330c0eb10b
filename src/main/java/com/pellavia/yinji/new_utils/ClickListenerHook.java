/*
 * Wraps a view's current click listener in a SafeClickListener so that rapid repeated taps are
 * filtered out. It does this by using reflection on the framework's private listener holder, so it
 * must run after the click listener has been set. Any exception is caught and printed.
 */
package com.pellavia.yinji.new_utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClickListenerHook {

    // 通过反射把 View 的点击监听替换为防重复点击的代理
    public static void hookClickListener(Context context, View view) {
        try {
            Method method = View.class.getDeclaredMethod("getListenerInfo");
            method.setAccessible(true);

            Object listenerInfo = method.invoke(view);


            Class<?> listenerInfoInternalCls  = Class.forName("android.view.View$ListenerInfo");

            Field mOnClickListenerField = listenerInfoInternalCls.getDeclaredField("mOnClickListener");
            mOnClickListenerField.setAccessible(true);
            // If the view's holder exists but has no click listener, this is null, and the wrapper
            // then ignores every click. Calling the method twice wraps the earlier wrapper again.
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListenerField.get(listenerInfo);

            SafeClickListener safeClickListener = new SafeClickListener(onClickListener);
            mOnClickListenerField.set(listenerInfo, safeClickListener);

        } catch ( Exception e) {
            e.printStackTrace();
        }
    }
}
