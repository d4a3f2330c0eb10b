// Stand-in for BasePopup 3.x BasePopupWindow: shows its content view over a dimmed full-screen PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public class BasePopupWindow {
    private final Context mContext;
    private final FrameLayout mRoot;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    private boolean mOutSideDismiss = true;
    private int mGravity = Gravity.CENTER;
    private int mMaxWidth;
    private int mKeyboardAdaptionViewId;
    private int mKeyboardAdaptionMode;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x88000000);
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
                BasePopupWindow.this.onDismiss();
            }
        });
    }

    public void setContentView(int layoutResId) {
        View content = LayoutInflater.from(mContext).inflate(layoutResId, mRoot, false);
        mRoot.removeAllViews();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(lp.width, lp.height, mGravity);
        if (lp instanceof ViewGroup.MarginLayoutParams) flp.setMargins(((ViewGroup.MarginLayoutParams) lp).leftMargin,
                ((ViewGroup.MarginLayoutParams) lp).topMargin, ((ViewGroup.MarginLayoutParams) lp).rightMargin, ((ViewGroup.MarginLayoutParams) lp).bottomMargin);
        content.setClickable(true);
        mRoot.addView(content, flp);
        mContentView = content;
        applyMaxWidth();
        onViewCreated(content);
    }

    /** Called once the content view is inflated. */
    public void onViewCreated(@NonNull View contentView) {
    }

    public View getContentView() {
        return mContentView;
    }

    public Activity getContext() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void showPopupWindow() {
        if (mContentView == null || isShowing()) return;
        Activity activity = getContext();
        View anchor = activity != null ? activity.getWindow().getDecorView() : mRoot;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) mContentView.startAnimation(show);
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) return;
        Animation hide = onCreateDismissAnimation();
        if (hide == null || mContentView == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(hide);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Called after the popup has closed. */
    public void onDismiss() {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        if (mContentView != null) ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
        return this;
    }

    public BasePopupWindow setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        applyMaxWidth();
        return this;
    }

    private void applyMaxWidth() {
        if (mContentView == null || mMaxWidth <= 0) return;
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width > mMaxWidth) lp.width = mMaxWidth;
    }

    /** With the keyboard up, the window resizes so the content stays above it. */
    public BasePopupWindow setKeyboardAdaptive(boolean adaptive) {
        mPopupWindow.setSoftInputMode(adaptive ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    /**
     * Both values are only stored and never read, so the given view gets no keyboard adaptation,
     * unlike in the library.
     */
    public BasePopupWindow setKeyboardAdaptionMode(int viewId, int mode) {
        mKeyboardAdaptionViewId = viewId;
        mKeyboardAdaptionMode = mode;
        return this;
    }
}
