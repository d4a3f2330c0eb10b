/*
 * Shows a horizontal breadcrumb trail of HierarchyBean names in a RecyclerView and lets callers
 * push, pop, replace or truncate it. Every change goes through the shared beans list and then
 * notifyData, which rebinds all rows and smooth-scrolls to the last entry. Tapping an entry passes
 * its bean to the click listener and, while seeking is on, truncates the trail so the tapped entry
 * becomes the last one. The entries before the last are capped at maxEms ems, and the last entry
 * is allowed to be much wider.
 */
package com.tortavo.classcommonlib.navtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  层级导航
 */
public class HierarchyNavigatioinLayout extends RelativeLayout {
    private HierarchyAdapter hierarchyAdapter;
    private RecyclerView recyclerView;
    private ArrayList<HierarchyBean> beans = new ArrayList<>();
    private HierarchyClickListener hierarchyClickListener;
    private boolean isOpenSeek = true;
    /**
     * Ems cap for every entry except the last; a value of 0 or below skips the setMaxEms call
     * entirely. A change here only affects rows bound afterwards, because this setter does not
     * refresh the list.
     */
    private int maxEms = 2;
    private Context context;

    public HierarchyNavigatioinLayout(@NonNull Context context) {
        this(context,null);
    }

    public HierarchyNavigatioinLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HierarchyNavigatioinLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    /**
     * Inflates layout_navigation into this view and then wires navigation_rv with a horizontal
     * LinearLayoutManager and the adapter; addItem, remove and setBeans all depend on both being
     * set here.
     */
    private void initView(){
        if(this.context != null){
            inflate(this.context, R.layout.layout_navigation, this);
            recyclerView = findViewById(R.id.navigation_rv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            hierarchyAdapter = new HierarchyAdapter();
            hierarchyAdapter.setHasStableIds(true);
            recyclerView.setAdapter(hierarchyAdapter);
        }
    }


    public void addItem(HierarchyBean bean){
        beans.add(bean);
        Log.i("main","beans.size()："+beans.size());
        hierarchyAdapter.notifyData();
    }

    /**
     * Returns the live list, not a copy, so edits made through it are not shown until one of the
     * methods here calls notifyData.
     */
    public ArrayList<HierarchyBean> getBeans() {
        return beans;
    }

    /**
     * Pops the last entry but never empties the trail: with a single entry left, the call does
     * nothing.
     */
    public void remove(){
        if(beans.size() > 1){
            beans.remove(beans.size() - 1);
            hierarchyAdapter.notifyData();
        }
    }
    public void seekPosition(int position){
        if(position >= 0 && position < beans.size()){
            // Keeps entries 0 through position; for example, with four entries and position 1, the
            // trail becomes the first two. The sublist is copied first because setBeans clears
            // this same list, and clearing it would invalidate a sublist view of it.
            setBeans(new ArrayList<>(beans.subList(0,position + 1)));
        }
    }

    /**
     * Copies the given items into the existing list rather than keeping the argument, so later
     * changes to the argument are not seen.
     */
    public void setBeans(List<HierarchyBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        hierarchyAdapter.notifyData();
    }

    public void setHierarchyClickListener(HierarchyClickListener hierarchyClickListener) {
        this.hierarchyClickListener = hierarchyClickListener;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    public void setOpenSeek(boolean openSeek) {
        isOpenSeek = openSeek;
    }

    public class HierarchyAdapter extends RecyclerView.Adapter<HierarchyAdapter.HierachyViewHolder> {


        @NonNull
        @Override
        public HierachyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
            HierachyViewHolder navigationViewHolder = new HierachyViewHolder(inflate);
            navigationViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the adapter position stored in onBindViewHolder, so it indexes
                    // beans directly.
                    int tag = (int) view.getTag();

                    // The listener receives the tapped bean before any truncation happens.
                    if (hierarchyClickListener != null) {
                        hierarchyClickListener.onItemClick(view, beans.get(tag));
                    }

                    if (isOpenSeek) {
                        seekPosition(tag);
                    }

                }
            });
            return navigationViewHolder;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class HierachyViewHolder extends RecyclerView.ViewHolder {

            TextView navigation_item_iv;

            public HierachyViewHolder(@NonNull View itemView) {
                super(itemView);
                navigation_item_iv = itemView.findViewById(R.id.navigation_item_iv);
            }

            public TextView getView() {
                return navigation_item_iv;
            }
        }

        public void notifyData() {
            hierarchyAdapter.notifyDataSetChanged();
            // Scrolls after every change so that the newest entry is visible.
            recyclerView.smoothScrollToPosition(beans.size() - 1);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HierachyViewHolder holder, int position) {
            holder.navigation_item_iv.setTag(position);
            holder.navigation_item_iv.setText(beans.get(position).getName());

            // Entries before the last get the configured cap, and the last entry gets 50 ems so
            // the current level can show a longer name.
            if (maxEms > 0) {
                if (position != beans.size() - 1) {
                    holder.navigation_item_iv.setMaxEms(maxEms);
                } else {
                    holder.navigation_item_iv.setMaxEms(50);
                }
            }
        }
    }
}
