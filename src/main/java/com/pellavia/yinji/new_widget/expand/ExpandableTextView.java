/*
 * Measures the text with a StaticLayout at the view's inner width and, when it needs more than
 * three lines, rebuilds it as a spannable ending in a clickable link. setContent stores the text
 * and renders at once, or after layout when the view has no width yet. A click on the link flips
 * expanded, writes the new state to the bound item and renders again. The expanded flag is the
 * state shared by bind, render and the click handler.
 */
package com.pellavia.yinji.new_widget.expand;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellavia.yinji.new_widget.expand.expandtype.StatusType;
import com.pellavia.yinji.new_widget.expand.model.ExpandableStatusFix;

/**
 * Text shown on at most {@link #COLLAPSED_LINES} lines with a "展开" link when longer; the link
 * shows all of it followed by "收起", which folds it again. With {@link #bind} the state is kept
 * in the list item.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";
    private static final String ELLIPSIS = "...";

    /**
     * Never null, because setContent turns null into an empty string.
     */
    private CharSequence content = "";
    private ExpandableStatusFix model;
    /**
     * False until bind or a click sets it, so an unbound view starts folded.
     */
    private boolean expanded;
    private int expandTextColor = Color.parseColor("#FF7F46");
    private int contractTextColor = Color.parseColor("#FF7F46");

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Keeps the expanded state in the item; call before {@link #setContent}. */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
        expanded = model != null && model.getStatus() == StatusType.STATUS_EXPAND;
    }

    public void setExpandTextColor(int color) {
        expandTextColor = color;
    }

    public void setContractTextColor(int color) {
        contractTextColor = color;
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        // Before the first layout the width is 0, so plain text is shown now and render runs again
        // from the posted call, once a width is known.
        if (getWidth() > 0) {
            render();
        } else {
            setText(content);
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Padding can leave no room even with a width, and then the text is shown unformatted.
        if (width <= 0) {
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text that fits in three lines gets no link at all.
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content).append(' ');
            appendLink(text, CONTRACT, contractTextColor);
        } else {
            // Starts at the end of the third line and drops one character at a time until that
            // line plus "...展开" fits the width. Example: width 300 and the suffix measuring 60
            // leave room 240, so trimming stops once the third line's text measures 240 or less.
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float room = width - paint.measureText(ELLIPSIS + EXPAND);
            // The line-start check keeps trimming inside the third line, so the first two lines
            // are never shortened.
            while (end > 0 && layout.getLineStart(COLLAPSED_LINES - 1) < end
                    && paint.measureText(content, layout.getLineStart(COLLAPSED_LINES - 1), end) > room) {
                end--;
            }
            text.append(content.subSequence(0, end)).append(ELLIPSIS);
            appendLink(text, EXPAND, expandTextColor);
        }
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String label, final int color) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The click updates this view first, and the bound item then gets the same state
                // so that a recycled view is shown the same way again.
                expanded = !expanded;
                if (model != null) {
                    model.setStatus(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Each link draws in the color passed in, so the expand and contract links can
                // differ.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
