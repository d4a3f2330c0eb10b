/*
 * Wraps a layout whose root is a single WebView and needs no child lookups; inflate and
 * inflateWithParent both create the layout and then call bind on its root.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

public final class WebViewBinding implements ViewBinding {

    // root Layout
    @NonNull
    private final WebView webView;

    private WebViewBinding(@NonNull WebView rootView) {
        this.webView = rootView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
      // Rejects a null root with a NullPointerException named rootView; a root that is not a
      // WebView fails the cast with ClassCastException.
      if (rootView == null) {
          throw new NullPointerException("rootView");
      } else {
        return new WebViewBinding((WebView) rootView);
      }
    }

    @NonNull
    public static WebViewBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflateWithParent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so that bind gets the WebView itself; attaching is done by hand
        // below, where a null parent with attachToParent true throws.
        final View root = inflater.inflate(
            R.layout.layout_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public WebView getRoot() {
        return webView;
    }
}
