package com.meldazo.osteorheumatology.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for MyImage: base64 data, scaling and loading from a file.
 */
public class ImageUtils {

    /**
     * The bitmap as PNG, base64-encoded (the form DialogUtils loads with LOAD_FROM_BASE64).
     */
    public static String BitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap StringToBitmap(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Scales so that the longer side is maxSide, keeping the proportions.
     */
    public static Bitmap scaleImage(Bitmap bitmap, int maxSide) {
        float ratio = Math.min((float) maxSide / bitmap.getWidth(), (float) maxSide / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Null when the file is missing or is not an image.
     */
    public static Bitmap loadBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
