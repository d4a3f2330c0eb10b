/*
 * Drives the search screen's RecyclerView from one mixed list of objects. getItemViewType picks a
 * row kind from each object's class: hot-search chips, history chips, the empty-result view, a
 * recommendation header string, or a course card. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the position to that holder's bind. Tapping a chip reports a search
 * through SearchListener. Clearing history writes an empty list to the cache and asks the hosting
 * SearchActivity to refresh.
 */
package com.pellavia.yinji.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.SearchActivity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.HistoriesEntity;
import com.pellavia.yinji.home.moudle.HotsEntity;
import com.pellavia.yinji.new_enum.SearchType;
import com.pellavia.yinji.utils.CacheManager;

import app.course.card.CourseCardBinder;
import app.course.card.CourseCardListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and matched again in onCreateViewHolder, so each value
     * must map to one layout in both places.
     */
    private static final int EMPTY_TYPE = 10;
    private static final int HOT_TYPE = 11;
    private static final int HISTORY_TYPE = 12;
    private static final int FLAG_TYPE = 13;
    private static final int COURSE_TYPE = 14;
    /**
     * Chip clicks call this listener without a null check, so it must be set before any hot or
     * history row can be tapped.
     */
    public  SearchListener searchListener;
    private Context context;
    /**
     * Holds entries of several types (HotsEntity, HistoriesEntity, String markers,
     * CourseEntity.ListBean), which is why the list is typed as Object.
     */
    private List<Object> items;

    private final LayoutInflater inflater;
    private CourseCardBinder courseCardBinder = new CourseCardBinder();
    public CourseClickListener courseClickListener;
    public CourseCardListener courseCardListener;
    public SearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept by reference, and the whole list is redrawn rather than only the
     * changed rows.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setCourseCardListener(CourseCardListener courseCardListener) {
        this.courseCardListener = courseCardListener;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the list is null, and the adapter reports zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The type is chosen by checking the object's class in order. For example, the string
        // "empty" yields EMPTY_TYPE, while a header string such as "recommended" yields FLAG_TYPE.
        final Object it = items.get(position);
        if (it instanceof HotsEntity){
            return HOT_TYPE;
        }else if (it instanceof HistoriesEntity){
            return HISTORY_TYPE;
        }else if (it instanceof String){
            // the "empty" marker shows the empty view, any other string the recommendation header
            if ("empty".equals(it)){
                return EMPTY_TYPE;
            }else {
                return FLAG_TYPE;
            }
        }else if (it instanceof CourseEntity.ListBean){
            return COURSE_TYPE;
        }
        return 0;
    }

    public void setCourseClickListener(CourseClickListener listener) {
        this.courseClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header rows use EmptyViewHolder as well, so they fall into the first branch, whose bind
        // does nothing.
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).bind(position);
        }else if (holder instanceof HotsViewHolder){
            ((HotsViewHolder)holder).bind(position);
        }else if (holder instanceof HistoryViewHolder){
            ((HistoryViewHolder)holder).bind(position);
        }else if (holder instanceof CourseViewHolder){
            ((CourseViewHolder)holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View rootView = null;
        if (viewType == EMPTY_TYPE){
            rootView = inflater.inflate(R.layout.layout_search_result_empty, parent, false);
            holder = new EmptyViewHolder(rootView);
        }else if (viewType == HOT_TYPE){
            rootView = inflater.inflate(R.layout.layout_search_hot, parent, false);
            holder = new HotsViewHolder(rootView);
        }else if (viewType == HISTORY_TYPE){
            rootView = inflater.inflate(R.layout.layout_search_history, parent, false);
            holder = new HistoryViewHolder(rootView);
        }else if (viewType == FLAG_TYPE){
            rootView = inflater.inflate(R.layout.layout_search_recommend_flag, parent, false);
            // The recommendation header shows only fixed layout content, so it reuses the holder
            // that binds nothing.
            holder = new EmptyViewHolder(rootView);
        }else if (viewType == COURSE_TYPE){
            rootView = inflater.inflate(R.layout.item_search_card_course, parent, false);
            holder = new CourseViewHolder(rootView);
        }

        return holder;
    }

    public interface CourseClickListener {
        void onCourseClick(CourseEntity.ListBean course, int position);
    }

    public interface SearchListener{
         void onSearch(String id,String name,String type);
    }

    /**
     * Shows past search terms as tappable chips in a flex layout, plus a delete icon that asks
     * before clearing all history.
     */
    final class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_delet)
        ImageView ivDelet;
        @BindView(R.id.fbl_history)
        FlexboxLayout fblHistory;

        private PopupWindow popupWindow;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position){
            // Holders are bound by position into the shared items list, so the entry at that
            // position is expected to be a HistoriesEntity.
            if (items.get(position) == null) {
                return;
            }
            List<String> histories = ((HistoriesEntity)items.get(position)).getHistories();
            if (histories!=null&&histories.size()>0){

                // Recycled holders may still carry chips from an earlier bind, so these are
                // removed before new ones are added.
                fblHistory.removeAllViews();
                for (int i=0;i<histories.size();i++){
                    View view = inflater.inflate(R.layout.item_flag, null);
                    TextView tvHot = view.findViewById(R.id.tv_hot);
                    // Each pass takes its own copy of the term, so every chip's click listener
                    // reports its own text and not the last one.
                    String history = histories.get(i);
                    // Concatenating with "" turns a null term into the text "null" instead of
                    // failing.
                    tvHot.setText(""+history);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // History searches carry no id; only the term and the HISTORY_SEARCH
                            // type value are passed on.
                            searchListener.onSearch(null,""+history,SearchType.HISTORY_SEARCH.getValue());
                        }
                    });
                    fblHistory.addView(view);
                }
            }

            ivDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showClearDialog(R.layout.view_hint_histories_delet);
                }
            });
        }

        public void showClearDialog(int layoutId) {
            new AlertDialog.Builder(context)
                    .setMessage("确定要清空全部搜索记录？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The history is cleared by storing an empty list under the
                            // "histories" cache key. The context must be a SearchActivity, or the
                            // cast throws ClassCastException.
                            CacheManager.getInstance().put("histories", new ArrayList<>());
                            ((SearchActivity)context).refreshDisplay(false);
                        }
                    }).show();
        }
    }

    /**
     * Shows hot search terms as chips. Terms marked important get a different background, an
     * orange text colour and a visible marker icon.
     */
    final class HotsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fbl_hot)
        FlexboxLayout fblHot;
        public HotsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position){
            if (items.get(position) == null) {
                return;
            }
            List<HotsEntity.HotEntity> hots = ((HotsEntity)items.get(position)).getHots();
            if (hots!=null&&hots.size()>0){

                fblHot.removeAllViews();
                for (int i=0;i<hots.size();i++){
                    View view = inflater.inflate(R.layout.item_flag, null);
                    TextView tvHot = view.findViewById(R.id.tv_hot);
                    ImageView ivHot = view.findViewById(R.id.iv_hot);
                    // Both branches set the background, text colour and icon visibility, so every
                    // chip gets its look from its own important flag.
                    if (hots.get(i).isImportant()){
                        tvHot.setBackgroundResource(R.drawable.bg_hot_2);
                        tvHot.setTextColor(context.getResources().getColor(R.color.orange));
                        ivHot.setVisibility(View.VISIBLE);
                    }else {
                        tvHot.setBackgroundResource(R.drawable.bg_hot_1);
                        tvHot.setTextColor(context.getResources().getColor(R.color.gray));
                        ivHot.setVisibility(View.GONE);
                    }
                    String content = hots.get(i).getContent();
                    // Hot chips pass the term's id along with its text, which history chips cannot
                    // do.
                    String id = hots.get(i).getId();
                    tvHot.setText(""+content);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchListener.onSearch(id,""+content,SearchType.HOT_SEARCH.getValue());
                        }
                    });
                    fblHot.addView(view);
                }
            }
        }
    }


    /**
     * Course rows hold no view fields of their own; the whole item view is handed to
     * CourseCardBinder, which fills it.
     */
    final class CourseViewHolder extends RecyclerView.ViewHolder {

        private View cardView;
        public CourseViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView;
        }


        @SuppressLint("StringFormatMatches")
        public void bind(int position) {
            if (items.get(position) == null) {
                return;
            }
            CourseEntity.ListBean entity = (CourseEntity.ListBean) items.get(position);
            if(entity == null || courseCardBinder == null) return;
            // Nulls are passed for the two middle arguments; clicks on the card go only to
            // courseCardListener.
            courseCardBinder.bindView(cardView, entity, position,null,null, courseCardListener);
        }
    }



    /**
     * Binds nothing; used for the empty-result view and the recommendation header, whose content
     * is fixed in their layouts.
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int position){
        }
    }
}
