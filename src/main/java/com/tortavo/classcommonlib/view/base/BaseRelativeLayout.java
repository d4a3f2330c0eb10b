/*
 * Abstract compound view: every constructor funnels into the three-argument one, which inflates
 * the layout into this view and then runs initView before initData.
 */
package com.tortavo.classcommonlib.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the SDK's compound views: inflates getLayoutId() into itself, then calls initView() and
 * initData().
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Using this as the root attaches the layout's views as children, so bindViewId calls in
        // initView can find them; as with any super-constructor callback, subclass fields are not
        // yet initialized.
        inflate(context, getLayoutId(), this);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewId(int id) {
        return (T) findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
