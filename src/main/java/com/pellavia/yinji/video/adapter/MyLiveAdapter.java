/*
 * Binds a RecyclerView with one header row followed by one row per live lesson. Both row types are
 * inflated by view type and filled through findViewById on each bind. setData replaces the live
 * list, and the header too when one is given; until a header has arrived, the adapter reports no
 * rows at all. Clicks go to two optional listeners: one for the header's course row and one for
 * each live's state button, which reports the live's list index and state code.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_enum.LiveState;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.moudle.VideoFragmentHeaderEntity;

import java.util.List;

/**
 * The old video tab's list: a header with the user's course count, study time and today's live
 * count (its course row opens my courses), then one row per live with a button by its state.
 */
public class MyLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCourseClickListener {
        void onCourseClick(View view);
    }

    /** index is the live's position in the list (the header not counted). */
    public interface OnLiveItemClickListener {
        void onLiveItemClick(int index, int state);
    }

    private static final int TYPE_HEADER = 0, TYPE_LIVE = 1;
    private final Context context;
    private VideoFragmentHeaderEntity header;
    private List<LiveCourseEntity.ListBean> lives;
    private OnCourseClickListener onCourseClickListener;
    private OnLiveItemClickListener onLiveItemClickListener;

    public MyLiveAdapter(Context context) {
        this.context = context;
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.onCourseClickListener = listener;
    }

    public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
        this.onLiveItemClickListener = listener;
    }

    /** A null header keeps the one shown (a further page only adds lives). */
    public void setData(VideoFragmentHeaderEntity header, List<LiveCourseEntity.ListBean> lives) {
        if (header != null) this.header = header;
        this.lives = lives;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_LIVE;
    }

    @Override
    public int getItemCount() {
        // Example: a header and 5 lives give 6 rows; lives without any header give 0.
        return header == null ? 0 : 1 + (lives == null ? 0 : lives.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_HEADER ? R.layout.item_my_live_header : R.layout.item_my_live, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            // A missing course count shows as "0".
            String count = header.getAllCourseCount() == null ? "0" : header.getAllCourseCount();
            ((TextView) view.findViewById(R.id.tv_course_count)).setText("我的课程 " + count + " 门");
            ((TextView) view.findViewById(R.id.tv_total_hours)).setText("累计学习 " + header.getTotalHours() + " 分钟");
            ((TextView) view.findViewById(R.id.tv_live_count)).setText("今日直播 " + header.getLiveCount() + " 节");
            // Listeners are read at click time, so setting one after binding still takes effect.
            view.findViewById(R.id.rl_course).setOnClickListener(v -> {
                if (onCourseClickListener != null) onCourseClickListener.onCourseClick(v);
            });
            return;
        }
        // Position 0 is the header, so live rows are shifted by one: position 3 shows lives.get(2)
        // and reports index 2.
        int index = position - 1;
        LiveCourseEntity.ListBean live = lives.get(index);
        ((TextView) view.findViewById(R.id.tv_live_name)).setText(live.getName());
        // Without a teacher, the line starts directly with the time range.
        String teacher = live.getTeacher() == null ? "" : live.getTeacher().getName() + " | ";
        ((TextView) view.findViewById(R.id.tv_live_info)).setText(teacher + DateUtils2.format(live.getStartTime(), "HH:mm")
                + "-" + DateUtils2.format(live.getEndTime(), "HH:mm"));
        TextView state = view.findViewById(R.id.tv_live_state);
        int liveState = live.getState();
        // Only the live and replay codes get their own label; every other state, including unknown
        // codes, reads as 未开始.
        state.setText(liveState == LiveState.LIVEING.getState() ? "看直播" : liveState == LiveState.REPLAY.getState() ? "看回放" : "未开始");
        // The lambda captures index and state as of the last bind of this row.
        state.setOnClickListener(v -> {
            if (onLiveItemClickListener != null) onLiveItemClickListener.onLiveItemClick(index, liveState);
        });
    }
}
