/*
 * Draggable list adapter for feedback pictures that picks a layout for each item from its type.
 * The delegate returns FeedbackPic.getType, and each of the two registered types maps to its own
 * layout. convert binds by view type: a selected picture loads its path into an image view and
 * exposes a delete click, while the add slot exposes only an add click.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ImageLoader3;

import java.util.List;

public class FeedbackPicAdapter extends BaseItemDraggableAdapter<FeedbackPic, BaseViewHolder> {

    public FeedbackPicAdapter(List<FeedbackPic> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<FeedbackPic>() {
            @Override
            protected int getItemType(FeedbackPic feedbackPic) {
                return feedbackPic.getType();
            }
        });
        getMultiTypeDelegate().registerItemType(FeedbackPic.TYPE_SELECTED_PIC, R.layout.item_user_feedback_selected_pic)
                .registerItemType(FeedbackPic.TYPE_ADD_PIC, R.layout.item_user_feedback_add_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackPic item) {
        // Any type other than the two registered ones matches no case, and nothing is bound.
        switch (helper.getItemViewType()) {
            case FeedbackPic.TYPE_SELECTED_PIC:
                ImageView iv = helper.getView(R.id.ivSelectedPic);
                ImageLoader3.load(item.getPath(), iv);
                // Taps on the delete icon go to the adapter's item child click listener, which the
                // caller sets; the item itself is not removed here.
                helper.addOnClickListener(R.id.ivDelete);
                break;
            case FeedbackPic.TYPE_ADD_PIC:
                helper.addOnClickListener(R.id.ivAddPic);
                break;
        }
    }

}
