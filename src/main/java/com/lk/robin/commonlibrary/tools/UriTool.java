/*
 * Copies content URIs into the app's external cache and uploads them through UpLoadUtils,
 * reporting results through small callback interfaces. uriToFile copies each URI with getUrlFile,
 * which names the copy through getFileName. uriUpdate chains that copy to a multipart upload and
 * reads the reply's result.url. uriVideoUpdate first uploads a frame made by getVideoImage and
 * bitmap2File, then uploads a copy of the video itself. Cache copies are removed with delFile once
 * the server reply carries a result object for them.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.lk.robin.commonlibrary.tools.upload.UpLoadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UriTool {
    /**
     * Names the copy after the URI's display name from getFileName, keeping only its last path
     * segment, so "a/b.jpg" becomes "b.jpg". Copies the URI's bytes into that file in the external
     * cache and returns it; an existing file of that name is overwritten.
     */
    public static File getUrlFile(Context context, Uri uri) throws IOException {
        File file = context.getExternalCacheDir();
        String fileName = new File(getFileName(context.getContentResolver(), uri)).getName();
        File newFile = new File(file, fileName);
        // Rejects a name whose canonical path is not inside the cache dir. For example, an empty
        // display name resolves to the cache dir itself, fails the prefix test and throws
        // IOException.
        if (file != null && !newFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        FileOutputStream outputStream = new FileOutputStream(newFile);
        // When no descriptor is returned, nothing is copied and an empty file is still returned.
        if (parcelFileDescriptor != null) {
            FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] temp=new byte[1024];
            int i;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((i = inputStream.read(temp)) != -1) {
                outputStream.write(temp, 0, i);
            }
            inputStream.close();
        }
        outputStream.flush();
        outputStream.close();
        return newFile;

    }

    /**
     * Receives the cache copies made by uriToFile; a URI whose copy failed is simply absent from
     * the list.
     */
    public static interface OnUriCopy {
        public void onCopySuccess(List<File> files);
    }

    /**
     * Queries only the DISPLAY_NAME column and takes the first row. Returns an empty string when
     * the cursor is null or has no rows.
     */
    public static String getFileName(ContentResolver contentResolver, Uri uri) {
        String result = "";
        //query 来获取
        Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    //0名字--》转换成字符串
                    result = cursor.getString(0);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the row throws.
                cursor.close();
            }
        }
        return result;
    }


    /**
     * list holds the returned URLs on success and is null on any failure.
     */
    public interface OnUriUpdate {
        public void onUpdateSuccess(boolean success, List<String> list);
    }

    /**
     * Saves a representative frame of the video as a JPEG in the cache, named by the current time.
     * Returns null when the video cannot be read, gives no frame or the JPEG cannot be written.
     */
    public static File getVideoImage(Context context, Uri uri) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(context, uri);
            bitmap = media.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) return null;
        // The millisecond prefix gives each frame a new cache name of the form <millis>video.jpg.
        return bitmap2File(context, bitmap, System.currentTimeMillis() + "video");
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to <cache>/<imagePath>.jpg, deleting any file
     * already there first. Returns null when opening, flushing or closing the stream throws
     * IOException.
     */
    public static File bitmap2File(Context context, Bitmap bitmap,String imagePath) {
        File file = new File(context.getExternalCacheDir(), imagePath + ".jpg");

        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 将图片压缩到流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return null;
        }

        return file;

    }

    /**
     * Deletes each entry that is a regular file inside Factory.runOnAsync. A null or empty list
     * does nothing, and directories are skipped.
     */
    public static void delFile(List<File> files) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                if (files == null) return;
                if (files.size() == 0) return;
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        });
    }

    /**
     * Single-file form of delFile; a null file or a path that is not a regular file is ignored.
     */
    public static void delFile(File file) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                if (file == null) return;

                if (file.isFile()) {
                    file.delete();
                }

            }
        });
    }
    /**
     * Copies the URIs in order inside one Factory.runOnAsync task, then calls onCopySuccess once
     * from that same task. A URI whose copy throws IOException is logged and left out, so the list
     * can be shorter than uris or even empty.
     */
    public static void uriToFile(Context context, List<Uri> uris, OnUriCopy onUriCopy) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                files.clear();
                for (int i = 0; i < uris.size(); i++) {
                    try {
                        File file = UriTool.getUrlFile(context, uris.get(i));
                        files.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                onUriCopy.onCopySuccess(files);
            }
        });


    }

    /**
     * Sends the paths of the cache copies in one multipart request and reports the URLs the server
     * returns. onUpdateSuccess(true, ...) is called before the copies are deleted.
     */
    public static void uriUpdate(Context context, List<Uri> uris, OnUriUpdate onUriUpdate) {
        uriToFile(context, uris, new OnUriCopy() {
            @Override
            public void onCopySuccess(List<File> files) {
                List<String> path = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    path.add(files.get(i).toString());
                }
                UpLoadUtils.sendMultipart(context, path, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onUriUpdate.onUpdateSuccess(false, null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //上传成功
                        String phone = response.body().string();
                        try {
                            // The reply must be JSON with a result object whose url field joins
                            // the URLs with ';', so "a.jpg;b.jpg" becomes [a.jpg, b.jpg].
                            JSONObject jsonObject = new JSONObject(phone);
                            JSONObject result = jsonObject.optJSONObject("result");
                            // A reply without a "result" object is reported as a failed upload.
                            if (result == null) {
                                onUriUpdate.onUpdateSuccess(false, null);
                                return;
                            }
                            String url = result.optString("url");
                            // String.split drops trailing empty strings, so "a.jpg;" yields just
                            // [a.jpg].
                            String[] ss = url.split(";");
                            List<String> images = new ArrayList<>();
                            images.clear();
                            if (ss.length > 0) {
                                images.addAll(Arrays.asList(ss));
                            } else {
                                images.add(url);
                            }
                            onUriUpdate.onUpdateSuccess(true, images);
                            delFile(files);
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is reported as a failed upload.
                            e.printStackTrace();
                            onUriUpdate.onUpdateSuccess(false, null);
                        }


                    }
                });
            }
        });
    }

    /**
     * Uploads in two steps inside Factory.runOnAsync, each through sendFile: first the extracted
     * frame, then a cache copy of the video. The callback gets the frame's URL as url and the
     * video's URL as VideoUrl only when both replies carry a result object. Any earlier failure
     * reports (false, null, null) and ends the chain.
     */
    public static void uriVideoUpdate(Context context, Uri uri, OnVideoUriUpdate onVideoUriUpdate) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<Uri> videoList = new ArrayList<>();
                videoList.clear();
                File videoImage = UriTool.getVideoImage(context, uri);
                // Without a frame, nothing is uploaded.
                if (videoImage == null) {
                    onVideoUriUpdate.onUpdateSuccess(false, null, null);
                    return;
                }
                UpLoadUtils.sendFile(context, videoImage.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onVideoUriUpdate.onUpdateSuccess(false, null,null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //上传成功
                        String phone = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(phone);
                            JSONObject result = jsonObject.optJSONObject("result");
                            if (result == null) {
                                onVideoUriUpdate.onUpdateSuccess(false, null, null);
                                return;
                            }
                            String url = result.optString("url");
                            // The frame file is deleted as soon as its URL is known, before the
                            // video upload starts.
                            delFile(videoImage);
                            //开始再次上传视频
                            File urlFile = UriTool.getUrlFile(context, uri);
                            // The video was copied to the cache only after the frame upload
                            // succeeded. An IOException from that copy reaches the outer catch and
                            // reports failure.
                            UpLoadUtils.sendFile(context, urlFile.toString(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    onVideoUriUpdate.onUpdateSuccess(false, null,null);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    //上传成功
                                    String phone = response.body().string();
                                    try {
                                        JSONObject jsonObject = new JSONObject(phone);
                                        JSONObject result = jsonObject.optJSONObject("result");
                                        // If either response lacks "result", the upload has failed.
                                        if (result == null) {
                                            onVideoUriUpdate.onUpdateSuccess(false, null, null);
                                            return;
                                        }
                                        String videoUrl = result.optString("url");
                                        onVideoUriUpdate.onUpdateSuccess(true,url,videoUrl);
                                        delFile(urlFile);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        onVideoUriUpdate.onUpdateSuccess(false, null, null);
                                    }


                                }
                            });
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            onVideoUriUpdate.onUpdateSuccess(false, null, null);
                        }


                    }
                });
            }
        });


    }

    /**
     * url is the uploaded frame's address and VideoUrl is the video's address; both are null when
     * success is false.
     */
    public interface OnVideoUriUpdate{
        void onUpdateSuccess(boolean success,String url,String VideoUrl);
    }


}
