/*
 * Changes the account password, or sets one when none exists. The choice comes from the "isHasPwd"
 * preference read in onPreInit. That flag picks the layout, the title and which checks run when
 * the submit button is clicked. Setting a password flips the flag to true, so the next visit shows
 * the change form. onPreInit has to run before getLayoutId and initAfterBind, because both read
 * hasPwd.
 */
package com.pellavia.yinji.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.PasswordChangeRequest;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class ChangePwdActivity extends BaseActivity implements CancelAdapt {
    /**
     * Nullable because only the change-password layout has the old-password field; it is read only
     * when hasPwd is true.
     */
    @Nullable
    @BindView(R.id.et_pwd0)
    EditText etPwd0;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    /**
     * Mirrors the stored preference; stays false when no value has been saved yet.
     */
    private boolean hasPwd;

    @Override
    protected void initAfterBind() {
        if(hasPwd){
            setTitleText("修改密码");
        }else {
            setTitleText("设置密码");
        }
    }

    /**
     * The set-password layout is the default for any state other than an existing password.
     */
    @Override
    protected int getLayoutId() {
        if(hasPwd){
            return R.layout.activity_change_pwd;
        }
          return R.layout.activity_set_pwd;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Read from the application context, so the value is shared across the app.
        hasPwd=(boolean) GenericPrefsHelper.getValue(ScApplication.getAppContext(),"isHasPwd",false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


    /**
     * All three fields are trimmed. Each check stops at its first failure with one toast. Order:
     * old password present (change mode only), new password present and valid, repeat present and
     * valid, then both equal.
     */
    @OnClick(R.id.btn_go)
    public void onViewClicked() {
       if(hasPwd){
           String pwd0=etPwd0.getText().toString().trim();
           String pwd1=etPwd1.getText().toString().trim();
           String pwd2=etPwd2.getText().toString().trim();
           if(TextUtils.isEmpty(pwd0)){
               ToastUtil.showToast("请输入您的旧密码");
           }else {
               if(TextUtils.isEmpty(pwd1)){
                   ToastUtil.showToast("请输入您的新密码");
               }else {
                   // The length test and MoneyUtils.isValidPassword show the same message. A
                   // seven-character entry fails the length check before the validator is called.
                   if(pwd1.length()<8){
                       ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                   }else if(!MoneyUtils.isValidPassword(pwd1)){
                       ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                   }else {
                       if(TextUtils.isEmpty(pwd2)){
                           ToastUtil.showToast("请再次输入您的新密码");
                       }else {
                           if(pwd2.length()<8){
                               ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                           }else if(!MoneyUtils.isValidPassword(pwd2)){
                               ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                           }else {
                               // Only after both entries pass every check is the request built;
                               // pwd2 is sent since it equals pwd1 here.
                               if(pwd1.equals(pwd2)){
                                   HashMap<String, Object> map = new HashMap<>();
                                   // The change request sends the old and new password; the set
                                   // request below sends only newPassword.
                                   map.put("oldPassword", pwd0);
                                   map.put("newPassword", pwd2);
                                   PasswordChangeRequest.changePassword(this, map, new PasswordChangeRequest.PasswordChangeCallback() {
                                       @Override
                                       public void onResult(BaseEntity<Object> entity) {
                                           // The screen closes only once a result is reported; the
                                           // stored flag is already true in this mode, so it is
                                           // left alone.
                                           ToastUtil.showToast("密码修改成功");
                                               finish();

                                       }
                                   });

                               }else {
                                   ToastUtil.showToast("两次密码不一致");
                               }
                           }

                       }

                   }
               }
           }

       }else {
           String pwd1=etPwd1.getText().toString().trim();
           String pwd2=etPwd2.getText().toString().trim();
           if(TextUtils.isEmpty(pwd1)){
               ToastUtil.showToast("请输入您的新密码");
           }else {
               if(pwd1.length()<8){
                   ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
               }else if(!MoneyUtils.isValidPassword(pwd1)){
                   ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
               }else {
                   if(TextUtils.isEmpty(pwd2)){
                       ToastUtil.showToast("请再次输入您的新密码");
                   }else {
                       if(pwd2.length()<8){
                           ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                       }else if(!MoneyUtils.isValidPassword(pwd2)){
                           ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                       }else {
                           if(pwd1.equals(pwd2)){
                               HashMap<String, Object> map = new HashMap<>();
                               map.put("newPassword", pwd2);
                               PasswordChangeRequest.changePassword(this, map, new PasswordChangeRequest.PasswordChangeCallback() {
                                   @Override
                                   public void onResult(BaseEntity<Object> entity) {
                                       ToastUtil.showToast("密码设置成功");
                                       // Storing true means the next open loads the change layout
                                       // and asks for the old password.
                                       GenericPrefsHelper.putValue(ScApplication.getAppContext(),"isHasPwd",true);
                                       finish();

                                   }
                               });

                           }else {
                               ToastUtil.showToast("两次密码不一致");
                           }
                       }

                   }

               }
           }

       }
    }
}
