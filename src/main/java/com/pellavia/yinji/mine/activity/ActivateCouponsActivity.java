/*
 * Lets the user redeem a coupon code protected by an image captcha. initData, and any tap on the
 * captcha image, fetch a new Base64 image. The activate button checks both inputs and sends them
 * as code and imageCode. On any non-null response it joins the returned names into a success
 * popup, while a null response loads a fresh captcha instead. The popup dims the window until it
 * is dismissed, both of its buttons close the screen, and the subtitle opens a usage statement
 * page.
 */
package com.pellavia.yinji.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.moudle.CodeEntity;
import com.pellavia.yinji.mine.moudle.VertifyCodeEntity;
import com.pellavia.yinji.mine.presenter.VerifyCodeRequest;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.utils.BitmapBase64Utils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import web.WebLauncher;

public class ActivateCouponsActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_activate)
    Button btnActivate;

    @Override
    protected void initAfterBind() {
        setTitleText("激活优惠券");
        // The subtitle is clickable; onSubtitleClick handles the tap.
        setSubtitleTextWithColor("使用说明", getResources().getColor(R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate_coupons;
    }

    @Override
    protected void initData() {
        loadVerifyCode();
    }

    /**
     * With a null entity or no CodeEntity, the current captcha image stays as it is.
     */
    public void loadVerifyCode() {
        VerifyCodeRequest.fetchCode(this, new VerifyCodeRequest.CodeCallback() {
            @Override
            public void onResult(BaseEntity<CodeEntity> entity) {
                if (entity != null && entity.getObjectData(CodeEntity.class) != null) {
                    CodeEntity codeEntity = entity.getObjectData(CodeEntity.class);
                    // The captcha arrives as a Base64 string and is decoded into a bitmap for
                    // ivVerify.
                    Bitmap bitmap = BitmapBase64Utils.decodeBase64ToBitmap(codeEntity.getImage());
                    ivVerify.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ivVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without braces, the guard covers only the loadVerifyCode call.
                if (!ViewUtils.isFastClick())
                loadVerifyCode();
            }
        });

        btnActivate.setOnClickListener(view -> {
            if (!ViewUtils.isFastClick()) {
                // Both inputs are trimmed, so whitespace-only text counts as empty.
                String couponCode = etCouponCode.getText().toString().trim();
                String verifyCode = etCode.getText().toString().trim();

                // The coupon code is checked first; with both fields empty, only its message
                // appears.
                if (TextUtils.isEmpty(couponCode)) {
                    ToastUtil.showToast("优惠券激活码不能为空");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast("验证码不能为空");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("code", couponCode);
                    params.put("imageCode", verifyCode);

                    // Inside the lambda, this is the activity itself, because lambdas do not
                    // rebind it.
                    VerifyCodeRequest.sendVerifyCode(this, params, new VerifyCodeRequest.VerifyCodeCallback() {
                        @Override
                        public void onResult(BaseEntity<VertifyCodeEntity> entity) {
                            // Any non-null entity counts as success, even with no names; only null
                            // triggers a new captcha.
                            if (entity != null) {
                                List<VertifyCodeEntity> vertifyCodeEntity = entity.getArrayData(VertifyCodeEntity.class);
                                StringBuilder stringBuilder = new StringBuilder();
                                // 遍历列表将每个名称拼接到StringBuilder
                                if (vertifyCodeEntity != null) {
                                    for (VertifyCodeEntity str : vertifyCodeEntity) {
                                        // Example: names A and B give "、A、B", and stripping the
                                        // leading separator leaves "A、B"; an empty or null list
                                        // gives an empty string.
                                        stringBuilder.append("、").append(str.getName());
                                    }
                                }
                                // 将StringBuilder转换为需要的String格式
                                String result = stringBuilder.toString();
                                // 去除前导分隔符
                                if (result.startsWith("、")) {
                                    // replaceFirst takes a regex, but the separator has no special
                                    // characters, so only the first one is removed.
                                    result = result.replaceFirst("、", "");
                                }
                                showActivateSuccessPopup(R.layout.view_hint_activate, result);// 激活成功
                            } else {
                                loadVerifyCode();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Read by the button lambdas, which can run only after the assignment below.
     */
    private PopupWindow successPopup;
    /**
     * The layout must contain tv_name, tv_value, btn_ok and iv_close.
     */
    public void showActivateSuccessPopup(int layoutId, String content) {
        // Dims the window to 20% before the popup shows; the dismiss listener restores full alpha.
        ViewUtils.setWindowAlpha(ActivateCouponsActivity.this, 0.2f);
        View view = LayoutInflater.from(this).inflate(layoutId, null, false);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvName.setText("激活成功");
        tvValue.setText("" + content);

        // The OK button is guarded by isFastClick, but the close icon below is not. Both dismiss
        // the popup, which restores alpha, and then finish the activity.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (!ViewUtils.isFastClick()) {
                successPopup.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            successPopup.dismiss();
            finish();
        });

        // The popup is 302 dp wide and focusable, so it takes key and touch focus from the
        // activity.
        successPopup = new PopupWindow(view,  ViewUtils.dp2px(302), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Centred on the decor view and raised 60 dp.
        successPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -ViewUtils.dp2px(60));

        // Set right after showing and before either button can be tapped, so a dismiss from either
        // button restores alpha.
        successPopup.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ViewUtils.setWindowAlpha(ActivateCouponsActivity.this, 1.0f);
                    }
                });
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        if (!ViewUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            // The fixed URL goes both into the bundle and directly into the launch call.
            String url = "https://m.app.example/coupon/statement";

            bundle.putString("url", url);
            WebLauncher.ServiceChatLauncher.launch(false, bundle, this, url, WebReFreshType.NONE.getType(), false, "", null);
        }
    }

}
