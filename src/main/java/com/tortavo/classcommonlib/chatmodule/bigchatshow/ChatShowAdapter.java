/*
 * Renders each chat message row from the ChatShowBean stored under the "item" key of a list
 * entity. The constructor maps each of two item types to its own row layout, and convert then
 * binds a row in a fixed order: text and sender colour, the GIF/image container, the role label,
 * avatar, hat and VIP badge, and finally the left-side highlight and mirroring. Every view that
 * one message changes is reset or set again for the next, because row holders are reused between
 * messages.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.ImageDialog;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

import java.util.List;

public class ChatShowAdapter extends MutipleRecyclerAdapter {

    /**
     * Item-type keys registered in the constructor; ChatShowView builds every entity with
     * TYPE_LEFT, so the right-hand layout is registered but never produced there.
     */
    public final static int TYPE_LEFT = 20001;//左侧消息
    public final static int TYPE_RIGHT = 20002;//右侧消息


    public ChatShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(TYPE_RIGHT, R.layout.item_chatshow_right);
        addItemType(TYPE_LEFT, R.layout.item_chatshow_left);
    }

    /**
     * Shared by all rows and used only for the hat image loads below; disk caching is set to ALL.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .dontAnimate()
            .centerInside();

    private void loadImage(ImageView iv, String url) {
        ImageUtils.loadImage(iv, url);
    }

    private void loadImage(ImageView iv, int id) {
        ImageUtils.loadImage(iv, id);
    }

    private void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void convert(MultipleViewHolder holder, final MultipleItemEntity item) {
        // The bean must be present: a missing "item" field makes the getSs call below throw.
        final ChatShowBean chatShowBean = item.getField("item");
        AppCompatTextView chatNameTv = holder.getView(R.id.name_tv);
        AppCompatTextView messageTv = holder.getView(R.id.message_tv);
        View ll_checkin = holder.getView(R.id.ll_check_in);
        ImageView messageGif = holder.getView(R.id.message_gif); //动画或图片
        // Undo the mirroring applied to "[qingzhu]" rows further down; without it a reused holder
        // would keep showing a flipped image.
        messageGif.setScaleX(1);
        ViewGroup gifMessageTv = holder.getView(R.id.gif_message_tv);
        final View arrowLeft = holder.getView(R.id.arrow_left);
        CharSequence messageStr = chatShowBean.getSs();

        messageTv.setText(messageStr);
        chatNameTv.setText(chatShowBean.getName());
        // Only the name colour depends on the sender (self, type 1 or 2, anyone else); all three
        // branches set the same bubble background.
        if (chatShowBean.isMe()) {
            //自己
            chatNameTv.setTextColor(Color.parseColor("#969696"));
            messageTv.setBackgroundResource(R.drawable.bubble_left_bottom);
        } else if (chatShowBean.getType() == 1 || chatShowBean.getType() == 2) {
            //助教,老师
            chatNameTv.setTextColor(Color.parseColor("#F7433C"));
            messageTv.setBackgroundResource(R.drawable.bubble_left_bottom);

        } else {
            //学生
            chatNameTv.setTextColor(Color.parseColor("#999999"));
            messageTv.setBackgroundResource(R.drawable.bubble_left_bottom);
        }
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());//文本支持滚动

        /**
         * 设置消息
         */
        ll_checkin.setVisibility(View.GONE);
        gifMessageTv.setVisibility(View.GONE);
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {//动态表情
            loadImage(messageGif, chatShowBean.getGifResId());
            // Clear any click listener left by an image row that used this holder before.
            messageGif.setOnClickListener(null);
            messageGif.setClickable(false);
            // Re-point the variable so the visibility and background set later apply to the media
            // container instead of the check-in view.
            ll_checkin = gifMessageTv;
        } else if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {//图片
            loadImage(messageGif, chatShowBean.getMessage());
            messageGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageDialog(mContext, chatShowBean.getMessage()).show();
                }
            });
            ll_checkin = gifMessageTv;
        }
        // For plain text rows the variable still refers to the check-in view, so that view is the
        // one made visible.
        ll_checkin.setVisibility(View.VISIBLE);
        String tea_name_content = "";
        TextView usertype_tv = holder.getView(R.id.usertype_tv);
        // Type 1 and type 2 get a label; any other type leaves it empty, and the empty label is
        // hidden below.
        if (chatShowBean.getType() == 1) {
            tea_name_content = "讲师";
        } else if (chatShowBean.getType() == 2) {
            tea_name_content = "助教:";
        } else {
            //课程助理、学生
        }
        TextView usertype = holder.getView(R.id.usertype_tv);
        usertype.setText(tea_name_content);
        if (!TextUtils.equals("", tea_name_content)) {
            usertype_tv.setVisibility(View.VISIBLE);
            usertype_tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            usertype_tv.setVisibility(View.GONE);
        }

        AppCompatImageView headerImg = holder.getView(R.id.header_img_iv);
        AppCompatImageView vip_icon = holder.getView(R.id.vip_icon_iv);
        AppCompatImageView hat_img = holder.getView(R.id.hat_img_iv);
        // A null or empty avatar URL falls back to the bundled default; both paths crop the image
        // to a circle.
        if (chatShowBean.getHeadUrl() != null && !chatShowBean.getHeadUrl().equals("")) {
            Glide.with(headerImg.getContext())
                    .load(chatShowBean.getHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(headerImg);
        } else {
            Glide.with(headerImg.getContext())
                    .load(R.drawable.default_user)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(headerImg);
        }

        // The hat is always shown; only its image source changes, between the bean's URL and the
        // built-in hat.
        hat_img.setVisibility(View.VISIBLE);
        if (chatShowBean.getHeadBgUrl() != null && !"".equals(chatShowBean.getHeadBgUrl())) {
            Glide.with(headerImg.getContext())
                    .load(chatShowBean.getHeadBgUrl())
                    .apply(OPTIONS)
                    .into(hat_img);
        } else {
            Glide.with(headerImg.getContext())
                    .load(R.drawable.vip_hat)
                    .apply(OPTIONS)
                    .into(hat_img);
        }

        // With a VIP badge the avatar gets 8dp of padding to make room for it, otherwise 3dp. The
        // value is converted with dp2px, so at density 2 it comes to 16px or 6px.
        if (chatShowBean.getVipType() != null && !chatShowBean.getVipType().equals("")) {
            setPadding(headerImg, DensityUtil.dp2px(headerImg.getContext(), 8));
            vip_icon.setVisibility(View.VISIBLE);
            Glide.with(vip_icon.getContext())
                    .load(chatShowBean.getVipType())
                    .into(vip_icon);
        } else {
            vip_icon.setVisibility(View.GONE);
            setPadding(headerImg, DensityUtil.dp2px(headerImg.getContext(), 3));
        }


        if (item.getItemType() == TYPE_LEFT) {
            // Both flags must be true. atSelfClick is set by ChatShowView.getChatIndexById on
            // every entry it scans.
            if (chatShowBean.isAtSelfClick() && chatShowBean.isAtSelf()) {
                messageTv.setBackgroundResource(R.drawable.background_chatshow_light_left);
            }
            if ("[qingzhu]".equals(chatShowBean.getMessage())) {
                messageGif.setScaleX(-1);
            }
        }

        // The arrow is hidden in both branches; only media rows also lose the container
        // background.
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF || chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {
            arrowLeft.setVisibility(View.GONE);
            ll_checkin.setBackgroundResource(R.drawable.background_chatshow_none);
        } else {
            arrowLeft.setVisibility(View.GONE);
        }
    }

}
