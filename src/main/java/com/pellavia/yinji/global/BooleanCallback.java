/*
 * Callback interface that hands a single boolean result back to its caller.
 */
package com.pellavia.yinji.global;

public interface BooleanCallback {

    void onResult(boolean result);

}
