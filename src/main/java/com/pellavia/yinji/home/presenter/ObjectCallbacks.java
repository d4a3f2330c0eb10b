/*
 * Declares a callback type that receives a BaseEntity with an untyped Object payload.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.moudle.BaseEntity;

public class ObjectCallbacks {
    public interface ObjectCallback {
        void onResult(BaseEntity<Object> entity);
    }
}
