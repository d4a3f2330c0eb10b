/*
 * Shows a full-width popup with a top option, an optional delete option and a cancel option, and
 * reports choices to a listener by number. The constructor inflates the layout, wires every click
 * and touch, and sets the window options. setTopText changes the top option's label afterwards.
 */
package com.pellavia.yinji.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellavia.yinji.R;

public class HintPopupWindow extends PopupWindow {
    private View contentView;
    private TextView topTextView;
    private TextView deleteTextView;
    private TextView cancelTextView;

    public HintPopupWindow(final Activity context, boolean showDelete, final OnOptionClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.view_hint_top, null);
        topTextView = contentView.findViewById(R.id.tv_top);
        deleteTextView = contentView.findViewById(R.id.tv_delet);
        cancelTextView = contentView.findViewById(R.id.tv_cancel);

        // When showDelete is false, the delete option is set to GONE, so it takes no space in the
        // layout.
        if (showDelete) {
            deleteTextView.setVisibility(View.VISIBLE);
        } else {
            deleteTextView.setVisibility(View.GONE);
        }

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The top option reports 0 and the delete option reports 1. Neither one dismisses the
        // popup, and with a null listener both taps do nothing.
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(0);
                }
            }
        });

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events such as back.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        // A touch released above the top of pop_layout, in the content view's coordinates,
        // dismisses the popup. Returning true consumes every touch that reaches the content view
        // itself.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int touchY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchY < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setTopText(String message) {
        topTextView.setText(message);
    }

    public interface OnOptionClickListener {
        void onOptionSelected(int option);
    }

}
