/*
 * Receives the user's info and, if it holds a UserEntity, builds and shows the verification popup
 * on the given MyTicketActivity. The user's phone number is displayed and handed to
 * SendCodeClickListener for requesting a code and to ConfirmClickListener for checking it. The
 * layout id, type and ticket are kept so those listeners and ConfirmResultCallback can read them
 * back through this object.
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
import com.pellavia.yinji.mine.presenter.UserPresenter2;
import com.pellavia.yinji.utils.ViewUtils;

class PhoneVerifyCallback implements UserPresenter2.UserInfoCallback {
    final MyTicketActivity activity;
    final int layoutId;
    final int type;
    final TicketsEntity.ListBean ticket;

    PhoneVerifyCallback(MyTicketActivity activity, int layoutId, int type, TicketsEntity.ListBean bean) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.type = type;
        ticket = bean;
    }

    @Override
    public void onSuccess(BaseEntity<UserEntity> entity) {
        // With a null entity or no UserEntity data nothing happens: no dimming and no popup.
        if (entity != null && entity.getObjectData(UserEntity.class) != null) {
            String phone = entity.getObjectData(UserEntity.class).getTel();
            ViewUtils.setBackgroundAlpha(activity, 0.2f);
            View contentview = LayoutInflater.from(activity).inflate(layoutId, null, false);

            TextView tvPhone = contentview.findViewById(R.id.tv_phone);
            tvPhone.setText("发送至手机：" + phone);
            final EditText etCode = contentview.findViewById(R.id.et_code);
            TextView tvGetCode = contentview.findViewById(R.id.tv_time);

            tvGetCode.setOnClickListener(new SendCodeClickListener(this, phone, tvGetCode));

            contentview.findViewById(R.id.btn_go).setOnClickListener(new ConfirmClickListener(this, etCode, phone));
            // The popup is stored on the activity so ConfirmResultCallback can dismiss it later;
            // the last argument makes it focusable so the code field can take keyboard input.
            activity.popupWindow = new PopupWindow(contentview, ViewUtils.dp2px(302f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            activity.popupWindow.showAtLocation(contentview, Gravity.CENTER, 0, -ViewUtils.dp2px(60f));
            activity.popupWindow.setOnDismissListener(new DismissCallback(this));
        }
    }
}
