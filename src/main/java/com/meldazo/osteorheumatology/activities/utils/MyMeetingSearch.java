/*
 * Activity that lets the user type a keyword, lists up to 100 matching meetings from
 * MyDataManager, and opens a meeting's detail screen when its row is tapped. Both the keyboard's
 * editor action and the search icon call reloadData. reloadData queries through
 * getResultsRelativeToInput, rebuilds the table with separators between rows, and then runs
 * updateRows. updateRows matches the confirm button and each row's checkmark to meetingChosenId.
 * The rows list mirrors the views currently in the table, so updateRows can walk them without
 * touching the views directly.
 */
package com.meldazo.osteorheumatology.activities.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.mygui.MyTableRowProgramMeetingStandard;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyMeetingSearch extends MyBaseActivity {
    private Context context;
    /**
     * Id whose row gets a checkmark; while it is null the confirm button stays hidden.
     */
    private String meetingChosenId = null;
    private Button okButton;
    private EditText input;
    private ImageView searchImg;
    private LinearLayout table;
    /**
     * Row objects in the same order as their views in table; replaced with a new list on every
     * reload.
     */
    private List<MyTableRowProgramMeetingStandard> rows;

    // region overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_search_meeting);
        initViews();
    }

    // endregion

    // region views

    private void initViews() {
        context = this;
        table = (LinearLayout) findViewById(R.id.my_table_container);
        okButton         = (Button      ) findViewById(R.id.my_game_search_confirm);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank id (null, empty or only whitespace) sets the result to cancelled; any
                // other id is put into an intent under KEY_MEETING_ID.
                if (StringUtils.isBlank(meetingChosenId)) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("KEY_MEETING_ID", meetingChosenId);
                    startActivity(returnIntent);
                }

                // Runs in both branches, so a tap on the button always closes the search screen.
                finish();
            }
        });
        input            = (EditText    ) findViewById(R.id.my_game_search_input);
        searchImg        = (ImageView   ) findViewById(R.id.my_game_search_img);
        ScrollView scroller = (ScrollView) findViewById(R.id.my_table_scrollview);
        scroller.setBackgroundColor(MyUtils.getColor(context, R.color.background_tables));
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search; returning false tells the framework the event
                // was not consumed here.
                reloadData();
                return false;
            }
        });
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        // Same visibility rule as updateRows, applied once before any search has run.
        if (meetingChosenId == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }

    }

    private List<MyMeeting> getResultsRelativeToInput() {
        String inputString = input.getText().toString();
        // Blank input gives an empty list, so reloadData clears the table instead of querying the
        // data manager.
        if (StringUtils.isBlank(inputString)) {
            return new ArrayList<MyMeeting>();
        }
        return MyDataManager.getInstance().meetingSearchWithKeyword(inputString);
    }

    private void reloadData() {
        List<MyMeeting> results = getResultsRelativeToInput();
        // Old views and row objects are dropped first, so results from the previous keyword never
        // linger.
        table.removeAllViews();
        if (rows != null) rows.clear();
        rows = new ArrayList<MyTableRowProgramMeetingStandard>();
        // at most 100 results are shown
        for (int i = 0; i < results.size() && i < 100; i++) {
            MyMeeting meeting = results.get(i);
            // A separator goes only before the second and later rows: with 3 results the table
            // holds row, separator, row, separator, row.
            if (table.getChildCount() > 0) {
                View separator = LayoutInflater.from(this).inflate(R.layout.my_table_row_separator, null);
                table.addView(separator);
            }
            final MyTableRowProgramMeetingStandard row = getRow(meeting);
            View view = row.getView();
            table.addView(view);
            rows.add(row);
        }
        // Runs after every row exists, because updateRows walks the rows list to set checkmarks.
        updateRows();
    }

    private void updateRows() {
        if (meetingChosenId == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }
        if (rows == null) return;
        for (final MyTableRowProgramMeetingStandard row: rows) {
            String meetingId = row.getId();
            // getRow sets each row's id from the meeting's entity id, and this call needs it
            // non-null; with a null meetingChosenId equals is false, so every checkmark is hidden.
            if (meetingId.equals(meetingChosenId)) {
                row.showCheckmark();
            } else {
                row.hideCheckmark();
            }
        }
    }

    private MyTableRowProgramMeetingStandard getRow(final MyMeeting meeting) {
        MyTableRowProgramMeetingStandard meetingRow = new MyTableRowProgramMeetingStandard(this);
        meetingRow.setId(meeting.getEntityID());
        meetingRow.setMeetingWithDay(meeting, MyProgramStyleColor.getCompositionORANGE());
        meetingRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the meeting's detail screen, and KEY_WITH_DAY is always true from this
                // list.
                Intent intent = new Intent(MySystem.context, MyMeetingActivity.class);
                intent.putExtra(MyMeetingActivity.KEY_MEETING_ID, meeting.getEntityID());
                intent.putExtra(MyMeetingActivity.KEY_WITH_DAY, true);
                startActivity(intent);
            }
        });
        return meetingRow;
    }

    // endregion

}
