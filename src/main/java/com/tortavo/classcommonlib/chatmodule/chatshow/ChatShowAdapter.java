/*
 * Binds the bubbles of a live chat view. Left, right and system rows each get their own layout,
 * and convert fills a recycled row from the ChatShowBean stored under the item's "item" field.
 * Text and sticker messages share one visible slot, chosen per row. Role labels come from the
 * bean's type, and an arrow view and bubble background are styled by direction, mention state and
 * content type.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

import java.util.List;

public class ChatShowAdapter extends MutipleRecyclerAdapter {

    public static final int TYPE_LEFT = 20001;
    public static final int TYPE_RIGHT = 20002;
    public static final int TYPE_SYSTEM = 20003;

    public ChatShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(TYPE_RIGHT, R.layout.item_chatshow_right);
        addItemType(TYPE_LEFT, R.layout.item_chatshow_left);
        addItemType(TYPE_SYSTEM, R.layout.item_chatshow_sys);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        ChatShowBean chatShowBean = item.getField("item");
        AppCompatTextView nameTv = holder.getView(R.id.name_tv);
        AppCompatTextView msgTv = holder.getView(R.id.message_tv);

        ImageView msgGifIv = holder.getView(R.id.message_gif);//动态表情
        // Mirroring is reset and both content views are hidden, since a recycled row may still
        // show them from its previous message.
        msgGifIv.setScaleX(1);
        View gifTv = holder.getView(R.id.gif_message_tv);//动态表情区域
        nameTv.setText(chatShowBean.getName());
        msgTv.setText(chatShowBean.getSs());
        msgTv.setVisibility(View.GONE);
        gifTv.setVisibility(View.GONE);

        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            loadImage(msgGifIv, chatShowBean.getGifResId());
        } else {
            // Non-sticker messages redirect the reference to the text view, so the styling below
            // targets the text bubble.
            gifTv = msgTv;
        }
        gifTv.setVisibility(View.VISIBLE);

        TextView usertype = holder.getView(R.id.usertype_tv);
        String typeContent = "";
        // Types 1 and 2 map to role labels. Any other type leaves the label empty, and the view is
        // hidden below.
        if (chatShowBean.getType() == 1) {
            typeContent = "老师";
        } else if (chatShowBean.getType() == 2) {
            typeContent = "助教";
        } else {
            typeContent = "";
        }
        usertype.setText(typeContent);
        if (!TextUtils.equals("", typeContent)) {
            usertype.setVisibility(View.VISIBLE);
        } else {
            usertype.setVisibility(View.GONE);
        }

        View arrowView = holder.getView(R.id.arrow_left);
        if (item.getItemType() == TYPE_LEFT) {
            arrowView.setBackgroundResource(R.drawable.chat_arrow_left);
            // The arrow is hidden here but shown again below for every non-sticker row, so only
            // its drawable choice depends on this branch.
            arrowView.setVisibility(View.GONE);
            gifTv.setBackgroundResource(R.drawable.background_chatshow_left);
            // The highlight needs both mention flags, and it swaps the bubble and the arrow to
            // their light versions together.
            if (chatShowBean.isAtSelfClick() && chatShowBean.isAtSelf()) {
                gifTv.setBackgroundResource(R.drawable.background_chatshow_light_left);
                arrowView.setBackgroundResource(R.drawable.chat_arrow_light_left);
            }
            if ("[qingzhu]".equals(chatShowBean.getMessage())) {
                msgGifIv.setScaleX(-1);
            }
        }
        // Stickers show no arrow and no bubble; every other row, left or right, shows the arrow.
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            arrowView.setVisibility(View.GONE);
            gifTv.setBackgroundResource(R.drawable.background_chatshow_none);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }



    private void loadImage(ImageView imageView, int imageUrlRes){
        ImageUtils.loadImage(imageView, imageUrlRes);
    }
}
