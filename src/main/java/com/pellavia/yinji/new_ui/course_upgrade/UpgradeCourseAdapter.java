/*
 * Fills one row of the upgrade list from a CourseEntity.ListBean: the title, the first category
 * label, the validity range, the lesson count, up to three lecturers, the upgrade price and the
 * struck-through selling price. Rows are recycled, so the label and the lecturer views are reset
 * before they are filled. Clicks on the item container and on the upgrade button are registered
 * here and handled by the activity's item-child listener.
 */
package com.pellavia.yinji.new_ui.course_upgrade;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

public class UpgradeCourseAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {

    public UpgradeCourseAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEntity.ListBean item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }

        View btnApply = helper.getView(R.id.itemContainerUpgradeCourse);
        ViewUtils.setBackground(btnApply, "#ffffff", 10.0F);

        // Registers the container here and tvUpgrade below for the item-child listener; the
        // activity acts only on tvUpgrade.
        helper.addOnClickListener(R.id.itemContainerUpgradeCourse);

        // 设置课程名称
        String name = item.getName();
        helper.setText(R.id.tvTitle, name);

        // 设置标签
        TextView tvLabel = helper.getView(R.id.tvLabel);
        // Hidden first so a recycled row does not keep a previous item's label; it reappears only
        // when the first category is non-null.
        tvLabel.setVisibility(View.GONE);
        List<CourseEntity.ListBean.Categorie> categories = item.getCategories();
        if (!CollectionUtils.isEmpty(categories)) {
            CourseEntity.ListBean.Categorie categorie = categories.get(0);
            if (categorie != null) {
                String label = categorie.getName();
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(label);
            }
        }

        // 设置课程有效期, 时间格式: yyyy.MM.dd
        String sSTTime = DateUtils2.format(item.getStartTime(), "yyyy.MM.dd");
        String sSEDTime = DateUtils2.format(item.getExpiredTime(), "yyyy.MM.dd");
        // Both dates use the yyyy.MM.dd pattern and are joined by a spaced dash, giving start -
        // end.
        String sEstAliveTime = sSTTime + " - " + sSEDTime;
        helper.setText(R.id.tvValidTerm, sEstAliveTime);

        // 设置课程课时数量
        helper.setText(R.id.tvLessonPeriod, item.getClassHour() + "课时");

        // 设置讲师
        ViewGroup rlLecturer = helper.getView(R.id.llLecturer);
        // Cleared first because a recycled row still holds lecturer views from its previous item.
        rlLecturer.removeAllViews();
        List<CourseEntity.ListBean.TeachersBean> teachers = item.getTeachers();
        if (!CollectionUtils.isEmpty(teachers)) {
            int size = teachers.size();
            // At most the first three entries are read, and a null among them is skipped, not
            // replaced, so five teachers with the second one null show two.
            int sizeIte = Math.min(size, 3);
            for (int i = 0; i < sizeIte; i++) {
                CourseEntity.ListBean.TeachersBean teacher = teachers.get(i);
                if (teacher == null) {
                    continue;
                }

                // Inflated with attachToRoot false, then added explicitly by addView below.
                View itemLecturer = LayoutInflater.from(mContext).
                        inflate(R.layout.item_lecturer_avatar_name, rlLecturer, false);
                ImageView ivAvatarLecturer = itemLecturer.findViewById(R.id.ivAvatarLecturer);
                TextView tvNameLecturer = itemLecturer.findViewById(R.id.tvNameLecturer);
                String avatarImageUrl = teacher.getAvatarImageUrl();
                ImageLoader3.load(avatarImageUrl, ivAvatarLecturer, new CircleCropTransformation(mContext));
                tvNameLecturer.setText(teacher.getName());
                rlLecturer.addView(itemLecturer);
            }
        }

        // 设置升级价格
        TextView tvUpgradePrice = helper.getView(R.id.tvUpgradePrice);
        // If formatPrice returns 99.00 the text is ￥99.00, and the span over index 0 to 1 draws
        // only the currency sign, at 60% size.
        String sCurrentPrice = "￥" + MoneyUtils.formatPrice(item.getUpgradeNeedPrice().doubleValue());
        final SpannableString str = new SpannableString(sCurrentPrice);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        str.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvUpgradePrice.setText(str);

        // 设置原价的中划线
        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
        String sOriginalPrice = "￥" + MoneyUtils.formatPrice(item.getSellingPrice());
        SpannableString spannableString = new SpannableString(sOriginalPrice);
        // The strikethrough covers the whole string, currency sign included.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOriginalPrice.setText(spannableString);

        // 设置升级按钮
        TextView tvUpgrade = helper.getView(R.id.tvUpgrade);
        ViewUtils.setBackground(tvUpgrade, "#FF5B42", 14.0F);
        helper.addOnClickListener(R.id.tvUpgrade);
    }
}
