/*
 * Holds the record list for one page; the setter can replace the list, and nothing here gives it a
 * default or guards against null.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票录入记录一页（appInvoice/inputHistory）。ServiceApi 的应答类型。
 */
public class ReceiptRecordData implements Serializable {

    private List<ReceiptRecordItem> mapList;

    public List<ReceiptRecordItem> getMapList() {
        return mapList;
    }

    public void setMapList(List<ReceiptRecordItem> mapList) {
        this.mapList = mapList;
    }
}
