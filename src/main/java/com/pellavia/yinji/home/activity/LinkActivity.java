package com.pellavia.yinji.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.utils.ToastUtil;

import app.deeplink.UrlSafetyChecker;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Toolbar-less screen that passes a URL from its launch intent on to another app and then
 * finishes. onPreInit reads and trims the url and reads the allow_external_app flag. initData
 * rejects an empty url or calls openLink, and finishes in either case. openLink has
 * UrlSafetyChecker classify the url, refuses BLOCKED links, and pins the VIEW intent to a fixed
 * package for two of the link types.
 */
public class LinkActivity extends BaseActivity implements CancelAdapt {
    public static final String ALLOW_EXTERNAL_APP_KEY = "allow_external_app";
    public static final String URL_KEY = "url";
    private boolean allowExternalApp;
    private String url;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Other link types leave the package unset, so the system may choose any app that handles the
     * link.
     */
    private void setPackageForType(Intent intent, UrlSafetyChecker.LinkType linkType) {
        if (linkType == UrlSafetyChecker.LinkType.WECHAT) {
            intent.setPackage("com.tencent.mm");
        } else if (linkType == UrlSafetyChecker.LinkType.ALIPAY) {
            intent.setPackage("com.eg.android.AlipayGphone");
        }
    }

    private void openLink() {
        UrlSafetyChecker.LinkType linkType = UrlSafetyChecker.classifyUrl(this.url, this.allowExternalApp);
        if (linkType == UrlSafetyChecker.LinkType.BLOCKED) {
            ToastUtil.showToast("链接不安全");
            return;
        }
        try {
            Uri uri = Uri.parse(this.url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            setPackageForType(intent, linkType);
            // A null result means no installed app handles the intent; without this check,
            // startActivity would throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("链接异常");
            }
        } catch (RuntimeException e) {
            ToastUtil.showToast("链接异常");
        }
    }

    @Override
    protected void initAfterBind() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(this.url)) {
            ToastUtil.showToast("链接不能为空");
        } else {
            openLink();
        }
        finish();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tempUrl = bundle.getString("url");
            // Trimming makes a url made only of spaces count as empty in initData.
            this.url = tempUrl == null ? null : tempUrl.trim();
        }
        this.allowExternalApp = getIntent().getBooleanExtra("allow_external_app", false);
    }
}
