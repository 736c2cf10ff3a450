/*
 * Native jump target holding ids, URLs, type, state, a CmsItem list and a separate count.
 */
package com.lk.robin.commonlibrary.bean;

import java.util.List;

public class CmsJumpNative {

    public String nativeId;
    public String natives;
    public String url;

    public String nativeUrl;
    public String nativeTitle;
    public int nativeType;
    public int state;
    public List<CmsItem> dataList;
    public int count;
    /**
     * Inner, not static, so each CmsItem needs an enclosing CmsJumpNative instance.
     */
    public class CmsItem{
        public String masterTitle;
        public String id;
        public String masterId;
    }
}
