package com.meldazo.osteorheumatology.activities.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes as soon as it is created, so launching it returns straight to the caller.
 */
public class PdfActivity extends Activity {

    public static String KEY_PDF_FILE_NAME = "KEY_PDF_FILE_NAME";
    public static String KEY_PDF_FILE_URL = "KEY_PDF_FILE_URL";
    public static String KEY_PDF_FILE_SD_NAME = "KEY_PDF_FILE_SD_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras under the keys above are never read.
        finish();
    }

    private void openPdf(String pdfFileName) {
    }

    private void openPdfOnSD(String pdfFileName) {
    }

    private void openPdfFromUrl(String url) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
