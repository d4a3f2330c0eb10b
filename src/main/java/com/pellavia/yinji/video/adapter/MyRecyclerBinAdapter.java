/*
 * Lists courses, each row showing a rounded cover image, the name, joined teacher names and an
 * expiry time. It also has an action label whose taps are forwarded by position to
 * OnActionClickListener. Rows are inflated from item_recycler_bin with the inflater made at
 * construction, and bind reads the course from the base class's items.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.new_utils.RoundedCornersTransformation;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

/**
 * 回收站
 */
public class MyRecyclerBinAdapter extends BaseRecyclerAdapter<CourseEntity.ListBean> {
    private LayoutInflater inflater;
    /**
     * Public and also set through setOnActionClickListener; while it is null, action taps are
     * ignored.
     */
    public OnActionClickListener listener;

    public MyRecyclerBinAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recycler_bin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_course_1;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_playback_expird)
        TextView tvPlaybackExpird;
        @BindView(R.id.tv_action)
        TextView tvAction;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final int position) {
            // A null list or slot returns early, leaving the recycled row's old content in place.
            if (items == null || items.get(position) == null) {
                return;
            }
            CourseEntity.ListBean.ImageBean imageBean = items.get(position).getImage();
            if (imageBean != null) {
                // The corner radius is 5 dp converted to pixels, so it looks the same on every
                // screen density.
                RoundedCornersTransformation roundCornerTransform = new RoundedCornersTransformation(context, ViewUtils.dpToPx(5.0F));
                // The "" prefix turns a null URL into the text "null" instead of passing null to
                // the loader.
                ImageLoader3.load("" + items.get(position).getImage().getUrl(), ivPicture, roundCornerTransform);
            }
            tvName.setText("" + items.get(position).getName());
            String teacherName = "";
            List<CourseEntity.ListBean.TeachersBean> teachers = items.get(position).getTeachers();
            // Names are joined with trailing spaces and then trimmed, e.g. teachers A and B give
            // "A B ". A null or empty list leaves just the "讲师：" prefix.
            if (teachers != null && teachers.size() > 0) {
                for (CourseEntity.ListBean.TeachersBean bean : teachers
                ) {
                    teacherName += bean.getName() + " ";
                }
            }
            tvTeacher.setText("讲师：" + teacherName.trim());
            tvPlaybackExpird.setText("有效期至：" + MoneyUtils.format(DateUtils2.format(
                    items.get(position).getExpiredTime(), "yyyy-MM-dd HH:mm:ss")));
            // The listener field is read at tap time, so setting it after binding still takes
            // effect.
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick(position);
                    }
                }
            });
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionClickListener {
        void onActionClick(int position);
    }

}
