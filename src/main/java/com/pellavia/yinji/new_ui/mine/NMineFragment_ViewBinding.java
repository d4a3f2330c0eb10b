/*
 * Fills the fragment's view fields from an inflated layout, wires the header click, and clears
 * everything again in unbind. The constructor finds each view by id with Butter Knife's
 * required-view helpers. These fail, using the given description, when a view is missing or has
 * the wrong type. The header view also gets a debouncing listener that forwards clicks to the
 * fragment's onClick. unbind works once; a second call throws, because the target has already been
 * cleared.
 */
package com.pellavia.yinji.new_ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class NMineFragment_ViewBinding implements Unbinder {
    private NMineFragment target;

    /**
     * The header view is kept so unbind can remove the listener set on it.
     */
    private View clickView;

    @UiThread
    public NMineFragment_ViewBinding(NMineFragment target, View source) {
        this.target = target;

        target.srlMineFrag = Utils.findRequiredViewAsType(source, R.id.srlMineFrag, "field 'srlMineFrag'", SmartRefreshLayout.class);
        // The header is looked up as a plain View first, since it is both a bound field and the
        // click source.
        View view = Utils.findRequiredView(source, R.id.rlHeaderContainer, "field 'rlHeaderContainer' and method 'onClick'");
        target.rlHeaderContainer = Utils.castView(view, R.id.rlHeaderContainer, "field 'rlHeaderContainer'", RelativeLayout.class);

        clickView = view;
        // Butter Knife's debouncing listener filters repeated clicks before they reach onClick, in
        // addition to the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvUserNickName'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhoneNum'", TextView.class);

        target.rvTopNavigateMine = Utils.findRequiredViewAsType(source, R.id.rvTopNavigateMine, "field 'rvTopNavigateMine'", RecyclerView.class);

        target.accountInfoContainer = Utils.findRequiredViewAsType(source, R.id.accountInfoContainer, "field 'accountInfoContainer'", RelativeLayout.class);
        target.rvAccountInfo = Utils.findRequiredViewAsType(source, R.id.rvAccountInfo, "field 'rvAccountInfo'", RecyclerView.class);

        target.systemHelperContainer = Utils.findRequiredViewAsType(source, R.id.systemHelperContainer, "field 'systemHelperContainer'", RelativeLayout.class);
        target.rvSystemHelper = Utils.findRequiredViewAsType(source, R.id.rvSystemHelper, "field 'rvSystemHelper'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NMineFragment target = this.target;
        // The target field doubles as the bound flag, so a null target means the bindings were
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so any later unbind call throws.
        this.target = null;

        target.srlMineFrag = null;
        target.rlHeaderContainer = null;
        target.ivUserAvatar = null;
        target.tvUserNickName = null;
        target.tvPhoneNum = null;

        target.rvTopNavigateMine = null;

        target.accountInfoContainer = null;
        target.rvAccountInfo = null;

        target.systemHelperContainer = null;
        target.rvSystemHelper = null;

        // The listener's anonymous class holds the fragment, so removing it stops the header view
        // from keeping the fragment reachable.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
