package com.pellavia.yinji.video.activity;

import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;

/**
 * 签到记录: the sign-in state the sign-in screens hand over ("signInfo"): the streak and the
 * coins signing in has brought.
 */
public class SignRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_record;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("签到记录");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        SignInfoEntity signInfo = (SignInfoEntity) getIntent().getSerializableExtra("signInfo");
        if (signInfo != null) {
            ((TextView) findViewById(R.id.tv_sign_record)).setText("已连续签到 " + signInfo.getContinuousDays()
                    + " 天\n已累计获得 " + signInfo.getTotalScore() + " 过币");
        }
    }
}
