/*
 * Connects BindPhoneNumberActivity's annotated fields and click method to its layout views. The
 * constructor looks up each required view by id and assigns the activity fields. It also attaches
 * debouncing listeners that all call onViewClicked. unbind reverses this: it nulls the fields,
 * detaches the listeners, and may run only once per binding.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks a binding already cleared.
     */
    private BindPhoneNumberActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners even though only some are
     * also activity fields.
     */
    private View viewTvTime;
    private View viewIbSelect;
    private View viewTvAgreement;
    private View viewBtnBind;

    @UiThread
    public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // A required lookup throws when the id is missing, naming the field and method in its
        // message, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        // The debouncing listener ignores clicks that arrive before its reset is posted back to
        // the main thread, which filters double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_select, "field 'ibSelect' and method 'onViewClicked'");
        target.ibSelect = Utils.castView(view, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
        viewIbSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
        viewBtnBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneNumberActivity target = this.target;
        // A second unbind call fails here instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tvTime = null;
        target.etCode = null;
        target.ibSelect = null;

        // Removing the listeners ends the views' references to the activity through the anonymous
        // click handlers.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewIbSelect.setOnClickListener(null);
        viewIbSelect = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewBtnBind.setOnClickListener(null);
        viewBtnBind = null;
    }
}
