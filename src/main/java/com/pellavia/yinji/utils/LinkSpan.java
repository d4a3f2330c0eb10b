/*
 * A clickable text span that opens its url in the app's web page screen when tapped, and draws the
 * link in a fixed blue without an underline. The context must be a BaseActivity, because onClick
 * casts it; any other context throws ClassCastException.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.new_enum.WebReFreshType;
import web.WebLauncher;

/**
 * 打开自定义链接
 */
public class LinkSpan extends ClickableSpan {

    private Context context;
    private String url;

    public LinkSpan(Context context,String url) {
        super();
        this.context = context;
        this.url = url;
    }
    //重写点击事件
    @Override
    public void onClick(View widget) {
        // Clicks are ignored while ViewUtils.isFastClick() returns true.
        if(ViewUtils.isFastClick()){
            return;
        }
        // The url goes to openWebPage twice: in the bundle under the key "url" and as a direct
        // argument.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebLauncher.ServiceChatLauncher.openWebPage(false, bundle, ((BaseActivity) context), url,
                WebReFreshType.NONE.getType(), false,"", null);
    }
    //重写改变样式
    @Override
    public void updateDrawState(TextPaint ds) {
        //此处更改样式
        ds.setColor(Color.parseColor("#448DDF"));
        // Overrides the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);//去掉下划线
    }
}
