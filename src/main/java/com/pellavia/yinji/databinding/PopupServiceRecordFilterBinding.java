/*
 * Binds the filter popup layout and exposes its close icon, filter list and title as typed fields.
 * bind looks up each child by id and fails on the first one that is missing. Both inflate methods
 * route through bind, so an inflated root is checked the same way.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class PopupServiceRecordFilterBinding implements ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Public and final; set only by bind, after every lookup has succeeded.
     */
    @NonNull public final ImageView closeIcon;
    @NonNull public final RecyclerView serviceFilterList;
    @NonNull public final TextView titleText;

    private PopupServiceRecordFilterBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull
        ImageView closeIcon, @NonNull RecyclerView serviceFilterList,
        @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.serviceFilterList = serviceFilterList;
        this.titleText = titleText;
    }

    @NonNull
    public static PopupServiceRecordFilterBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so when a lookup returns null, the exception
        // names exactly that view.
        int id;
        id = R.id.ivCloseServiceFilter;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.rvServiceFilter;
            RecyclerView serviceFilterList = ViewBindings.findChildViewById(rootView, id);
            if (serviceFilterList != null) {
                id = R.id.tvTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root itself is cast to ConstraintLayout; a layout with another root type
                    // fails here with ClassCastException.
                    return new PopupServiceRecordFilterBinding(
                        (ConstraintLayout)rootView,
                        closeIcon,
                        serviceFilterList,
                        titleText
                    );
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id
                )
            )
        );
    }

    @NonNull
    public static PopupServiceRecordFilterBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PopupServiceRecordFilterBinding inflateWithParent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is what bind needs; attaching is done by hand afterwards, while passing
        // the parent still lets its layout parameters apply.
        final View root = inflater.inflate(
                R.layout.popup_service_record_filter, parent, false
        );
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
