/*
 * Shows the rule configuration in a non-cancelable dialog whose list RulesLiveDialogAdapter fills
 * from the bean given at construction. The view is built once in the constructor, so the bean
 * should be complete before the dialog is created.
 */
package com.tortavo.classcommonlib.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;

public class RulesLiveDialog extends Dialog {
    private RulesDialogBean dialogBean;
    private RecyclerView mRules;
    private ImageView mClose;
    private TextView tvContext;
    public RulesLiveDialog(@NonNull Context context, RulesDialogBean bean) {
        super(context);
        setContentView(R.layout.dialog_rules);
        dialogBean=bean;
        // Back-key presses and outside taps are ignored; within this class only the close image
        // dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView(){
        mClose=findViewById(R.id.dialog_rules_close_iv);
        mRules=findViewById(R.id.dialog_rules_rv);
        tvContext=findViewById(R.id.item_rules_context);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        mRules.setLayoutManager(layoutManager);
        // The adapter receives the bean as given, and a null bean is passed straight through.
        RulesLiveDialogAdapter adapter=new RulesLiveDialogAdapter(getContext(),dialogBean);
        mRules.setAdapter(adapter);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = this.getWindow();
        if (window != null) {
            // 关键：透明背景（消除白色圆角）
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setAttributes(layoutParams);
        }
    }
}
