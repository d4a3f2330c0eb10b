/*
 * Sizes and labels a tab MsgView badge by editing its layout parameters. The cast requires the
 * badge's parent to be a RelativeLayout, otherwise it throws ClassCastException. Both methods
 * ignore a null badge.
 */
package ui.tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

/**
 * 小红点工具类
 */
public class BadgeHelper {
    /**
     * size is in pixels and sets both width and height. The badge's text, padding and visibility
     * are left as they are.
     */
    public static void setBadgeSize(MsgView badge,int size) {
        if (badge == null) {
            return;
        }
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        vl.width = size;
        vl.height = size;
        badge.setLayoutParams(vl);
    }

    public static void setBadgeCount(MsgView badge, int badgeCount) {
        if (badge == null) {
            return;
        }
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        DisplayMetrics dm = badge.getResources().getDisplayMetrics();
        badge.setVisibility(View.VISIBLE);
        // A count of zero or less shows a bare dot: no stroke, no text, and a 5dp square. For
        // example, at density 2 the dot is 10 px.
        if (badgeCount <= 0) {
            badge.setStrokeWidth(0);
            badge.setText("");
            int size = (int) (5 * dm.density);
            vl.width = size;
            vl.height = size;
            badge.setLayoutParams(vl);
        } else {
            // Positive counts share an 18dp height. A count of 1 to 9 gets a fixed 18dp width. A
            // count of 10 to 99 wraps its text with 6dp side padding. Anything above 99 shows
            // "99+". For example, 42 at density 3 gives a 54 px height and 18 px padding.
            vl.height = (int) (18 * dm.density);
            if(badgeCount>0 && badgeCount<10){
                vl.width = (int) (18 * dm.density);
                badge.setText(""+badgeCount);
            }else if(badgeCount>9 && badgeCount<100){
                vl.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int sidePadding = (int) (6 * dm.density);
                badge.setPadding(sidePadding, 0, sidePadding, 0);
                badge.setText(""+badgeCount);
            }else{
                vl.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int sidePadding = (int) (6 * dm.density);
                badge.setPadding(sidePadding, 0, sidePadding, 0);
                badge.setText("99+");
            }
            badge.setLayoutParams(vl);
        }
    }
}
