package com.lk.robin.commonlibrary.support.video;

/**
 * 网页经 JS 桥 callVideo 传来的通话对象。
 */
public class WebUser {
}
