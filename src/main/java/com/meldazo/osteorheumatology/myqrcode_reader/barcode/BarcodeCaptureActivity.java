/*
 * Shows a camera preview, feeds frames to a barcode detector, and ends the screen with a result
 * Intent once a code is reported through onDetectedQrCode. The CameraSource is built in onCreate,
 * started in onResume, stopped in onPause and released in onDestroy, so the camera is held only
 * while the activity is in the foreground. Detection callbacks come off the main thread and are
 * posted to the main looper before the result is set.
 */
package com.meldazo.osteorheumatology.myqrcode_reader.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Shows the camera and returns the first QR code read to the caller, under "Barcode".
 */
public class BarcodeCaptureActivity extends MyBaseActivity implements BarcodeTracker.BarcodeGraphicTrackerCallback {

    /**
     * Surface the camera draws into; its holder is handed to the camera on each resume.
     */
    private SurfaceView preview;
    private CameraSource cameraSource;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture);

        preview = (SurfaceView) findViewById(R.id.barcode_preview);

        // One tracker per code found; each reports to onDetectedQrCode.
        BarcodeDetector detector = new BarcodeDetector.Builder(mContext).build();
        // The MultiProcessor creates a tracker per detected barcode through the factory, which is
        // handed this activity as its callback.
        detector.setProcessor(new MultiProcessor.Builder<Barcode>(new BarcodeTrackerFactory(this)).build());
        cameraSource = new CameraSource.Builder(mContext, detector).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the camera runs only while the screen is
        // visible.
        cameraSource.start(preview.getHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the camera and detector; after this the source cannot be restarted.
        cameraSource.release();
    }

    @Override
    public void onDetectedQrCode(final Barcode qrCode) {

        // Called on the camera thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // setResult and finish are activity calls, so they are posted to the main thread instead
        // of being run on the detector's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                // Barcode is Parcelable, so the caller reads it back under the "Barcode" key.
                data.putExtra("Barcode", qrCode);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
