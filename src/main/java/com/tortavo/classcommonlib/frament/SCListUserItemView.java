/*
 * A row view that shows one user's avatar and name, with its layout and child views supplied
 * through the base class hooks getLayoutId and initView.
 */
package com.tortavo.classcommonlib.frament;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

public class SCListUserItemView extends BaseRelativeLayout {

    private AppCompatImageView userHeaderIv;
    private AppCompatTextView userNameIv;

    public SCListUserItemView(Context context) {
        super(context);
    }

    public SCListUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCListUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sclistuseritem;
    }

    @Override
    protected void initView() {
        userHeaderIv = bindViewId(R.id.user_head);
        userNameIv = bindViewId(R.id.user_name);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the name text, then has Glide load the avatar URL into the image view cropped to a
     * circle; initView must have bound both views first, or the null fields throw a
     * NullPointerException.
     */
    public void setData(String avatarUrl , String userName){
        userNameIv.setText(userName);
        //载入头像图片
        Glide.with(userHeaderIv.getContext())
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(userHeaderIv);
    }
}
