/*
 * Builds a one-section table in which each row opens MyPersonGroupActivity for a fixed group key.
 * The row's own label string is passed along as the title extra. The screen reuses the
 * general-info chooser layout and fills its table container with rows in code.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyPersonGroupActivity;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyPersonGroupsChooserActivity extends MyBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_general_info_chooser);
		this.setTitle(getString(R.string.strlocProgramSectionCollegio));
		initViews();
	}

	private void initViews() {
		LinearLayout tableContainer = (LinearLayout) this.findViewById(R.id.my_table_container);
		// The container gets the table background color and is emptied first, so it holds only
		// what this method adds.
		tableContainer.setBackgroundColor(MyUtils.getColor(mContext, R.color.background_tables));
		tableContainer.removeAllViews();

		MyTableSection section;
		MyTableRow row;

		section = new MyTableSection(mContext);

		row = new MyTableRow(mContext);
		// Each row shows a disclosure indicator and a click listener that starts a new activity.
		row.setText(getString(R.string.strlocPersonGroupsGroup01));
		row.showDisclosureIncdicator();
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyPersonGroupActivity.class);
				// The group is named by a fixed key in KEY_GROUP_ID. The title extra reuses the
				// row's label, so the opened screen is headed the same as the row.
				intent.putExtra(MyPersonGroupActivity.KEY_GROUP_ID, "PERSON_GROUP_01");
				intent.putExtra(MyPersonGroupActivity.KEY_TITLE_ID, getString(R.string.strlocPersonGroupsGroup01));
				startActivity(intent);
			}
		});

		MyTableRow row2 = new MyTableRow(mContext);
		row2.setText(getString(R.string.strlocPersonGroupsGroup02));
		row2.showDisclosureIncdicator();
		row2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyPersonGroupActivity.class);
				intent.putExtra(MyPersonGroupActivity.KEY_GROUP_ID, "PERSON_GROUP_02");
				intent.putExtra(MyPersonGroupActivity.KEY_TITLE_ID, getString(R.string.strlocPersonGroupsGroup02));
				startActivity(intent);
			}
		});

		MyTableRow row3 = new MyTableRow(mContext);
		row3.setText(getString(R.string.strlocPersonGroupsGroup03));
		row3.showDisclosureIncdicator();
		row3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyPersonGroupActivity.class);
				intent.putExtra(MyPersonGroupActivity.KEY_GROUP_ID, "PERSON_GROUP_03");
				intent.putExtra(MyPersonGroupActivity.KEY_TITLE_ID, getString(R.string.strlocPersonGroupsGroup03));
				startActivity(intent);
			}
		});

		// Rows appear in the order they are added to the section.
		section.addRow(row);
		section.addRow(row2);

		// The section's view is attached only after its rows are added, through getMainContainer.
		tableContainer.addView(section.getMainContainer());
	}
}
