/*
 * Plain getter and setter bean for one invoice entry.
 */
package com.galmedex.news.appservice.bean;

import java.io.Serializable;

/**
 * 一条发票录入记录：发票代码、号码和开奖状态（0 未开奖，1 已中奖，2 未中奖）。
 */
public class ReceiptRecordItem implements Serializable {

    private String invoiceCode;
    private String invoiceNumber;
    /**
     * state is a raw int; no check keeps it to the three listed values, so display code has to
     * decide what to show for any other number.
     */
    private int state;

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
