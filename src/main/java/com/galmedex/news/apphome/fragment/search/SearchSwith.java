/*
 * Lets the search fragment hand a keyword and a result-type code back to its host.
 */
package com.galmedex.news.apphome.fragment.search;

public interface SearchSwith {
    void onSearch(String key, int infoCode);
}
