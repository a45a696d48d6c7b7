// Stand-in for Play Services vision (not served here): finds the QR codes in a camera frame with ZXing
// (com.google.zxing:core) and hands them, with a stable id per code text, to its MultiProcessor.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.vision.MultiProcessor;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BarcodeDetector {

    public static class Builder {

        /** The context is not needed by this stand-in. */
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }

    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private MultiProcessor<Barcode> processor;

    private BarcodeDetector() {
    }

    public void setProcessor(MultiProcessor<Barcode> processor) {
        this.processor = processor;
    }

    /** The QR codes in the frame, by tracking id (the same code text keeps its id). */
    public synchronized Map<Integer, Barcode> detect(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        Map<Integer, Barcode> found = new LinkedHashMap<Integer, Barcode>();
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(image)) {
                Integer id = ids.get(result.getText());
                if (id == null) {
                    id = ids.size() + 1;
                    ids.put(result.getText(), id);
                }
                found.put(id, new Barcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // no QR code in this frame
        }
        return found;
    }

    /** Called by the camera source for each frame, on its thread. */
    public void receiveFrame(Bitmap frame) {
        Map<Integer, Barcode> found = detect(frame);
        if (processor != null) {
            processor.receiveDetections(found);
        }
    }

    public void release() {
        if (processor != null) {
            processor.release();
        }
    }
}
