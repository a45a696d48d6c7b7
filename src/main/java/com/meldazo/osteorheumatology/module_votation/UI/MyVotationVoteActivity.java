/*
 * Shows one votation's elements as selectable rows, keeps the user's choices in a local
 * MyVotationVote and sends that vote when confirm is pressed. onCreate looks up the votation by
 * the id passed in the intent. init then wires the confirm button, builds the rows through
 * initViews and asks the manager for the stored vote. Each row click goes through selectElement,
 * which changes myVote and posts refresh to the main looper so the checkmarks follow the vote.
 * refresh reads both rowVotations and myVote, so initViews must fill rowVotations before any
 * refresh runs; thumbnails and full media are downloaded on demand and shown from callbacks.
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
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotation;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationElement;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationVote;
import com.meldazo.osteorheumatology.module_votation.MyVotationManager;
import com.meldazo.osteorheumatology.module_votation.Network.MyVotationNetworkManager;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVotationVoteActivity extends MyBaseActivity {
    /**
     * Extra key under which OpenWithVotation stores the votation id and onCreate reads it back.
     */
    public static final String BUNDLE_KEY_VOTATION_ID = "KEY_VOTATION_ID";
    private String votationId;
    private MyVotation votation;
    /**
     * Current selection: empty after onCreate, replaced by the stored vote when refreshMyVote
     * succeeds, and changed in place by selectElement.
     */
    private MyVotationVote myVote;
    /**
     * One row per votation element, in the order of votation.elements; refresh walks this list to
     * set the checkmarks.
     */
    private List<MyTableRowVotation> rowVotations;

    /**
     * The id must name a votation the manager already holds, because onCreate reads its name and
     * elements without a null check.
     */
    public static void OpenWithVotation(Context context, String votationId) {
        Intent intent = new Intent(context, MyVotationVoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_VOTATION_ID, votationId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_votation_vote);

        Bundle bundle = getIntent().getExtras();
        // If the key is absent, votationId stays null and the manager lookup below is made with
        // null.
        if (bundle.containsKey(BUNDLE_KEY_VOTATION_ID))
            votationId = bundle.getString(BUNDLE_KEY_VOTATION_ID);

        votation = MyVotationManager.getInstance().getVotation(votationId);
        setTitle(votation.votationName);

        // An empty vote gives the first refresh something to test before the stored copy arrives.
        myVote = new MyVotationVote();

        init();
    }

    private void init() {
        // The indicator stays up until initViews hides it once the rows are built.
        showActivityIndicator("");

        Button button = (Button) findViewById(R.id.my_votation_button_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivityIndicator("");

                // Sends the whole current selection; on success the stored vote is fetched again,
                // so the checkmarks show what comes back rather than the local copy.
                MyVotationNetworkManager.getInstance().adapter.sendMyVote(votationId, myVote, new CompletionListener() {
                    @Override
                    public void onDone() {
                        refreshMyVote();
                        Toast.makeText(MySystem.context, getString(R.string.strlocVotationSendSuccess), Toast.LENGTH_LONG).show();
                        hideActivityIndicator();
                    }

                    @Override
                    public void onDoneWithError(String errorMessage) {
                        Toast.makeText(MySystem.context, getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG).show();
                        hideActivityIndicator();
                    }
                });
            }
        });

        ((TextView) findViewById(R.id.my_votation_description)).setText(votation.votationDescription);
        // The rows must exist before refreshMyVote, because its callback runs refresh over
        // rowVotations.
        initViews();
        refreshMyVote();
    }

    private void refreshMyVote() {
        // Both outcomes repaint; on error the data passed to the callback is ignored and the local
        // myVote is kept.
        MyVotationManager.getInstance().getMyVote(votationId, new CompletionListenerWithDataAndError<MyVotationVote, String>() {
            @Override
            public void onDone(MyVotationVote data) {
                myVote = data;
                refreshOnUIThread();
            }

            @Override
            public void onDoneWithError(MyVotationVote data, String errorMessage) {
                refreshOnUIThread();
            }
        });
    }

    private void initViews() {
        LinearLayout linearLayoutSection = (LinearLayout) findViewById(R.id.my_table_container);
        // Clearing first keeps a repeated call from adding a second section.
        linearLayoutSection.removeAllViews();
        addSectionSeparator(linearLayoutSection);

        MyTableSection section = new MyTableSection(mContext);
        rowVotations = new ArrayList<MyTableRowVotation>();
        for (final MyVotationElement element : votation.elements) {
            MyTableRowVotation row = getVotationElement(element);
            section.addRow(row);
            rowVotations.add(row);
        }
        linearLayoutSection.addView(section.getMainContainer());

        addSectionSeparator(linearLayoutSection);
        addSectionSeparator(linearLayoutSection);

        // The first paint uses the vote created in onCreate, because the stored vote has not been
        // fetched yet.
        refresh();

        hideActivityIndicator();
    }

    private void refresh() {
        // A row shows its checkmark when the vote contains that row's element id, and hides it
        // otherwise.
        for (int i=0; i<rowVotations.size(); i++) {
            MyTableRowVotation row = rowVotations.get(i);
            if (myVote.isSelected(row.getVotation().votationElementID)) {
                row.showCheckmark();
            } else {
                row.hideCheckmark();
            }
        }
    }

    private void refreshOnUIThread() {
        // Posting to the main looper means views are only touched on the UI thread, whatever
        // thread the caller runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Builds one row for an element: a thumbnail if its media id resolves, the name and
     * description, the element itself for refresh to read back, a click that toggles the vote and
     * an icon click that opens the media.
     */
    private MyTableRowVotation getVotationElement(final MyVotationElement element) {
        final MyTableRowVotation row = new MyTableRowVotation(mContext);

        // Elements without a media id, or whose media is not found, get no image.
        if (!MyUtils.isStringEmptyOrNull(element.votationElementMediaID)) {
            final MyMedia media = MyDataManager.getInstance().getMedia(element.votationElementMediaID);
            if (media != null) {
                setMediaImage(row, media);
            }
        }

        row.setText(element.votationElementName);
        row.setTextDetails(element.votationElementDescription);
        row.setVotation(element);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectElement(element.votationElementID);
            }
        });

        row.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The media is looked up again at click time; nothing happens if it is missing or
                // has no data url.
                final MyMedia media = MyDataManager.getInstance().getMedia(element.votationElementMediaID);
                if (media != null && !MyUtils.isStringEmptyOrNull(media.getDataUrl())) {
                    if (media.isDataAvailable()) {
                        media.showMedia(mContext, v);
                    } else {
                        showActivityIndicator("");
                        // While the download runs, the indicator shows the percentage, e.g. a
                        // progress of 40 gives "Downloading...40%".
                        media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                showActivityIndicator("Downloading..." + progress + "%");
                            }
                        }, new CompletionListener() {
                            @Override
                            public void onDone() {
                                // The media is only opened if the download actually left data
                                // available; the indicator is hidden either way.
                                if (media.isDataAvailable()) {
                                    media.showMedia(mContext, v);
                                }
                                hideActivityIndicator();
                            }

                            @Override
                            public void onDoneWithError(String errorMessage) {
                                hideActivityIndicator();
                            }
                        });
                    }
                }
            }
        });

        return row;
    }

    /**
     * Toggle rule: a selected element is removed, and an unselected one is added while the total
     * is below maxVote. At the limit, maxVote 1 replaces the old choice: with A selected, clicking
     * B finds 1 not below 1, so the vote is reset and B is added. With maxVote 3 and three picks,
     * a fourth click changes nothing.
     */
    private void selectElement(String votationElementID) {
        if (myVote.isSelected(votationElementID)) {
            myVote.removeValue(votationElementID);
            refreshOnUIThread();
        } else if (myVote.getTotalVotes() < votation.maxVote) {
            myVote.addValue(votationElementID);
            refreshOnUIThread();
        } else if (votation.maxVote == 1) {
            myVote.resetValue();
            myVote.addValue(votationElementID);
            refreshOnUIThread();
        }
    }

    /**
     * A cached thumbnail is set at once; otherwise it is downloaded and set on the main looper. A
     * failed download leaves the row without an image.
     */
    private void setMediaImage(final MyTableRow row, final MyMedia media) {
        if (media.isThumbnailAvailable()){
            row.setImage(media.thumbnailImage());
        } else {
            media.downloadAndSaveThumbnail(null, new CompletionListener() {
                @Override
                public void onDone() {
                    try{
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                row.setImage(media.thumbnailImage());
                            }
                        });
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDoneWithError(String errorMessage) {
                }
            });
        }
    }
}
