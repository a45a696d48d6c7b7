/*
 * Lists the meeting sessions you can ask about and routes a tap to the question form or to the
 * question list. The open mode comes from the launching intent, set by one of two static starters,
 * and defaults to sending. The sessions come from the data manager; break sessions are dropped,
 * the rest are sorted, and each one gets its own section with a time header and a tappable row.
 */
package com.meldazo.osteorheumatology.activities.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.mygui.MyTableRowProgramSessionStandard;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mygui.MyTableSectionSession;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;
import com.meldazo.osteorheumatology.utils.sorter.MyMeetingSessionSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyQuestionSessionActivity extends MyBaseActivity {
    private static final String OPEN_MODE = "OPEN_MODE";
    private static final String OPEN_MODE_SEND = "QUESTION_SEND";
    private static final String OPEN_MODE_RESULTS = "QUESTION_RESULTS";
    /**
     * Stays in send mode unless the intent carries OPEN_MODE with another value.
     */
    private String openMode = OPEN_MODE_SEND;
    private MyProgramStyleColor styleColor;

    /**
     * Opens the picker so that a tap on a session leads to the question form.
     */
    public static void OpenForSend(Context context) {
        Intent intent = new Intent(context, MyQuestionSessionActivity.class);
        intent.putExtra(OPEN_MODE, OPEN_MODE_SEND);
        context.startActivity(intent);
    }

    /**
     * Opens the picker so that a tap on a session leads to the list of all questions.
     */
    public static void OpenForResults(Context context) {
        Intent intent = new Intent(context, MyQuestionSessionActivity.class);
        intent.putExtra(OPEN_MODE, OPEN_MODE_RESULTS);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_question_session);

        title = getString(R.string.strlocChooseSession);
        setTitle(title);

        Intent intent = getIntent();
        // An intent without the extra keeps the default, so a plain launch behaves like
        // OpenForSend.
        if(intent.hasExtra(OPEN_MODE)) {
            openMode = intent.getStringExtra(OPEN_MODE);
        }

        styleColor = MyProgramStyleColor.getComposition(MyProgramStyleColor.COLOR_BLU);
        initViews();
    }


    /**
     * Posts a full rebuild of the list to the main looper so that it runs on the UI thread.
     */
    private void refreshOnUIThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Clears the container and builds it again from the current sessions, so it can run more than
     * once without duplicating rows.
     */
    private void initViews() {
        LinearLayout tableContainerLayout;
        // main views
        tableContainerLayout = (LinearLayout) findViewById(R.id.my_table_container);
        tableContainerLayout.removeAllViews();

        List<MyMeetingSession> meetingSessions=MyDataManager.getInstance().allMeetingSessions();
        List<MyMeetingSession> meetingSessionslocal=new ArrayList<>();
        // skip break sessions
        for(MyMeetingSession meetingSession:meetingSessions){
            // The topic match is exact and case-sensitive, so only topics spelled exactly like
            // these two strings are dropped.
            if(!meetingSession.getTopic().equals("COFFEE BREAK") && !meetingSession.getTopic().equals("LIGHT LUNCH"))meetingSessionslocal.add(meetingSession);
        }
        MyMeetingSessionSorter comp = new MyMeetingSessionSorter(0);
        // The sort works on the filtered copy, leaving the data manager's list untouched.
        Collections.sort(meetingSessionslocal, comp);

        MyTableSection tableSection;
        MyTableRowProgramSessionStandard row;
        for(MyMeetingSession meetingSession:meetingSessionslocal){
            tableSection = new MyTableSectionSession(mContext);
            tableSection.setHeader(meetingSession.timeStartEndStringWithDay());
            row = new MyTableRowProgramSessionStandard(mContext);
            row.setSession(meetingSession, styleColor);
            row.showDisclosureIncdicator();

            // Captured per row so each click opens the session it was built for.
            final String sessionID = meetingSession.getEntityID();
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openQuestions(sessionID);
                }});

            tableSection.addRow(row);
            // Here the separator comes before each section, whereas the question lists add it
            // after.
            addSectionSeparator(tableContainerLayout);
            tableContainerLayout.addView(tableSection.getMainContainer());
        }

        //add separators
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
        addSectionSeparator(tableContainerLayout);
    }

    /**
     * The session's entity id is sent under each target's KEY_MEETING_ID key. Any mode other than
     * OPEN_MODE_SEND opens the full question list.
     */
    private void openQuestions(String meetingId) {
        if(openMode.equals(OPEN_MODE_SEND)) {
            Intent intent = new Intent(mContext, MySendQuestionActivity.class);
            intent.putExtra(MySendQuestionActivity.KEY_MEETING_ID, meetingId);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(mContext, AllQuestionsListActivity.class);
            intent.putExtra(AllQuestionsListActivity.KEY_MEETING_ID, meetingId);
            startActivity(intent);
        }
    }
}
