/*
 * Maps a news type code to a Chinese display label and to a route path string; both are plain
 * lookups over fixed tables, with a fallback for unknown codes.
 */
package com.lk.robin.commonlibrary.tools.stringtool;

public class NewsTypeTool {

    public static String getNewsTpName(String type) {
        String tpName = "";
        // A null type throws NullPointerException here, because a string switch calls hashCode on
        // it; an unknown code such as "gallery" matches no case and returns the empty label.
        switch (type) {
            case "news":
                tpName = "普通新闻";
                break;
            case "picture":
                tpName = "图片新闻";

                break;
            case "video":
                tpName = "视频新闻";

                break;
            case "audio":
                tpName = "音频新闻";
                break;
            case "live":
                tpName = "直播新闻";
                break;
            case "special":
                tpName = "专题";
                break;
            case "demand":

                tpName = "点播新闻";
                break;
            case "advert":

                tpName = "广告新闻";
                break;
            case "broadcast":
                tpName = "广播新闻";
                break;
            case "enteActive":
                tpName = "报名活动";
                break;
            case "voteActive":
                tpName = "投票活动";
                break;
            case "link":
                tpName = "链接新闻";
                break;

        }
        return tpName;

    }


    public static String getRoutePath(String type) {
        // The default is also the "news" route, so unknown codes such as "video" fall back to it;
        // only four codes get their own path.
        String path = "/apphome/HomeInformationActivity";
        switch (type) {
            case "news":
                path = "/apphome/HomeInformationActivity";
                break;
            case "picture":
                path = "/apphome/PictureInfoNewsActivity";
                break;
            case "special":
                path = "/apphome/SpecialSubjectActivity";
                break;
            case "link":
                path = "/appmine/info/webActivity";
                break;
            default:
        }

        return path;
    }
}
