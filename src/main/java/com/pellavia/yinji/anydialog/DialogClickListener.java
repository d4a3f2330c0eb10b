package com.pellavia.yinji.anydialog;

import android.view.View;

/** A click on a view of an {@link AnyDialog}'s content. */
public interface DialogClickListener {
    void onClick(AnyDialog dialog, View v);
}
