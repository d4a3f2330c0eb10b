// Stand-in for the live SDK's PublishShowView (com.tortavo.classcommonlib.ui.publisher, not in the
// tree): the publisher's notice over the chat list, shown as the tip banner (TopTipView stand-in).
package com.tortavo.classcommonlib.ui.publisher;

import android.content.Context;
import android.util.AttributeSet;

import com.tortavo.classcommonlib.toptip.TopTipView;

public class PublishShowView extends TopTipView {

    public PublishShowView(Context context) {
        super(context);
    }

    public PublishShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
