/*
 * Shows service-type filters in a three-column grid inside a popup and reports to a
 * ServiceFilterListener. The popup owns one list that the adapter also holds; setItems refills it
 * and updateItem replaces one entry through the adapter. A tap doesn't change selection here: it
 * is forwarded with the adapter and position so the listener can update items. Any dismissal hands
 * the listener that same list, with whatever changes were made while the popup was open.
 */
package com.pellavia.yinji.new_pop.service_filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.service_record.CourseServiceTypeEntity;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ServiceLabelFilterPopup extends BasePopupWindow {

    private ServiceFilterAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Created once and never reassigned, because the adapter keeps a reference to this exact
     * instance.
     */
    private List<CourseServiceTypeEntity> entities = new ArrayList<>();
    private ServiceFilterListener listener;

    public ServiceLabelFilterPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_service_record_filter);
    }

    /**
     * Runs from onViewCreated. Until then adapter and recyclerView are null, so updateItem and setItems must
     * not be called before it.
     */
    private void initViews(View v) {
        ViewUtils.setRoundBackground(v, "#ffffff", 10.0F);
        ImageView ivClose = v.findViewById(R.id.ivCloseServiceFilter);
        recyclerView = v.findViewById(R.id.rvServiceFilter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        adapter = new ServiceFilterAdapter(R.layout.item_service_record_type_filter, entities);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a ServiceFilterAdapter gets this click listener, so the cast always holds.
                ServiceFilterAdapter filterAdapter = (ServiceFilterAdapter) adapter;
                if (listener != null) listener.onItemSelected(filterAdapter, position);
            }
        });
        recyclerView.setAdapter(adapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 更新指定位置的item
     */
    public void updateItem(int position, CourseServiceTypeEntity item) {
        // Replaces the entry in the shared list and refreshes that row; position must lie inside
        // the list.
        adapter.setData(position, item);
    }

    public void setItems(List<CourseServiceTypeEntity> items) {
        // The list is cleared and refilled instead of replaced so the adapter keeps pointing at
        // it. A null argument throws when it is copied.
        List<CourseServiceTypeEntity> copy = new ArrayList<>(items);
        this.entities.clear();
        this.entities.addAll(copy);
        adapter.notifyDataSetChanged();
    }

    public void setListener(ServiceFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            // Passes the live list, not a copy, so a later setItems changes what the listener
            // holds.
            listener.onFiltersChanged(entities);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        initViews(view);
    }
}
