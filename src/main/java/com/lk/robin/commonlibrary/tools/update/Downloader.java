/*
 * Downloads one file over HTTP GET into a fixed APK file in the cache directory and reports
 * progress, success or failure through an IDownloadProgress. download() stores the listener and
 * hands a DownloadThread to Factory.runOnAsync. That thread streams the body into the file, counts
 * bytes in mFinished and reports after each chunk. The public isPose flag is polled between
 * chunks, so another caller can stop the transfer. The final length and local path are written
 * back into the shared FileInfo, which the success callback returns.
 */
package com.lk.robin.commonlibrary.tools.update;

import android.content.Context;

import com.lk.robin.commonlibrary.tools.Factory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    private       Context        mContext;
    private       FileInfo       fileInfo;
    private       int            threadCount = 1;    //线程数
    private       DownloadThread downloadThread;
    private       IDownloadProgress loadPress;
    /**
     * Set by the owning service to stop the read loop; it is checked only after a chunk is
     * written, so up to one more 4096-byte buffer lands on disk.
     */
    public boolean isPose = false;


    public Downloader(Context mContext, FileInfo fileInfo) {
        this.mContext = mContext;
        this.fileInfo = fileInfo;
    }

    public void download(IDownloadProgress loadPress) {
        this.loadPress = loadPress;
        downloadThread = new DownloadThread(fileInfo);
        Factory.runOnAsync(downloadThread);
    }

    /**
     * Reports bytes so far against fileLength, which stays -1 until the loop ends when the server
     * sent no length.
     */
    private synchronized void  onNotificationProgress(){
        if (loadPress !=null) {
            loadPress.onAsyncProgress(this.downloadThread.mFinished,fileInfo.fileLength);
        }
    }
    /**
     * 判断是否所有线程都执行完毕
     */
    private synchronized void isAllThreadFinished() {
        if (loadPress !=null) {
            // Success needs the byte count to match the length exactly; after a stop, e.g. 4096 of
            // 5000 bytes, this reports onDownloadError instead.
            if (downloadThread.mFinished == fileInfo.fileLength) {
                loadPress.onDownloadSuccess(fileInfo);
            } else {
                loadPress.onDownloadError();
            }

        }
    }

    /**
     * 下载线程
     */
    class DownloadThread extends Thread {
        private       int           mFinished  = 0;

        private FileInfo       fileInfo;
        public boolean isFinished = false;
        private InputStream inputStream;

        /**
         * @param fileInfo
         */
        public DownloadThread(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {
            super.run();
            HttpURLConnection connection = null;
            RandomAccessFile  randomAccessFile = null;
            try {
                URL url = new URL(fileInfo.downloadUrl);// 根据URL创建连接，解析成URL对象

                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5 * 1000); // 设置连接超时为5秒
                connection.setRequestMethod("GET");     // 设置请求方法为GET
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 根据响应获取文件大小
                    fileInfo.fileLength = connection.getContentLength();
                }
                File dir = new File(Factory.getCachePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, "wx_new_version.apk");

                // The "rwd" mode writes each chunk's content through to storage, and setLength(0)
                // drops any leftover bytes from an earlier download into the same file.
                randomAccessFile = new RandomAccessFile(file, "rwd");
                randomAccessFile.setLength(0);
                randomAccessFile.seek(0);
                fileInfo.localFilePath = file.toString();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    Factory.LogE("d_service_th", connection.getResponseCode() + "  ");
                    byte[] buffer = new byte[1024 << 2];
                    int    len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                        // 累加整个文件完成进度
                        mFinished += len;
                        onNotificationProgress();
                        if (isPose){
                            break;
                        }
                    }
                    // When the length was unknown (-1), the counted bytes become the length so the
                    // completion check passes; a stopped transfer keeps -1 and fails it.
                    if (!isPose && fileInfo.fileLength < 0) {
                        fileInfo.fileLength = mFinished;
                    }
                    isFinished = true;
                    isAllThreadFinished();
                } else if (loadPress != null) {
                    loadPress.onDownloadError();
                }
                Factory.LogE("d_service_th","结束");

            } catch (Exception e) {
                e.printStackTrace();
                if (loadPress != null) {
                    loadPress.onDownloadError();
                }
            } finally {
                // Closing happens on every path, including the error and stop paths; a failing
                // close is only logged.
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
