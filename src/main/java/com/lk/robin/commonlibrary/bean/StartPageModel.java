/*
 * Start page data wrapping one Domain with address, ids, ad image, code, title and type; Domain is
 * an inner, non-static class.
 */
package com.lk.robin.commonlibrary.bean;

public class StartPageModel {
    public Domain domain;
    public class Domain {
        public String address;
        public String id;
        public String domainId;
        public String adImg;
        public String code;
        public String title;
        public int type;
    }
}
