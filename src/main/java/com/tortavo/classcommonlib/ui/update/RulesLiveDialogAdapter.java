/*
 * RecyclerView adapter that inflates item_rules for each row and fills its title and text views
 * from the matching DataExtConfigBean. The bean is fixed at construction, so showing a different
 * rule set needs a new adapter.
 */
package com.tortavo.classcommonlib.ui.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;

/**
 * One row per rule of the bean's data_ext_config: its title and its description (new_desc when
 * set). A null bean shows no rows.
 */
public class RulesLiveDialogAdapter extends RecyclerView.Adapter<RulesLiveDialogAdapter.RulesViewHolder> {
    private final Context mContext;
    private final RulesDialogBean dialogBean;

    public RulesLiveDialogAdapter(Context context, RulesDialogBean bean) {
        this.mContext = context;
        this.dialogBean = bean;
    }

    @NonNull
    @Override
    public RulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rules, parent, false);
        return new RulesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesViewHolder holder, int position) {
        // Called only for positions below getItemCount, which has already returned 0 when the bean
        // or its list is null.
        RulesDialogBean.DataExtConfigBean rule = dialogBean.getData_ext_config().get(position);
        holder.tvTitle.setText(rule.getTitle());
        // new_desc wins whenever it is non-null, even when empty; desc is shown only when new_desc
        // is null.
        String desc = rule.getNew_desc() != null ? rule.getNew_desc() : rule.getDesc();
        holder.tvContext.setText(desc);
    }

    @Override
    public int getItemCount() {
        if (dialogBean == null || dialogBean.getData_ext_config() == null) return 0;
        return dialogBean.getData_ext_config().size();
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    static class RulesViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContext;

        RulesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_rules_title);
            tvContext = itemView.findViewById(R.id.item_rules_context);
        }
    }
}
