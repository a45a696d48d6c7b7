/*
 * Supplies the vision MultiProcessor with a tracker for each barcode it starts tracking, all
 * reporting to one context.
 */
package com.meldazo.osteorheumatology.myqrcode_reader.barcode;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private Context mContext;

    BarcodeTrackerFactory(Context context) {
        mContext = context;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Builds a fresh tracker per barcode, each casting the same context into its listener.
        return new BarcodeTracker(mContext);
    }
}
