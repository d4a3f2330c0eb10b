// Stand-in for BasePopup 3.x QuickPopupBuilder: builds and shows a QuickPopup.
package razerdp.basepopup;

import android.content.Context;

public class QuickPopupBuilder {
    private final Context mContext;
    private int mLayoutResId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutResId) {
        mLayoutResId = layoutResId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        mConfig = config;
        return this;
    }

    public QuickPopup show() {
        QuickPopup popup = new QuickPopup(mContext, mConfig, mLayoutResId);
        popup.showPopupWindow();
        return popup;
    }
}
