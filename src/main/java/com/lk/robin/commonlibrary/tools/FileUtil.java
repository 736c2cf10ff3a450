/*
 * Static file helpers built on platform APIs: take a still from a video with
 * MediaMetadataRetriever, write a Bitmap as JPEG into the app cache, and copy a file into a
 * directory under a new name. Each helper reports failure by returning null or false after
 * printing the stack trace, and does not throw checked exceptions.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：取视频首帧、把图片存成文件、复制文件。
 */
public class FileUtil {

    /**
     * 视频第一帧，取不到时为 null。
     */
    public static Bitmap getVideoImage(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no argument, getFrameAtTime lets the retriever choose the frame; a null result
            // is passed through to the caller.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // release runs in finally so the native retriever is freed after both success and
            // failure; an error from release is only printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 以 JPEG 存到应用缓存目录，返回文件路径；失败时为 null。
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // use the same file and the second overwrites the first.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100; if compress returns false, the method returns null instead
            // of the path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把 srcPath 复制为目录 destDir 下的 newName（目录不存在时建立），成功返回 true。
     */
    public static boolean copyFile(String srcPath, String destDir, String newName) {
        File dir = new File(destDir);
        // Creates any missing parent directories; the method fails here only if the directory is
        // absent and mkdirs cannot create it.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // try-with-resources closes both streams even if read or write throws; a missing source
        // file raises FileNotFoundException, and the method returns false.
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(new File(dir, newName))) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // FileOutputStream truncates an existing target first.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
