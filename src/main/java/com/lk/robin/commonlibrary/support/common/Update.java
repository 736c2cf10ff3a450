/*
 * Wraps the version-check payload as one UpdateInfo in the field domain, null until set.
 */
package com.lk.robin.commonlibrary.support.common;

public class Update {

    private UpdateInfo domain;

    public UpdateInfo getDomain() {
        return domain;
    }

    public void setDomain(UpdateInfo domain) {
        this.domain = domain;
    }

}
