/*
 * Shows the results of one votation. OpenWithVotation starts the screen with the votation id in
 * its extras, and onCreate looks up the votation for the title and starts a load through
 * MyVotationManager. Each load stores its results in a field and rebuilds the table on the main
 * thread, with one row per choice showing its share of all votes. The confirm button repeats the
 * load, and tapping a row's icon opens the choice's media, downloading it first when needed.
 */
package com.meldazo.osteorheumatology.module_votation.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotation;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationElement;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationResult;
import com.meldazo.osteorheumatology.module_votation.MyVotationManager;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.List;

public class MyVotationResultActivity extends MyBaseActivity {

    public static final String BUNDLE_KEY_VOTATION_ID = "KEY_VOTATION_ID";

    private String votationId;
    private List<MyVotationResult> results;
    private MyVotation votation;


    /**
     * Packs the id under BUNDLE_KEY_VOTATION_ID, which onCreate reads back.
     */
    public static void OpenWithVotation(Context context, String votationID) {
        Intent intent = new Intent(context, MyVotationResultActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(BUNDLE_KEY_VOTATION_ID, votationID);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_votation_result);

        // Check if we have a votation ID
        Bundle b = getIntent().getExtras();
        // If the key is missing, votationId stays null. A votation the lookup below does not
        // find (not in the votation constant) has no title and no rows.
        if (b.containsKey(BUNDLE_KEY_VOTATION_ID)) {
            votationId = b.getString(BUNDLE_KEY_VOTATION_ID);
        }

        // May be null for an unknown id; the title then falls back to an empty string.
        votation = MyVotationManager.getInstance().getVotation(votationId);
        setTitle(votation != null ? votation.votationName : "");

        init();
    }

    private void init() {

        // The confirm button only reloads the results; nothing is sent from this screen.
        Button btnSend = (Button) findViewById(R.id.my_votation_button_confirm);

        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        refresh();
    }

    private void refresh() {
        showActivityIndicator("");

        MyVotationManager.getInstance()
                .getVotationResults(votationId, new CompletionListenerWithDataAndError<List<MyVotationResult>, String>() {
                    @Override
                    public void onDone(List<MyVotationResult> result) {
                        hideActivityIndicator();
                        // Results are replaced only on success. After an error the previous
                        // results are drawn again, and after a failed first load they are still
                        // null, so the screen shows a total of 0 and no rows.
                        results = result;
                        // The listener may run off the main thread, so the view rebuild is posted
                        // to the main looper.
                        refreshOnUIThread();
                    }

                    @Override
                    public void onDoneWithError(List<MyVotationResult> result, String error) {
                        hideActivityIndicator();
                        refreshOnUIThread();
                    }
                });
    }

    private void initOnUIThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    /**
     * Adds up totalVotes over all results and returns 0 when none have loaded; for example, 3, 5
     * and 2 give 10. Each row calls it again for its percentage.
     */
    private long getTotalVotes() {
        long totalVotes = 0;

        if (results == null) {
            return totalVotes;
        }

        for (MyVotationResult r : results) {
            totalVotes += r.totalVotes;
        }

        return totalVotes;
    }

    private void initViews() {

        ((TextView) findViewById(R.id.votation_info)).setText(getString(R.string.strlocVotationResultInfo) + " " + getTotalVotes());

        LinearLayout layout = (LinearLayout) findViewById(R.id.my_table_container);
        // Clearing first keeps repeated refreshes from stacking duplicate sections.
        layout.removeAllViews();

        // With no results, only the info line with its total of 0 remains.
        if (results == null) {
            return;
        }

        /** FIRST SECTION */
        addSectionSeparator(layout);

        MyTableSection section = new MyTableSection(mContext);

        for (MyVotationResult result : results) {
            section.addRow(getVotationElement(result));
        }

        layout.addView(section.getMainContainer());
        addSectionSeparator(layout);

        addSectionSeparator(layout);
    }

    private void refreshOnUIThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    /**
     * UI DATA ORIENTED METHODS
     */

    private MyTableRow getVotationElement(MyVotationResult result) {
        final MyTableRowVotationResult row = new MyTableRowVotationResult(mContext);

        // votation and the element it returns are used without a null check, so each result must
        // name an element of a votation found in onCreate.
        final MyVotationElement el = votation.getElement(result.votationElementID);

        // The image is shown only when the media is known locally.
        if (!MyUtils.isStringEmptyOrNull(el.votationElementMediaID)) {
            final MyMedia media = MyDataManager.getInstance().getMedia(el.votationElementMediaID);
            if (media != null) {
                setMediaImage(row, media);
            }
        }

        row.setText(el.votationElementName);
        row.setTextDetails(el.votationElementDescription);
        // The share is truncated to a whole percent, so 3 of 8 votes shows 37% and (3). If every
        // total is 0, 0/0f gives NaN, which casts to 0, so the row shows 0%.
        row.setTextResult(((int) (result.totalVotes / (float)getTotalVotes() * 100)) + "%\n(" +  result.totalVotes + ")");

        row.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The media is looked up again at tap time, so media that became known after the
                // row was built can still open. Media without a data URL does nothing.
                final MyMedia media = MyDataManager.getInstance().getMedia(el.votationElementMediaID);

                if (media == null || MyUtils.isStringEmptyOrNull(media.getDataUrl())) {
                    return;
                }

                if (media.isDataAvailable()) {
                    media.showMedia(mContext, v);
                } else {

                    // When the file is not stored yet, it is downloaded first, with the progress
                    // percentage shown in the activity indicator.
                    showActivityIndicator("");

                    media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {

                        @Override
                        public void onProgress(int i) {
                            showActivityIndicator("Downloading..." + i + "%");
                        }

                    }, new CompletionListener() {

                        @Override
                        public void onDone() {

                            // The media opens only if the download left its data available; the
                            // indicator is hidden either way.
                            if (media.isDataAvailable()) {
                                media.showMedia(mContext, v);
                            }

                            hideActivityIndicator();
                        }

                        @Override
                        public void onDoneWithError(String error) {
                            hideActivityIndicator();
                        }
                    });
                }
            }
        });

        return row;
    }

    /**
     * A stored thumbnail is set at once. Otherwise it is downloaded, and setImage is posted to the
     * main looper because the callback thread is not known. A failed download leaves the row
     * without an image.
     */
    private void setMediaImage(final MyTableRow row, final MyMedia media) {

        if (media.isThumbnailAvailable()) {
            row.setImage(media.thumbnailImage());
        } else {

            media.downloadAndSaveThumbnail(null, new CompletionListener() {

                @Override
                public void onDone() {

                    try {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                row.setImage(media.thumbnailImage());
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onDoneWithError(String error) {

                }
            });
        }
    }
}
