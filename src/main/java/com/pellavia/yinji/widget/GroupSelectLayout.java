/*
 * Layout that shows one of two group-join panels held in ViewStubs. initView inflates the base
 * layout, finds both stubs and prepares a shared dialog builder with one positive button.
 * showQQGroup and showWechatGroup each inflate their stub, fill it and attach a click handler that
 * calls TencentGroupUtils. When that call returns false, the handler shows a dialog saying the
 * needed app is missing.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.TencentGroupUtils;
import com.pellavia.yinji.utils.ToastUtil;

/**
 * 加群模块
 */
public class GroupSelectLayout extends RelativeLayout{
    private Context context;
    /**
     * Shared by both click handlers; each failure sets its own message and then calls create, so
     * every dialog shown carries the message set just before it.
     */
    private CustomDialog.Builder dialog;
    private ViewStub qqStub;
    private TextView qqNumberView;
    //进入QQ群
    private TextView joinGroupView;

    private ViewStub wechatStub;
    private ImageView codeView;
    private TextView addAttentionView;
    public GroupSelectLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GroupSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    //初始化控件
    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_group_select,this,true);
        qqStub = findViewById(R.id.vs_qq);
        wechatStub = findViewById(R.id.vs_wechat);
        dialog = new CustomDialog.Builder(context);
        dialog.setPositiveButton("我知道了",null);
    }

    /**
     * 显示QQ群模块
     * @param url 未使用
     * @param entity 加群需要的参数封装在entity中
     */
    public void showQQGroup(String url, final GroupEntity.ListBean entity){
        // Returns before inflating when the entity or its key is missing, so the stub stays intact
        // and the method can be called again with valid data.
        if (entity == null || TextUtils.isEmpty(entity.getKey())){
            ToastUtil.showToast("QQKEY不能为空");
            return;
        }
        // A ViewStub inflates only once and is then removed from the hierarchy, so this works for
        // one call per instance; the panel views are looked up afterwards because they exist only
        // after inflation.
        qqStub.inflate();
        qqNumberView = findViewById(R.id.tv_qq);
        // Appending an empty string makes setText receive text whatever type getNumber returns.
        qqNumberView.setText(entity.getNumber()+"");
        joinGroupView = findViewById(R.id.tv_into_group);
        joinGroupView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSuccessful = TencentGroupUtils.joinQQGroup(context, entity.getKey());
                if(!isSuccessful){
                    dialog.setMessage("当前用户没有安装QQ应用或安装的版本过低,请先下载安装或更新该程序");
                    dialog.create().show();
                }
            }
        });
    }

    /**
     * 显示微信群模块
     * @param imgUrl 二维码图片地址
     * @param code  传给微信的文本
     */
    public void showWechatGroup(String imgUrl, final String code){
        wechatStub.inflate();
        codeView = findViewById(R.id.iv_code);

        ImageLoader3.loadImage(imgUrl,codeView);
        addAttentionView = findViewById(R.id.tv_add_attention);
        SpannableString spannableString = new SpannableString("示例在线课堂                    |    复制");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffff8135"));
        // Colors only the last two characters, the copy prompt after the bar; the span end is
        // exclusive, so length - 2 to length covers exactly those two.
        spannableString.setSpan(foregroundColorSpan,spannableString.length()-2,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        addAttentionView.setText(spannableString);
        addAttentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSuccessful = TencentGroupUtils.openWeixinWithCopiedText(context, code);
                if(!isSuccessful){
                    dialog.setMessage("当前用户没有安装微信应用，请先下载安装该程序");
                    dialog.create().show();
                }

            }
        });
    }

}
