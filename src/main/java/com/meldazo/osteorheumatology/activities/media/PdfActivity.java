/*
 * Opens a PDF in an app the system picks, taking it from one of three intent extras: an absolute
 * file path, a URL, or a file name inside the app's files folder. All three routes end in show,
 * which sends an ACTION_VIEW intent typed application/pdf.
 */
package com.meldazo.osteorheumatology.activities.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

/**
 * Hands the PDF it is given to the device's PDF viewer, then closes, so Back returns to the
 * caller.
 */
public class PdfActivity extends Activity {

    public static String KEY_PDF_FILE_NAME = "KEY_PDF_FILE_NAME";
    public static String KEY_PDF_FILE_URL = "KEY_PDF_FILE_URL";
    public static String KEY_PDF_FILE_SD_NAME = "KEY_PDF_FILE_SD_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The checks run in this order, so if several extras are present the path wins over the
        // URL and the URL over the file name; with none of them the screen just closes.
        if (intent.hasExtra(KEY_PDF_FILE_SD_NAME)) {
            openPdfOnSD(intent.getStringExtra(KEY_PDF_FILE_SD_NAME));
        } else if (intent.hasExtra(KEY_PDF_FILE_URL)) {
            openPdfFromUrl(intent.getStringExtra(KEY_PDF_FILE_URL));
        } else if (intent.hasExtra(KEY_PDF_FILE_NAME)) {
            openPdf(intent.getStringExtra(KEY_PDF_FILE_NAME));
        }
        finish();
    }

    /** A file in the app's own files folder. */
    private void openPdf(String pdfFileName) {
        openPdfOnSD(new File(getFilesDir(), pdfFileName).getAbsolutePath());
    }

    private void openPdfOnSD(String pdfFileName) {
        show(Uri.fromFile(new File(pdfFileName)));
    }

    private void openPdfFromUrl(String url) {
        show(Uri.parse(url));
    }

    private void show(Uri uri) {
        Intent viewer = new Intent(Intent.ACTION_VIEW);
        viewer.setDataAndType(uri, "application/pdf");
        // setFlags replaces any flags on the intent with this one, which grants the receiving
        // viewer read access to the Uri.
        viewer.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(viewer);
        } catch (ActivityNotFoundException e) {
            // With no app that handles PDFs the user gets a toast instead of a crash, and onCreate
            // still finishes right after.
            Toast.makeText(this, "Nessuna app per aprire il PDF", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
