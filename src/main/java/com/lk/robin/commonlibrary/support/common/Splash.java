/*
 * Wraps the splash-advert payload as one SplashInfo in the field domain, null until set.
 */
package com.lk.robin.commonlibrary.support.common;

public class Splash {

    private SplashInfo domain;

    public SplashInfo getDomain() {
        return domain;
    }

    public void setDomain(SplashInfo domain) {
        this.domain = domain;
    }

}
