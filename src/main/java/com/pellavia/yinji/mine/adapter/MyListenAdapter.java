/*
 * Shows trial-listening sections in a RecyclerView and turns two kinds of tap into one callback
 * told apart by a type code. Each bind sets the section, course and teacher names and installs two
 * click handlers. Both handlers go through report, which resolves the holder's current position
 * and forwards it with the code. The listener is optional and can be set before or after data.
 * setData replaces the whole list and rebinds every row.
 */
package com.pellavia.yinji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.moudle.ListenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的试听：one row per trial section. Tapping the row reports action 0 (play the section), tapping
 * the course name reports action 1 (open the course).
 */
public class MyListenAdapter extends RecyclerView.Adapter<MyListenAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Empty until setData. setData keeps the given reference and may set null, which getItemCount
     * maps to 0.
     */
    private List<ListenEntity.ListBean.SectionsBean> sections = new ArrayList<>();
    private OnItemActionListener onItemActionListener;

    public interface OnItemActionListener {
        void onItemAction(int type, int position);
    }

    public MyListenAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ListenEntity.ListBean.SectionsBean> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_listen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListenEntity.ListBean.SectionsBean section = sections.get(position);
        // Appending "" converts the value to a String, so a null name appears as the text "null".
        holder.tvName.setText(section.getName() + "");
        holder.tvCourse.setText(section.getCourseName() + "");
        holder.tvTeacher.setText(section.getTeacher() != null ? section.getTeacher().getName() + "" : "");
        holder.itemView.setOnClickListener(v -> report(0, holder));
        // The course view has its own listener and consumes its own clicks. A tap on it reports
        // type 1 and does not also fire the row's type 0 listener.
        holder.tvCourse.setOnClickListener(v -> report(1, holder));
    }

    /**
     * Shared path for both tap codes, skipped silently when no listener is set. The position is
     * looked up at tap time and can be NO_POSITION (-1) during a pending layout.
     */
    private void report(int type, ViewHolder holder) {
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(type, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCourse;
        final TextView tvTeacher;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCourse = itemView.findViewById(R.id.tv_course);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
        }
    }
}
