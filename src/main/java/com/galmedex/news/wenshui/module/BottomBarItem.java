package com.galmedex.news.wenshui.module;

/**
 * 底部栏的一项：itemId 1 到 4 对应四个标签页，id 为它占用的栏位 View 的 id。
 */
public class BottomBarItem {
    public int id;
    public String itemId;
    public String itemImageName;
    public String itemSelectedImageName;
    public String itemTitle;
    public String itemTitleColor;
    public String itemTitleSelectColor;
}
