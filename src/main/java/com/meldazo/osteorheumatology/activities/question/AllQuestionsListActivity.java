/*
 * Shows every question asked in one meeting, fetched from the network and redrawn on the UI
 * thread. A download starts on creation with a progress dialog, on each resume, on the refresh
 * button without a dialog and every 15 seconds from a background timer. A successful download
 * stores the list in _questions and then posts a rebuild of the table. The rebuild uses like-style
 * rows or plain rows with an author, depending on the QUESTIONS_WITH_LIKES constant. Tapping a row
 * opens a dialog with the full question text.
 */
package com.meldazo.osteorheumatology.activities.question;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.mygui.MyTableRowQuestion;
import com.meldazo.osteorheumatology.mygui.MyTableRowQuestionLike;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AllQuestionsListActivity extends MyBaseActivity {
    private LinearLayout tableView;
    public static final String KEY_MEETING_ID= "KEY_MEETING_ID";
    private String meetingId;
    /**
     * Holds the last list a successful download delivered and is replaced whole by each one;
     * refresh() reads it, and a failed download leaves it as it was.
     */
    private List<MyMeetingQuestions> _questions;
    /**
     * Shared by the three dialog helpers below; it may point to a dialog that is no longer
     * showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in initViews and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_question_list);
        setTitle(getString(R.string.strlocMeetingAllQuestions));

        Intent intent = getIntent();
        // Passed unchanged to every download; stays null if the extra was not set.
        meetingId = intent.getStringExtra(KEY_MEETING_ID);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes to the foreground, including right after onCreate, so a
        // first visit starts two downloads: this silent one and the one with a dialog from
        // initViews.
        refresh(false);
    }

    @Override
    protected void onDestroy() {
        // The periodic reload stops with the screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Posting to the main looper makes the view rebuild run on the UI thread, whichever thread the
     * download callback arrives on.
     */
    private void refreshOnUIThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        mainHandler.post(myRunnable);
    }
    /**
     * Starts an asynchronous download for meetingId and returns at once; the table changes only
     * later, through the callback.
     */
    private void refresh(boolean showProgress) {
        if(showProgress) showProgDialog(getString(R.string.strlocUpdating));
        MyNetworkDataManager.downloadAllQuestionsForMeeting(meetingId, new CompletionListenerWithDataAndError<List<MyMeetingQuestions>, String>() {
            @Override
            public void onDone(List<MyMeetingQuestions> questions) {
                // The list is stored before the rebuild is posted, so the posted refresh() reads
                // the new data.
                _questions = questions;
                dismissProgDialog();
                refreshOnUIThread();
            }
            @Override
            public void onDoneWithError(List<MyMeetingQuestions> questions, String errorString) {
                // On failure the progress dialog closes and the table keeps showing the previous
                // result.
                dismissProgDialog();
            }
        });

    }

    private void initViews() {
        refresh(true);
        // periodic reload every 15 seconds
        TimerTask timerTask = new TimerTask() {
            @Override
            public synchronized void run() {
                refresh(false);
            }
        };
        timer = new Timer();
        // The first reload comes 15 000 ms after creation and the next ones every 15 000 ms, at a
        // fixed rate rather than a fixed delay.
        timer.scheduleAtFixedRate(timerTask, TimeUnit.SECONDS.toMillis(15), TimeUnit.SECONDS.toMillis(15));
        Button refreshButton = (Button) findViewById(R.id.my_refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(true);
            }
        });


    }

    /**
     * Rebuilds the whole table from _questions: it clears the container, then adds one separator
     * and, for each question, a section with a date header followed by a separator. For example, 3
     * questions give 1 + 3×2 views, plus 4 trailing separators, so 11 views.
     */
    private void refresh() {
        LinearLayout tableContainerLayout = (LinearLayout) findViewById(R.id.my_table_container);
        tableContainerLayout.removeAllViews();
        addSectionSeparator(tableContainerLayout);

        // A missing constant counts as false, so the plain-row branch is used.
        MyConstants questionsWithLikesConstants = MyDataManager.getInstance().getConstants("QUESTIONS_WITH_LIKES");

        // questions with likes
        if(questionsWithLikesConstants != null && questionsWithLikesConstants.getValueBoolean()) {
            for (MyMeetingQuestions question : _questions) {
                MyTableSection tableSection = new MyTableSection(mContext);
                tableSection.setHeader(MyUtils.dayLongMinutesHoursSameLine(question.date));

                MyTableRowQuestionLike tableRow = new MyTableRowQuestionLike(mContext);
                tableRow.setQuestion(question);
                // Copied into a final local so the click listener shows the text this row had when
                // it was built.
                final String questionText = question.questionTxt;
                DialogInterface.OnClickListener dialogOnClickListener = null;
                tableRow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
                        alertBox.setMessage(questionText);
                        alertBox.setNegativeButton("OK", dialogOnClickListener);
                        AlertDialog alert = alertBox.create();
                        alert.show();
                        // The message view is looked up only after show(), once the dialog has
                        // built its layout.
                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                    }
                });

                tableSection.addRow(tableRow);

                tableContainerLayout.addView(tableSection.getMainContainer());
                addSectionSeparator(tableContainerLayout);
            }
        }
        // questions without likes
        else {
            for (MyMeetingQuestions question : _questions) {
                MyTableSection tableSection = new MyTableSection(mContext);
                tableSection.setHeader(MyUtils.dayLongMinutesHoursSameLine(question.date));

                MyTableRowQuestion tableRow = new MyTableRowQuestion(mContext);
                String questionString = question.questionTxt;
                tableRow.setText(questionString);

                tableRow.setAuthor(question.author);

                DialogInterface.OnClickListener dialogOnClickListener = null;
                tableRow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
                        alertBox.setMessage(questionString);
                        alertBox.setNegativeButton("OK", dialogOnClickListener);
                        AlertDialog alert = alertBox.create();
                        alert.show();
                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                    }
                });

                tableSection.addRow(tableRow);

                tableContainerLayout.addView(tableSection.getMainContainer());
                addSectionSeparator(tableContainerLayout);
            }
        }

        //add separators
        addSectionSeparator(tableContainerLayout);
        // Four separators follow the last section, whichever branch ran.
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
    }

    /**
     * Shows a fresh dialog with the given message only when none is showing; if one is already up,
     * its message is left unchanged.
     */
    protected void showProgDialog(String string){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(string);
            progressDialog.show();
        }
    }
    /**
     * Works like showProgDialog, except that when a dialog is already showing it replaces that
     * dialog's message.
     */
    protected void showOrUpdateProgDialog(String string){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(string);
            progressDialog.show();
        }else{
            progressDialog.setMessage(string);
        }
    }
    /**
     * Does nothing when there is no dialog or it is hidden; any exception from dismissing is
     * swallowed.
     */
    protected void dismissProgDialog(){
        try {
            if(progressDialog!=null){
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }
}
