/*
 * Runs a daily sign-in screen. It loads the current user, a sign-in summary and a list of sign-in
 * days, then fills the header texts and a FlexboxLayout grid of day cells from the callbacks.
 * Tapping the sign-in image either signs in first and reloads everything, or goes straight to
 * sharing, depending on todaySigned from the summary. Sharing fetches a ShareEntity and opens a
 * centered card popup with a bottom menu popup; a menu tap captures the card as a bitmap and
 * passes it to ShareUtils. Both popups dim the window and restore it on dismiss, and onDestroy
 * closes them and posts a refresh event.
 */
package com.pellavia.yinji.video.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.utils.ShareUtils;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.CurrentUserApi;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;
import com.pellavia.yinji.video.presenter.SignInPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import share.ShareImage;
import share.SharePlatform2;

/**
 * 签到页面
 */
public class SignInActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.fbl_day)
    FlexboxLayout fblDays;
    @BindView(R.id.ll_days)
    LinearLayout llDays;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_total_days)
    TextView tvTotalDays;
    @BindView(R.id.tv_total_gifts)
    TextView tvTotalGifts;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Set only by the summary callback, so it stays false until that result arrives and an earlier
     * tap takes the sign-in branch.
     */
    private boolean todaySigned;//今天是否签到

    /**
     * Null until the summary callback sets it, and handed as-is to SignRecordActivity.
     */
    private SignInfoEntity signInfo;
    private List<SignDatesEntity> signDates;
    private LayoutInflater inflater;
    private ShareEntity shareEntity;
    /**
     * Null until loadCurrentUser returns a user; while null, showSharePopup leaves avatar and
     * nickname unset.
     */
    private UserEntity user;
    /**
     * The card popup whose content view is captured for sharing; each share replaces the
     * reference.
     */
    PopupWindow sharePopup;
    /**
     * The bottom menu popup; its cancel button dismisses both this and sharePopup.
     */
    PopupWindow cancelPopup;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        //user data
        CurrentUserApi.loadCurrentUser(SignInActivity.this, new CurrentUserApi.CurrentUserCallback() {

            @Override
            public void onResult(BaseEntity<UserEntity> result) {
                // A null result or missing object leaves user unchanged, so a failed reload keeps
                // the earlier value.
                if (result != null && result.getObjectData(UserEntity.class) != null) {
                    user = result.getObjectData(UserEntity.class);
                }
            }
        });

        //签到基本信息
        SignInPresenter.getSignInfo(this, new SignInPresenter.SignInCallback() {

            @Override
            public void onResult(BaseEntity<SignInfoEntity> result) {
                if (result != null && result.getObjectData(SignInfoEntity.class) != null) {
                    LogUtils.log("分享 签到数据=" + result.getData());
                    signInfo = result.getObjectData(SignInfoEntity.class);
                    //累计签到
                    SpannableString totalDays = new SpannableString("已连续签到 " + signInfo.getContinuousDays() + " 天");

                    totalDays.setSpan(new ForegroundColorSpan(Color.parseColor("#26E6D8")), 6,
                            totalDays.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTotalDays.setText(totalDays);
                    //累计获得
                    SpannableString totalGifts = new SpannableString("已累计获得 " + signInfo.getTotalScore() + " 过币");
                    // Same scheme with a 3-char suffix (space plus 过币): for a score of 350 the
                    // length is 12 and chars 6 up to 9 are tinted.
                    totalGifts.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF832")), 6,
                            totalGifts.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTotalGifts.setText(totalGifts);
                    // Appending "" turns a null description into the text "null" instead of
                    // passing null to setText.
                    tvExplain.setText(signInfo.getDescription() + "");
                    // Cached here because the click handler below reads this field, not signInfo.
                    todaySigned = signInfo.isTodaySigned();
                    if (todaySigned) {
                        ivSignIn.setImageResource(R.mipmap.bg_btn_sign_share);
                    } else {
                        ivSignIn.setImageResource(R.mipmap.bg_btn_sign_in);
                    }
                }
            }
        });

        //日期
        int screenWidth = ViewUtils.getScreenWidth(this);
        //减去总间距
        int totalSpace = (screenWidth - ViewUtils.dp2px(92f));
        //分割 4 份
        int item = totalSpace / 4;
        //高 75 宽 66 的比例
        int height = item * 75 / 66;
        //大的 2 份宽 + 间距宽
        int itemBig = item * 2 + ViewUtils.dp2px(12f);
        // item, height and itemBig are computed once before the request and captured by the
        // callback. Worked case: with a 1080px screen and dp2px mapping 1dp to 3px, totalSpace =
        // 1080 − 276 = 804, item = 201, height = 201·75/66 = 228 by integer division, and itemBig
        // = 402 + 36 = 438, so a gift cell spans two columns plus the gap between them.
        SignInPresenter.getSignDates(this, new SignInPresenter.SignDatesCallback() {

            @Override
            public void onResult(BaseEntity<SignDatesEntity> result) {
                if (result != null && result.getArrayData(SignDatesEntity.class) != null) {
                    LogUtils.log("分享 日期数据=" + result.getData());
                    // Clearing first means a reload after signing in rebuilds the grid instead of
                    // appending a second set of cells.
                    fblDays.removeAllViews();
                    signDates = result.getArrayData(SignDatesEntity.class);
                    for (int i = 0; i < signDates.size(); i++) {
                        SignDatesEntity date = signDates.get(i);
                        View dateView = null;
                        //大礼包 item
                        if (date.isSpecialGift()) {
                            // Inflated with a null parent, so the layout root's own params are
                            // dropped and the size set on the next line decides the cell size.
                            dateView = inflater.inflate(R.layout.item_big_day, null);
                            dateView.setLayoutParams(new ViewGroup.LayoutParams(itemBig, height));
                        } else {
                            dateView = inflater.inflate(R.layout.item_small_day, null);
                            dateView.setLayoutParams(new ViewGroup.LayoutParams(item, height));
                        }
                        TextView tvNumber = dateView.findViewById(R.id.tv_num);
                        ImageView ivFlag = dateView.findViewById(R.id.iv_flag);
                        TextView tvDes = dateView.findViewById(R.id.tv_des);

                        //已签到的日期文字变白并换背景
                        if (date.isSigned()) {
                            tvNumber.setTextColor(getResources().getColor(R.color.white));
                            tvDes.setTextColor(getResources().getColor(R.color.white));
                            if (date.isSpecialGift()) {
                                dateView.setBackgroundResource(R.drawable.bg_special_gift);
                            } else {
                                dateView.setBackgroundResource(R.drawable.bg_normal_gift);
                            }
                        } else {
                            tvNumber.setTextColor(getResources().getColor(R.color.black));
                            tvDes.setTextColor(getResources().getColor(R.color.gray));
                        }

                        // The day number is set for every cell; icon and name are set only when a
                        // gift is present, otherwise the inflated defaults stay.
                        tvNumber.setText(date.getDayNumber() + "");
                        if (date.getGift() != null) {
                            ImageLoader3.loadImage(date.getGift().getImageUrl(), ivFlag);
                            tvDes.setText(date.getGift().getName() + "");
                        }
                        fblDays.addView(dateView);
                    }
                }
            }
        });

        //签到
        ivSignIn.setOnClickListener(new View.OnClickListener() {
            // Registered inside initData, so every call to initData, including the refresh after
            // signing in, sets this listener again and replaces the previous one.
            @Override
            public void onClick(View v) {
                if (!todaySigned) {
                    SignInPresenter.signIn(SignInActivity.this, new SignInPresenter.SignInCallback2() {

                        @Override
                        public void onResult(BaseEntity<Object> result) {
                            //签到成功
                            //刷新
                            initData();
                            //出分享
                            requestShareData();
                        }
                    });
                } else {
                    //去分享
                    requestShareData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Used by the day-grid callback in initData to inflate each cell.
        inflater = LayoutInflater.from(this);

        applyDarkStyle("#464C65");
        llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ViewUtils.isFastClick() reports true the tap is ignored.
                if (ViewUtils.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                // signInfo is still null if the summary has not loaded yet, and the bundle then
                // carries null.
                bundle.putSerializable("signInfo", signInfo);
                startActivityWithBundle(SignRecordActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initAfterBind() {
        setTitleText("签到中心");
    }

    /**
     * 分享
     */
    private void requestShareData() {
        SignInPresenter.getShareInfo(this, new SignInPresenter.ShareDataCallback() {

            @Override
            public void onResult(BaseEntity<ShareEntity> result) {
                // Nothing happens on a null result or a missing ShareEntity.
                if (result != null && result.getObjectData(ShareEntity.class) != null) {
                    shareEntity = result.getObjectData(ShareEntity.class);
                    LogUtils.log("分享数据=" + result.getData());
                    // When ViewUtils.isFastClick() reports true, the fetched data is stored but no
                    // popups open.
                    if (ViewUtils.isFastClick())
                        return;
                    // The card is shown before the menu, so sharePopup is set by the time a menu
                    // button can capture it.
                    if (shareEntity != null) {
                        //分享图片
                        showSharePopup(R.layout.view_hint_share_sign, shareEntity, user);
                        //分享菜单
                        showShareMenu(R.layout.view_hint_share);
                    } else {
                        ToastUtil.show("获取分享数据错误");
                    }
                }
            }
        });
    }

    public void showShareMenu(int layout_id) {
        //使背景变暗
        ViewUtils.setBackgroundAlpha(SignInActivity.this, 0.2f);

        //加载布局
        View contentView = LayoutInflater.from(SignInActivity.this).inflate(layout_id, null, false);
        // The three share buttons use one listener that tells them apart by view id.
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_weixin_circle).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_qq).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.ll_copy).setVisibility(View.GONE);//复制按钮禁用
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes both popups; each popup's dismiss listener resets the window alpha
                // to 1.
                if (cancelPopup != null && cancelPopup.isShowing()) {
                    cancelPopup.dismiss();
                }
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });


        // Created with focusable false, spanning the full width at the bottom of the screen.
        cancelPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        //显示PopupWindow
        cancelPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Attached after showing; it restores full opacity whenever this menu is later dismissed.
        cancelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(SignInActivity.this, 1);
            }
        });

    }

    /**
     * 弹出分享窗口
     */
    public void showSharePopup(int layout_id, ShareEntity shareEntity, UserEntity user) {
        //使背景变暗
        ViewUtils.setBackgroundAlpha(SignInActivity.this, 0.2f);

        //加载布局
        View contentView = LayoutInflater.from(SignInActivity.this).inflate(layout_id, null, false);

        //在线程中下载背景图，回到主线程设置
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;
                Drawable drawable;
                try {
                    // Runs on a separate thread because URL.getContent() blocks on the network;
                    // the drawable is applied through runOnUiThread because views may only be
                    // changed on the UI thread. On an IOException, including a malformed URL, the
                    // card keeps the layout's background and only a stack trace is printed.
                    imageUrl = new URL(shareEntity.getImageUrl());
                    InputStream is = (InputStream) imageUrl.getContent();
                    drawable = Drawable.createFromStream(is, "src");
                    is.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentView.setBackground(drawable);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        ImageView ivPhoto = contentView.findViewById(R.id.iv_user_photo);
        TextView tvUserName = contentView.findViewById(R.id.tv_user_name);
        TextView tvDes = contentView.findViewById(R.id.tv_des);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        TextView tvDays = contentView.findViewById(R.id.tv_total_days);
        TextView tvCoins = contentView.findViewById(R.id.tv_total_gifts);

        //文字
        if (shareEntity != null) {
            // wechatContent is both the card text here and the text passed to ShareUtils; the time
            // line joins DateUtils2.getDateText of getNow, a bar, and the same value formatted as
            // yyyy-MM-dd.
            tvDes.setText(shareEntity.getWechatContent() + "");
            //时间
            tvTime.setText(DateUtils2.getDateText(shareEntity.getNow()) + " | " + DateUtils2.formatDate(shareEntity.getNow(), "yyyy-MM-dd"));
            tvDays.setText(shareEntity.getTotalDays() + "天");
            tvCoins.setText(shareEntity.getTotalScore() + "过币");
        }
        if (user != null) {

            // Starts empty so loadAvatar gets "" rather than null when the user has no avatar.
            String url = "";
            if (user.getAvatar() != null) {
                url = user.getAvatar().getUrl();
            }
            ImageLoader3.loadAvatar(url, ivPhoto, new CircleCropTransformation(this));
            tvUserName.setText(user.getNickname() + "");
        }
        // A fixed 293×370dp card, centered and raised 100dp so it sits above the bottom menu.
        sharePopup = new PopupWindow(contentView, ViewUtils.dp2px(293f), ViewUtils.dp2px(370f), false);
        sharePopup.showAtLocation(contentView, Gravity.CENTER, 0, -ViewUtils.dp2px(100f));
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(SignInActivity.this, 1);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The popups are dismissed before super.onDestroy so their windows do not outlive the
        // activity's window.
        if (cancelPopup != null && cancelPopup.isShowing()) {
            cancelPopup.dismiss();
        }
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        // After the base teardown, a MessageEvent("refresh", "video") is posted on the default
        // EventBus for subscribers to reload their lists.
        super.onDestroy();
        //通知刷新相关列表数据
        EventBus.getDefault().post(new MessageEvent("refresh", "video"));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 返回Bitmap对象
     *
     * @param view
     * @return
     */
    public Bitmap captureView(View view) {
        //以view的宽高创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        //用bitmap创建一个画布
        Canvas canvas = new Canvas(bitmap);
        //把view画到画布上
        view.draw(canvas);
        // The view must already have a size: Bitmap.createBitmap throws IllegalArgumentException
        // for a zero width or height.
        return bitmap;
    }

    /**
     * A field initializer shared by the three menu buttons; the bitmap is whatever sharePopup's
     * content currently shows, including the downloaded background only if it has already arrived.
     */
    final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ViewUtils.isFastClick())
                return;

            //截取分享图
            Bitmap bitmap = captureView(sharePopup.getContentView());

            ShareImage shareImage = new ShareImage(SignInActivity.this, bitmap);
            //图片
            shareImage.setThumb(shareImage);
            // platform stays null for any view id other than the three cases below.
            SharePlatform2 platform = null;
            switch (v.getId()) {
                case R.id.ll_weixin:
                    platform = SharePlatform2.WECHAT;
                    break;
                case R.id.ll_weixin_circle:
                    platform = SharePlatform2.WECHAT_MOMENTS;
                    break;
                case R.id.ll_qq:
                    platform = SharePlatform2.QQ;
                    break;
            }

            // After sharing, both popups are closed, and each dismiss listener restores the window
            // alpha.
            ShareUtils.share(SignInActivity.this, shareEntity.getWechatContent(),
                    shareImage, platform);
            //关闭弹窗
            if (cancelPopup != null && cancelPopup.isShowing())
                cancelPopup.dismiss();
            if (sharePopup != null && sharePopup.isShowing())
                sharePopup.dismiss();
        }
    };
}
