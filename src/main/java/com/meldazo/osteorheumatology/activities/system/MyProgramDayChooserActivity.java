/*
 * Builds the program menu as two table sections, one for person groups and one for program days,
 * each followed by a separator. Group rows open MyPersonGroupActivity with a fixed group key and
 * the row's label as title. Day rows open MyProgramDayActivity with the day as epoch milliseconds,
 * a color style and a title. Rows built for single-person roles look up a stored group and open
 * MyPersonActivity only when that group has person ids.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.backendless.utils.StringUtils;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyPersonGroupActivity;
import com.meldazo.osteorheumatology.activities.program.MyPersonActivity;
import com.meldazo.osteorheumatology.activities.program.MyProgramDayActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroup;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.Date;

public class MyProgramDayChooserActivity extends MyBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_program_day_chooser);
		this.setTitle(getString(R.string.strlocProgramSectionProgramTitle));
		initViews();

	}

	private void initViews() {
		LinearLayout tableContainer = (LinearLayout) this.findViewById(R.id.my_table_container);
		// The container is emptied so it holds only the sections built below. Unlike the groups
		// chooser, no background color is set, so the layout's own applies.
		tableContainer.removeAllViews();

		MyTableSection section;
		MyTableRow row;

		section = new MyTableSection(mContext);

		row = new MyTableRow(mContext);
		row.setText(getString(R.string.strlocManagersPresidentTitle));
		row.showDisclosureIncdicator();
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				MyPersonGroup group;
				group = MyDataManager.getInstance().getPersonGroup("PRESIDENTE_DEL_CONGRESSO");
				// The tap does nothing when the group is missing or its person id string is empty.
				// Otherwise the whole id string is passed as KEY_PERSON_ID.
				if ((group != null) && (!StringUtils.isEmpty(group.getPersonIDs()))) {
					Intent intent = new Intent(mContext, MyPersonActivity.class);
					intent.putExtra(MyPersonActivity.KEY_PERSON_ID, group.getPersonIDs());
					startActivity(intent);
				}
			}
		});

		MyTableRow row2 = new MyTableRow(mContext);
		row2.setText(getString(R.string.strlocManagersCoPresidentTitle));
		row2.showDisclosureIncdicator();
		row2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				MyPersonGroup group;
				group = MyDataManager.getInstance().getPersonGroup("CO_PRESIDENTE");
				// This is the same lookup as the previous row, under a different fixed group key.
				if ((group != null) && (!StringUtils.isEmpty(group.getPersonIDs()))) {
					Intent intent = new Intent(mContext, MyPersonActivity.class);
					intent.putExtra(MyPersonActivity.KEY_PERSON_ID, group.getPersonIDs());
					startActivity(intent);
				}
			}
		});

		MyTableRow row3 = new MyTableRow(mContext);
		row3.setText(getString(R.string.strlocManagersRespSpecTitle));
		row3.showDisclosureIncdicator();
		row3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyPersonGroupActivity.class);
				// The fixed key in KEY_GROUP_ID selects which stored group MyPersonGroupActivity
				// receives. The title extra repeats the row's label.
				intent.putExtra(MyPersonGroupActivity.KEY_GROUP_ID, "BOARD_SCIENTIFICO");
				intent.putExtra(MyPersonGroupActivity.KEY_TITLE_ID, getString(R.string.strlocManagersRespSpecTitle));
				startActivity(intent);
			}
		});


		MyTableRow row4 = new MyTableRow(mContext);
		row4.setText(getString(R.string.strlocManagersFacultyTitle));
		row4.showDisclosureIncdicator();
		row4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyPersonGroupActivity.class);
				// This works like the previous row, with a different group key and a label from a
				// different string resource.
				intent.putExtra(MyPersonGroupActivity.KEY_GROUP_ID, "FACULTY");
				intent.putExtra(MyPersonGroupActivity.KEY_TITLE_ID, getString(R.string.strlocManagersFacultyTitle));
				startActivity(intent);
			}
		});


		// The first section gets only the two group-screen rows, in this order.
		section.addRow(row3);
		section.addRow(row4);

		// The second section holds the program-day rows.
		MyTableSection section2 = new MyTableSection(mContext);

		MyTableRow rowProgramDay1 = new MyTableRow(mContext);
		rowProgramDay1.setText(getString(R.string.strlocProgramSectionProgramDay1));
		rowProgramDay1.showDisclosureIncdicator();
		rowProgramDay1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The day is sent as epoch milliseconds in KEY_DAY, with month numbering as
				// defined by MyUtils.getDate. Every day row passes the same KEY_COLOR_STYLE value
				// COLOR_BLU.
				Date date = MyUtils.getDate(2019, 9, 24);
				Intent intent = new Intent(MySystem.context, MyProgramDayActivity.class);
				intent.putExtra(MyProgramDayActivity.KEY_DAY, date.getTime());
				intent.putExtra(MyProgramDayActivity.KEY_COLOR_STYLE, MyProgramStyleColor.COLOR_BLU);
				intent.putExtra(MyProgramDayActivity.KEY_TITLE, getString(R.string.strlocProgramSectionProgramDay1));
				startActivity(intent);
			}
		});

		MyTableRow rowProgramDay2 = new MyTableRow(mContext);
		rowProgramDay2.setText(getString(R.string.strlocProgramSectionProgramDay2));
		rowProgramDay2.showDisclosureIncdicator();
		rowProgramDay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// This differs from the first day row only in the date and the title resource.
				Date date = MyUtils.getDate(2019, 9, 25);
				Intent intent = new Intent(MySystem.context, MyProgramDayActivity.class);
				intent.putExtra(MyProgramDayActivity.KEY_DAY, date.getTime());
				intent.putExtra(MyProgramDayActivity.KEY_COLOR_STYLE, MyProgramStyleColor.COLOR_BLU);
				intent.putExtra(MyProgramDayActivity.KEY_TITLE, getString(R.string.strlocProgramSectionProgramDay2));
				startActivity(intent);
			}
		});

		MyTableRow rowProgramDay3 = new MyTableRow(mContext);
		rowProgramDay3.setText(getString(R.string.strlocProgramSectionProgramDay3));
		rowProgramDay3.showDisclosureIncdicator();
		rowProgramDay3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Date date = MyUtils.getDate(2019, 3, 13);
				Intent intent = new Intent(MySystem.context, MyProgramDayActivity.class);
				intent.putExtra(MyProgramDayActivity.KEY_DAY, date.getTime());
				intent.putExtra(MyProgramDayActivity.KEY_COLOR_STYLE, MyProgramStyleColor.COLOR_BLU);
				intent.putExtra(MyProgramDayActivity.KEY_TITLE, getString(R.string.strlocProgramSectionProgramDay3));
				startActivity(intent);
			}
		});

		// The second section gets the first two day rows, in this order.
		section2.addRow(rowProgramDay1);
		section2.addRow(rowProgramDay2);

		// Sections are attached in order, and each is followed by a separator, including the last
		// one.
		tableContainer.addView(section.getMainContainer());
		addSectionSeparator(tableContainer);
		tableContainer.addView(section2.getMainContainer());
		addSectionSeparator(tableContainer);
	}

}
