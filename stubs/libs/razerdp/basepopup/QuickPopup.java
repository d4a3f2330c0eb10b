// Stand-in for BasePopup 3.x QuickPopup: a BasePopupWindow built from a layout and a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Applies only the config's gravity, max width and click bindings, while the library's QuickPopup
 * also applies the animations, offsets and background its config carries.
 */
public class QuickPopup extends BasePopupWindow {
    private final QuickPopupConfig mConfig;

    QuickPopup(Context context, QuickPopupConfig config, int layoutResId) {
        super(context);
        mConfig = config;
        setPopupGravity(config.gravity);
        setMaxWidth(config.maxWidth);
        setContentView(layoutResId);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        for (int i = 0; i < mConfig.clickListeners.size(); i++) {
            final int viewId = mConfig.clickListeners.keyAt(i);
            View view = contentView.findViewById(viewId);
            if (view == null) continue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View.OnClickListener listener = mConfig.clickListeners.get(viewId);
                    if (listener != null) listener.onClick(v);
                    if (Boolean.TRUE.equals(mConfig.dismissOnClick.get(viewId))) dismiss();
                }
            });
        }
    }
}
