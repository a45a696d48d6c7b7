/*
 * Shows every question of one meeting as like-style rows inside one table section, loaded once
 * from the network. initViews starts the download behind a progress dialog. The success callback
 * stores the list and posts refresh() to the UI thread, which draws the rows; a failure only
 * closes the dialog. Unlike the screen that reloads on a timer, this one has no periodic or
 * on-resume reload.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.mygui.MyTableRowQuestionLike;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;

import java.util.List;

public class MyQuestionsWithLikesListActivity extends MyBaseActivity {
    private LinearLayout tableView;
    public static final String KEY_MEETING_ID= "KEY_MEETING_ID";
    private String meetingId;
    /**
     * Set only by a successful download, before refresh() is posted, so refresh() never sees it
     * unset.
     */
    private List<MyMeetingQuestions> _questions;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_question_list);
        setTitle(getString(R.string.strlocMeetingAllQuestions));

        Intent intent = getIntent();
        // Passed unchanged to the download; stays null if the extra was not set.
        meetingId = intent.getStringExtra(KEY_MEETING_ID);

        initViews();
    }

    /**
     * Moves the table rebuild onto the main looper, since the download callback may arrive on
     * another thread.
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
     * Called once from onCreate; the list changes only when the screen is opened again.
     */
    private void initViews() {
        showProgDialog(getString(R.string.strlocUpdating));
        MyNetworkDataManager.downloadAllQuestionsForMeeting(meetingId, new CompletionListenerWithDataAndError<List<MyMeetingQuestions>, String>() {
            @Override
            public void onDone(List<MyMeetingQuestions> questions) {
                // Stored before the rebuild is posted, so refresh() draws the new list.
                _questions = questions;
                dismissProgDialog();
                refreshOnUIThread();
            }
            @Override
            public void onDoneWithError(List<MyMeetingQuestions> questions, String errorString) {
                // On failure nothing is drawn, and a first-time failure leaves the table empty.
                dismissProgDialog();
            }
        });

    }

    /**
     * Replaces the container's contents with one section holding a row per question, then adds
     * four separators.
     */
    private void refresh() {
        // main views
        LinearLayout tableContainerLayout = (LinearLayout) findViewById(R.id.my_table_container);
        tableContainerLayout.removeAllViews();

        MyTableSection tableSection = new MyTableSection(mContext);
        for(MyMeetingQuestions question : _questions) {
            MyTableRowQuestionLike tableRow = new MyTableRowQuestionLike(mContext);
            tableRow.setQuestion(question);
            // A final local lets the click listener show this row's text.
            final String questionText = question.questionTxt;
            DialogInterface.OnClickListener dialogOnClickListener = null;
            tableRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
                    alertBox.setMessage(questionText);
                    alertBox.setNegativeButton("OK", dialogOnClickListener);
                    AlertDialog alert = alertBox.create();
                    alert.show();
                    // Looked up after show(), once the dialog's message view exists.
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                }
            });

            tableSection.addRow(tableRow);
        }
        tableContainerLayout.addView(tableSection.getMainContainer());

        //add separators
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
    }

    /**
     * Shows a new dialog with the message only when none is showing; an already visible dialog
     * keeps its old text.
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
     * Like showProgDialog, but it also changes the message of a dialog that is already showing.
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
     * Safe to call with no dialog or a hidden one; any exception while dismissing is swallowed.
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
