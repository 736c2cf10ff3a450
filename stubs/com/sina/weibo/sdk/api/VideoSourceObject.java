package com.sina.weibo.sdk.api;

import android.net.Uri;

/**
 * Stand-in for the Weibo SDK's video share: the local video file the app points it at.
 */
public class VideoSourceObject {

    public Uri videoPath;
}
