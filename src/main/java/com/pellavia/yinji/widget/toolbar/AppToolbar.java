/*
 * Turns a ToolbarBuilder into the content of the title bar. configure first removes the views the
 * previous builder added, then fills the title, back button, right and left items and the switch,
 * each by binding the view of the layout when it has one and adding a new view when it does not.
 * New views are created through addText or bindSwitch, which put them at index 0 and record them
 * in addedViews, the list the next configure removes. onDraw draws a one-pixel divider along the
 * bottom when the builder asks for it.
 */
package com.pellavia.yinji.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pellavia.yinji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's title bar. A {@link ToolbarBuilder} sets its title, back button, actions, switch and
 * divider. The views of the toolbar layout (toolbar_title, toolbar_navigation,
 * toolbar_secondary_action, toolbar_toggle_*) are used when present; what the layout lacks is
 * added to the toolbar, and removed again when the next builder is applied. Added views go first,
 * so that the Toolbar measures them before a layout child that fills the rest of its width.
 */
public class AppToolbar extends Toolbar {

    /**
     * Views this class added for the current builder; configure removes exactly these before the
     * next builder is applied.
     */
    private final List<View> addedViews = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    /**
     * Read by onDraw; set from the builder on each configure.
     */
    private boolean showDivider;

    public AppToolbar(@NonNull Context context) {
        this(context, null);
    }

    public AppToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public AppToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        // ViewGroups skip onDraw by default, and without this the divider would never be drawn.
        setWillNotDraw(false);
    }

    /**
     * setBuilder and setItems both just call configure.
     */
    public void setBuilder(ToolbarBuilder builder) {
        configure(builder);
    }

    public void setItems(ToolbarBuilder builder) {
        configure(builder);
    }

    /** Shows what the builder describes, replacing the previous builder's items. */
    public void configure(ToolbarBuilder builder) {
        // Views from the layout are never in this list, so they stay and are only rebound below.
        for (View view : addedViews) removeView(view);
        addedViews.clear();
        showDivider = builder.getShowDivider();

        // Only the layout's title has this id; a title added here has none.
        TextView title = findViewById(R.id.toolbar_title);
        // A title view is added only when the layout has none and the builder sets a title.
        if (title == null && builder.getTitle() != null) {
            title = addText(builder.getGravity() == ToolbarBuilder.ToolbarGravity.START
                    ? Gravity.START : Gravity.CENTER_HORIZONTAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.parseColor("#14161D"));
        }
        if (title != null) {
            // A layout title with a null builder title gets its text set to null, clearing the old
            // text.
            title.setText(builder.getTitle());
            // Gravity is set only on Toolbar layout params, START with vertical centring or else
            // CENTER.
            if (title.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) title.getLayoutParams()).gravity = builder.getGravity() == ToolbarBuilder.ToolbarGravity.START
                        ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER;
            }
        }

        View back = findViewById(R.id.toolbar_navigation);
        if (back != null) {
            // A layout back button is shown or hidden; its click listener changes only when the
            // builder sets onBack.
            back.setVisibility(builder.getShowBack() ? VISIBLE : GONE);
            if (builder.getOnBack() != null) back.setOnClickListener(v -> builder.getOnBack().run());
        } else if (builder.getShowBack()) {
            // Without a layout back button, the Toolbar's own navigation icon is used and reads
            // onBack at click time.
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            setNavigationOnClickListener(v -> {
                if (builder.getOnBack() != null) builder.getOnBack().run();
            });
        } else {
            setNavigationIcon(null);
        }

        // The layout has one slot for right items: item 1 goes there and item 2 is added, or, with
        // no item 1, item 2 takes the slot; with neither, the slot is hidden.
        TextView secondary = findViewById(R.id.toolbar_secondary_action);
        if (secondary != null) {
            bindItem(secondary, builder.getRightItem1());
            if (builder.getRightItem1() != null) {
                addItem(builder.getRightItem2(), Gravity.END);
            } else {
                bindItem(secondary, builder.getRightItem2());
            }
        } else {
            // Without the slot, each right item present is added with END gravity; addItem skips
            // nulls.
            addItem(builder.getRightItem1(), Gravity.END);
            addItem(builder.getRightItem2(), Gravity.END);
        }
        addItem(builder.getLeftItem(), Gravity.START);
        bindSwitch(builder.getRightSwitch());
        // Redraws so that a change of showDivider shows at once.
        invalidate();
    }

    /** A title set on the Toolbar itself shows in the layout's toolbar_title where there is one. */
    @Override
    public void setTitle(CharSequence title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Index 0 puts the new view ahead of the layout's children, and recording it lets the next
     * configure remove it.
     */
    private TextView addText(int gravity) {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity | Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, 0);
        addedViews.add(textView);
        return textView;
    }

    private void addItem(ToolbarItemBuilder item, int gravity) {
        if (item == null) return;
        TextView textView = addText(gravity);
        int padding = dp(12);
        textView.setPadding(padding, 0, padding, 0);
        bindItem(textView, item);
    }

    /**
     * A null item hides the view, which is how unused layout slots disappear.
     */
    private void bindItem(TextView view, ToolbarItemBuilder item) {
        if (item == null) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        view.setText(item.getText());
        // A null colour or size keeps what the view already has.
        if (item.getTextColor() != null) view.setTextColor(item.getTextColor());
        if (item.getTextSizeSp() != null) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSizeSp());
        // An icon id of 0 means no icon, and any old icon is removed.
        if (item.getIconRes() != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), item.getIconRes());
            if (icon != null) {
                // The icon is a square of the item's size in dp, placed left of the text.
                int size = dp(item.getIconSizeDp());
                icon.setBounds(0, 0, size, size);
            }
            view.setCompoundDrawables(icon, null, null, null);
            view.setCompoundDrawablePadding(dp(item.getIconPaddingDp()));
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
        Runnable onClick = item.getOnClick();
        // A null onClick removes any listener left on the view by the previous builder.
        view.setOnClickListener(onClick == null ? null : v -> onClick.run());
    }

    /**
     * Uses the layout's switch only when the container, label and switch are all present;
     * otherwise a new row holding a label and a switch is added at the end.
     */
    private void bindSwitch(SwitchItemBuilder item) {
        View container = findViewById(R.id.toolbar_toggle_action);
        TextView label = findViewById(R.id.toolbar_toggle_label);
        Switch toggle = findViewById(R.id.toolbar_toggle_switch);
        if (item == null) {
            // A null item hides the layout's switch; a row added earlier is already gone.
            if (container != null) container.setVisibility(GONE);
            return;
        }
        if (container == null || label == null || toggle == null) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            row.setLayoutParams(params);
            label = new TextView(getContext());
            toggle = new Switch(getContext());
            row.addView(label);
            row.addView(toggle);
            addView(row, 0);
            addedViews.add(row);
            container = row;
        }
        container.setVisibility(VISIBLE);
        label.setText(item.getLabel());
        // The listener is cleared before setChecked, so setting the state does not call the old
        // item's listener.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(item.getChecked());
        SwitchItemBuilder.OnCheckedChangeListener listener = item.getListener();
        // The platform listener is wrapped so the builder's listener gets only the new checked
        // state.
        toggle.setOnCheckedChangeListener(listener == null ? null
                : (CompoundButton button, boolean checked) -> listener.onCheckedChanged(checked));
    }

    /**
     * Rounds dp to pixels; at density 2.75, 12 dp is 33 px.
     */
    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDivider) {
            // A strip one pixel high across the full width at the very bottom, drawn over whatever
            // is there.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
