// Stand-in for zxing (yzq) CaptureActivity: no camera here; the code is typed in and returned as "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("扫描内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming an empty box still returns RESULT_OK; the real scanner returns it
                // only after decoding a code.
                setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, input.getText().toString()));
                finish();
            }
        });
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }
}
