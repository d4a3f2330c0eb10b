/*
 * Chooser for adding one of three ticket types, numbered 0, 1 and 2. The caller passes the boolean
 * extras "four", "six" and "height" to say which types already exist. onPreInit reads them before
 * initView uses them to show each row's description; the click handler uses them to open
 * EditMyTicketActivity with that "type" or to show a dialog. With no extras all three flags stay
 * false: no description is shown and every row opens the editor.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.CustomDialog;

import me.jessyan.autosize.internal.CancelAdapt;

public class SelectMyTicketActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.tv_describe_0)
    TextView tvDescribe0;
    @BindView(R.id.tv_describe_1)
    TextView tvDescribe1;
    @BindView(R.id.tv_describe_2)
    TextView tvDescribe2;

    /**
     * True when the matching ticket type (0, 1 or 2 in that order) already exists; set only from
     * the launch extras.
     */
    private boolean hasFour;
    private boolean hasSix;
    private boolean hasHeight;

    /**
     * A single-button dialog whose button has no listener of its own; it tells the user to edit
     * the existing ticket instead.
     */
    private void showExistingTicketDialog() {
        new CustomDialog.Builder(this)
                .setMessage("该类型的准考证已被录入过，可以直接修改已有的准考证，考试时间会自动更新")
                .setPositiveButton("知道了", null).create().show();
    }

    @Override
    protected void initAfterBind() {
        // The toolbar is hidden; iv_close is the way out.
        getToolbar().setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_my_ticket;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // initView reads these flags, so they must be loaded here first; a missing extra reads as
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hasFour = bundle.getBoolean("four");
            hasSix = bundle.getBoolean("six");
            hasHeight = bundle.getBoolean("height");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A row's description is shown only when that type already exists.
        tvDescribe0.setVisibility(hasFour ? View.VISIBLE : View.GONE);
        tvDescribe1.setVisibility(hasSix ? View.VISIBLE : View.GONE);
        tvDescribe2.setVisibility(hasHeight ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.iv_close, R.id.rl_0, R.id.rl_1, R.id.rl_2,})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Row 0 is type 0 and is guarded by hasFour; rows 1 and 2 follow the same pattern with
            // hasSix and hasHeight.
            case R.id.rl_0: {
                if (!ViewUtils.isRapidClick()) {
                    if (!hasFour) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        // This chooser is finished as the editor opens, so going back from the
                        // editor does not return to it.
                        startActivityWithBundleAndFinish(EditMyTicketActivity.class, bundle);
                    } else {
                        showExistingTicketDialog();
                    }
                }

                break;
            }
            case R.id.rl_1: {
                if (!ViewUtils.isRapidClick()) {
                    if (!hasSix) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        startActivityWithBundleAndFinish(EditMyTicketActivity.class, bundle);
                    } else {

                        showExistingTicketDialog();

                    }

                }
                break;
            }
            case R.id.rl_2: {
                if (!ViewUtils.isRapidClick()) {
                    if (!hasHeight) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivityWithBundleAndFinish(EditMyTicketActivity.class, bundle);
                    } else {

                        showExistingTicketDialog();

                    }

                }
                break;
            }
            default:
                break;
        }
    }


}
