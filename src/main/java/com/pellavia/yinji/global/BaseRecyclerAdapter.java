package com.pellavia.yinji.global;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter 轻量级封装，提供了方便的空 view 机制，使用前设置空白视图，并注册点击回调即可
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ITEM = 1;

    public List<T> items = new ArrayList<>();
    public Context context;
    public OnEmptyClickListener emptyClickListener;

    /**
     * Called when the placeholder row shown for an empty list is tapped.
     */
    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onEmptyClick();
                    }
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, final int position);

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        // The given list is kept, not copied, so setItems and addItems change the caller's list.
        this.items = items;
    }

    /**
     * 要自定义空 view 的布局的话，需要重写这个方法
     */
    public int getEmptyLayoutId() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // 将 emptyView 当做其中一个子 view，如果没有可显示的 item，则只有一个空 view
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, the single row is TYPE_EMPTY. With items, every row is TYPE_ITEM, so
        // onCreateItemViewHolder only ever sees viewType 1.
        if (items == null || items.size() <= 0) {
            return TYPE_EMPTY;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A getEmptyLayoutId of 0 means the shared layout_empty is used.
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(getEmptyLayoutId() == 0 ? R.layout.layout_empty : getEmptyLayoutId(), parent, false));
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The empty row needs no binding because its click listener is set once in
        // EmptyViewHolder.
        if (viewType == TYPE_EMPTY) {
            return;
        }

        onBindItem(holder, position);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setItems(List<T> items) {
        // Copies into the adapter's own list, and a null argument leaves it empty with the empty
        // view shown. The argument is copied before clear(), as it may be the very list the
        // adapter holds.
        if (items != null) {
            items = new ArrayList<>(items);
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 将新增的一页数据增加到最后面
     */
    public void addItems(List<T> items) {
        // A null page is ignored and nothing is notified. The page is inserted after the rows
        // already held; on an empty list it replaces the empty view, so everything is redrawn.
        if (items != null) {
            int positionStart = this.items.size();
            this.items.addAll(items);
            if (positionStart == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart, items.size());
            }
        }
    }
}
