/*
 * Splits category groups into two lists of the same NoAuthClassList type; each group has an id, a
 * count and child ClassificationItemBean entries.
 */
package com.galmedex.news.apphome.module;

import java.util.List;

public class MainClassificationEditBean {

    public List<NoAuthClassList> authClassList;
    public List<NoAuthClassList> noAuthClassList;

    public class NoAuthClassList {

        public String id;
        public List<ClassificationItemBean> childClassList;
        public int count;
    }
}
