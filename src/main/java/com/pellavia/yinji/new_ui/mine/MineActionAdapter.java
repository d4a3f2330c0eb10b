/*
 * Renders the personal-center menu rows, choosing each row's layout from the entity's own item
 * type. Type 101 uses the order-grid cell, and types 102 and 103 share the list-row layout.
 * convert fills in the icon and title for each type. For the list types it also sets the divider
 * flag from the row's position among the adapter's data.
 */
package com.pellavia.yinji.new_ui.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.mine.MineActionEntity;

import java.util.List;

public class MineActionAdapter extends BaseQuickAdapter<MineActionEntity, BaseViewHolder> {
    public MineActionAdapter(int layoutResId, @Nullable List<MineActionEntity> data) {
        super(layoutResId, data);

        // The delegate reads the type straight from each entity, so the lists the fragment builds
        // decide which layout a row gets.
        setMultiTypeDelegate(new MultiTypeDelegate<MineActionEntity>() {
            @Override
            protected int getItemType(MineActionEntity item) {
                return item.getItemType();
            }
        });

        // These registrations take the place of the layout id given to the constructor. An entity
        // whose type is not 101, 102 or 103 has no registered layout.
        getMultiTypeDelegate()
                .registerItemType(101, R.layout.item_mine_order)
                .registerItemType(102, R.layout.item_mine_list_action)
                .registerItemType(103, R.layout.item_mine_list_action);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineActionEntity item) {
        // The holder's view type comes from the same getItemType call, so each branch binds views
        // that exist in the layout registered for that type.
        switch (helper.getItemViewType()) {
            case 101: // 顶部订单
                if (item != null) {
                    helper.setImageResource(R.id.ivTopIcon, item.getImgRes());
                    helper.setText(R.id.tvName, item.getTitleStr());
                }
                break;
            case 102: // 课程资料中心
            case 103: // 系统帮助
                if (item != null) {
                    helper.setImageResource(R.id.ivActionMine, item.getImgRes());
                    helper.setText(R.id.tvActionMine, item.getTitleStr());

                    int position = helper.getAdapterPosition();
                    // The flag passed is true for every row except the last. With two rows, size
                    // minus one is 1, so position 0 passes true and position 1 passes false.
                    helper.setGone(R.id.vActionDivider, position < getData().size() - 1);
                }
                break;
        }
    }
}
