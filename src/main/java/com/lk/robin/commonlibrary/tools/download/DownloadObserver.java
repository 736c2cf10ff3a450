/*
 * Adapts an RxJava Observer of File to three abstract callbacks and performs the disk write that
 * feeds them. saveFile runs first, inside the pipeline's map step, and reports percentage progress
 * as bytes arrive. The File it returns reaches onNext and is passed to onSuccess. Any error,
 * including one rethrown from saveFile, goes to onFail. onComplete does nothing.
 */
package com.lk.robin.commonlibrary.tools.download;

import io.reactivex.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class DownloadObserver implements Observer<File> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(File file) {
        onSuccess(file);
    }


    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    public abstract void onSuccess(File path);

    public abstract void onProgress(int progress, long total);

    public abstract void onFail(Throwable e);


    /**
     * Copies the body to destFileDir/destFileName in 2048-byte chunks, creating the directory
     * first. Any exception is rethrown unchecked, and RxJava's map delivers it as an error
     * to onFail.
     */
    public File saveFile(ResponseBody body,String destFileDir,String destFileName) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // OkHttp reports -1 here when the server sends no length, and the total > 0 check
            // below then skips every progress callback.
            final long total = body.contentLength();
            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);

                if (total > 0) {
                    // Multiplying before dividing keeps whole-number percentages from collapsing
                    // to 0; for example, sum 1024 of total 4096 gives 1024*100/4096 = 25.
                    final int progress = (int) (sum * 100 / total);
                    onProgress(progress, total);
                }
            }
            // The stream is closed before returning so the file is complete, and the finally
            // block's second close does nothing on an already closed stream.
            fos.close();
            return file;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
