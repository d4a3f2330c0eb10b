/*
 * Builds the share sheet's platform row in code from a fixed array, one weighted icon-and-label
 * item per platform. Each click passes the platform's type code to the listener while the popup
 * stays open; only cancel dismisses it.
 */
package com.pellavia.yinji.new_pop.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_enum.SharePlatform;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom share sheet: a card slot (llCenterContainerShare) the caller fills with the image to
 * share, a row of platforms (WeChat, Moments, Weibo, QQ, Qzone) reported to the listener, and
 * a cancel button.
 */
public class SharePopup extends BasePopupWindow {

    /**
     * The array order is the left-to-right order of the platform row.
     */
    private static final SharePlatform[] PLATFORMS = {SharePlatform.WE_CHAT, SharePlatform.WE_CHAT_CIRCLE,
            SharePlatform.SINA, SharePlatform.QQ, SharePlatform.QQ_ZONE};

    /**
     * Optional; a click while no listener is set does nothing.
     */
    private OnPlatformClickListener listener;

    public SharePopup(Context context, int shareType) {
        super(context);
        setContentView(R.layout.popup_share);
    }

    public void setOnPlatformClickListener(OnPlatformClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        LinearLayout row = contentView.findViewById(R.id.llPlatformsShare);
        for (SharePlatform platform : PLATFORMS) {
            TextView item = new TextView(getContext());
            // Zero width with weight 1 gives each of the five items an equal share of the row.
            item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            item.setGravity(Gravity.CENTER);
            item.setText(platform.getTitle());
            // Only the top drawable is set, so each platform's icon sits above its title.
            item.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(getContext(), platform.getImgResId()), null, null);
            item.setOnClickListener(v -> {
                // Reports the platform's int type code rather than the enum, matching the
                // listener's parameter; the popup is not dismissed.
                if (listener != null) listener.onPlatformClick(platform.getType());
            });
            row.addView(item);
        }
        // Cancel is the only control here that dismisses the popup.
        contentView.findViewById(R.id.tvCancelShare).setOnClickListener(v -> dismiss());
    }
}
