/*
 * Binds chat-list rows for a RecyclerView. Each row's ChatShowBean is taken from its item entity
 * and drawn as a text bubble, an animated sticker or a tappable image, along with the name, role
 * label, avatar, hat image, VIP icon and index number. The constructor maps each view type to a
 * layout. convert then resets and restyles every recycled row, so each bind must set or clear
 * every view state it touches. Message images go through ImageUtils, while the avatar, hat and VIP
 * icon are loaded with Glide.
 */
package com.tortavo.classcommonlib.chatmodule.chatlist;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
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

public class ChatListShowAdapter extends MutipleRecyclerAdapter {



    /**
     * View-type keys stored on each MultipleItemEntity. Only the left type gets the bubble
     * background and highlight styling in convert, and the system type uses its own layout.
     */
    public static final int TYPE_LEFT = 20001;
    public static final int TYPE_RIGHT = 20002;
    public static final int TYPE_SYSTEM = 20003;

    /**
     * Shared Glide options for the hat image: every image is disk-cached and animations are
     * skipped. The options are built once and reused across binds rather than rebuilt for each
     * row.
     */
    private static final RequestOptions OPTIONS = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().centerInside();

    public ChatListShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Right and left items share the same left-style layout, so only the TYPE_LEFT checks in
        // convert tell them apart.
        addItemType(TYPE_RIGHT, R.layout.item_chatlistshow_left);
        addItemType(TYPE_LEFT, R.layout.item_chatlistshow_left);
        addItemType(TYPE_SYSTEM, R.layout.item_chatshow_sys);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // The bean is read from the "item" field, so every entity given to this adapter must carry
        // a ChatShowBean under that key.
        final ChatShowBean chatShowBean = item.getField("item");
        AppCompatTextView nameTv = holder.getView(R.id.name_tv);
        AppCompatTextView msgTv = holder.getView(R.id.message_tv);
        ImageView msgGifIv = holder.getView(R.id.message_gif);//动态表情
        // A recycled row can keep a mirrored image or visible views from its previous bind, so
        // scale and visibility are reset before the content type decides what to show.
        msgGifIv.setScaleX(1);
        View gifTv = holder.getView(R.id.gif_message_tv);//动态表情区域
        nameTv.setText(chatShowBean.getName());
        msgTv.setText(chatShowBean.getSs());
        msgTv.setVisibility(View.GONE);
        gifTv.setVisibility(View.GONE);
        msgTv.setMovementMethod(LinkMovementMethod.getInstance());

        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            loadImage(msgGifIv, chatShowBean.getGifResId());
            // Sticker rows clear any click listener left by an image row that used this view
            // earlier, so tapping a sticker opens nothing.
            msgGifIv.setOnClickListener(null);
            msgGifIv.setClickable(false);
        } else if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {
            loadImage(msgGifIv, chatShowBean.getMessage());
            // Tapping an image opens a dialog built from the same message string that served as
            // the image source.
            msgGifIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹框显示大图
                    ImageDialog messageshowdialog = new ImageDialog(mContext, chatShowBean.getMessage());
                    messageshowdialog.show();
                }
            });
        } else {
            // For plain text, the shared reference is pointed at the text view, so the
            // show-and-style code below acts on the text bubble instead of the sticker area.
            gifTv = msgTv;
        }
        gifTv.setVisibility(View.VISIBLE);
        TextView usertype = holder.getView(R.id.usertype_tv);
        // Role 1 and role 2 each show their own label; any other type hides the label.
        if (chatShowBean.getType() == 1) {
            usertype.setVisibility(View.VISIBLE);
            usertype.setText("讲师");
        } else if (chatShowBean.getType() == 2) {
            usertype.setVisibility(View.VISIBLE);
            usertype.setText("助教");
        } else {
            usertype.setVisibility(View.GONE);
        }

        if (item.getItemType() == TYPE_LEFT) {
            gifTv.setBackgroundResource(R.drawable.background_chatlistshow_left);
            // A left row is highlighted only when both flags are set: the message mentions the
            // viewer and it is the one that was tapped.
            if (chatShowBean.isAtSelfClick() && chatShowBean.isAtSelf()){
                gifTv.setBackgroundResource(R.drawable.background_chatshow_light_left);
            }

            // The "[qingzhu]" message has its image mirrored horizontally on left rows; the scale
            // reset at the top of convert undoes this when the row is reused.
            if ("[qingzhu]".equals(chatShowBean.getMessage())) {
                msgGifIv.setScaleX(-1);
            }
        }
        // Stickers and images drop the bubble background, overriding the left-row background set
        // just above.
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF || chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {
            gifTv.setBackgroundResource(R.drawable.background_chatshow_none);
        }


        String headUrl = chatShowBean.getHeadUrl();
        AppCompatImageView headAvator = holder.getView(R.id.header_img_iv);
        AppCompatImageView vipIcon = holder.getView(R.id.vip_icon_iv);
        AppCompatImageView hatImg = holder.getView(R.id.hat_img_iv);
        // A null or empty avatar URL falls back to the bundled default picture; both paths crop
        // the avatar to a circle.
        if (chatShowBean.getHeadUrl() == null || chatShowBean.getHeadUrl().equals("")) {
            Glide.with(headAvator.getContext()).load(R.drawable.default_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headAvator);
        } else {
            Glide.with(headAvator.getContext()).load(chatShowBean.getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headAvator);
        }
        // The hat is always shown, using a bundled drawable when no hat URL is given.
        hatImg.setVisibility(View.VISIBLE);
        if (chatShowBean.getHeadBgUrl() == null || "".equals(chatShowBean.getHeadBgUrl())) {
            Glide.with(headAvator.getContext()).load(R.drawable.vip_hat).apply(OPTIONS).into(hatImg);
        } else {
            Glide.with(headAvator.getContext()).load(chatShowBean.getHeadBgUrl()).apply(OPTIONS).into(hatImg);
        }
        // With no VIP value, the icon is hidden, the text is dark and the avatar gets 3dp padding.
        // Otherwise the padding grows to 8dp, the text turns orange, and the vipType string itself
        // is loaded as the icon's image source.
        if (chatShowBean.getVipType() == null || chatShowBean.getVipType().equals("")) {
            vipIcon.setVisibility(View.GONE);
            msgTv.setTextColor(Color.parseColor("#111111"));
            setPadding(headAvator, DensityUtil.dp2px(headAvator.getContext(), 3.0f));
        } else {
            setPadding(headAvator, DensityUtil.dp2px(headAvator.getContext(), 8.0f));
            msgTv.setTextColor(Color.parseColor("#ED8946"));
            vipIcon.setVisibility(View.VISIBLE);
            Glide.with(vipIcon.getContext()).load(chatShowBean.getVipType()).into(vipIcon);
        }
        /** 改背景颜色 **/
        if (item.getItemType() == TYPE_LEFT) {
            if (chatShowBean.isAtSelfClick() && chatShowBean.isAtSelf()) {
                msgTv.setBackgroundResource(R.drawable.background_chatshow_light_left);
            }
            if ("[qingzhu]".equals(chatShowBean.getMessage())) {
                msgGifIv.setScaleX(-1);
            }
        }
        // The index is shown as its decimal text, so 12 becomes "12" and an unset index shows "0".
        holder.setText(R.id.chatIndex_tv, chatShowBean.getIndex() + "");
    }


    /**
     * Applies one padding value to all four sides; callers pass a dp value already converted to
     * pixels.
     */
    private void setPadding(View view, int padding){
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * The overloads forward either a resource id (stickers) or a string source (images) to
     * ImageUtils.
     */
    private void loadImage(ImageView imageView, int imageUrlRes){
        ImageUtils.loadImage(imageView, imageUrlRes);
    }
    private void loadImage(ImageView imageView, String imageUrl){
        ImageUtils.loadImage(imageView, imageUrl);
    }
}
