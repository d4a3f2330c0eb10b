/*
 * Edits one profile field chosen by the integer "type" extra. onPreInit reads the type,
 * getLayoutId uses it to pick the sex layout or the text layout, and initView looks up only the
 * views that layout holds. The "保存" subtitle click builds a one-entry parameter map from the input
 * and sends it with AvatarUploader.fetchUserProfile. When that call returns, the page posts a
 * "refresh"/"mine" MessageEvent and finishes with RESULT_OK, passing the saved value back under
 * "info". Every step switches on type, so it must be set before the layout is chosen.
 */
package com.pellavia.yinji.mine.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.AvatarUploader;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置个人信息的页面
 */
public class SetInfoActivity extends BaseActivity implements CancelAdapt {
    /**
     * 当前设置的信息类型
     */
    private int type;
    /**
     * 用户输入的信息
     */
    String info = "";

    /**
     * 输入内容的编辑框区域
     */
    EditText infoEdit;
    /**
     * 提示语
     */
    TextView hintView;
    /**
     * 性别区域
     */
    private RadioGroup sexGroup;

    @Override
    protected void initAfterBind() {
        switch (type) {
            case 1: // 修改昵称
                setTitleText("更改昵称");
                break;
            case 7: // 修改大学
                setTitleText("更改大学");
                break;
            case 3: // 修改性别
                setTitleText("更改性别");
                break;
            case 6: // 修改手机号
                break;
            case 5: // 修改姓名
                setTitleText("更改姓名");
                break;
        }
        setSubtitleTextWithColor("保存", getResources().getColor(R.color.orange_text));
        if (getTitleView() != null){
            getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    protected int getLayoutId() {
        // Type 3 needs radio buttons instead of an edit box. Every other value gets the text
        // layout, including 0 when no extra was given.
        if (type == 3) {
            return R.layout.activity_set_sex;
        } else {
            return R.layout.activity_set_info;
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Without extras, type stays 0, which matches no case in the switches, so no title, hint
        // or view lookup happens.
        final BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each branch looks up only the views of its own layout. infoEdit stays null for type 3,
        // and sexGroup stays null for the other types. onSubtitleClick switches the same way, so
        // it only reads the view that exists.
        switch (type) {
            case 1: // 修改昵称
                infoEdit = findViewById(R.id.et_info);
                hintView = findViewById(R.id.tv_hint);
                infoEdit.setHint("昵称");
                hintView.setText("请输入您的昵称，并注意保存。");
                break;
            case 7: // 修改大学
                infoEdit = findViewById(R.id.et_info);
                hintView = findViewById(R.id.tv_hint);
                infoEdit.setHint("大学");
                hintView.setText("请输入您的大学，并注意保存。");
                break;
            case 3: // 修改性别
                sexGroup = findViewById(R.id.rg_sex);
                break;
            case 6: // 修改手机号
                infoEdit = findViewById(R.id.et_info);
                hintView = findViewById(R.id.tv_hint);
                infoEdit.setHint("手机号");
                hintView.setText("请输入您的手机号，并注意保存。");
                break;
            case 5: // 修改姓名
                infoEdit = findViewById(R.id.et_info);
                hintView = findViewById(R.id.tv_hint);
                infoEdit.setHint("真实姓名");
                hintView.setText("请输入您的真实姓名，并注意保存。");
                break;
        }
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        HashMap<String, String> paraMap = new HashMap<>();

        switch (type) {
            case 1: // 修改昵称
                // The text is trimmed, so "  Tom " is saved as "Tom", and an all-blank entry
                // becomes "".
                info = infoEdit.getText().toString().trim();
                paraMap.put("nickname", info);
                break;
            case 7: // 修改大学
                info = infoEdit.getText().toString().trim();
                paraMap.put("university", info);
                break;
            case 3: // 修改性别
                // The checked button maps to an upper-case gender string. With nothing checked,
                // getCheckedRadioButtonId returns -1, no branch matches, and info keeps its
                // earlier value (initially "").
                int genderId = sexGroup.getCheckedRadioButtonId();
                if (genderId == R.id.rb_male) {// 男
                    info = "MALE";
                } else if (genderId == R.id.rb_famale) {// 女
                    info = "FEMALE";
                } else if (genderId == R.id.rb_no){// 不想透露
                    info = "UNKNOWN";
                }
                paraMap.put("gender", info);
                break;
            case 6: // 修改手机号
                break;
            case 5: // 修改姓名
                info = infoEdit.getText().toString().trim();
                paraMap.put("name", info);
                break;
        }
        // The map holds at most one key, the one for the edited field. The page closes only inside
        // this callback, so it stays open until the request answers.
        AvatarUploader.fetchUserProfile(this, paraMap, new AvatarUploader.ProfileCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> result) {
                // 发送更新用户信息的事件，以更新用户信息
                EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
                // The caller gets back the value that was sent, read from the info field and not
                // from the response.
                final Intent data = new Intent();
                data.putExtra("info", info);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
