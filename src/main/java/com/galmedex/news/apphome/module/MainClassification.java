/*
 * Wraps a category list under mapList. Classification is a non-static inner class, so constructing
 * it directly needs an enclosing MainClassification; its toString prints all five fields.
 */
package com.galmedex.news.apphome.module;

import java.util.List;

public class MainClassification {

    public List<Classification> mapList;

    public class Classification {
        public String className;
        public String id;
        public int isComment;
        public int commentStatus;
        public long time;

        @Override
        public String toString() {
            return "Classification{" +
                    "className='" + className + '\'' +
                    ", id='" + id + '\'' +
                    ", isComment=" + isComment +
                    ", commentStatus=" + commentStatus +
                    ", time=" + time +
                    '}';
        }
    }
}
