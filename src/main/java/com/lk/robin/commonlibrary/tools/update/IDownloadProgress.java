/*
 * Callbacks Downloader calls per chunk, on completion and on failure.
 */
package com.lk.robin.commonlibrary.tools.update;

public interface IDownloadProgress {
    void onAsyncProgress(long count,long total);
    void onDownloadSuccess(FileInfo fileInfo);
    void onDownloadError();
}
