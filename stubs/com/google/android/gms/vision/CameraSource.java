// Stand-in for Play Services vision (not served here): the camera. Its frames are the picture (PNG/JPG) named
// by the system property camera.frame, read again for every frame; with no picture named it sends no frames.
// After start() a background thread shows each frame on the preview surface (when it can draw there) and
// hands it to the detector, about ten times a second, until stop().
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraSource {

    public static final String FRAME_PROPERTY = "camera.frame";
    private static final long FRAME_INTERVAL_MS = 100;

    public static class Builder {

        private final BarcodeDetector detector;

        /** The context is not needed by this stand-in. */
        public Builder(Context context, BarcodeDetector detector) {
            this.detector = detector;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }

    private final BarcodeDetector detector;
    private volatile boolean running;
    private Thread thread;

    private CameraSource(BarcodeDetector detector) {
        this.detector = detector;
    }

    /** holder: the preview surface, or null for none. */
    public synchronized void start(final SurfaceHolder holder) {
        final String path = System.getProperty(FRAME_PROPERTY);
        if (thread != null || path == null || path.isEmpty()) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    Bitmap frame = readFrame(path);
                    if (frame != null) {
                        showPreview(holder, frame);
                        detector.receiveFrame(frame);
                    }
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "CameraSource");
        thread.start();
    }

    /** Read through a stream: decodeFile closes its file in a way Robolectric cannot follow on Java 17. */
    private static Bitmap readFrame(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private void showPreview(SurfaceHolder holder, Bitmap frame) {
        Canvas canvas = holder != null ? holder.lockCanvas() : null;
        if (canvas != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** Stops the frames and waits for the frame in hand to be delivered. */
    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    /** Stops the camera and releases the detector (its trackers are done). */
    public void release() {
        stop();
        detector.release();
    }
}
