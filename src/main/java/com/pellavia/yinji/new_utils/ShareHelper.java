/*
 * Builds a shareable card inside a SharePopup and shares a picture of it. show creates the popup,
 * inflates either a sign-in card or a graduation-certificate card into its center container, and
 * registers a ShareCallback. When the user picks a platform, that callback draws the card with
 * createBitmapFromView and passes the bitmap to shareToPlatform, which wraps it in a ShareImage
 * and calls ShareUtils.share with text chosen per platform. Images load asynchronously through
 * ImageLoader3, so the capture shows whatever has loaded and been laid out by the time of the
 * click.
 */
package com.pellavia.yinji.new_utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.home.utils.ShareUtils;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_beans.CertificateEntity;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.new_enum.SCShareType;
import com.pellavia.yinji.new_pop.share.SharePopup;
import com.pellavia.yinji.utils.UserInfoStore;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.glide.BackgroundViewTarget;
import com.pellavia.yinji.utils.glide.CircleBorderTransform;
import com.pellavia.yinji.utis.DensityUtils;

import share.ShareImage;
import share.SharePlatform2;

public class ShareHelper {

    /**
     * Draws the view at its current laid-out size into a new 32-bit bitmap. The view must already
     * be laid out, because Bitmap.createBitmap throws when the width or height is zero. A 1080 x
     * 1920 view takes 1080 * 1920 * 4 = 8,294,400 bytes.
     */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Inflates the certificate card without attaching it, so show decides whether it is added, and
     * fills it from the entity's certificate. Each colour falls back to a resource colour when the
     * certificate's string is empty or unparseable.
     */
    private static View inflateCertificateView(Activity activity, ViewGroup containerView, ShareEntity shareEntity) {
        View courseCertificateLayout = LayoutInflater.from(activity).inflate(R.layout.view_share_courese_certificate, containerView, false);
        ConstraintLayout clCourseCertificate = courseCertificateLayout.findViewById(R.id.clCourseCertificate);
        ImageView ivUserAvatar = courseCertificateLayout.findViewById(R.id.ivUserAvatar);
        TextView tvUserName = courseCertificateLayout.findViewById(R.id.tvUserName);
        TextView tvCertificateDes = courseCertificateLayout.findViewById(R.id.tvCertificateDes);
        TextView tvCertificateDate = courseCertificateLayout.findViewById(R.id.tvCertificateDate);
        ImageView ivCertificateSeal = courseCertificateLayout.findViewById(R.id.ivCertificateSeal);
        // With no entity or no certificate, the layout is returned with its XML defaults
        // untouched.
        if (shareEntity != null && shareEntity.getCertificate() != null) {
            CertificateEntity certificateEntity = shareEntity.getCertificate();
            RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            String certificateImage = certificateEntity.getCertificateImage();
            // The certificate background comes from the certificate's image string when it is
            // non-empty, else from a bundled drawable, and is loaded as the constraint layout's
            // background.
            if (!CollectionUtils.isEmpty(certificateImage)) {
                ImageLoader3.loadIntoTarget(certificateImage, requestOptions
                        , new BackgroundViewTarget(clCourseCertificate));
            } else {
                ImageLoader3.loadIntoTarget(R.drawable.bg_graduation_certificate1,
                        requestOptions, new BackgroundViewTarget(clCourseCertificate));
            }
            //设置头像边框颜色
            int defaultEdgingRes = ContextCompat.getColor(activity, R.color.color_F4D0A8);
            int edgingColor = parseColorOrDefault(
                    certificateEntity.getEdgingColor(), defaultEdgingRes);
            UserEntity user = certificateEntity.getUser();
            // Avatar and name start from the values in UserInfoStore. They are overridden only by
            // a certificate user whose avatar and avatar URL, or whose nickname, are non-empty.
            String avatar = UserInfoStore.getAvatarUrl();
            if (user != null && !CollectionUtils.isEmpty(user.getAvatar())
                    && !CollectionUtils.isEmpty(user.getAvatar().getUrl())) {
                avatar = user.getAvatar().getUrl();
            }
            ImageLoader3.loadWithOptions(
                    avatar,
                    new RequestOptions().centerCrop().transform(
                            new CircleBorderTransform(1, edgingColor)),
                    ivUserAvatar);
            //设置用户名颜色
            int defaultUserNameRes = ContextCompat.getColor(activity, R.color.color_946D40);
            tvUserName.setTextColor(parseColorOrDefault(
                    certificateEntity.getNicknameColor(), defaultUserNameRes));
            String userName = UserInfoStore.getNickname();
            if (user != null && !CollectionUtils.isEmpty(user.getNickname())) {
                userName = user.getNickname();
            }
            tvUserName.setText(userName);
            //设置证书描述颜色
            int defaultDescriptionRes = ContextCompat.getColor(activity, R.color.color_906D58);
            tvCertificateDes.setTextColor(parseColorOrDefault(
                    certificateEntity.getDescribeColor(), defaultDescriptionRes));
            tvCertificateDes.setText(certificateEntity.getDescribe());
            //设置日期颜色
            int defaultDateRes = ContextCompat.getColor(activity, R.color.color_E1AF73);
            tvCertificateDate.setTextColor(parseColorOrDefault(
                    certificateEntity.getDateColor(), defaultDateRes));
            // The certificate time is formatted as a four-digit year, two-digit month and
            // two-digit day joined by hyphens.
            tvCertificateDate.setText(
                    DateUtils2.formatTime(certificateEntity.getCertificatedTime(), "yyyy-MM-dd"));
            String signetImage = certificateEntity.getSignetImage();
            if (!CollectionUtils.isEmpty(signetImage)) {
                ImageLoader3.load(signetImage, ivCertificateSeal);
            } else {
                ImageLoader3.load(R.drawable.ic_graduation_certificate_seal, ivCertificateSeal);
            }
        }
        return courseCertificateLayout;
    }

