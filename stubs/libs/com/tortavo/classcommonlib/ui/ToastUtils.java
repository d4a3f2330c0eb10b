// Stand-in for the live SDK's ToastUtils (com.tortavo.classcommonlib.ui, not in the tree): a short
// toast in the middle of the screen.
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showCenter(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
