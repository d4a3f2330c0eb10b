/*
 * Binds MyTicketActivity's views: it finds the ticket RecyclerView and the add button under the
 * given root and sends the button's clicks to onViewClick. unbind clears these references and may
 * run only once.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class MyTicketActivity_ViewBinding implements Unbinder {

    private MyTicketActivity target;
    private View addButton;

    @UiThread
    public MyTicketActivity_ViewBinding(MyTicketActivity target) {
        // With no root given, views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
        this.target = target;
        target.rcTickets = Utils.findRequiredViewAsType(source, R.id.rc_tickets, "field 'rcTickets'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
        this.addButton = view;
        // Clicks pass through butterknife's debouncing listener before the activity's own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTicketActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcTickets = null;
        this.addButton.setOnClickListener(null);
        this.addButton = null;
    }
}
