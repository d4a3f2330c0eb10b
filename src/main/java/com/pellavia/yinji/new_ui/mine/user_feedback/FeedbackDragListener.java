/*
 * Animates the background of a dragged feedback picture. On drag start it fades from white to
 * light gray over 300 ms, and on drag end it fades back. Each callback casts the holder to
 * BaseViewHolder and starts a ValueAnimator over ARGB colors, whose update listener writes every
 * animated color to the item view.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback;

import android.animation.ValueAnimator;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;

public class FeedbackDragListener implements OnItemDragListener {

    private static void fadeToGray(BaseViewHolder holder, ValueAnimator animation) {
        // ofArgb produces Integer color values, so the cast of getAnimatedValue holds.
        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
    }

    private static void fadeToWhite(BaseViewHolder holder, ValueAnimator animation) {
        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        ValueAnimator fade = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245));
        fade.addUpdateListener(animation -> fadeToGray(holder, animation));
        fade.setDuration(300);
        fade.start();
    }

    /**
     * Nothing happens while the item moves; the gray set at drag start stays until onItemDragEnd.
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // Starts from the same gray (245, 245, 245) that the start animation ends on, so the color
        // does not jump when the drag ends.
        ValueAnimator fade = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
        fade.addUpdateListener(animation -> fadeToWhite(holder, animation));
        fade.setDuration(300);
        fade.start();
    }

}
