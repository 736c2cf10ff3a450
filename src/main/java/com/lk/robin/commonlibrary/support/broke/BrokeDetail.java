/*
 * Holds a single post item as the payload of the post-detail response.
 */
package com.lk.robin.commonlibrary.support.broke;

import java.io.Serializable;

public class BrokeDetail implements Serializable {
    private BrokeItem domain;

    public BrokeItem getDomain() {
        return domain;
    }

    public void setDomain(BrokeItem domain) {
        this.domain = domain;
    }
}
