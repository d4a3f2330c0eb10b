/*
 * Shows the about screen: the version name, plus agreement and privacy rows that open
 * InternalActivity with a title and URL. Two hidden tap gestures hang off it. Seven logo taps
 * within six seconds open the scanner, tracked by a sliding array of timestamps in
 * handleLogoClicks. Taps on the version label go to an EventBurstDetector, which decides when to
 * open DiagnosticLogsActivity.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.diagnostics.EventBurstDetector;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.home.activity.InternalActivity;
import com.pellavia.yinji.new_ui.zxing.ZXingActivity;
import com.pellavia.yinji.utils.AppVersion;
import com.pellavia.yinji.utils.ToastUtil;

import me.jessyan.autosize.internal.CancelAdapt;

public class AboutUsActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.img_icon)
    ImageView imgIcon;//图标
    @BindView(R.id.ic_agreement)
    View icAgreement;//用户协议
    @BindView(R.id.ic_privacy)
    View icPrivacy;//隐私政策
    //logo图标 连续点击7次打开扫码页面
    long[] clickTimestamps = new long[7];
    /**
     * The window, 6000 ms, within which the oldest of the last seven logo taps must fall.
     */
    static final long CLICK_WINDOW_MS = 6 * 1000;
    /**
     * Sizes only the array created after a hit; the hit test itself depends on clickTimestamps
     * having seven slots.
     */
    static final int CLICK_TARGET_COUNT = 7;

    @Override
    protected void initAfterBind() {
        setTitleText("关于我们");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        String version = "V " + AppVersion.getVersionName();
        tvVersion.setText(version);
    }

    private final EventBurstDetector diagnosticClickGate = new EventBurstDetector();

    @Override
    protected void initView() {
        // 48 dp in pixels, rounded to nearest: at density 2.0, 48*2+0.5 = 96.5 becomes 96, which
        // gives the version label a larger tap target.
        int r = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        tvVersion.setMinimumHeight(r);
        tvVersion.setMinimumWidth(r);

        imgIcon.setOnClickListener(view ->//logo图标 连续点击7次打开扫码页面
                handleLogoClicks(CLICK_TARGET_COUNT, CLICK_WINDOW_MS));
        tvVersion.setOnClickListener(view -> {//版本号  点击进入诊断
            boolean timeIsTarget = diagnosticClickGate.record(SystemClock.uptimeMillis());
            if (timeIsTarget)
                startActivityByClass(DiagnosticLogsActivity.class);// 跳转到诊断日志
        });

        ((TextView) icAgreement.findViewById(R.id.tv_message)).setText("用户协议");
        ((TextView) icPrivacy.findViewById(R.id.tv_message)).setText("隐私政策");

        icAgreement.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        icPrivacy.findViewById(R.id.iv_picture).setVisibility(View.GONE);

    }

    private void handleLogoClicks(int target, long windows) {
        boolean isClicked = false;
        //1.移位
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        // After the shift, slot 0 holds the tap six before this one. Example: taps at 7000, 7500 …
        // 10000 ms; at the last tap slot 0 is 7000, which is at least 10000 - 6000 = 4000, so the
        // scanner opens. Had the first tap been at 3000, then 3000 < 4000 and nothing happens.
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        //2.查询判断
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - windows)) {
            isClicked = true;
            // Zeroing the history means the next burst needs seven fresh taps, so an extra tap
            // right after a hit does not reopen the scanner.
            clickTimestamps = new long[target];
        }
        //3.判断结果：
        if (isClicked) {
            ZXingActivity.start(this);
            ToastUtil.showToast("连续点击了7次");
        }
    }

    @OnClick({R.id.ic_agreement, R.id.ic_privacy})
    public void onPolicyClicked(View view) {
        if (view.getId() == R.id.ic_agreement) {
            openWebPage("用户协议", AppConstants.USER_AGREEMENT_URL);
        } else if (view.getId() == R.id.ic_privacy) {
            openWebPage("隐私政策", AppConstants.PRIVACY_POLICY_URL);
        }
    }

    /**
     * Sends the title and URL under the keys "title" and "url" to InternalActivity.
     */
    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        startActivityWithBundle(InternalActivity.class, bundle);
    }
}
