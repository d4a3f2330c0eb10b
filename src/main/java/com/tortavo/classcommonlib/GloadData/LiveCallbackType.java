package com.tortavo.classcommonlib.GloadData;

/**
 * Kinds of events the live room reports to the host app through LiveCallbackGlobal.
 */
public class LiveCallbackType {
    public static final int TYPE_PRODUCT_CLICK = 1;
}
