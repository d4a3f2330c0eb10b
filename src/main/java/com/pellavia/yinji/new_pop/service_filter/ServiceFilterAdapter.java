/*
 * Fills each cell of the service-type filter grid with an entity's name and styles it from the
 * entity's selected flag. BaseQuickAdapter calls convert for each bound row, which hands off to
 * bindItem.
 */
package com.pellavia.yinji.new_pop.service_filter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.service_record.CourseServiceTypeEntity;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

public class ServiceFilterAdapter extends BaseQuickAdapter<CourseServiceTypeEntity, BaseViewHolder> {

    public ServiceFilterAdapter(int layoutResId, @Nullable List<CourseServiceTypeEntity> data) {
        super(layoutResId, data);
    }

    private void bindItem(BaseViewHolder h, CourseServiceTypeEntity item) {
        // A null item returns early, so a recycled cell keeps the text and colors it last showed.
        if (item == null) return;
        h.setText(R.id.tvServiceRecordTypeFilter, item.getName());

        TextView tvServiceRecordTypeFilter = h.getView(R.id.tvServiceRecordTypeFilter);
        // Both branches set the text color and the background, so a reused cell never carries over
        // the other state's look.
        if (item.isSelected()) {
            tvServiceRecordTypeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ViewUtils.setRoundBackground(tvServiceRecordTypeFilter, "#ff864a", 18.0F);
        } else {
            tvServiceRecordTypeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
            ViewUtils.setRoundBackground(tvServiceRecordTypeFilter, "#F7F7F7", 18.0F);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, CourseServiceTypeEntity item) {
        bindItem(holder, item);
    }
}
