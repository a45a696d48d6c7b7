/*
 * Shows one person's profile, using the person id passed in the launching intent and the person
 * record held by MyDataManager. initViews looks up the views, uses a constant to choose between
 * the layout with an icon and the layout with names on the left, then calls loadData. loadData
 * fills the name fields and photo and rebuilds the table: birth, degree and affiliation sections,
 * plus tappable meeting rows when a second constant allows. If no image is stored, loadData starts
 * a download whose completion reruns initViews on the main looper, so the whole screen is rebuilt
 * once the image exists.
 */
package com.meldazo.osteorheumatology.activities.program;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.backendless.utils.StringUtils;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mygui.MyTableRowPersonDegree;
import com.meldazo.osteorheumatology.mygui.MyTableRowPersonProfession;
import com.meldazo.osteorheumatology.mygui.MyTableRowPersonSpecialization;
import com.meldazo.osteorheumatology.mygui.MyTableRowProgramMeetingStandard;
import com.meldazo.osteorheumatology.mygui.MyTableRowRightLabel;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;

import java.util.List;

public class MyPersonActivity extends MyBaseActivity {
    /**
     * Intent extra under which a caller passes the person's entity id; onCreate reads it once into
     * personID.
     */
    public static final String KEY_PERSON_ID = "KEY_PERSON_ID";

    private ImageView icon;
    private TextView name;
    private TextView surname;
    private TextView nameLeft;
    private TextView surnameLeft;
    /**
     * Each rebuild fetches the person again by this id, so a refresh after a download sees the
     * newly stored image.
     */
    private String personID;
    private LinearLayout tableView;
    /**
     * Constant key whose boolean value picks the layout in initViews.
     */
    private static final String PARSE_EVENT_CONSTANTS_PERSON_DETAILS_ICONS = "PERSON_DETAILS_ICONS";
    private static final String PARSE_EVENT_CONSTANTS_PERSON_DETAILS_TITLE = "PERSON_DETAILS_TITLE";

