/*
 * Read-only anchor record with an id, a display name and an avatar URL, all strings and with no
 * setters.
 */
package com.lk.robin.commonlibrary.support.callkit;

/**
 * 一位主播。
 */
public class AnchorItem {

    private String id;
    private String name;
    private String headPic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }
}
