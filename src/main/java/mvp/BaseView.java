package mvp;

import android.content.Context;

/**
 * View side of the MVP screens: the presenter reaches its screen's context through it.
 */
public interface BaseView {
    Context getViewContext();
}
