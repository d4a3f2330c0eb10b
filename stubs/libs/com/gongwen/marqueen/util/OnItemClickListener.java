// Stand-in for MarqueeView (gongwen) OnItemClickListener: the shown item was tapped.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
