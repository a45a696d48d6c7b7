/*
 * Lists the questions stored on the device for one meeting, all in a single table section, with no
 * network access. The rows are built once in onCreate. Tapping a row shows its full text in a
 * centred dialog.
 */
package com.meldazo.osteorheumatology.activities.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyQuestion;
import com.meldazo.osteorheumatology.mygui.MyTableRowQuestion;
import com.meldazo.osteorheumatology.mygui.MyTableSection;

public class MyQuestionsListActivity extends MyBaseActivity {
    public static final String KEY_MEETING_ID= "KEY_MEETING_ID";
    private String meetingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_question_list);
        setTitle(getString(R.string.strlocMeetingMyQuestions));

        Intent intent = getIntent();
        // Used as the key for the local question lookup; stays null if the extra was not set.
        meetingId = intent.getStringExtra(KEY_MEETING_ID);

        initViews();
    }


    /**
     * Clears the container, so the table is never built on top of old rows.
     */
    private void initViews() {
        // main views
        LinearLayout tableContainerLayout = (LinearLayout) findViewById(R.id.my_table_container);
        tableContainerLayout.removeAllViews();

        // A single section holds every row, so no per-question date headers appear, and an empty
        // result still adds an empty section.
        MyTableSection tableSection = new MyTableSection(mContext);
        for(MyQuestion question : MyDataManager.getInstance().getAllQuestion(meetingId)) {
            MyTableRowQuestion tableRow = new MyTableRowQuestion(mContext);
            String questionString = question.getQuestion();
            tableRow.setText(questionString);
            // These rows show no author.
            tableRow.setAuthor("");

            DialogInterface.OnClickListener dialogOnClickListener = null;
            tableRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
                    alertBox.setMessage(questionString);
                    alertBox.setNegativeButton("OK", dialogOnClickListener);
                    AlertDialog alert = alertBox.create();
                    alert.show();
                    // The message view can only be found after show() has created the dialog's
                    // layout.
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                }
            });

            tableSection.addRow(tableRow);
        }
        tableContainerLayout.addView(tableSection.getMainContainer());

        //add separators
        addSectionSeparator(tableContainerLayout);
        // Four separators end the list.
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
    }
}
