/*
 * Wraps one page of anchors; the list is not initialized here and stays null if it is never
 * filled.
 */
package com.lk.robin.commonlibrary.support.callkit;

import java.util.List;

/**
 * 主播列表的一页。
 */
public class Anchor {

    private List<AnchorItem> anchorItems;

    public List<AnchorItem> getAnchorItems() {
        return anchorItems;
    }
}