    /**
     * Inflates the sign-in card, unattached, choosing its layout by type. It fills the date,
     * dictum, streak counts, avatar and background from the entity, while the name and avatar
     * always come from UserInfoStore rather than the entity.
     */
    private static View inflateSignInView(Context context, ViewGroup containerView, ShareEntity shareEntity, int type, SharePopup popup) {
        int layoutId = (type == SCShareType.SIGN_IN.getValue()) ?
                R.layout.view_share_sign_in3
                : R.layout.view_share_sign_in2;
        View signInLayout = LayoutInflater.from(context).inflate(layoutId, containerView, false);
        TextView tvDate = signInLayout.findViewById(R.id.tvDate);
        TextView tvDictum = signInLayout.findViewById(R.id.tvDictum);
        ImageView ivUserAvatar = signInLayout.findViewById(R.id.ivUserAvatar);
        TextView tvUserName = signInLayout.findViewById(R.id.tvUserName);
        TextView tvContinuingDays = signInLayout.findViewById(R.id.tvContinuingDays);
        TextView tvCumulativeDays = signInLayout.findViewById(R.id.tvCumulativeDays);
        ImageView ivClose = signInLayout.findViewById(R.id.ivClose);
        // The close button is optional in the layout; when present, it dismisses the popup that
        // owns this card.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dismissPopup(popup, v));
        }
        if (shareEntity != null) {
            tvDate.setText(DateUtils2.formatDatePrefix(shareEntity.getNow())
                    + DateUtils2.formatDateSuffix(shareEntity.getNow())
            );
            tvDictum.setText(shareEntity.getWechatContent());
            tvUserName.setText(UserInfoStore.getNickname());

            // Day counts get a 天 suffix, so a streak of 7 reads 7天.
            tvContinuingDays.setText(shareEntity.getContinueDays() + "天");
            tvCumulativeDays.setText(shareEntity.getTotalDays() + "天");
            //设置头像
            RequestOptions options = new RequestOptions().dontAnimate().centerCrop().transform(new CircleBorderTransform(1, ContextCompat.getColor(context, R.color.white)));
            String userAvatar = UserInfoStore.getAvatarUrl();
            // The obscuration overlay is optional; when present, it gets a transparent background
            // with radius 10, the same number used for the background image's corners below.
            if (signInLayout.findViewById(R.id.ivShareObscuration) != null) {
                ViewUtils.setRoundedBackground(signInLayout.findViewById(R.id.ivShareObscuration), "#00000000", 10.0F);
            }
            ImageView bgView = signInLayout.findViewById(R.id.bgView);
            ImageLoader3.loadWithOptions(userAvatar, options, ivUserAvatar);
            //设置背景图
            LogUtils.debug("分享背景图-->" + shareEntity.getImageUrl());
            RequestOptions obOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            // The background URL is logged, then loaded into bgView's background through
            // RoundedCornersTransformation with a radius of DensityUtils.dp2px(10). This uses the
            // application context rather than the caller's.
            ImageLoader3.loadIntoTargetWithTransform(shareEntity.getImageUrl(), obOptions, new BackgroundViewTarget(bgView), new RoundedCornersTransformation(ScApplication.getContext(), DensityUtils.dp2px(ScApplication.getContext(), 10.0F)));
        }
        return signInLayout;
    }

    private static void dismissPopup(SharePopup popup, View view) {
        popup.dismiss();
    }

    /**
     * Parses strings such as "#RRGGBB" or "#AARRGGBB" with Color.parseColor, e.g. "#FF0000" gives
     * opaque red 0xFFFF0000. Input that CollectionUtils.isEmpty rejects, or that makes parseColor
     * throw (such as "red1"), keeps defaultRes, which callers pass as a colour int already
     * resolved by ContextCompat.getColor.
     */
    private static int parseColorOrDefault(String colorStr, int defaultRes) {
        int color = defaultRes;
        if (!CollectionUtils.isEmpty(colorStr)) {
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    /**
     * @param shareEntity 分享参数实体
     * @param shareType   分享类型
     */
    public static void show(Activity activity, ShareEntity shareEntity, int shareType) {
        // The popup inflates its own content; without a content view there is nowhere to place the
        // card, so nothing is shown.
        SharePopup sharePopup = new SharePopup(activity, shareType);
        View contentView = sharePopup.getContentView();
        if (contentView == null) {
            return;
        }
        //中间容器
        LinearLayout llCenterContainerShare = contentView.findViewById(R.id.llCenterContainerShare);
        View shareLayout;
        // Only sign-in and graduation-certificate types build a card; any other type shows a toast
        // and returns before the popup is displayed.
        if (SCShareType.SIGN_IN.getValue() == shareType) {
            //创建签到样式视图
            shareLayout = inflateSignInView(activity, llCenterContainerShare, shareEntity, shareType, sharePopup);
        } else if (SCShareType.GRADUATION_CERTIFICATE.getValue() == shareType) {
            //创建毕业证书样式视图
            shareLayout = inflateCertificateView(activity, llCenterContainerShare, shareEntity);
        } else {
            ToastUtil.show("暂未支持的分享类型");
            return;
        }
        // The card is attached to the container only when an entity exists, yet it is still handed
        // to ShareCallback, which captures this same view.
        if (shareEntity != null) {
            llCenterContainerShare.addView(shareLayout);
        }
        // ShareCallback receives the popup, type and card view so it can dismiss the popup and
        // draw the card when a platform is tapped.
        sharePopup.setOnPlatformClickListener(new ShareCallback(sharePopup, shareType, shareLayout, activity, shareEntity));
        sharePopup.showPopupWindow();
    }

    /**
     * Wraps the bitmap in a ShareImage that also serves as its own thumbnail, then sends it with
     * text picked by platform. Weibo gets the entity's micro-blog content, every other platform
     * gets its WeChat content, and a null entity gives an empty string.
     */
    static void shareToPlatform(Activity activity, SharePlatform2 platform, ShareEntity shareEntity, Bitmap bitmap) {
        ShareImage shareImage = new ShareImage(activity, bitmap);
        shareImage.setThumb(shareImage);
        String content = "";
        if (platform == SharePlatform2.WEIBO) {
            if (shareEntity != null) {
                content = shareEntity.getMicroBlogContent();
            }
        } else {
            if (shareEntity != null) {
                content = shareEntity.getWechatContent();
            }
        }
        ShareUtils.share(activity, content, shareImage, platform);
    }
}
