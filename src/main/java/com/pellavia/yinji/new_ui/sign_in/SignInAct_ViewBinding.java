/*
 * Binds SignInAct's annotated view fields and its click handler. The constructor looks up each
 * required view by id under the source view and casts it to the field type. For tvSignShare and
 * tvSignDetail it also keeps the view and installs a debouncing listener that forwards to
 * onViewClick. unbind reverses this: it clears every field and both listeners, then refuses a
 * second call.
 */
package com.pellavia.yinji.new_ui.sign_in;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;

public class SignInAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind uses this to detect a second call.
     */
    private SignInAct target;

    /**
     * Held only so unbind can remove the click listener installed on it.
     */
    private View viewSignShare;

    private View viewSignDetail;

    @UiThread
    public SignInAct_ViewBinding(SignInAct target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInAct_ViewBinding(final SignInAct target, View source) {
        this.target = target;

        View view;
        // The description string goes into the lookup's error when the id is missing or the view
        // has the wrong type.
        target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
        target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
        target.tvDictum = Utils.findRequiredViewAsType(source, R.id.tvDictum, "field 'tvDictum'", TextView.class);
        target.myCoinContainer = Utils.findRequiredView(source, R.id.myCoinContainer, "field 'myCoinContainer'");
        // One lookup serves both the field and the click binding, so the view is found first and
        // cast separately.
        view = Utils.findRequiredView(source, R.id.tvSignShare, "field 'tvSignShare' and method 'onViewClick'");
        target.tvSignShare = Utils.castView(view, R.id.tvSignShare, "field 'tvSignShare'", TextView.class);
        viewSignShare = view;
        // Both clickable views share onViewClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tvMyCoinCount = Utils.findRequiredViewAsType(source, R.id.tvMyCoinCount, "field 'tvMyCoinCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSignDetail, "field 'tvSignDetail' and method 'onViewClick'");
        target.tvSignDetail = Utils.castView(view, R.id.tvSignDetail, "field 'tvSignDetail'", TextView.class);
        viewSignDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.flexDay = Utils.findRequiredViewAsType(source, R.id.flexDay, "field 'flexDay'", FlexboxLayout.class);
        target.tvContinueSign = Utils.findRequiredViewAsType(source, R.id.tvContinueSign, "field 'tvContinueSign'", TextView.class);
        target.llExplain = Utils.findRequiredView(source, R.id.llExplain, "field 'llExplain'");
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInAct target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.tvCurrentDate = null;
        target.tvHello = null;
        target.tvDictum = null;
        target.myCoinContainer = null;
        target.tvSignShare = null;
        target.tvMyCoinCount = null;
        target.tvSignDetail = null;
        target.flexDay = null;
        target.tvContinueSign = null;
        target.llExplain = null;
        target.tvExplain = null;

        // Listeners are removed so the views stop referencing this binding's anonymous classes,
        // which hold the target.
        viewSignShare.setOnClickListener(null);
        viewSignShare = null;
        viewSignDetail.setOnClickListener(null);
        viewSignDetail = null;
    }
}
