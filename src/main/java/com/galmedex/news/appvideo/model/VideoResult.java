/*
 * One page of VideoBean items in mapList, plus the paging counters sent with it.
 */
package com.galmedex.news.appvideo.model;

import java.util.List;

public class VideoResult {

    /**
     * totalPage : 1
     * listSize : 1
     * page : 1
     * rows : 0
     */

    public int totalPage;
    public int listSize;
    public int page;
    public int rows;
    public List<VideoBean> mapList;

}
