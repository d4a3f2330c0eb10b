/*
 * Account and security screen with three rows: password change, third-party accounts and account
 * cancellation. initView labels each row through setItemLabel and tints the cancellation label.
 * Taps reach onViewClicked through the binding, which starts the matching activity.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.new_ui.mine.logout.LogoutAccountAct;
import com.pellavia.yinji.utils.ViewUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class AccountSecurityActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.ic_psw)
    View icPsw;//密码修改
    @BindView(R.id.ic_third)
    View icThird;//三方账号
    @BindView(R.id.ic_cancel_account)
    View icCancelAccount;//注销账号

    @Override
    protected void initAfterBind() {
        setTitleText("账号与安全");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setItemLabel(icPsw ,"密码修改");
        setItemLabel(icCancelAccount ,"注销账号");
        setItemLabel(icThird ,"三方账号");

        ((TextView)icCancelAccount.findViewById(R.id.tv_message)).setTextColor(
                ContextCompat.getColor(this,R.color.gt_brand_strong));
    }
    /**
     * Each row view must contain iv_picture and tv_message; the image is hidden and only the text
     * is shown.
     */
    private void setItemLabel(View view ,String content){
        // 隐藏图片
        ((ImageView) view.findViewById(R.id.iv_picture)).setVisibility(View.GONE);

        ((TextView)view.findViewById(R.id.tv_message)).setText(content);
    }

    @OnClick({R.id.ic_psw,R.id.ic_third,R.id.ic_cancel_account})
    public void onViewClicked(View view) {
        // Matches the three ids wired in the binding; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.ic_psw:
                // isFastClick guards the password and third-party rows against rapid repeats; the
                // cancellation row has no such check here.
                if (!ViewUtils.isFastClick()){
                    startActivityByClass(ChangePwdActivity.class);

                }
                break;
            case R.id.ic_third:
                if (!ViewUtils.isFastClick()){
                    startActivityByClass(ThirdActivity.class);

                }
                break;
            case R.id.ic_cancel_account:// 跳转我的“注销账号”页面
                startActivityByClass(LogoutAccountAct.class);
                break;
        }
    }

}
