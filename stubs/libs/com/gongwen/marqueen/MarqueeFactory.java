// Stand-in for MarqueeView (gongwen) MarqueeFactory: makes one item view per data item for a MarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * On setData, copies the list, builds one item view per entry and has the attached MarqueeView
 * rebuild its children.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<E>() : new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : mDatas) mViews.add(generateMarqueeItemView(data));
        if (mMarqueeView != null) mMarqueeView.refreshViews();
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
