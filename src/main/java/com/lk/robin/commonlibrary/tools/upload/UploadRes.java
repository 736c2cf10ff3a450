/*
 * Response payload of an upload, holding the returned file address or addresses.
 */
package com.lk.robin.commonlibrary.tools.upload;

/**
 * 上传结果：url 为文件地址，多个文件时以 ';' 连接。
 */
public class UploadRes {

    private String url;

    public String getUrl() {
        return url;
    }
}
