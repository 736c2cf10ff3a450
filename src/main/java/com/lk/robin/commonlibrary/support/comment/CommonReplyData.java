/*
 * Wraps the reply returned by the reply request, read through getDomain after a successful reply.
 */
package com.lk.robin.commonlibrary.support.comment;

public class CommonReplyData {

    private CommonReply domain;

    public CommonReply getDomain() {
        return domain;
    }

    public void setDomain(CommonReply domain) {
        this.domain = domain;
    }
}
