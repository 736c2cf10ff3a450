/*
 * Serializable data holder passed between the update service, Downloader and its callbacks.
 * Downloader writes fileLength and localFilePath into the same instance the caller created, so the
 * success callback hands them back. fileLength is an int and holds what
 * HttpURLConnection.getContentLength reports, which is -1 when the length is unknown.
 */
package com.lk.robin.commonlibrary.tools.update;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public String fileMD5;
    public String downloadUrl;
    public String fileName;
    public String localFilePath;
    public int fileLength;

    public FileInfo() {
    }

    public FileInfo(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public FileInfo(String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    public FileInfo(String downloadUrl, String fileName, int fileLength) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileLength = fileLength;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileMD5='" + fileMD5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", fileLength=" + fileLength +
                '}';
    }
}
