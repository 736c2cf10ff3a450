package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 发票录入记录一页（appInvoice/inputHistory）。ServiceApi 的应答类型；字段随用到它的页面加入。
 */
public class ReceiptRecordData implements Serializable {
}
