/*
 * Lists the courses of every classification as flat rows, with one service-pack row at the end,
 * and reports taps through OnSaleDescListener. setData flattens the nested lists into rows of
 * index pairs. onBindViewHolder finds each entity through its pair, and the click listeners pass
 * that same pair back, so callers get positions in their own lists. The adapter keeps only the
 * all-select flag itself; each course row reads its selection from the course's isSelect.
 */
package com.pellavia.yinji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.databinding.SaleDescItemBinding;
import com.pellavia.yinji.home.moudle.SaleDescEntity;
import com.pellavia.yinji.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联报售卖页面：每个课程包分类下的课程一行（点选），服务包一行（全选服务包）。
 */
public class SaleDescAdapter extends RecyclerView.Adapter<SaleDescAdapter.ViewHolder> {

    public interface OnSaleDescListener {
        /**
         * @param position 分类位置
         * @param itemPos  分类中课程位置
         * @param isSelect 是否全选服务包
         */
        void onCourseSelected(int position, int itemPos, boolean isSelect);

        void onSelectAllChanged(boolean isSelect);
    }

    private final Context context;
    private OnSaleDescListener listener;
    /**
     * Assigned, not copied, by setData, and rows index into it. Change it only through another
     * setData call, or rows may point at the wrong course.
     */
    private List<SaleDescEntity.CourseClassificationsBean> classifications = new ArrayList<>();
    private SaleDescEntity.ServicePackBean servicePack;
    /**
     * Toggled only by taps on the service row and kept across setData calls. Course taps report
     * its current value.
     */
    private boolean selectAll;
    /**
     * One {classification, course} pair per row; the service pack row is {-1, -1}.
     */
    private final List<int[]> rows = new ArrayList<>();

    public SaleDescAdapter(Context context) {
        this.context = context;
    }

    public void setOnSaleDescListener(OnSaleDescListener listener) {
        this.listener = listener;
    }

    public void setData(List<SaleDescEntity.CourseClassificationsBean> classifications, SaleDescEntity.ServicePackBean servicePack) {
        this.classifications = classifications;
        this.servicePack = servicePack;
        rows.clear();
        // For example, classifications A with two courses, B with null courses and C with one,
        // plus a service pack, give rows {0,0}, {0,1}, {2,0} and {-1,-1}. B adds no row and the
        // count is 4. The classifications list itself must not be null.
        for (int i = 0; i < classifications.size(); i++) {
            SaleDescEntity.CourseClassificationsBean cc = classifications.get(i);
            if (cc == null || cc.getCourses() == null) continue;
            for (int j = 0; j < cc.getCourses().size(); j++) {
                if (cc.getCourses().get(j) != null) rows.add(new int[]{i, j});
            }
        }
        // The service row is added last and only when a pack exists, so servicePack is non-null
        // whenever onBindViewHolder meets a negative index.
        if (servicePack != null) rows.add(new int[]{-1, -1});
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SaleDescItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int[] row = rows.get(position);
        SaleDescItemBinding binding = holder.binding;
        // Every row hides viewDetail, because a recycled holder may come from either kind of row.
        binding.viewDetail.setVisibility(View.GONE);
        if (row[0] < 0) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText("服务包");
            binding.content.setText(servicePack.getName());
            binding.coursePrice.setText("\uffe5" + MoneyUtils.formatPrice(servicePack.getPrice()));
            binding.courseIcon.setImageResource(selectAll ? R.drawable.icon_select : R.drawable.icon_select_no);
            // The icon is not redrawn here. It shows the new selectAll value only when this row is
            // bound again.
            binding.container.setOnClickListener(v -> {
                selectAll = !selectAll;
                if (listener != null) listener.onSelectAllChanged(selectAll);
            });
            return;
        }
        SaleDescEntity.CourseClassificationsBean cc = classifications.get(row[0]);
        SaleDescEntity.CourseClassificationsBean.CoursesBean course = cc.getCourses().get(row[1]);
        // 分类标题只在分类的第一门课上显示
        binding.title.setVisibility(row[1] == 0 ? View.VISIBLE : View.GONE);
        binding.title.setText(cc.getMainTitle());
        binding.content.setText(course.getName());
        binding.coursePrice.setText("\uffe5" + MoneyUtils.formatPrice(course.getSellingPrice()));
        binding.courseIcon.setImageResource(course.isSelect() ? R.drawable.icon_select : R.drawable.icon_select_no);
        binding.container.setOnClickListener(v -> {
            if (listener != null) listener.onCourseSelected(row[0], row[1], selectAll);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SaleDescItemBinding binding;

        ViewHolder(SaleDescItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
