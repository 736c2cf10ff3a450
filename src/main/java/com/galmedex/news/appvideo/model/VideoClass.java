/*
 * Two-level column tree from the class-status request: mapList holds top-level entries, each with
 * its own childClassList of child entries. Both nested types are non-static inner classes, and
 * flag and isComment are Strings such as "0" rather than numbers.
 */
package com.galmedex.news.appvideo.model;

import java.util.List;

/**
 * 栏目实体
 */
public class VideoClass {

    public List<MapListBean> mapList;

    public class MapListBean {
        /**
         * childClassList : [{"className":"栏目3-1","flag":"0","id":"4028801374d90f60017506af5e7a0013","isComment":"0"},{"className":"栏目3-2","flag":"0","id":"4028302d72384873017238c8aade0008","isComment":"0"}]
         * className : 栏目3
         * flag : 0
         * id : 4028801374d90f60017506ae88a60012
         */

        public List<ChildBean> childClassList;
        public String className;
        public String flag;
        public String id;
    }

    public class ChildBean {
        /**
         * className : 栏目3-1
         * id : 4028801374d90f60017506af5e7a0013
         * isComment : 0
         */

        public String className;
        public String id;
        public String isComment;
    }
}
