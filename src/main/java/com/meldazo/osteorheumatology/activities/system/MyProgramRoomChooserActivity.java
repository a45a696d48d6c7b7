/*
 * Lists the rooms that host at least one meeting session on a given day, and opens that day's
 * program for the room the user taps. onCreate reads the day, color style and title from the
 * starting intent. initViews then queries the day's sessions and reduces them to distinct room
 * IDs, in the sessions' sorted order. It builds one row per room, and each row forwards the same
 * day, color and title plus the room's entity ID to the day program screen.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyProgramDayActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;
import com.meldazo.osteorheumatology.utils.sorter.MyMeetingSessionSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyProgramRoomChooserActivity extends MyBaseActivity {

    /**
     * These extra keys are read here and also used as the keys when starting the day program
     * screen, so both screens must use these same strings.
     */
    public static final String KEY_DAY = "KEY_DAY";
    public static final String KEY_COLOR_STYLE = "KEY_COLOR_STYLE";
    public static final String KEY_TITLE = "KEY_TITLE";
    private Date day;
    /**
     * Holds the day in epoch milliseconds as received, so the click handlers can forward the exact
     * value without converting the Date back.
     */
    private long dayToPass;
    private int colorID;
    private MyProgramStyleColor styleColor;
    private String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_program_day_chooser);
        this.title = getIntent().getStringExtra(MyProgramRoomChooserActivity.KEY_TITLE);
        setTitle(title);
        // Falls back to the orange color style when the caller passes no style.
        this.colorID = this.getIntent().getIntExtra(MyProgramRoomChooserActivity.KEY_COLOR_STYLE, MyProgramStyleColor.COLOR_ORANGE);
        this.styleColor = MyProgramStyleColor.getComposition(this.colorID);
        // A missing day extra yields 0, so day becomes the epoch start instead of null.
        dayToPass = this.getIntent().getLongExtra(MyProgramRoomChooserActivity.KEY_DAY, 0);
        this.day = new Date(dayToPass);
        initViews();

    }

    private void initViews() {

        final LinearLayout mainContainer = ((LinearLayout) findViewById(R.id.my_table_container));
        // Clearing old rows lets a second call to initViews rebuild the list without duplicating
        // it.
        mainContainer.removeAllViews();

        List<String> allRoomsIDS = new ArrayList<>();
        List<MyMeetingSession> allSessions = MyDataManager.getInstance().allMeetingSessionsOnDay(day);
        // Sorting first means rooms appear in the order their first session appears. For example,
        // sessions in rooms A, blank, B and A give rows A then B.
        Collections.sort(allSessions, new MyMeetingSessionSorter(0));


        // collect the distinct, non-blank room IDs of the day's sessions
        for (MyMeetingSession session : allSessions) {

            String roomID = session.getRoomID();
            if (StringUtils.isBlank(roomID) == false && allRoomsIDS.contains(roomID) == false)
                allRoomsIDS.add(roomID);
        }


        MyTableSection roomsSection = new MyTableSection(mContext);
        for (int a = 0; a < allRoomsIDS.size(); a++) {

            // Each distinct ID is looked up once, and the final local lets this iteration's click
            // listener capture its own room.
            final MyRoom room = MyDataManager.getInstance().getRoom(allRoomsIDS.get(a));

            MyTableRow roomRow = new MyTableRow(mContext);
            roomRow.setText(room.getName());
            roomRow.showDisclosureIncdicator();
            roomRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent programActivity = new Intent(MySystem.context, MyProgramDayActivity.class);
                    programActivity.putExtra(KEY_DAY, dayToPass);
                    programActivity.putExtra(KEY_COLOR_STYLE, colorID);
                    programActivity.putExtra(KEY_TITLE, title);
                    // Passes the entity ID of the looked-up room under the receiving screen's
                    // room key.
                    programActivity.putExtra(MyProgramDayActivity.KEY_ROOM, room.getEntityID());
                    startActivity(programActivity);
                }
            });

            roomsSection.addRow(roomRow);

        }

        mainContainer.addView(roomsSection.getMainContainer());
        // The section is added even when no room was found, so an empty section and its separator
        // still appear.
        addSectionSeparator(mainContainer);


    }
}
