// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by Maven Central).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
