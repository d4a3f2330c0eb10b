// Stand-in for AgentWeb: puts a WebView (with a progress line and an error view) into a parent and wraps its clients.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Builds a FrameLayout holding the WebView, an optional progress strip and, after a main-frame
 * error, the error view, and adds it to the parent during createAgentWeb. Its client wrappers
 * drive the strip and the error view before handing each callback to the caller's clients. Unlike
 * the library, it applies no WebSettings, so JavaScript stays off unless the caller enables it.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final View mIndicator;
    private final int mErrorLayout;
    private final int mReloadViewId;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private View mErrorView;

    private AgentWeb(AgentBuilder b) {
        mActivity = b.activity;
        mWebView = b.webView != null ? b.webView : new WebView(b.activity);
        mErrorLayout = b.errorLayout;
        mReloadViewId = b.reloadViewId;
        mOpenOtherPageWays = b.openOtherPageWays;
        mFrame = new FrameLayout(b.activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicatorHeightDp > 0) {
            mIndicator = new View(b.activity);
            mIndicator.setBackgroundColor(b.indicatorColor);
            int height = Math.round(b.indicatorHeightDp * b.activity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(0, height));
        } else {
            mIndicator = null;
        }
        b.parent.addView(mFrame, b.layoutParams);
        mWebView.setWebChromeClient(new ChromeClientWrapper(b.webChromeClient));
        mWebView.setWebViewClient(new ViewClientWrapper(b.webViewClient));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String key, Object o) {
                mWebView.addJavascriptInterface(o, key);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        };
    }

    /** Back goes back in the page history when there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Sets the strip's width to the progress share of the frame width, with no animation, and
     * gives it zero width at 100; the library animates its indicator.
     */
    private void setProgress(int progress) {
        if (mIndicator == null) return;
        ViewGroup.LayoutParams lp = mIndicator.getLayoutParams();
        lp.width = progress >= 100 ? 0 : mFrame.getWidth() * progress / 100;
        mIndicator.setLayoutParams(lp);
    }

    private void showErrorView() {
        if (mErrorLayout == 0 || mErrorView != null) return;
        mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
        View reload = mReloadViewId != 0 ? mErrorView.findViewById(mReloadViewId) : null;
        (reload != null ? reload : mErrorView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        mErrorView.setClickable(true);
        mFrame.addView(mErrorView);
    }

    private void hideErrorView() {
        if (mErrorView == null) return;
        mFrame.removeView(mErrorView);
        mErrorView = null;
    }

    private boolean disallowed(Uri uri) {
        // Only DISALLOW blocks anything here, and it cancels non-web schemes. ASK shows no prompt
        // and, like the other modes, leaves the link to the WebView and the caller's client, where
        // the library asks before opening another app.
        if (mOpenOtherPageWays != DefaultWebClient.OpenOtherPageWays.DISALLOW || uri == null) return false;
        String scheme = uri.getScheme();
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about")
                && !scheme.equals("javascript") && !scheme.equals("file") && !scheme.equals("data");
    }

    private class ChromeClientWrapper extends WebChromeClient {
        private final WebChromeClient delegate;

        ChromeClientWrapper(WebChromeClient delegate) {
            this.delegate = delegate != null ? delegate : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(newProgress);
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    private class ViewClientWrapper extends WebViewClient {
        private final WebViewClient delegate;

        ViewClientWrapper(WebViewClient delegate) {
            this.delegate = delegate != null ? delegate : new WebViewClient();
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegate.shouldOverrideUrlLoading(view, url) || disallowed(url == null ? null : Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return delegate.shouldOverrideUrlLoading(view, request) || disallowed(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return delegate.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return delegate.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            hideErrorView();
            delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            delegate.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) showErrorView();
            delegate.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            delegate.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private int errorLayout;
        private int reloadViewId;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        /** Only matters for JavaScript interfaces below API 17, which this app never runs on. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.reloadViewId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing here; createAgentWeb already did all the setup, including adding the view
         * to the parent.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.mWebView.loadUrl(url);
            return agentWeb;
        }
    }
}