    /**
     * Single dialog shared by the progress helpers below; they replace it whenever it is not
     * showing.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_person);

        // Read before initViews, because loadData looks the person up by this id.
        personID = getIntent().getStringExtra(KEY_PERSON_ID);

        initViews();
        setTitle(getString(R.string.strlocProfileTitle));
    }
    /**
     * Posts initViews to the main looper, so the rebuild touches views on the main thread
     * whichever thread the download callback runs on.
     */
    private void refreshOnUIThread(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    /**
     * Views are looked up again on every call, because refreshOnUIThread repeats the whole setup
     * and not just the data load.
     */
    private synchronized void initViews() {
        name = (TextView)findViewById(R.id.my_activity_person_name);
        surname = (TextView)findViewById(R.id.my_activity_person_surname);
        icon = (ImageView)findViewById(R.id.my_activity_person_icon);
        nameLeft = (TextView)findViewById(R.id.my_activity_person_name_left);
        surnameLeft = (TextView)findViewById(R.id.my_activity_person_surname_left);
        LinearLayout nameView = (LinearLayout)findViewById(R.id.my_activity_person_name_container_left);
        MyConstants myConstants = MyDataManager.getInstance().getConstants(PARSE_EVENT_CONSTANTS_PERSON_DETAILS_ICONS);
        // Only an explicit false hides the icon; a missing constant or a null value falls to the
        // else branch, so the icon layout is the default.
        if(myConstants != null && myConstants.getValueBoolean() != null && !myConstants.getValueBoolean()) {
            icon.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            surname.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
        }else{
            icon.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            surname.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
        }
        tableView = (LinearLayout)findViewById(R.id.my_table_container);

        loadData();
    }

    private void loadData(){
        final MyPerson person = MyDataManager.getInstance().getPerson(personID);

        name.setText(person.getName());
        surname.setText(person.getSurname());
        nameLeft.setText(person.getName());
        surnameLeft.setText(person.getSurname());
        // With no stored image the icon stays as it is and a download starts with no progress
        // listener; success rebuilds the screen, which then takes this branch, and an error leaves
        // the icon unchanged.
        if(person.isImageAvailable()){
            icon.setImageBitmap(person.getImageBitmap());
        }else{
            person.downloadAndSaveMedia(null, new CompletionListener() {
                @Override
                public void onDone() {
                    refreshOnUIThread();
                }

                @Override
                public void onDoneWithError(String error) {
                }
            });
        }

        // Clearing is required because loadData runs again after each download; without it every
        // refresh would add a second copy of the sections.
        tableView.removeAllViews();
        MyTableSection section1 = new MyTableSection(this);
        final String specialization = person.getSpecialization();
        if(!StringUtils.isEmpty(specialization)){
            section1.setHeader(getString(R.string.strlocPersonSpecializationTitle));
            MyTableRowPersonSpecialization row = new MyTableRowPersonSpecialization(mContext);
            // Turns the two-character sequence backslash-n in stored text into real line breaks,
            // so the stored text A\nB shows as two lines.
            row.setText(specialization.replace("\\n", "\n"));
            section1.addRow(row);
        }

        MyTableSection section2 = new MyTableSection(this);
        final  String organisation = person.getAffiliation();
        if(!StringUtils.isEmpty(organisation)){
            MyTableRowPersonProfession row = new MyTableRowPersonProfession(mContext);
            row.setText(organisation.replace("\\n", "\n"));
            section2.addRow(row);
        }

        MyTableSection section3 = new MyTableSection(this);
        final String birthPlace = person.getBirthPlace();
        if(!StringUtils.isEmpty(birthPlace)){
            section3.setHeader(getString(R.string.strlocPersonBirthTitle));
            MyTableRowRightLabel row = new MyTableRowRightLabel(mContext);
            row.setText(birthPlace);
            // The birth date appears as the row's detail text only when it is set; otherwise the
            // row shows the place alone.
            if(person.getBirthDate() != null){
                row.setTextDetails(person.getBirthDateString());
            }
            section3.addRow(row);
        }

        MyTableSection section4 = new MyTableSection(this);
        final String degreeDesc = person.getDegreeDesc();
        if(!StringUtils.isEmpty(degreeDesc)){
            section4.setHeader(getString(R.string.strlocPersonDegreeTitle));
            MyTableRowPersonDegree row = new MyTableRowPersonDegree(mContext);
            // With a degree date the row has two lines, the formatted date and then the
            // description; without one it has the description only.
            if(person.getDegreeDate() != null){
                row.setText(person.getDegreeDateString() + "\n" + person.getDegreeDesc());
            }else{
                row.setText(person.getDegreeDesc());
            }
            section4.addRow(row);
        }

        // Sections are added in this order: birth, then degree, each after a separator, then
        // affiliation with no separator of its own.
        if(!StringUtils.isEmpty(birthPlace)){
            addSectionSeparator(tableView);
            tableView.addView(section3.getMainContainer());
        }
        if(!StringUtils.isEmpty(degreeDesc)){
            addSectionSeparator(tableView);
            tableView.addView(section4.getMainContainer());
        }
        // The specialization section is built but not shown
        if(!StringUtils.isEmpty(specialization)){
        }

        if(!StringUtils.isEmpty(organisation)){
            tableView.addView(section2.getMainContainer());
        }

        // Unlike the icon constant, this one must be explicitly true; a missing constant or a null
        // value leaves the meetings out.
        MyConstants myConstants = MyDataManager.getInstance().getConstants("WITH_PERSONS_LINKS");
        if(myConstants != null && myConstants.getValueBoolean() != null && myConstants.getValueBoolean()) {
            MyTableSection section5 = new MyTableSection(this);
            List<MyMeeting> listMeetings = MyDataManager.getInstance().allMeetingsWithPersonId(personID, true);
            for (int x = 0; x < listMeetings.size(); x++) {
                final MyMeeting meeting = listMeetings.get(x);
                // Only meetings whose status is exactly "ENABLED" get a row; the rest are skipped.
                if (meeting.getStatus().equals("ENABLED")) {
                    final MyTableRowProgramMeetingStandard row = new MyTableRowProgramMeetingStandard(mContext);
                    row.setMeetingWithDay(meeting, MyProgramStyleColor.getCompositionORANGE());

                    // The id is copied into a final local on each pass, so every listener opens
                    // its own meeting.
                    final String meetingID = meeting.getEntityID();
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(MySystem.context, MyMeetingActivity.class);
                            i.putExtra(MyMeetingActivity.KEY_MEETING_ID, meetingID);
                            // The person's id is passed along with the meeting id to the meeting
                            // screen.
                            i.putExtra(MyMeetingActivity.KEY_PERSON_ID, person.getEntityID());
                            startActivity(i);
                        }
                    };
                    row.setOnClickListener(onClickListener);
                    // The listener is set on both the row and its inner text view, so a tap on the
                    // text also opens the meeting.
                    row.getTextView().setOnClickListener(onClickListener);
                    section5.addRow(row);
                }
            }

            // The meetings section and its separator are added even when no meeting is enabled,
            // which leaves an empty section.
            addSectionSeparator(tableView);
            tableView.addView(section5.getMainContainer());
        }

        // Two more separators close the table after the last section.
        addSectionSeparator(tableView);
        addSectionSeparator(tableView);
    }

    /******************** PROGRESS DIALOG **********************/
    private void updateProgressDialogOnUIThread(final String text){
        // Posts the text to the main looper, so callers on other threads can update the dialog.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showOrUpdateProgDialog(text);
            }
        });
    }

    /**
     * Shows a new dialog only when none is showing; if one is already up, its message is left
     * unchanged.
     */
    protected void showProgDialog(String message) {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Shows a new dialog when none is showing; otherwise only replaces the message on the one
     * already up.
     */
    protected void showOrUpdateProgDialog(String message) {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }else{
            progressDialog.setMessage(message);
        }
    }

    /**
     * Any exception from dismissing is caught and dropped, so calling this when no dialog is up
     * does nothing.
     */
    protected void dismissProgDialog() {
        try {
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        } catch (Exception localException) {
        }
    }


}
