/*
 * Mutable holder for one share request, filled by callers and read by ShareDialog and
 * ShareBundleTool.
 */
package com.lk.robin.commonlibrary.tools.sharedialog;

import android.graphics.Bitmap;

public class ShareInfo {
    /**
     * Values for type: URL shares become webpage cards, and video shares carry the video location
     * in url.
     */
    public static int S_T_URL = 1;
    public static int S_T_VIDEO = 2;

    public String title;
    public String textContent;
    public String url;
    public Bitmap image;
    public String imageUrl;
    public String platform;
    public int type;
    /**
     * These default to empty strings, so the request maps in ShareDialog get "" rather than null
     * when a caller leaves them unset.
     */
    public String userId = "";
    public String productCode = "";
    public String domainId = "";
    public String classId = "";


    @Override
    public String toString() {
        // Leaves out imageUrl and the four ID fields.
        return "ShareInfo{" +
                "title='" + title + '\'' +
                ", textContent='" + textContent + '\'' +
                ", url='" + url + '\'' +
                ", image=" + image +
                ", platform='" + platform + '\'' +
                ", type=" + type +
                '}';
    }
}
