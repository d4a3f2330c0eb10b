/*
 * Binds one upgradable course into a list row: title, first category label, validity range, lesson
 * hours, an upgrade button and up to three lecturer avatars. The hosting activity supplies the row
 * layout and data, and it handles upgrade taps, which the adapter routes through its item-child
 * click mechanism. Rows are recycled, so each optional view is reset before it is conditionally
 * filled.
 */
package com.pellavia.yinji.new_ui.course_upgrade.list;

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
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

class CourseAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseEntity.ListBean course) {
        // A null entry returns before any view in the row is touched.
        if (course == null) return;
        ViewUtils.setRoundBackground(holder.getView(R.id.itemContainerMyUpgradeCourse), "#ffffff", 10.0F);

        // 课程名
        holder.setText(R.id.tvTitle, course.getName());

        // 课程类型标签
        TextView tvLabel = holder.getView(R.id.tvLabel);
        // Hidden first so a recycled row never keeps the previous course's label. It is shown
        // again only when the first category exists and is non-null. Only index 0 is checked, so
        // categories [null, X] leave the label hidden.
        tvLabel.setVisibility(View.GONE);
        List<CourseEntity.ListBean.Categorie> categories = course.getCategories();
        if (!CollectionUtils.isEmpty(categories)) {
            CourseEntity.ListBean.Categorie categorie = categories.get(0);
            if (categorie != null) {
                String categoryName = categorie.getName();
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(categoryName);
            }
        }

        // 有效期
        String startTime = DateUtils2.format(course.getStartTime(), "yyyy.MM.dd");
        // Both ends use the same pattern and are joined with " - " into one range string.
        String expiredTime = DateUtils2.format(course.getExpiredTime(), "yyyy.MM.dd");
        holder.setText(R.id.tvValidTerm, startTime + " - " + expiredTime);

        // 课时
        holder.setText(R.id.tvLessonPeriod, course.getCourseHours() + "课时");

        // 学习进度
        TextView tvLearnProgress = holder.getView(R.id.tvLearnProgress);
        // Progress is always hidden in this list.
        tvLearnProgress.setVisibility(View.GONE);

        // 升级按钮
        TextView tvUpgradeCourse = holder.getView(R.id.tvUpgradeCourse);
        ViewUtils.setRoundBackground(tvUpgradeCourse, "#FF5B42", 14.0F);
        // Registers the button with the adapter, so a tap reaches the activity's item-child click
        // listener together with this row's position instead of needing a per-row listener.
        holder.addOnClickListener(R.id.tvUpgradeCourse);

        // 讲师信息
        LinearLayout llLecturer = holder.getView(R.id.llLecturer);
        // Clearing is needed because a recycled row would otherwise pile up lecturer views from
        // earlier binds. A null or empty teacher list returns with the container left empty.
        llLecturer.removeAllViews();
        List<CourseEntity.ListBean.TeachersBean> teachers = course.getTeachers();
        if (CollectionUtils.isEmpty(teachers)) {
            return;
        }

        int size = teachers.size();
        // 最多只显示三个讲师信息
        int count = Math.min(size, 3);
        for (int i = 0; i < count; i++) {
            final CourseEntity.ListBean.TeachersBean teacher = teachers.get(i);
            if (teacher == null) continue;

            // Inflated with the container as parent but not attached, so the item layout's params
            // are resolved for the LinearLayout before addView attaches it.
            View teacherView = LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_avatar_name, llLecturer, false);
            ImageView ivAvatarLecturer = teacherView.findViewById(R.id.ivAvatarLecturer);
            TextView tvNameLecturer = teacherView.findViewById(R.id.tvNameLecturer);
            // Each avatar is loaded with a circular crop.
            ImageLoader3.load(teacher.getAvatarImageUrl(), ivAvatarLecturer, new CircleCropTransformation(mContext));
            tvNameLecturer.setText(teacher.getName());

            llLecturer.addView(teacherView);
        }
    }
}
