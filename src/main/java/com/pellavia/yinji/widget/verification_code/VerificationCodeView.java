/*
 * Draws a row of six text boxes with a number field stretched over them, added last so it sits on
 * top and takes the taps and typing while the boxes show its digits. Each text change copies the
 * digits into the boxes, repaints the default bordered backgrounds (which clears any temporary
 * background) and then notifies the listener. setCodeEtTempStateBg only repaints the boxes.
 */
package com.pellavia.yinji.widget.verification_code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a verification code: one box per digit over a hidden edit field. Each change is
 * reported; the complete code (all boxes filled) is reported once it is reached. A temporary box
 * background (error state) lasts until the next change.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputChange();
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            // Zero width with weight 1 splits the row equally among the boxes; the 48dp height is
            // scaled by density, e.g. 144px at density 3.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (48 * density), 1f);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#14161D"));
            boxes[i] = box;
            row.addView(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the field at CODE_LENGTH characters, the number of boxes, so each
        // character has a box to show it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetBoxBackground();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are refreshed and defaults restored before the listener runs, so a
                // background set from onInputChange or onInputComplete survives until the next
                // edit. onInputComplete follows onInputChange on every change leaving exactly six
                // characters.
                showCode(s.toString());
                resetBoxBackground();
                if (listener == null) return;
                listener.onInputChange();
                if (s.length() == CODE_LENGTH) listener.onInputComplete();
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the typed length are emptied, e.g. for "123" boxes 0 to 2 show 1, 2, 3
            // and boxes 3 to 5 show nothing, which also clears boxes after a deletion.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    private void resetBoxBackground() {
        for (TextView box : boxes) {
            // Each box gets its own GradientDrawable; the corner radius is 4dp scaled by density
            // while the stroke width 2 is in raw pixels.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            bg.setStroke(2, Color.parseColor("#DDDDDD"));
            box.setBackground(bg);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** Paints every box with the drawable until the code changes. */
    public void setCodeEtTempStateBg(Drawable drawable) {
        for (TextView box : boxes) {
            // Null clears the backgrounds; otherwise each box gets its own mutated copy from the
            // constant state, or the same instance when the drawable has no constant state.
            box.setBackground(drawable == null ? null : drawable.getConstantState() == null
                    ? drawable : drawable.getConstantState().newDrawable().mutate());
        }
    }
}
