/*
 * Holds one tile cut by BitmapSlicer: its row-major index and its bitmap.
 */
package com.pellavia.yinji.utils;

import android.graphics.Bitmap;

public class BitmapSlice {
    public int index = 0;
    public Bitmap bitmap = null;
}
