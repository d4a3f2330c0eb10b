/*
 * Binds the dialog_coupon3 layout: a LinearLayout root holding two image views and a RecyclerView,
 * all required. Inflation ends in bind, which resolves ivClose, ivDraw and rvCoupon in that order
 * and throws, naming the first one it cannot find.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * ViewBinding wrapper for {@code dialog_coupon3}.
 */
public final class DialogCoupon3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * closeButton and drawButton are the ImageViews under ivClose and ivDraw. The binding attaches
     * no click handling to them; callers set it.
     */
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView drawButton;
    @NonNull
    public final RecyclerView couponList;

    private DialogCoupon3Binding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView closeButton,
                                 @NonNull ImageView drawButton,
                                 @NonNull RecyclerView couponList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.drawButton = drawButton;
        this.couponList = couponList;
    }

    @NonNull
    public static DialogCoupon3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoupon3Binding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only shapes the layout params. The root
        // is added to the parent only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_coupon3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCoupon3Binding bind(@NonNull View rootView) {
        // id of the first required child that could not be found
        int id;
        // id is updated before each lookup, so after a break it holds the id of the lookup that
        // returned null.
        missing:
        {
            id = R.id.ivClose;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missing;
            }
            id = R.id.ivDraw;
            ImageView drawButton = ViewBindings.findChildViewById(rootView, id);
            if (drawButton == null) {
                break missing;
            }
            id = R.id.rvCoupon;
            RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
            if (couponList == null) {
                break missing;
            }

            // All three children are non-null here. The root cast throws ClassCastException if the
            // layout's top view is not a LinearLayout.
            return new DialogCoupon3Binding((LinearLayout) rootView, closeButton, drawButton, couponList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
