/*
 * Shows one day's live courses in a RecyclerView. A non-empty list gives a header row at position
 * 0 with the course count, then one row per course. A null or empty list gives a single
 * empty-state row. Each course row styles its play button from the course's state and reports taps
 * through OnPlayClickListener with the list index, a LiveState value and the platform type.
 * setList replaces the data and refreshes, while setShowPlayButton only takes effect on the next
 * bind.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.new_enum.LiveState;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.activity.MyCourseActivity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;

import java.util.List;

/**直播适配器**/

public class CalendarLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY  = 0;
    private static final int TYPE_HEADER  = 1;
    private static final int TYPE_ITEM = 2;
    private List<LiveCourseEntity.ListBean> courses;
    private final LayoutInflater inflater;
    private Context context;
    public OnPlayClickListener playClickListener;
    private boolean showPlayButton = true;
    /**
     * Number of rows before the first course. Course rows are bound with position - headerCount,
     * so adapter position 3 shows courses index 2.
     */
    private int headerCount = 1;
    /**
     * Colour of the count inside the header text.
     */
    private final static String COLOR_HIGHLIGHT = "#F34A3B";


    public CalendarLiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setList(List<LiveCourseEntity.ListBean> list) {
        // Keeps the caller's list object itself, so later changes to it appear only after the next
        // notify.
        this.courses = list;
        notifyDataSetChanged();
    }


    public void setOnPlayClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;

    }


    /**
     * No notify here, so rows already on screen keep their old button visibility until rebound.
     */
    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }

    @Override
    public int getItemCount() {
        if (courses != null && courses.size() > 0) {
            // For example, 5 courses give 6 rows: 1 header plus 5 items.
            return courses.size() + headerCount;
        }else {
            return 1;//空状态
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getItemCount: position 0 is the header only when courses exist, otherwise the
        // single row is the empty state.
        if (courses != null && courses.size() > 0) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }else {
            return TYPE_EMPTY;
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Picks the bind path by holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bindEvents();
        }else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindData();
        }else if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).bindItem(courses, position - headerCount, showPlayButton);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View itemView = inflater.inflate(R.layout.layout_empty_live, parent, false);
            Button btnReview = itemView.findViewById(R.id.btn_review);
            // The review button is hidden when the row is created, so the listener bindEvents
            // attaches stays on a hidden button.
            btnReview.setVisibility(View.GONE);
            return new EmptyViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = inflater.inflate(R.layout.header_calender_live, parent, false);
            return new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_calendar_live, parent, false);
            return new ViewHolder(itemView);
        } else  {
            return null;
        }
    }

    /**空状态**/
     final class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
         ImageView ivImage;
        @BindView(R.id.tv_describe)
         TextView tvDescribe;
        @BindView(R.id.btn_review)
         Button btnReview;

         public EmptyViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click casts context to BaseActivity, so the adapter must be built with such an
         * activity for this tap to work.
         */
        public void bindEvents() {
             btnReview.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (!ViewUtils.isFastClick()){
                         ((BaseActivity)context).startActivityByClass(MyCourseActivity.class);
                     }
                 }
             });
        }
    }

    /**视图类型 头部**/
     final class HeaderViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.tvCourseNum)
         TextView tvCourseNum;

         public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(){
            // The header exists only when courses is non-empty. For example, 3 courses show "当日共有"
            // + "3" in red + "节课".
            String text = String.valueOf(courses.size());
            ViewUtils.setPartColorText(tvCourseNum,"当日共有",text,COLOR_HIGHLIGHT,"节课");
        }
    }


    /**子项view-直播**/
     final class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.layout_root)
         View layoutRoot;//条目整体布局
         @BindView(R.id.tv_chapter)
         TextView tvChapter;//单元章节
         @BindView(R.id.tv_course)
         TextView tvCourse;//课程
         @BindView(R.id.tv_time)
         TextView tvTime;//上课时间
         @BindView(R.id.tv_teacher)
         TextView tvTeacher;//老师
         @BindView(R.id.iv_image)
         ImageView ivImage;//直播图片
         @BindView(R.id.btn_play)
         Button btnPlay;//直播状态按钮

         public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(List<LiveCourseEntity.ListBean> courses, int position,boolean showPlayButton) {
            // position is an index into courses, already shifted by headerCount.
            if (courses == null || courses.get(position) == null) {
                return;
            }
            // String concatenation shows "null" when the name is null, rather than failing.
            tvChapter.setText("" + courses.get(position).getName());
            if (courses.get(position).getCourse() != null) {
                tvCourse.setText(courses.get(position).getCourse().getName());
            }
            String assistantsStr = courses.get(position).getAssistantsStr();
            if (courses.get(position).getTeacher() != null) {
                // The teacher name and the assistants string are joined by a space. Without a
                // teacher the whole line is blanked, including assistants.
                tvTeacher.setText("讲师："+courses.get(position).getTeacher().getName()+" "+ assistantsStr);
            } else {
                tvTeacher.setText("");
            }
            // The animated image is loaded on every bind, yet each state case 0–4 hides it.
            ImageLoader3.loadImage(R.mipmap.gif_live,ivImage);
            //时间显示
            String startDate = DateUtils2.formatDate(courses.get(position).getStartTime(), "HH:mm");
            String endDate = DateUtils2.formatDate(courses.get(position).getEndTime(), "HH:mm");
            // Both times are formatted as HH:mm before MoneyUtils joins them into one range.
            tvTime.setText(MoneyUtils.formatRange(startDate,endDate));
            //判断直播状态
            int lineType = courses.get(position).getPlateType();//平台来源
            int liveState = courses.get(position).getState();
            // A state outside 0–4 matches no case, so the button keeps whatever a recycled holder
            // last set.
            switch (liveState){
                case 0:
                case 1:
                    //未开始
                    ivImage.setVisibility(View.GONE);
                    btnPlay.setText("未开始");
                    // setOnClickListener below makes the button clickable again, so a tap still
                    // shows the toast.
                    btnPlay.setClickable(false);
                    btnPlay.setTextColor(context.getResources().getColor(R.color.black));
                    btnPlay.setBackgroundResource(R.drawable.bg_dark_5);
                    btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast("直播尚未开始");
                        }
                    });
                    break;
                case 2:
                    //正在直播
                    ivImage.setVisibility(View.GONE);
                    btnPlay.setText("马上听课");
                    btnPlay.setTextColor(context.getResources().getColor(R.color.white));
                    btnPlay.setBackgroundResource(R.drawable.bg_orange_circle_radius);
                    btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ViewUtils.isFastClick()){
                                if (playClickListener != null) {
                                    // Sends the LIVEING state value and the row's list index, not
                                    // its adapter position.
                                    playClickListener.onPlayClick(position, LiveState.LIVEING.getState(),lineType);
                                }
                            }
                        }
                    });
                    break;
                case 3:
                    //已结束，回放生成中
                    ivImage.setVisibility(View.GONE);
                    btnPlay.setText("看回放");
                    btnPlay.setClickable(false);
                    btnPlay.setTextColor(context.getResources().getColor(R.color.orange_text));
                    btnPlay.setBackgroundResource(R.drawable.bg_cir_bead_white_5dp);
                    btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast("直播已结束，回放生成中");
                        }
                    });
                    break;
                case 4:
                    //回放状态
                    ivImage.setVisibility(View.GONE);
                    btnPlay.setText("看回放");
                    btnPlay.setClickable(false);
                    btnPlay.setTextColor(context.getResources().getColor(R.color.orange_text));
                    btnPlay.setBackgroundResource(R.drawable.bg_cir_bead_white_5dp);
                    btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //这里回放直播和正常直播一样操作
                            if (!ViewUtils.isFastClick()){
                                if (playClickListener != null) {
                                    // Replays go through the same callback, told apart only by the
                                    // REPLAY state value.
                                    playClickListener.onPlayClick(position, LiveState.REPLAY.getState(),lineType);
                                }
                            }
                        }
                    });
                    break;
            }
            // Visibility is applied after the state styling, so a hidden button still carries its
            // state's text and listener.
            if (showPlayButton) {
                btnPlay.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.GONE);
            }
        }
    }

    public interface OnPlayClickListener {
        /**
         * position is the index into the list given to setList, state is a LiveState value, and
         * type is the course's plate type.
         */
        void onPlayClick(int position, int state,int type);//position-位置;state-状态;type-平台
    }


}
