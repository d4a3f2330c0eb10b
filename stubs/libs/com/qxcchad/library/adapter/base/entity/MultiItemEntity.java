// Stand-in for BaseRecyclerViewAdapterHelper 2.x (relocated in the QXC SDK as com.qxcchad.library.adapter.base).
package com.qxcchad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
