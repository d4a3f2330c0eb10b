/*
 * Binds each course to a list row: a title with a pinned prefix, the first category label, the
 * expiry date, the lesson count, up to three lecturer avatars, an expired badge and a group-update
 * warning. The tab type fixed in the constructor decides whether the row can swipe left to a
 * show/hide menu and whether the pin button appears. Taps on the row, the pin button and the swipe
 * menu are registered as child clicks, and the fragment handles them by view id.
 */
package com.pellavia.yinji.new_ui.course.my_course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NMyCourseAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {

    private String tabType;

    /**
     * True only on the hidden-courses tab.
     */
    private boolean swipeEnabled;

    /**
     * True on the hidden and expired tabs.
     */
    private boolean hideSetTopButton;

    private String startLearnText = "";

    public NMyCourseAdapter(int layoutResId,
                            @Nullable List<CourseEntity.ListBean> data,
                            String tabType) {
        super(layoutResId, data);
        this.tabType = tabType;
        swipeEnabled = MyCourseFrag.HIDE.equals(this.tabType);
        if (MyCourseFrag.HIDE.equals(this.tabType)
                || MyCourseFrag.EXPIRED.equals(this.tabType)) {
            hideSetTopButton = true;
        } else {
            hideSetTopButton = false;
        }
        startLearnText = "开始学习";
    }

    /**
     * Leaves tabType null, so swipe stays off and the pin button stays visible.
     */
    public NMyCourseAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEntity.ListBean bean) {
        // Rows are recycled, so each view below is set on both branches of its condition so
        // nothing carries over from the previous course.
        if (bean != null) {
            boolean isExpired = bean.isExpired();
            boolean isHidden = bean.isHidden();// 是否已隐藏
            // 整个Item布局
            View llCoverCoursePart = helper.getView(R.id.itemContainerMyCourse);
                ViewUtils.setRoundBackground(llCoverCoursePart, "#FFFFFF", 10f);
                // Makes the whole row a child-click target so a tap on it reaches the fragment's
                // listener.
                helper.addOnClickListener(R.id.itemContainerMyCourse);

            String name = bean.getName();
            // Example: a pinned course named X shows as 【置顶】X.
            if (bean.isMovedToTop()) {
                name = "【置顶】" + name;
            }
            // 标题
            helper.setText(R.id.tvTitle, name);

            // 置顶标志
            ImageView ivSetTop = helper.getView(R.id.ivSetTop);
            ivSetTop.setImageResource(R.drawable.ic_course_frag_more_action);
            TextView groupWarn = helper.getView(R.id.tvGroupWarn);
            //是否有群更新
        if(bean.isGroupUpdate())
        {
            groupWarn.setVisibility(View.VISIBLE);
        }
        else
        {
            groupWarn.setVisibility(View.GONE);
        }

            if (hideSetTopButton) {
                ivSetTop.setVisibility(View.GONE);
            } else {
                ivSetTop.setVisibility(View.VISIBLE);
            }
            // 置顶更多选项按钮
            helper.addOnClickListener(R.id.ivSetTop);

            // 二级标签
            TextView tvLabel = helper.getView(R.id.tvLabel);
            // Hidden first so a recycled row with no categories shows no stale label; only the
            // first category is shown.
            tvLabel.setVisibility(View.GONE);
            List<CourseEntity.ListBean.Categorie> categories = bean.getCategories();
            if (!CollectionUtils.isEmpty(categories)) {
                CourseEntity.ListBean.Categorie label = categories.get(0);
                if (label != null) {
                    String labelText = label.getName();
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(labelText);
                }
            }
            // 有效期
            helper.setText(R.id.tvLessonPeriod, "有效期至 " +
                    DateUtils2.formatDate(bean.getExpiredTime(),
                            "yyyy.MM.dd"));
            // 课时数
            helper.setText(R.id.tvValidTerm, "共" + bean.getClassHour() + "节");

                LinearLayout llLecturer = helper.getView(R.id.llLecturer);
                // Cleared before adding, so avatars from a recycled row are not added again.
                llLecturer.removeAllViews();
            List<CourseEntity.ListBean.TeachersBean> teachers = bean.getTeachers();
            if (!CollectionUtils.isEmpty(teachers)) {
                // At most three lecturers; a null entry is skipped but still counts toward the
                // three.
                int length = Math.min(teachers.size(),3);
                for (int i = 0; i < length; i++) {
                    CourseEntity.ListBean.TeachersBean data = teachers.get(i);
                    if (data != null) {
                        View itemLecturer = LayoutInflater.from(mContext).inflate(
                                R.layout.item_lecturer_avatar_name, llLecturer, false);
                        ImageView ivAvatarLecturer = itemLecturer.findViewById(R.id.ivAvatarLecturer);
                        TextView tvNameLecturer = itemLecturer.findViewById(R.id.tvNameLecturer);
                        ImageLoader3.loadImage(data.getAvatarImageUrl(),
                                ivAvatarLecturer, new CircleCropTransformation(mContext));
                        tvNameLecturer.setText(data.getName());
                        llLecturer.addView(itemLecturer);
                    }
                }
        }

            helper.getView(R.id.topLineBottomGroup).setVisibility(View.GONE);
            //底部的加入班级
            helper.getView(R.id.llJoinClassGroup).setVisibility(View.GONE);


            // 已到期图标
        if(isExpired)
        {
            helper.setVisible(R.id.ivExpired, true);
        }
        else
        {
            helper.setVisible(R.id.ivExpired, false);
        }

            EasySwipeMenuLayout easySwipeMenuLayout =
                    helper.getView(R.id.easySwipeMenuLayoutMyCourse);
            // Left swipe follows the tab, and right swipe is always off.
            easySwipeMenuLayout.setCanLeftSwipe(swipeEnabled);
            easySwipeMenuLayout.setCanRightSwipe(false);

            if (swipeEnabled) {
                int dp120 = AutoSizeUtils.dp2px(ScApplication.getAppContext(), 12);
                int dp150 = AutoSizeUtils.dp2px(ScApplication.getAppContext(), 15);
                // dp2px of 15 fills the first and last pairs of radii, and dp2px of 12 fills the
                // middle four.
                float[] radiuss = new float[]{dp150, dp150, dp120, dp120, dp120, dp120, dp150, dp150};
                ViewUtils.setRoundBackgroundWithStroke(easySwipeMenuLayout, "#F3F6FA", 0, "#F3F6FA", radiuss);
                // The menu offers the opposite of the current hidden state.
                if (isHidden) {
                    helper.setImageResource(R.id.ivShowHideMyCourse,
                            R.drawable.ic_course_frag_course_show);
                    helper.setText(R.id.tvShowHideMyCourse, "显示课程");
                } else {
                    helper.setImageResource(R.id.ivShowHideMyCourse,
                            R.drawable.ic_course_frag_course_hide);
                    helper.setText(R.id.tvShowHideMyCourse, "隐藏课程");
                }
                // Registered only when swiping is enabled, so only the hidden tab can fire the
                // hide toggle.
                helper.addOnClickListener(R.id.rightMenuMyCourse); // 侧滑菜单
            }
        }
    }
}
