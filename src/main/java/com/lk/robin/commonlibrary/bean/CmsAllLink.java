/*
 * Link target: URL (non-null by default), numeric type and text duration.
 */
package com.lk.robin.commonlibrary.bean;

public class CmsAllLink {
    public String  linkUrl ="" ;
    public int linkType;
    public String duration;
}
