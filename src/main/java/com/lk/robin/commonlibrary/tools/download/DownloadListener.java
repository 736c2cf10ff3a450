/*
 * Callback contract for a download's start, progress, finished local path and failure.
 */
package com.lk.robin.commonlibrary.tools.download;

public  interface DownloadListener{
    public void onStart();

    public void onProgress(int currentLength);

    public void onFinish(String localPath);

    public void onFail(String errorInfo);
}
