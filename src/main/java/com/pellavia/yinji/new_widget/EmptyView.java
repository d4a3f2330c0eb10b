/*
 * A FrameLayout that inflates view_empty into itself and keeps references to its image, main and
 * minor text, top placeholder and a course block. Callers change these parts through setters; most
 * of the setters skip a view that the layout lacks. A click on tvChoiceCourse posts a "change_tab"
 * MessageEvent with the home tab index on the default EventBus.
 */
package com.pellavia.yinji.new_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utis.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class EmptyView extends FrameLayout implements View.OnClickListener{

    private ImageView ivEmpty;
    private TextView tvDescription;
    private View topPlaceholder;
    private TextView tvDescriptionMinor;
    private LinearLayout llEmptyCourse;
    TextView tvChoiceCourse;
    /**
     * Stored only by the two-argument constructor; the other constructors leave it null.
     */
    private AttributeSet attributeSet;

    public EmptyView(@NonNull Context context) {
        super(context);
        // Every constructor inflates view_empty.
        initView(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        attributeSet = attrs;
        initView(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so each findViewById
        // below searches the newly added children.
        View v  = LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        ivEmpty = v.findViewById(R.id.empty_img);
        tvDescription = v.findViewById(R.id.tvDescriptionMain);
        topPlaceholder = v.findViewById(R.id.topPlaceholder);
        tvDescriptionMinor = v.findViewById(R.id.tvDescriptionMinor);
        llEmptyCourse = v.findViewById(R.id.llEmptyCourse);
        tvChoiceCourse = v.findViewById(R.id.tvChoiceCourse);
        // Only tvChoiceCourse gets this view as its listener, which is why onClick checks for that
        // single id.
        tvChoiceCourse.setOnClickListener(this);
    }

    public void setDescription(String des) {
        if(tvDescription != null) tvDescription.setText(des);
    }

    public void setDescriptionColor(int color) {
        tvDescription.setTextColor(color);
    }

    public void setIvEmpty(int emptyRes) {
        if(ivEmpty != null) ivEmpty.setImageResource(emptyRes);
    }

    public void setLlEmptyCourseVisibility(int visibility) {
        if(llEmptyCourse != null) llEmptyCourse.setVisibility(visibility);
    }

    public void setMatchParent() {
        // 高度为屏幕高度减去 100dp
        int inset = ViewUtils.getScreenHeight(getContext()) - DensityUtils.dip2px(getContext(),100);
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inset));
    }

    public void setTopPlaceholderVisibility(int visibility) {
        topPlaceholder.setVisibility(visibility);
    }

    public void setTvDescriptionMinor(String tvDescription) {
        // Any call makes the minor line visible; no setter hides it again.
        tvDescriptionMinor.setVisibility(VISIBLE);
        tvDescriptionMinor.setText(tvDescription);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvChoiceCourse) {
            // Some other component must subscribe to MessageEvent on the default bus for the tab
            // to change; this view only posts the event.
            EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
        }
    }
}
