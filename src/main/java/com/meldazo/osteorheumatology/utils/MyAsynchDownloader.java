/*
 * Downloads the resource at one URL into a local file on an AsyncTask background thread, streaming
 * it through a 5 KB buffer. Progress goes to the progress listener as a whole percentage, and the
 * outcome goes to the completion listener as either done or an error message; both callbacks run
 * on the background thread, not the UI thread.
 */
package com.meldazo.osteorheumatology.utils;

import android.os.AsyncTask;
import android.os.RecoverySystem;
import android.util.Log;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * ASYNCHRONOUS CLASS TASK
 */
public class MyAsynchDownloader extends AsyncTask {

    private RecoverySystem.ProgressListener progressListener;
    /**
     * May be null; every call to it is guarded by a null check.
     */
    private CompletionListener completionListener;
    private String resourceUrl;
    /**
     * A file-system path, not a URL; it is passed straight to File.
     */
    private String outputUrl;

    public MyAsynchDownloader(String resourceUrl, String outputUrl, RecoverySystem.ProgressListener progressListener, CompletionListener completionListener){
        this.progressListener = progressListener;
        this.completionListener = completionListener;
        this.resourceUrl = resourceUrl;
        this.outputUrl = outputUrl;
    }

    /**
     * The params are ignored, so all input comes from the constructor; the result is always null,
     * so callers learn the outcome only through the completion listener.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            URL url = new URL(resourceUrl);
            File file = new File(outputUrl);
            long startTime = System.currentTimeMillis();

            Log.i("MyUtils.downloadFromUrl", "Download beginning: " + resourceUrl);
            URLConnection ucon = url.openConnection();
            // The read timeout (5 s) limits each wait for data and the connect timeout (30 s)
            // limits connecting; either expiry throws and lands in the catch below.
            ucon.setReadTimeout(5000);
            ucon.setConnectTimeout(30000);

            InputStream is = ucon.getInputStream();
            BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);
            // Creates the file, or truncates it if it already exists.
            FileOutputStream outStream = new FileOutputStream(file);
            byte[] buff = new byte[5 * 1024];

            //total downloaded
            int contentLength = ucon.getContentLength();
            int totalRead = 0;

            //read from server into buffer
            int len;
            while ((len = inStream.read(buff)) != -1) {
                outStream.write(buff, 0, len);
                totalRead += len;
                // Percentage of contentLength read so far; for example, 2560 of 10240 bytes gives
                // 25. progressListener is called without a null check, so it must be set. With no
                // content length (-1, as in a chunked response) no progress is reported.
                if (contentLength > 0)
                    progressListener.onProgress((int) (((float) totalRead /(float) contentLength) * 100f));
            }

            //clean up
            outStream.flush();
            outStream.close();
            inStream.close();

            Log.i("MyUtils.downloadFromUrl", "download completed in " + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
            // Reached only after the whole stream is read and written.
            if (completionListener != null) completionListener.onDone();

        }catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here, from a malformed URL to a timeout or a write error, and the
            // listener gets only the exception message.
            if (completionListener != null) completionListener.onDoneWithError(e.getMessage());
        }
        return null;
    }
}
