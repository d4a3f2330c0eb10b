/*
 * Shows the SMS-verification popup once the current user's data arrives. It dims the activity,
 * shows the user's phone number, and attaches listeners for requesting and for submitting a code.
 * It then stores the popup in the activity so it can be dismissed later. Each listener keeps a
 * reference back to this callback, through which it reaches the activity, the ticket type and the
 * ticket.
 */
package com.pellavia.yinji.mine.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.moudle.TicketsEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.CurrentUserApi;
import com.pellavia.yinji.utils.ViewUtils;

/**
 * 修改准考证前弹出手机验证码弹窗
 */
class PhoneVerifyPopupCallback implements CurrentUserApi.CurrentUserCallback {
    final MyTicketActivity activity;
    final int layoutId;
    final int type;
    final TicketsEntity.ListBean ticket;

    PhoneVerifyPopupCallback(MyTicketActivity activity, int layoutId, int type,
                             TicketsEntity.ListBean ticket) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.type = type;
        this.ticket = ticket;
    }

    @Override
    public void onResult(BaseEntity<UserEntity> baseEntity) {
        // If the response or its user data is null, no popup appears and the background is not
        // dimmed.
        if (baseEntity != null && baseEntity.getObjectData(UserEntity.class) != null) {
            String phone = baseEntity.getObjectData(UserEntity.class).getTel();

            //背景变暗
            ViewUtils.setBackgroundAlpha(activity, 0.2f);
            //加载弹窗布局
            View popupWindow_view = LayoutInflater.from(activity).inflate(
                    layoutId, null, false);
            TextView tv_phone = popupWindow_view
                    .findViewById(R.id.tv_phone);
            tv_phone.setText("发送至手机：" + phone);
            EditText et_code = popupWindow_view.findViewById(R.id.et_code);
            TextView tv_time = popupWindow_view
                    .findViewById(R.id.tv_time);
            //获取验证码触发
            tv_time.setOnClickListener(new SendCodeClickListener(this, phone, tv_time));
            //提交验证码触发
            popupWindow_view.findViewById(R.id.btn_go)
                    .setOnClickListener(new SubmitCodeClickListener(this, et_code, phone));
            // The popup is 302 dp wide and as tall as its content. It is focusable so the code
            // field can take input, and it is shown centred and shifted 60 dp upward.
            activity.phoneVerifyPopup = new PopupWindow(popupWindow_view,
                    ViewUtils.dp2px(302), ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            activity.phoneVerifyPopup.showAtLocation(popupWindow_view, Gravity.CENTER, 0,
                    -ViewUtils.dp2px(60));
            //popupWindow关闭时的相应操作
            activity.phoneVerifyPopup.setOnDismissListener(new PopupDismissListener(this));
        }
    }
}
