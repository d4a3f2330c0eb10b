/*
 * Shows a list of course files in a RecyclerView, always with one extra row after them. setFiles
 * stores the list and redraws everything. getItemCount adds the extra row. getItemViewType makes
 * that row an empty-state row when the list is null or empty, and a footer row otherwise.
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder passes the position to
 * the holder's bind. Taps on a file row go to the listener with the position captured at bind
 * time.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.video.moudle.FilesEntity;

import java.util.List;

public class CourseFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given; null and empty both produce a single empty-state row.
     */
    private List<FilesEntity.ListBean> files;

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    public CourseFilesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setFiles(List<FilesEntity.ListBean> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 files give 4 rows, positions 0 to 2 for files and 3 for the footer; a null
        // list gives 1 row.
        return files != null ? files.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no files the only row is position 0, so it is the empty state without checking
        // position.
        if (files == null || files.isEmpty()) {
            return TYPE_EMPTY;
        }
        // Positions from files.size() on are the trailing row; with 3 files, position 3 is
        // TYPE_FOOTER.
        return position < files.size() ? TYPE_CONTENT : TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderContent) {
            ((ViewHolderContent) holder).bind(files, position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind();
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.layout_empty_document, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.footer_document, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.item_files, parent, false);
            return new ViewHolderContent(view);
        }
        // Reached only for a view type other than the three constants, which getItemViewType never
        // returns.
        return null;
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind() {
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind() {
        }
    }


    final class ViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * position indexes files directly, which works because content rows are only the positions
         * below files.size(). A null entry returns early, so a recycled row keeps the previous
         * text and click listener.
         */
        public void bind(List<FilesEntity.ListBean> files, int position) {
            if (files.get(position) == null) {
                return;
            }
            // Appending an empty string turns a null name into the text "null" rather than
            // throwing.
            tvFileName.setText(files.get(position).getName() + "");

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Reports the position captured when the row was bound, not one read at
                        // tap time.
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * May be null; a tap with no listener does nothing.
     */
    public CourseFileClickListener listener;

    public void setOnItemClickListener(CourseFileClickListener listener) {
        this.listener = listener;
    }

    public interface CourseFileClickListener {
        void onItemClick(int position);
    }
}
