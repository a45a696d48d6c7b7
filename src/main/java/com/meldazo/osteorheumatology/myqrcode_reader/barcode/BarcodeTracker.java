/*
 * Forwards each newly detected barcode that has a display value to the hosting screen through a
 * callback interface.
 */
package com.meldazo.osteorheumatology.myqrcode_reader.barcode;

import android.content.Context;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

class BarcodeTracker extends Tracker<Barcode> {

    private BarcodeGraphicTrackerCallback mListener;

    public interface BarcodeGraphicTrackerCallback {
        void onDetectedQrCode(Barcode qrCode);
    }

    BarcodeTracker(Context context) {
            // The context must implement BarcodeGraphicTrackerCallback, or this cast throws
            // ClassCastException.
            mListener = (BarcodeGraphicTrackerCallback) context;


    }


    @Override
    public void onNewItem(int id, Barcode barCode){
        // Barcodes with a null displayValue are dropped, and later updates to the same item are
        // not forwarded.
        if (barCode.displayValue !=null)
            mListener.onDetectedQrCode(barCode);

    }
}
