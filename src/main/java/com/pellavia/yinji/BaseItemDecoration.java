/*
 * Empty RecyclerView item decoration that adds no offsets or drawing.
 */
package com.pellavia.yinji;

import androidx.recyclerview.widget.RecyclerView;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {
}
