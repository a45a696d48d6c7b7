/*
 * Lists the program for one day: the sessions on that day, optionally only those in one room,
 * sorted and then narrowed to top-level sessions, each shown as a table section headed by its time
 * range. setSession adds a session's row and then, unless the session is collapsed, recurses into
 * its sub-sessions and adds its meetings, so everything under a top-level session lands in that
 * one section. Tapping a session row toggles its id in collapsedSessions and rebuilds the whole
 * table through refreshOnUIThread. Tapping a meeting row opens MyMeetingActivity.
 */
package com.meldazo.osteorheumatology.activities.program;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.mygui.MyTableRowProgramMeetingStandard;
import com.meldazo.osteorheumatology.mygui.MyTableRowProgramSessionStandard;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mygui.MyTableSectionSession;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;
import com.meldazo.osteorheumatology.utils.sorter.MyMeetingSessionSorter;
import com.meldazo.osteorheumatology.utils.sorter.MyMeetingSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyProgramDayActivity extends MyBaseActivity {

    /**
     * Extra holding the day as a long timestamp in milliseconds, read with getLongExtra.
     */
    public static final String KEY_DAY = "KEY_DAY";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_COLOR_STYLE = "KEY_COLOR_STYLE";
    private Date day;
    /**
     * Optional room filter; whether the key is present decides if a room is used, not the value
     * stored under it.
     */
    public static final String KEY_ROOM = "KEY_ROOM";
    private String roomID = null;
    private String title;

    private MyProgramStyleColor styleColor;
    /**
     * Ids of collapsed sessions; only onCreate creates the list, so the state survives every table
     * rebuild.
     */
    private List<String> collapsedSessions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_program_day);

        collapsedSessions = new ArrayList<>();

        title = getIntent().getStringExtra(KEY_TITLE);
        if (getIntent().hasExtra(KEY_ROOM)) {
            roomID = getIntent().getStringExtra(KEY_ROOM);
            MyRoom room = MyDataManager.getInstance().getRoom(roomID);
            if (room != null) {
                // Appends the room name to the title, so the title Monday with room Hall A becomes
                // "Monday, Hall A"; if no room is found, the title is unchanged.
                title = title + ", " + room.getName();
            }
        } else {
            roomID = null;
        }

        setTitle(title);

        // The orange style is used when the intent carries no color extra.
        int color = getIntent().getIntExtra(KEY_COLOR_STYLE, MyProgramStyleColor.COLOR_ORANGE);
        styleColor = MyProgramStyleColor.getComposition(color);

        // A missing extra defaults to 0, so the day becomes the epoch date.
        long dateTime = getIntent().getLongExtra(KEY_DAY, 0);

        day = new Date(dateTime);

        initViews();
    }

    private void refreshOnUIThread(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    private void initViews() {
        LinearLayout tableView = (LinearLayout)findViewById(R.id.my_table_container);
        // Cleared because initViews runs again after every collapse toggle.
        tableView.removeAllViews();

        List<MyMeetingSession> list = MyDataManager.getInstance().allMeetingSessionsOnDay(day);
        // Sorting comes before filtering; the room and parent filters keep the sorted order.
        Collections.sort(list, new MyMeetingSessionSorter(0));
        // A null, empty or whitespace-only room id means sessions from every room are kept.
        if(!StringUtils.isBlank(roomID)){
            List<MyMeetingSession> listWithRoom = new ArrayList<>();
            for(int i = 0; i < list.size(); i++){
                String roomIDCurr = list.get(i).getRoomID();
                if(roomID.equals(roomIDCurr)){
                    listWithRoom.add(list.get(i));
                }
            }
            list = listWithRoom;
        }

        // keep only top-level sessions
        List<MyMeetingSession> finalList = new ArrayList<>();
        for (MyMeetingSession session : list) {
            String parentSessionID = session.getParentSessionID();
            // A session is top-level when its parent id is blank or the literal "ROOT"; child
            // sessions are reached only through allSessions in setSession.
            if(StringUtils.isBlank(parentSessionID) || "ROOT".equals(parentSessionID)){
                finalList.add(session);
            }
        }

        for (MyMeetingSession session : finalList) {
            MyTableSection section = new MyTableSectionSession(mContext);
            section.setHeader(session.timeStartEndString());
            setSession(section, session);
            addSectionSeparator(tableView);
            tableView.addView(section.getMainContainer());
        }

        // Four separators end the table after the last section.
        addSectionSeparator(tableView);
        addSectionSeparator(tableView);
        addSectionSeparator(tableView);
        addSectionSeparator(tableView);
    }

    /**
     * Rows are appended depth-first to the same section: for session A with sub-session B holding
     * meeting m, and A holding meeting n, the rows are A, B, m, n.
     */
    private void setSession(MyTableSection section, MyMeetingSession session) {
        final MyTableRowProgramSessionStandard row = new MyTableRowProgramSessionStandard(mContext);
        row.setSession(session, styleColor);
        section.addRow(row);

        final String sessionID = session.getEntityID();
        //set clickListener on session
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the session between collapsed and expanded.
                if (isCollapsed(sessionID)) {
                    removeFromCollapsed(sessionID);
                } else {
                    addCollapsed(sessionID);
                }
                // A toggle rebuilds the whole table rather than hiding rows, so every section is
                // built again from the data.
                refreshOnUIThread();
            }
        };
        row.setOnClickListener(onClickListener);
        row.getTextView().setOnClickListener(onClickListener);

        // This check comes after the row and its listener are added, so a collapsed session still
        // shows its row and can be tapped to expand again.
        if(isCollapsed(session.getEntityID())){
            return;
        }

        //get child session
        List<MyMeetingSession> sessions = session.allSessions();
        Collections.sort(sessions, new MyMeetingSessionSorter(0));
        if(sessions != null && sessions.size() > 0){
            //are subsession
            for (MyMeetingSession subSession : sessions) {
                // Recursion handles any depth of nesting; each sub-session can be collapsed on its
                // own.
                setSession(section, subSession);
            }
        }

        //get meetings
        List<MyMeeting> meetings = session.allMeetings();
        Collections.sort(meetings, new MyMeetingSorter(0));
        if(meetings != null && meetings.size() > 0) {
            //are meetings
            for (MyMeeting meeting : meetings) {
                final MyTableRowProgramMeetingStandard row3 = new MyTableRowProgramMeetingStandard(mContext);
                row3.setMeeting(meeting, styleColor);

                final String meetingID = meeting.getEntityID();
                View.OnClickListener onClickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the meeting id is passed from here; no person id is added.
                        Intent i = new Intent(MySystem.context, MyMeetingActivity.class);
                        i.putExtra(MyMeetingActivity.KEY_MEETING_ID, meetingID);
                        startActivity(i);
                    }
                };
                row3.setOnClickListener(onClickListener2);
                row3.getTextView().setOnClickListener(onClickListener2);
                section.addRow(row3);
            }
        }
    }



    /**
     * List lookup by id; addCollapsed never stores an id twice, so one remove is enough to expand
     * a session.
     */
    private boolean isCollapsed(String sessionID){
        return collapsedSessions.contains(sessionID);
    }

    private void removeFromCollapsed(String sessionID){
        if(collapsedSessions.contains(sessionID)){
            collapsedSessions.remove(sessionID);
        }
    }

    private void addCollapsed(String sessionID){
        if(!collapsedSessions.contains(sessionID)){
            collapsedSessions.add(sessionID);
        }
    }
}
