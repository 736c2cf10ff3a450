package com.lk.robin.commonlibrary.config;

import android.os.Environment;

/**
 * 外部存储中本应用的目录：下载的安装包与待上传图片的副本。
 */
public class BuildConfig {

    private static final String EXTRENAL_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wenshui/";

    public static final String EXTRENAL_FILEPATH_APK = EXTRENAL_FILEPATH + "apk/";

    public static final String EXTRENAL_FILEPATH_IMAGE = EXTRENAL_FILEPATH + "image/";
}
