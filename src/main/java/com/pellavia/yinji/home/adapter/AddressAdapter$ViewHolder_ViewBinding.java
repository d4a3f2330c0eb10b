/*
 * Looks up each view of one address row by id inside the row's root view and stores it in the
 * matching field of AddressAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor has to run before the holder's fields are read. Each binding can be unbound only
 * once: unbind nulls its own target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.pellavia.yinji.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private AddressAdapter.ViewHolder target;

    @UiThread
    public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so construction fails if an id is missing from source, and the
        // message names the field. itemContainer is only checked for presence. The typed lookups
        // below also fail when the view found is not of the given class.
        target.itemContainer = Utils.findRequiredView(source, R.id.itemContainerAddress, "field 'itemContainer'");
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvDefaultLabel = Utils.findRequiredViewAsType(source, R.id.tvDefaultLabel, "field 'tvDefaultLabel'", TextView.class);
        target.ivDefaultSelect = Utils.findRequiredViewAsType(source, R.id.ivDefaultSelectAddress, "field 'ivDefaultSelect'", ImageView.class);
        target.tvDefaultSelect = Utils.findRequiredViewAsType(source, R.id.tvDefaultSelectAddress, "field 'tvDefaultSelect'", TextView.class);
        target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tvEditAddress, "field 'tvEditAddress'", TextView.class);
        target.tvDeleteAddress = Utils.findRequiredViewAsType(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
        target.llDefaultSelectAddress = Utils.findRequiredViewAsType(source, R.id.llDefaultSelectAddress, "field 'llDefaultSelectAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddressAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so a second call throws instead
        // of running again.
        this.target = null;

        target.itemContainer = null;
        target.tvPhone = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvDefaultLabel = null;
        target.ivDefaultSelect = null;
        target.tvDefaultSelect = null;
        target.tvEditAddress = null;
        target.tvDeleteAddress = null;
        target.llDefaultSelectAddress = null;
    }
}
