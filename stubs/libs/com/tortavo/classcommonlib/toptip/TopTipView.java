// Stand-in for the live SDK's TopTipView (com.tortavo.classcommonlib.toptip, not in the tree): the tip
// banner over the chat list. setJsonData shows the tip's text (content.txt of its JSON, else the text
// as given); a tap on the text reports its first web address, the close mark reports closeClick.
package com.tortavo.classcommonlib.toptip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;

public class TopTipView extends LinearLayout {
    private final TextView tipTv;
    private OnTopTipViewListener onTopTipViewListener;

    public interface OnTopTipViewListener {
        void closeClick();

        void onUrlClick(String url);
    }

    public TopTipView(Context context) {
        this(context, null);
    }

    public TopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF4E0"));
        tipTv = new TextView(context);
        tipTv.setTextColor(Color.parseColor("#333333"));
        addView(tipTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView closeTv = new TextView(context);
        closeTv.setText("×");
        closeTv.setTextColor(Color.parseColor("#666666"));
        closeTv.setPadding(24, 8, 24, 8);
        addView(closeTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        closeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopTipViewListener != null) {
                    onTopTipViewListener.closeClick();
                }
            }
        });
        tipTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Matcher matcher = Patterns.WEB_URL.matcher(tipTv.getText());
                if (onTopTipViewListener != null && matcher.find()) {
                    onTopTipViewListener.onUrlClick(matcher.group());
                }
            }
        });
    }

    public void setOnTopTipViewListener(OnTopTipViewListener onTopTipViewListener) {
        this.onTopTipViewListener = onTopTipViewListener;
    }

    public void setJsonData(long minTime, String jsonData) {
        String text = jsonData;
        try {
            JSONObject content = JSON.parseObject(jsonData).getJSONObject("content");
            if (content != null && content.getString("txt") != null) {
                text = content.getString("txt");
            }
        } catch (Exception e) {
            // not JSON: the tip is the text itself
        }
        tipTv.setText(text);
    }
}
