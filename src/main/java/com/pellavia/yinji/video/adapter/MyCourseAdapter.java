/*
 * Lists the user's courses through BaseRecyclerAdapter, one item_my_course row per item. Each bind
 * fills in the name, teacher names, expiry date and two flags, and sets the action icon from the
 * item. The icon reports a pin or unpin request to CourseActionListener, and the row reports its
 * position to MyCourseItemClickListener. updateLearnProgress writes a progress value into every
 * item and notifies all item positions with a payload.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.MoneyUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyCourseAdapter extends BaseRecyclerAdapter<CourseEntity.ListBean> {
    private LayoutInflater inflater;

    public MyCourseAdapter(Context context) {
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
        View view = inflater.inflate(R.layout.item_my_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout id given to the base adapter for its empty state.
        return R.layout.layout_empty_course_1;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_progress)
        LinearLayout llProgress;
        @BindView(R.id.ll_left)
        RelativeLayout llLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_action)
        ImageView ivAction;
        @BindView(R.id.layout_root)
        RelativeLayout layoutRoot;
        @BindView(R.id.iv_flag_1)
        ImageView ivFlag1;
        @BindView(R.id.iv_flag_2)
        ImageView ivFlag2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            // A null list or item leaves the recycled row as it was, including its old listeners.
            if (items != null && items.get(position) != null) {
                tvName.setText(items.get(position).getName() + "");
                List<CourseEntity.ListBean.TeachersBean> teachers = items.get(position).getTeachers();
                String mName = "";
                if (teachers != null && teachers.size() > 0) {
                    // Each name gets a trailing space, and the result is trimmed below. Teachers A
                    // and B give "A B"; none give nothing after 讲师：.
                    for (CourseEntity.ListBean.TeachersBean teacher : teachers) {
                        mName += teacher.getName() + " ";
                    }
                }
                tvTeacher.setText("讲师：" + mName.trim());
                // The expiry value is formatted to text and parsed back to a Date with the same
                // pattern before MoneyUtils.formatDate renders it.
                String expireTime = DateUtils2.format(items.get(position).getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
                Date dates = DateUtils2.stringToDate(expireTime, "yyyy-MM-dd HH:mm:ss");
                tvTime.setText("有效期至：" + MoneyUtils.formatDate(dates));

                // The progress block is hidden on every bind; learnProcess set by
                // updateLearnProgress is not shown here.
                llProgress.setVisibility(View.GONE);
                if (items.get(position).isExtended()) {
                    ivFlag1.setVisibility(View.VISIBLE);
                } else {
                    ivFlag1.setVisibility(View.GONE);
                }

                if (items.get(position).isExpired()) {
                    // Expired courses get a gray name and the second flag. Others reset to black
                    // and hide the flag, so recycled rows do not keep the gray.
                    tvName.setTextColor(context.getResources().getColor(R.color.gray));
                    ivFlag2.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(context.getResources().getColor(R.color.black));
                    ivFlag2.setVisibility(View.GONE);
                }

                if (items.get(position).isMovedToTop()) {
                    ivAction.setImageResource(R.mipmap.icon_top);
                } else {
                    ivAction.setImageResource(R.mipmap.icon_more);
                }

                ivAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            // isMovedToTop is read at tap time and its negation is passed. A
                            // pinned course asks to unpin (false) and an unpinned one to pin
                            // (true), for the position captured at bind.
                            if (items.get(position).isMovedToTop()) {
                                actionListener.onMoveToTop(position, false);
                            } else {
                                actionListener.onMoveToTop(position, true);
                            }
                        }
                    }
                });

                layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }


    /**
     * @param learnProgressMap 每个课程的学习进度
     */
    public void updateLearnProgress(HashMap<String, Double> learnProgressMap) {
        // When items exist, learnProgressMap must be non-null or the lookup below throws.
        if (this.items == null) {
            return;
        }
        for (CourseEntity.ListBean item : items) {
            if (item == null)
                continue;
            // Example: item id 42 looks up key "42"; a missing key sets progress 0.
            Double prog = learnProgressMap.get("" + item.getId());
            item.setLearnProcess(prog != null ? prog : 0);
        }
        // Example: 5 items notify positions 0 to 4, each with the payload string.
        notifyItemRangeChanged(0, items.size(), "procress");
    }

    /**
     * Both listeners may be null; the matching taps then do nothing.
     */
    private CourseActionListener actionListener;
    private MyCourseItemClickListener itemClickListener;

    public void setActionListener(CourseActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnItemClickListener(MyCourseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface CourseActionListener {
        void onMoveToTop(int position, boolean isTop);//顶置
    }

    public interface MyCourseItemClickListener {
        void onItemClick(int position);
    }
}
