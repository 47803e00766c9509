// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by a registry): an item that
// tells BaseMultiItemQuickAdapter which of its registered layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
