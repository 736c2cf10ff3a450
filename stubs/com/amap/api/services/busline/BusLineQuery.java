package com.amap.api.services.busline;

import java.util.Objects;

/*
 * Stand-in for AMap's bus line query: a line name (or a line id) in a city, one page of a size;
 * the first page is 0. Two queries are equal when all of these are.
 */
public class BusLineQuery {

    public enum SearchType {
        BY_LINE_ID, BY_LINE_NAME
    }

    private final String queryString;
    private final SearchType category;
    private final String city;
    private int pageSize = 10;
    private int pageNumber = 0;

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString == null ? "" : queryString;
        this.category = category;
        this.city = city == null ? "" : city;
    }

    public String getQueryString() {
        return queryString;
    }

    public SearchType getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = Math.max(0, pageNumber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BusLineQuery)) {
            return false;
        }
        BusLineQuery other = (BusLineQuery) o;
        return queryString.equals(other.queryString) && category == other.category && city.equals(other.city)
                && pageSize == other.pageSize && pageNumber == other.pageNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(queryString, category, city, pageSize, pageNumber);
    }
}
