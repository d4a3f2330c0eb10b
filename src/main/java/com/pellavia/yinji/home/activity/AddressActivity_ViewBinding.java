package com.pellavia.yinji.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

/**
 * ButterKnife binding for AddressActivity. The constructor finds the rc_address RecyclerView under
 * the given root view, which is the window's decor view by default, and stores it in rcAddress.
 * unbind clears that field and the target, so a second unbind throws IllegalStateException.
 */
public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view is not a RecyclerView.
        target.rcAddress = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rc_address, "field 'rcAddress'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcAddress = null;
    }
}
