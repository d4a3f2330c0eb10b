/*
 * Redeems a course code. The activate button, guarded against fast repeat taps, sends the trimmed
 * code as exchangeCode through ProfileUpdateRequest.updateProfile. A successful response opens a
 * full-screen dialog. Its button opens MainActivity, posts a change_tab event for the lesson tab
 * and an ExchangeSuccessEvent, then finishes. showSuccessDialog, dismissDialog and onDestroy share
 * the dialog field, so an open dialog is closed when the activity is destroyed.
 */
package com.pellavia.yinji.mine.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.presenter.ProfileUpdateRequest;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import bean.ExchangeSuccessEvent;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 兑换课程
 */
public class ExchangeCourseActivity
        extends BaseActivity
        implements CancelAdapt {

    @BindView(R.id.et_exchange_code)
    EditText etExchangeCode;
    @BindView(R.id.btn_activate)
    Button btnActivate;

    /**
     * Holds the last success dialog, and stays null until the first successful redemption.
     */
    private Dialog dialog;

    /**
     * Does nothing when no dialog exists or it is already hidden, so onDestroy and both dialog
     * buttons can call it in any order.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 课程兑换
     */
    private void submitExchangeCode() {
        // Trimming makes a code of only spaces count as empty, which shows the toast and sends
        // nothing.
        String code = etExchangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtil.showToast("请输入兑换码");
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("exchangeCode", code);
        ProfileUpdateRequest.updateProfile(this, params, new ProfileUpdateRequest.ProfileUpdateCallback() {
            @Override
            public void onResult(BaseEntity<Object> r) {
                // A null or failed response returns quietly; nothing is shown from this method.
                if (r == null || !r.isSuccess()){
                    return;
                }
                showSuccessDialog();
            }
        });
    }

    private void showSuccessDialog() {
        // This layout is reused here: the time line is hidden and the title, text and button label
        // are replaced.
        View view = LayoutInflater.from(this).inflate(R.layout.view_hint_exchange_course_success, null, false);

        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDes = view.findViewById(R.id.tv_des);
        Button btnSure = view.findViewById(R.id.btn_sure);
        tvTime.setVisibility(View.GONE);
        tvTitle.setText("课程兑换成功");
        tvDes.setText("课程已发放到你的账户，前往看课页面开始学习");
        btnSure.setText("去看课");

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick reports a repeat the tap is dropped, so a double tap cannot
                // open MainActivity twice or post the events twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                dismissDialog();
                startActivityByClass(MainActivity.class);
                // The event carries the index of HostTab.LISTEN_TO_LESSON under the "change_tab"
                // key.
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                new ExchangeSuccessEvent().post();
                finish();
            }
        });
        dialog = new Dialog(this, R.style.CenterDialogTheme);
        dialog.setContentView(view);
        // getWindow may return null, so the match-parent size is applied only when a window
        // exists.
        if (dialog.getWindow() != null){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }


    @Override
    protected void initAfterBind() {
        setTitleText("兑换码激活");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_course;
    }

    @Override
    protected void initData(){
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving this activity's
        // window.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void initView(){

        // The button is wired here instead of through @OnClick, so the binding class only assigns
        // fields.
        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitExchangeCode();
            }
        });
    }

}
