package com.pellavia.yinji.new_widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The phone number field of the login page: a number field taking the 11 digits grouped 3-4-4
 * with spaces (13 characters); the page does the grouping as the user types.
 */
public class PhoneInputView extends FrameLayout {

    private final EditText editText;

    public PhoneInputView(Context context) {
        this(context, null);
    }

    public PhoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editText.setHint("请输入手机号");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /** The text as typed, spaces included. */
    public String getText() {
        return editText.getText().toString();
    }
}
