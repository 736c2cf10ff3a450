/*
 * Holds a list of hot-word strings under mapList.
 */
package com.galmedex.news.apphome.module;

import java.util.List;

public class HotWordBean {

    public List<String> mapList;

}
