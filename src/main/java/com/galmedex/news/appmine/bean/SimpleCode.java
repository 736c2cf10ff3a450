/*
 * Wraps a Domain whose code string defaults to "0" when no value is set.
 */
package com.galmedex.news.appmine.bean;

public class SimpleCode {

    public Domain domain;

    public class Domain {
        public String code = "0";
    }
}
