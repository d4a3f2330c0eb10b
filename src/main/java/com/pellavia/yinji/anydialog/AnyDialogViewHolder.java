/*
 * Wraps a dialog's views: a FrameLayout root that fills its parent, holding a stretched ImageView,
 * plus an id-keyed cache of child lookups and a set of click listeners registered by view id.
 * addClickListener only collects listeners. applyClickListeners later attaches them, resolving
 * each id through findView's cache and passing clicks on together with the owning dialog. The
 * content view is only stored and returned.
 */
package com.pellavia.yinji.anydialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;

/**
 * 自定义Dialog的ViewHolder
 */
public class AnyDialogViewHolder {
    private final AnyDialog dialog;
    private final FrameLayout root;
    private final ImageView imageView;

    AnyDialogViewHolder(AnyDialog dialog) {
        this.dialog = dialog;

        // Both views are built with the dialog's context and fill their parent. FIT_XY stretches
        // the image to the root's full size without keeping its aspect ratio.
        root = new FrameLayout(dialog.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        imageView = new ImageView(dialog.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        root.addView(imageView);
    }

    private SparseArray<View> viewCache = null;
    private SparseArray<DialogClickListener> listeners = null;

    void addClickListener(@IdRes int id, DialogClickListener listener) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        // The first listener registered for an id wins. A later call with the same id is ignored
        // rather than replacing it.
        if (listeners.indexOfKey(id) < 0) {
            listeners.put(id, listener);
        }
    }

    void applyClickListeners() {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final int id = listeners.keyAt(i);
            final DialogClickListener listener = listeners.valueAt(i);
            // Each registered id must resolve to a view under root by the time this runs, because
            // the lookup result is used directly.
            findView(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, v);
                }
            });
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * @return 返回根布局，它是一个FrameLayout容器。
     */
    public FrameLayout getRootLayout() {
        return root;
    }

    /**
     * @return 返回ContentView
     */
    public View getContentView() {
        return contentView;
    }

    private View contentView = null;

    <V extends View> V findView(@IdRes int viewId) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        // A hit depends on the key being present, not on a non-null value. Each id is therefore
        // searched in root once, and that first result, even null, is returned on every later
        // call.
        if (viewCache.indexOfKey(viewId) < 0) {
            // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result.
            @SuppressWarnings("unchecked")
            V tView = (V) root.findViewById(viewId);
            viewCache.put(viewId, tView);
            return tView;
        }
        @SuppressWarnings("unchecked")
        V tView = (V) viewCache.get(viewId);
        return tView;
    }

    void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
