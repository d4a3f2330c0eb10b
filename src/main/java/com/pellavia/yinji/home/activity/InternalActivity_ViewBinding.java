package com.pellavia.yinji.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

/**
 * ButterKnife binding for InternalActivity. It looks up the rl_root RelativeLayout and the webView
 * WebView under the given root, which is the decor view by default, and writes them into rlRoot
 * and webView. unbind releases both fields and the target, so a second call throws
 * IllegalStateException.
 */
public class InternalActivity_ViewBinding implements Unbinder {
    private InternalActivity target;

    @UiThread
    public InternalActivity_ViewBinding(InternalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternalActivity_ViewBinding(InternalActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type.
        target.rlRoot = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.webView = (WebView) Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InternalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlRoot = null;
        target.webView = null;
    }
}
