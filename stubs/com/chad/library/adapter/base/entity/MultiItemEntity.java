/*
 * Stand-in written for this project (the library's 2.x API is not served by a registry): a row that
 * tells BaseMultiItemQuickAdapter which of its item layouts shows it.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type, as registered with BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
