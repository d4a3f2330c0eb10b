/*
 * Lists the user's linked social accounts and lets each one be unlinked. initView attaches a
 * MyThirdAdapter that reports row taps back through onItemClick. initData loads the list with
 * SocialUserApi and keeps it in socialUsers, which also feeds the adapter. A tap opens a confirm
 * dialog; confirming calls UntieSocialRequest.untieSocial. Then, for a non-empty type, it logs the
 * matching platform out of SocialManager and reloads the list the same way initData does.
 */
package com.pellavia.yinji.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.adapter.MyThirdAdapter;
import com.pellavia.yinji.mine.moudle.SocialUserEntity;
import com.pellavia.yinji.mine.presenter.SocialUserApi;
import com.pellavia.yinji.mine.presenter.UntieSocialRequest;
import com.pellavia.yinji.social.SocialManager;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

import share.SocialPlatform;

/**
 * Implementing UnbindClickListener lets the adapter hand tapped row positions back to this
 * activity.
 */
public class ThirdActivity extends BaseActivity implements MyThirdAdapter.UnbindClickListener, CancelAdapt {

    @BindView(R.id.rc_third)
    RecyclerView rcListen;

    private MyThirdAdapter adapter;

    /**
     * This is the same list given to the adapter, so a row position from the adapter indexes the
     * right entry. Each successful load replaces it whole.
     */
    private List<SocialUserEntity> socialUsers;

    private PopupWindow popupWindow;

    @Override
    protected void initAfterBind() {
        setTitleText("三方账号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third;
    }

    private void showSocialUsers(List<SocialUserEntity> socialUsers) {
        // A null list leaves the adapter's current rows in place.
        if (socialUsers != null) {
            adapter.setItems(socialUsers);
        }
    }

    @Override
    protected void initData() {
        // 加载三方账号
        SocialUserApi.loadSocialUser(this, new SocialUserApi.SocialUserCallback() {
            @Override
            public void onResult(BaseEntity<SocialUserEntity> result) {
                // getArrayData is called once to test for null and again to keep the list.
                if (result != null && result.getArrayData(SocialUserEntity.class) != null) {
                    socialUsers = result.getArrayData(SocialUserEntity.class);
                    // 展示列表内容
                    showSocialUsers(socialUsers);
                }
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcListen.setLayoutManager(linearLayoutManager);
        adapter = new MyThirdAdapter(this);
        // The adapter reports taps through this listener; without it, onItemClick is never
        // reached.
        adapter.setOnUnbindListener(this);
        rcListen.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // 防止连续点击
        if (ViewUtils.isFastClick()){
            return;
        }
        if (socialUsers.get(position) != null) {
            showUnbindDialog(R.layout.view_hint_unbind, socialUsers.get(position).getType(), socialUsers.get(position).getId());
        }
    }

    public void showUnbindDialog(int theme, String type, String id) {
        // "取消" has a null listener and only dismisses the dialog. Only "解绑" sends the unlink
        // request with the entry's id.
        new AlertDialog.Builder(this)
                .setMessage("确定解除绑定关系吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消三方账号的绑定
                        UntieSocialRequest.untieSocial(ThirdActivity.this, id, new UntieSocialRequest.UntieSocialCallback() {
                            @Override
                            public void onResult(BaseEntity<Object> result) {
                                // The follow-up depends only on type, not on the result's
                                // contents. An empty type skips both the local logout and the
                                // reload.
                                if (!TextUtils.isEmpty(type)) {
                                    SocialPlatform platform = null;
                                    // Only the exact strings "WECHAT", "WEIBO" and "QQ" map to a
                                    // SocialPlatform. Any other non-empty type skips the logout
                                    // but still reloads the list.
                                    if (Objects.equals(type, "WECHAT")) {
                                        platform = SocialPlatform.WECHAT;
                                    } else if (Objects.equals(type, "WEIBO")) {
                                        platform = SocialPlatform.WEIBO;
                                    } else if (Objects.equals(type, "QQ")) {
                                        platform = SocialPlatform.QQ;
                                    }

                                    if (platform != null) {
                                        SocialManager.getInstance().logout(ThirdActivity.this, platform);
                                    }
                                    // 重新加载三方账号
                                    SocialUserApi.loadSocialUser(ThirdActivity.this, new SocialUserApi.SocialUserCallback() {
                                        @Override
                                        public void onResult(BaseEntity<SocialUserEntity> result) {
                                            if (result != null && result.getArrayData(SocialUserEntity.class) != null) {
                                                socialUsers = result.getArrayData(SocialUserEntity.class);
                                                // 展示列表内容
                                                showSocialUsers(socialUsers);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                })
                .show();
    }
}
