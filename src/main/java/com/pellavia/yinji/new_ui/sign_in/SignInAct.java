/*
 * Activity for the sign-in center screen, driven by SignInPresenter through the SignInView
 * callbacks. initView fills in the date, the greeting and the rounded backgrounds without any
 * request. initAfterPresenter asks the presenter for sign info and the day grid, which arrive
 * later in showSignInfo and showSignDates. The main button either signs in or loads share data,
 * chosen by the signedToday flag that showSignInfo keeps. A successful sign-in reloads info, dates
 * and share data, and leaving the screen posts a refresh event on the default EventBus.
 */
package com.pellavia.yinji.new_ui.sign_in;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.new_enum.SCShareType;
import com.pellavia.yinji.new_utils.ShareHelper;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.activity.SignRecordActivity;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignInAct extends MvpActivity<SignInPresenter> implements SignInView {


    private static final String THEME_COLOR = "#FF5B42";
    @BindView(R.id.tvCurrentDate)
    TextView tvCurrentDate;

    @BindView(R.id.tvHello)
    TextView tvHello;

    @BindView(R.id.tvDictum)
    TextView tvDictum;

    @BindView(R.id.myCoinContainer)
    View myCoinContainer;

    @BindView(R.id.tvSignShare)
    TextView tvSignShare;

    @BindView(R.id.tvMyCoinCount)
    TextView tvMyCoinCount;

    @BindView(R.id.tvSignDetail)
    TextView tvSignDetail;

    @BindView(R.id.flexDay)
    FlexboxLayout flexDay;

    @BindView(R.id.tvContinueSign)
    TextView tvContinueSign;

    @BindView(R.id.llExplain)
    View llExplain;

    @BindView(R.id.tvExplain)
    TextView tvExplain;

    /**
     * Latest sign info from the presenter; it stays null until showSignInfo runs, and the detail
     * button does nothing while it is null.
     */
    private SignInfoEntity signInfo;
    /**
     * Decides what the main button does; it is false until the first sign info arrives, so a tap
     * before then starts a sign-in.
     */
    private boolean signedToday;

    /**
     * Kept from createPresenter so the load calls below can reach it; every method that uses it
     * assumes createPresenter has already run.
     */
    private SignInPresenter presenter;

    @Override
    public void showShareInfo(ShareEntity shareInfo) {
        ShareHelper.show(this, shareInfo, SCShareType.SIGN_IN.getValue());
    }

    @Nullable
    @Override
    protected SignInPresenter createPresenter() {
        presenter = new SignInPresenter();
        return presenter;
    }

    @Override
    public void showSignInfo(SignInfoEntity signInfo) {
        this.signInfo = signInfo;
        tvDictum.setText(signInfo.getDictum());
        signedToday = signInfo.isTodaySigned();
        // The same button reads share once today is signed and sign-in otherwise, matching the
        // branch in onViewClick.
        tvSignShare.setText(signedToday ? "分享" : "签到");
        tvMyCoinCount.setText(String.valueOf(signInfo.getTotalScore()));
        String plain = "已经连续签到";
        String highlight = String.valueOf(signInfo.getContinuousDays());
        String dayStr = "天";
        // Renders "已经连续签到", then the day count in THEME_COLOR, then "天"; for example, 7 continuous
        // days shows a highlighted 7.
        ViewUtils.setHighlightText(tvContinueSign, plain, highlight, THEME_COLOR, dayStr);
        tvExplain.setText(signInfo.getDescription());
    }

    @Override
    public void onSignSuccess() {
        LogUtils.debug("签到成功 刷新数据");
        // Score, signed state and grid all change after signing, so everything is reloaded; share
        // data is fetched too, so the share panel opens right after a sign-in.
        presenter.loadSignInfo(this);
        presenter.loadSignDates(this);
        presenter.loadShareInfo(this);
    }

    @Override
    public void showSignDates(List<SignDatesEntity> signDates) {
        // Four small cells per row; cell height keeps a 69:84 ratio, a special day spans two cells.
        int totalWidth = ViewUtils.getScreenWidth(this);
        // Worked example: with a 1080 px screen and 96 dp equal to 288 px, 792 px remain, each
        // small cell is 198 px wide, and 198 / 69 * 84 truncates to 241 px high; a big cell is 396
        // px plus 12 dp wide, at the same height.
        int padding = totalWidth - ViewUtils.dp2px(96);
        int smallWidth = padding / 4;
        int smallHeight = (int) (smallWidth * 1.0 / 69 * 84);
        int bigWidth = smallWidth * 2 + ViewUtils.dp2px(12);
        int bigHeight = smallHeight;
        LogUtils.debug("分享 宽=" + smallWidth);
        // The grid is rebuilt from scratch on every call, so repeated loads do not stack duplicate
        // cells.
        flexDay.removeAllViews();
        for (int i = 0; i < signDates.size(); i++) {
            SignDatesEntity sign = signDates.get(i);
            View view;
            if (sign.isSpecialGift()) {
                // Inflated without a parent, so the XML root's layout params are dropped and the
                // explicit size set next is the one the FlexboxLayout uses.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_big_day, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(bigWidth, bigHeight));
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_small_day, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(smallWidth, smallHeight));
            }

            TextView tv_num = view.findViewById(R.id.tv_num);
            ImageView iv_flag = view.findViewById(R.id.iv_flag);
            TextView tv_des = view.findViewById(R.id.tv_des);
            TextView tvLabel = view.findViewById(R.id.tvLabel);

            // Signed days get white text and a filled background picked by cell type; unsigned
            // days keep the inflated background with darker text colours.
            if (sign.isSigned()) {
                tv_num.setTextColor(getResources().getColor(R.color.white));
                tv_des.setTextColor(getResources().getColor(R.color.white));
                if (sign.isSpecialGift()) {
                    view.setBackgroundResource(R.drawable.bg_special_gift);
                } else {
                    view.setBackgroundResource(R.drawable.bg_normal_gift);
                }
            } else {
                tv_num.setTextColor(getResources().getColor(R.color.color_14161D));
                tv_des.setTextColor(getResources().getColor(R.color.color_898991));
            }

            tv_num.setText(sign.getDayNumber());

            // Without a gift, the icon and description keep whatever the inflated layout shows.
            if (sign.getGift() != null) {
                ImageLoader3.load(sign.getGift().getImageUrl(), iv_flag);
                tv_des.setText(sign.getGift().getName());
            }

            // Hidden rather than gone, so the label keeps its space; it is shown again only when
            // the day carries a non-empty extra description.
            tvLabel.setVisibility(View.INVISIBLE);
            String extraDesc = sign.getGiftDesc();
            if (!CollectionUtils.isEmpty(extraDesc)) {
                tvLabel.setText(extraDesc);
                float cornerRadius = ViewUtils.dp2px(5);
                // Four x/y radius pairs: the second and fourth pairs are 5 dp and the others zero,
                // so only those two corners are rounded.
                float[] radii = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};
                ViewUtils.setRoundStrokeBackground(tvLabel, "#FF695E", 1, "#FF695E", radii);
                tvLabel.setVisibility(View.VISIBLE);
            }

            flexDay.addView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sign_in;
    }

    @Override
    protected void initView() {
        // Date line, greeting and backgrounds depend only on the current time and fixed styling,
        // so they are set before any data loads.
        long now = System.currentTimeMillis();
        String currentDate = DateUtils2.formatDate(now, "yyyy年MM月dd日") + " " + DateUtils2.getWeekDay(now);
        tvCurrentDate.setText(currentDate);
        String hello = DateUtils2.getDayPeriod(now) + "好";
        tvHello.setText(hello);
        int radius = 10;
        String bgColor = "#ffffff";
        ViewUtils.setRoundBackground(myCoinContainer, bgColor, radius);
        int btnRoundedRadius = 13;
        String themeColor = "#FF5B42";
        ViewUtils.setRoundBackground(tvSignShare, themeColor, btnRoundedRadius);
        String coinCountBgColor = "#f4f6fa";
        int coinBgRoundedRadius = 15;
        ViewUtils.setRoundBackground(tvMyCoinCount, coinCountBgColor, coinBgRoundedRadius);
        String explanationBgColor = "#ffffff";
        int explanationBgRoundedRadius = 10;
        ViewUtils.setRoundBackground(llExplain, explanationBgColor, explanationBgRoundedRadius);
    }

    @Override
    protected void initAfterPresenter() {
        // Share info is not loaded here; it is fetched only on a share tap or after a successful
        // sign-in.
        presenter.loadSignInfo(this);
        presenter.loadSignDates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after teardown so subscribers listening for a "refresh" / "video" event can
        // reload.
        EventBus.getDefault().post(new MessageEvent("refresh", "video"));
    }

    @Override
    protected void initAfterBind() {
        applyDarkStyle(THEME_COLOR);
        setTitleText("签到中心");
    }

    @OnClick({R.id.tvSignShare, R.id.tvSignDetail})
    public void onViewClick(View view) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped before any request is
        // made.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvSignDetail:
                if (signInfo != null) {
                    Bundle bundle = new Bundle();
                    // SignRecordActivity receives the whole SignInfoEntity as a serializable extra
                    // under the key "signInfo".
                    bundle.putSerializable("signInfo", signInfo);
                    openActivity(SignRecordActivity.class, bundle);
                }
                break;
            case R.id.tvSignShare:
                if (signedToday) {
                    presenter.loadShareInfo(this);
                } else {
                    presenter.signIn(this);
                }
                break;
        }
    }
}
