/*
 * Lists preview sections in a RecyclerView through the project's BaseRecyclerAdapter. The base
 * class holds the context and items and calls onCreateItemViewHolder and onBindItem. Each row
 * shows the section name, the teacher, and either a recorded label or the formatted start and end
 * times.
 */
package com.pellavia.yinji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.home.moudle.TryListenEntity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.MoneyUtils;

import java.util.List;

public class SimpeTryListenAdapter extends BaseRecyclerAdapter<TryListenEntity.SectionsBean> {
    /**
     * This initializer runs after the superclass constructor, so it relies on the inherited
     * context having already been set there.
     */
    private LayoutInflater inflater = LayoutInflater.from(context);

    public SimpeTryListenAdapter(Context context, List<TryListenEntity.SectionsBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder  holder, int position) {

        if (holder instanceof  ViewHolder){
            ((ViewHolder)holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder  onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_simple_listen, parent, false));
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(int position){
            // A null entry leaves the row's text exactly as an earlier bind left it.
            if (items.get(position) == null) {
                return;
            }
            TryListenEntity.SectionsBean sectionsBean = items.get(position);
            if (sectionsBean!=null){
                // String concatenation shows a null name as the text "null".
                tvName.setText(""+sectionsBean.getName());
                if (sectionsBean.getTeacher() != null) {
                    tvTeacher.setText(""+sectionsBean.getTeacher().getName());

                } else {
                    // The teacher text is emptied explicitly so a recycled row does not keep an
                    // earlier section's teacher.
                    tvTeacher.setText("");
                }
                // Sections of type "RECORD" show the fixed label 录播 instead of times. Any other
                // type, null included, shows both timestamps formatted as "yyyy-MM-dd HH:mm:ss"
                // and joined by MoneyUtils.join.
                if ("RECORD".equals( items.get(position).getType())) {
                    tvTime.setText("录播");
                }else {
                    tvTime.setText(MoneyUtils.join(DateUtils2.format(sectionsBean.getStartTime(),"yyyy-MM-dd HH:mm:ss"),DateUtils2.format(sectionsBean.getEndTime(),"yyyy-MM-dd HH:mm:ss")));
                }
            }
        }
    }
}
