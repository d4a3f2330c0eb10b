/*
 * Abstract Dialog base: the constructor sets the content view, pins the window to the bottom at
 * full width with wrapped height, and then hands off to the subclass.
 */
package com.tortavo.classcommonlib.view.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog sliding up from the bottom at full width: shows getLayoutId() and calls initView().
 */
public abstract class BaseBottomPopDialog extends Dialog {

    public BaseBottomPopDialog(Context context) {
        super(context);
        // getLayoutId and initView run inside the super constructor, before subclass field
        // initializers, so they must not rely on subclass fields.
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewId(int id) {
        // Unchecked cast: the caller's expected type decides T, so a mismatch fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    public abstract int getLayoutId();

    protected abstract void initView();
}
