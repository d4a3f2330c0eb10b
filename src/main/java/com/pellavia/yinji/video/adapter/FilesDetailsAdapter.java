/*
 * Shows file rows with a type icon, a name, a size and a download state. The state is read from
 * DownloadTasksManager each time a row binds. BaseRecyclerAdapter supplies items and context, and
 * takes the empty layout from getEmptyLayoutId; this class inflates item_file rows and binds them
 * by position. Binding also writes a status code back into each item with setStatus, so the data
 * reflects what the row last showed. Touch listeners on every row maintain the touching flag, and
 * refreshIfIdle skips a full redraw while a row is pressed.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.new_enum.FileExtType;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.video.moudle.FileDetailsEntity;
import com.pellavia.yinji.video.mydownload.DownloadTask;
import com.pellavia.yinji.video.mydownload.DownloadTasksManager;

import java.io.File;

public class FilesDetailsAdapter extends BaseRecyclerAdapter<FileDetailsEntity.ListBean> {
    private LayoutInflater inflater;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL on any row. It is set by the row touch listeners.
     */
    private boolean touching;

    public FilesDetailsAdapter(Context context) {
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
        View view = inflater.inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout id given to the base adapter for its empty state.
        return R.layout.layout_empty_document;
    }

    /**
     * 仅当用户未按住列表项时才刷新。
     */
    public void refreshIfIdle() {
        // A redraw mid-press would rebind the pressed row. While touching is true the call is
        // dropped, not queued, so the caller has to call again later.
        if (!touching) {
            notifyDataSetChanged();
        }
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.iv_file)
        ImageView ivFile;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        /**
         * The icon the layout puts in ivFile, captured once per holder so bind can reset a
         * recycled row to it before choosing a type icon.
         */
        private final Drawable defaultFileIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultFileIcon = ivFile.getDrawable();
        }

        public void bind(int position) {
            // A null item returns before any view is set, so a recycled row keeps the previous
            // item's content and listeners.
            if (items.get(position) == null) {
                return;
            }

            FileDetailsEntity.ListBean course = items.get(position);
            String ext = course.getExt();
            String extType = course.getExtType();
            // An empty type or any type other than these three shows the icon from the layout.
            // All three types compare ignoring case.
            ivFile.setImageDrawable(defaultFileIcon);
            if (!TextUtils.isEmpty(extType)) {
                if (FileExtType.PDF.getType().equalsIgnoreCase(extType)) {
                    ivFile.setImageResource(R.mipmap.icon_pdf);
                } else if (FileExtType.MP3.getType().equalsIgnoreCase(extType)) {
                    ivFile.setImageResource(R.mipmap.icon_music);
                } else if (FileExtType.WORD.getType().equalsIgnoreCase(extType)) {
                    ivFile.setImageResource(R.mipmap.icon_word);
                }
            }

            tvFileName.setText(items.get(position).getName() + "");
            long fileSize = course.getFileSize();
            // The size text is always the formatted size followed by " | ".
            String cSize = FileHelper.formatFileSize(fileSize) + " | ";
            tvFileSize.setText(cSize);

            // Until the download service is connected, no task is looked up and the row shows
            // loading with status 10.
            if (DownloadTasksManager.getInstance().isServiceConnected()) {
                // Tasks are matched by the item's id; no task means not downloaded, status 0.
                DownloadTask task = DownloadTasksManager.getInstance().findTaskById(course.getId());
                if (task != null) {
                    int status = DownloadTasksManager.getInstance().getTaskStatus(task.getDbId(), task.getPath());
                    // Statuses 1, 2 and 6 show waiting whether or not any file exists. Otherwise
                    // the branch depends on disk. If the target file or its temp file exists, a
                    // completed status shows downloaded. If neither exists, completion is never
                    // checked, and a completed status falls through to not downloaded.
                    if (status == 1 || status == 2 || status == 6) {
                        //等待中
                        tvProgress.setTextColor(context.getResources().getColor(R.color.gray));
                        tvProgress.setText("等待中");
                        ivDownload.setBackgroundResource(R.mipmap.icon_download_wait);
                        // Codes written back: 0 not downloaded, 1 waiting, 2 downloading, 3
                        // paused, 4 network error, 5 downloaded, 10 loading.
                        course.setStatus(1);
                    } else if (new File(task.getPath()).exists()
                            || new File(FileDownloadUtils.getTempPath(task.getPath())).exists()) {
                        // When isCompleted returns true for this status, the row is shown as
                        // downloaded.
                        if (DownloadTasksManager.getInstance().isCompleted(status)) {
                            tvProgress.setTextColor(context.getResources().getColor(R.color.black));
                            tvProgress.setText("已下载");
                            ivDownload.setBackgroundResource(R.mipmap.icon_go_gray);
                            course.setStatus(5);
                        } else if (status == 3) {
                            // Only status 3 with a file on disk shows a percentage.
                            long downloaded = DownloadTasksManager.getInstance().getDownloadedBytes(task.getDbId());
                            long total = DownloadTasksManager.getInstance().getTotalBytes(task.getDbId());
                            int percent = 0;
                            // Both must be positive, so a zero total never divides; otherwise 0%
                            // shows. Example: 2,500,000 of 10,000,000 bytes gives
                            // 2,500,000*100/10,000,000 = 25, shown as 已下载25%.
                            if (downloaded > 0 && total > 0) {
                                // Multiplying in long before dividing avoids losing the fraction
                                // early; integer division still truncates, so 99.9% shows 99.
                                percent = (int) (downloaded * 100 / total);
                            }

                            tvProgress.setTextColor(context.getResources().getColor(R.color.green));
                            tvProgress.setText("已下载" + percent + "%");
                            //下载中
                            ivDownload.setBackgroundResource(R.mipmap.icon_download_stop);
                            course.setStatus(2);
                        } else if (status == -2) {
                            tvProgress.setTextColor(context.getResources().getColor(R.color.orange_text));
                            tvProgress.setText("暂停中");
                            ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                            course.setStatus(3);
                        } else if (status == -1) {
                            tvProgress.setTextColor(context.getResources().getColor(R.color.orange_text));
                            tvProgress.setText("网络较弱，请重试");
                            ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                            course.setStatus(4);
                        } else {
                            //未下载
                            tvProgress.setTextColor(context.getResources().getColor(R.color.black));
                            tvProgress.setText("未下载");
                            ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                            course.setStatus(0);
                        }
                    } else if (status == -2) {
                        tvProgress.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvProgress.setText("暂停中");
                        ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                        course.setStatus(3);
                    } else if (status == -1) {
                        tvProgress.setTextColor(context.getResources().getColor(R.color.orange_text));
                        tvProgress.setText("网络较弱，请重试");
                        ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                        course.setStatus(4);
                    } else {
                        //未下载
                        tvProgress.setTextColor(context.getResources().getColor(R.color.black));
                        tvProgress.setText("未下载");
                        ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                        course.setStatus(0);
                    }
                } else {
                    //未下载
                    tvProgress.setTextColor(context.getResources().getColor(R.color.black));
                    tvProgress.setText("未下载");
                    ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                    course.setStatus(0);
                }
            } else {
                //加载中
                tvProgress.setTextColor(context.getResources().getColor(R.color.black));
                tvProgress.setText("加载中");
                ivDownload.setBackgroundResource(R.mipmap.icon_download_start);
                course.setStatus(10);
            }

            // Returns false for every event so the click listener below still fires. Only
            // ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the flag.
            rlRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Set on press so refreshIfIdle holds off redraws while the finger is
                            // down.
                            touching = true;
                            return false;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // ACTION_CANCEL also clears it, as when the list takes over the
                            // gesture to scroll, so a scroll does not leave refreshes blocked.
                            touching = false;
                            return false;
                        default:
                            break;
                    }
                    return false;
                }
            });

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // Reports the position captured when this row was bound.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Public and may be null; taps then do nothing.
     */
    public FileItemClickListener itemClickListener;

    public void setOnItemClickListener(FileItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FileItemClickListener {
        void onItemClick(int position);
    }
}
