/*
 * Shows the result screen after an order, set up from three intent extras read in onPreInit: an
 * int type, a course id and a serialized order entity. initView uses type to pick the variant.
 * Type 1 changes the headline text. Type 2 hides the divider and the group panel and shows a share
 * button. Any other type with a course id asynchronously loads that course's group and shows it in
 * the panel. In type 2 the close icon and the share button both build the same share-detail
 * address from the order's id and assemble event id and open it as a web page; in other types
 * closing finishes the activity.
 */
package com.pellavia.yinji.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.mine.presenter.CourseGroupApi;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.widget.GroupSelectLayout;

import me.jessyan.autosize.internal.CancelAdapt;

import web.WebLauncher;

public class PayResultActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tv_pay_ok)
    TextView tvPayOk;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.gsl)
    GroupSelectLayout gsl;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Stays 0 when the intent has no "type" extra, which selects the default variant: unchanged
     * headline, group lookup and a close icon that finishes.
     */
    private int type;
    private WebOrderEntity orderEntity;
    private String courseId;

    @Override
    protected void initAfterBind() {
        getToolbar().setVisibility(View.GONE);
    }
    @Override
    public void onPreInit() {
        super.onPreInit();
        // With no extras bundle, all three fields keep their defaults (0, null, null), so the
        // share paths can only show the missing-id toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            courseId = bundle.getString("courseId");
            orderEntity = (WebOrderEntity) bundle.getSerializable("orderEntity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Type 1 only swaps the headline text and otherwise behaves like the default variant,
        // including the group lookup below.
        if (type == 1) {
            tvPayOk.setText("领取成功");
        } else if (type == 2) {
            viewLine.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            gsl.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(courseId)) {
                // The group panel is filled asynchronously; if the lookup never answers or fails
                // the guard below, the panel keeps whatever the layout shows.
                CourseGroupApi.loadCourseGroup(this, courseId, new CourseGroupApi.CourseGroupCallback() {
                    @Override
                    public void onResult(BaseEntity<GroupEntity.ListBean> baseEntity) {
                        // Requires a response whose group has a non-empty id; anything less
                        // returns silently, with no toast.
                        if (baseEntity == null || baseEntity.getObjectData(GroupEntity.ListBean.class)==null||TextUtils.isEmpty(baseEntity.getObjectData(GroupEntity.ListBean.class).getId())) {
                            return;
                        }

                        GroupEntity.ListBean groupEntity = baseEntity.getObjectData(GroupEntity.ListBean.class);
                        gsl.showQQGroup(courseId, groupEntity);
                    }
                });
            }
        }
        
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In type 2 the close icon does not finish the activity; it opens the share page
                // on top and leaves this screen in the back stack.
                if (type == 2) {
                    if (orderEntity == null || TextUtils.isEmpty(orderEntity.getId())
                            || TextUtils.isEmpty(orderEntity.getAssembleEventId())) {
                        ToastUtil.showToast("courseId或assembleId为空");
                        return;
                    }

                    Bundle bundle = new Bundle();

                    // The id and event id are appended unescaped; for order id "12" and event id
                    // "7" the tail becomes "#/sharedetails/12?assembleEventId=7".
                    String shareUrl = "https://m.music-course.example"
                            .concat("#/sharedetails/").concat(orderEntity.getId()).concat("?assembleEventId=")
                            .concat(orderEntity.getAssembleEventId());
                    // The bundle carries the same address under "url" in addition to the direct
                    // argument.
                    bundle.putString("url", shareUrl);

                    WebLauncher.ServiceChatLauncher.openWebPage(true, bundle, PayResultActivity.this, shareUrl, WebReFreshType.NONE.getType(), false, "", null);
                } else {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked(View view) {
        // Share also requires a non-empty course id, although the address uses only the order
        // fields; a missing course id returns silently, while missing order fields show a toast.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }

        if (orderEntity == null || TextUtils.isEmpty(orderEntity.getId())
                || TextUtils.isEmpty(orderEntity.getAssembleEventId())) {
            ToastUtil.showToast("courseId或assembleId为空");
            return;
        }

        Bundle bundle = new Bundle();

        String shareUrl = "https://m.music-course.example"
                .concat("#/sharedetails/").concat(orderEntity.getId()).concat("?assembleEventId=")
                .concat(orderEntity.getAssembleEventId());
        bundle.putString("url", shareUrl);

        WebLauncher.ServiceChatLauncher.openWebPage(true, bundle, PayResultActivity.this, shareUrl, WebReFreshType.NONE.getType(), false, "", null);
    }
}
