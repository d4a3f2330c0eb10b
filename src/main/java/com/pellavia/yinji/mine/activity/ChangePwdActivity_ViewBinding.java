/*
 * Binds the change-password screen's views to its activity. The constructor looks up the three
 * password inputs and the go button in a view tree, stores them on the target and wires the
 * button's click to onViewClicked. unbind() reverses this and may run only once. The one-argument
 * constructor searches the activity's window decor view.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    /**
     * Kept only so unbind() can detach the click listener, since the button itself is not stored
     * on the activity.
     */
    private View btnGoView;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // The first password field is optional: when the layout has no et_pwd0 the field is left
        // null, while the two required lookups below fail if their view is missing.
        target.etPwd0 = Utils.findOptionalViewAsType(source, R.id.et_pwd0, "field 'etPwd0'", EditText.class);
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
        btnGoView = view;
        // Debouncing collapses rapid repeated taps into one call, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Nulling target first makes any second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd0 = null;
        target.etPwd1 = null;
        target.etPwd2 = null;

        btnGoView.setOnClickListener(null);
        btnGoView = null;
    }
}
