/*
 * Builds the specialists screen in code. One table section lists the scientific board group and
 * another the faculty group, each as rows of people sorted by surname, and every row opens
 * MyPersonActivity for the tapped person's id. Both sections are filled first and only then
 * attached to the container, each after a separator and with its header, followed by a run of
 * trailing separators.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyPersonActivity;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;

public class MySpecialistsActivity extends MyBaseActivity {

    /**
     * Group keys passed to MyDataManager.getPersonGroup; the sections show only the persons filed
     * under these exact keys.
     */
    public static final String EVENT_MANAGERS_ROLE_FACULTY = "FACULTY";
    public static final String EVENT_MANAGERS_ROLE_BOARD_SCIENTIFICO = "BOARD_SCIENTIFICO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_specialists);
        setTitle(getString(R.string.strlocProgramSectionFaculty));

        initViews();
    }

    private void initViews(){

        LinearLayout MainContainer = (LinearLayout) findViewById( R.id.my_table_container );
        // Clearing first stops the container from showing layout children or earlier rows
        // alongside the sections built below.
        MainContainer.removeAllViews();

        // board di conduzione
        MyTableSection sectionBoard = new MyTableSection(mContext);
        {
            // pId is final, so each click listener captures its own row's id; a group with no
            // members yields a section with a header and no rows.
            for (final String pId : MyDataManager.getInstance().getPersonGroup(EVENT_MANAGERS_ROLE_BOARD_SCIENTIFICO).allPersonsIdsSortedBySurname()) {

                String str = MyDataManager.getInstance().getPerson(pId).longString();

                MyTableRow row = new MyTableRow(mContext);
                row.setText(str);
                row.showDisclosureIncdicator();
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent CallPersonActitity = new Intent(mContext, MyPersonActivity.class);
                        // The id is passed under MyPersonActivity's own key constant.
                        CallPersonActitity.putExtra(MyPersonActivity.KEY_PERSON_ID, pId);
                        startActivity(CallPersonActitity);
                    }
                });
                sectionBoard.addRow(row);
            }
        }

        // faculty
        MyTableSection sectionFaculty = new MyTableSection(mContext);
        {
            // Same row building as the board loop, but over the faculty group; a change to the
            // rows' look has to be made in both loops.
            for (final String pId : MyDataManager.getInstance().getPersonGroup(EVENT_MANAGERS_ROLE_FACULTY).allPersonsIdsSortedBySurname()) {

                String str = MyDataManager.getInstance().getPerson(pId).longString();

                MyTableRow row = new MyTableRow(mContext);
                row.setText(str);
                row.showDisclosureIncdicator();
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent CallPersonActitity = new Intent(mContext, MyPersonActivity.class);
                        CallPersonActitity.putExtra(MyPersonActivity.KEY_PERSON_ID, pId);
                        startActivity(CallPersonActitity);
                    }
                });
                sectionFaculty.addRow(row);
            }
        }

        // board di conduzione
        {
            // Attach order sets screen order: the board section appears above the faculty one, and
            // each is preceded by a separator.
            addSectionSeparator( MainContainer );
            sectionBoard.setHeader( getString(R.string.strlocManagersBoardTitle) );
            LinearLayout sectionLinearLayout = (LinearLayout) sectionBoard.getMainContainer();
            MainContainer.addView( sectionLinearLayout );
        }

        // faculty
        {
            addSectionSeparator( MainContainer );
            sectionFaculty.setHeader( getString(R.string.strlocManagersFacultyTitle) );
            LinearLayout sectionLinearLayout = (LinearLayout) sectionFaculty.getMainContainer();
            MainContainer.addView( sectionLinearLayout );
        }

        // margine coda
        addSectionSeparator( MainContainer );
        // This tail of four separators pads the space below the last section.
        addSectionSeparator( MainContainer );
        addSectionSeparator( MainContainer );
        addSectionSeparator( MainContainer );
    }

}
