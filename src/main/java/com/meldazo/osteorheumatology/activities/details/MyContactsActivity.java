/*
 * Builds the contacts screen as one table section with two tappable rows, each opening its own
 * detail activity. The container is emptied, the rows are built and added, and then the section's
 * main container is attached to the layout.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;

/***
 * This class show the contacts page
 *
 */
public class MyContactsActivity extends MyBaseActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_contacts);

        setTitle(getString(R.string.strlocProgramSectionExtra02));

        LinearLayout layout = findViewById(R.id.my_table_container);

        // Clears any views already in the container so the section becomes its only content.
        layout.removeAllViews();

        MyTableSection section = new MyTableSection(mContext);

        // Each row shows a disclosure indicator and opens its detail activity when tapped.
        MyTableRow roviderRow = new MyTableRow(mContext);
        roviderRow.setText(getString(R.string.strlocProviderTitle));
        roviderRow.showDisclosureIncdicator();
        roviderRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with MySystem.context but started from this activity.
                Intent intent = new Intent(MySystem.context, MyProviderActivity.class);
                startActivity(intent);
            }
        });

        MyTableRow secretaryRow = new MyTableRow(mContext);
        secretaryRow.setText(getString(R.string.strlocSecretary));
        secretaryRow.showDisclosureIncdicator();
        secretaryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MySystem.context, MySecretaryActivity.class);
                startActivity(intent);
            }
        });

        // Rows are added secretary first, then provider, so swapping these calls changes their
        // order in the section.
        section.addRow(secretaryRow);
        section.addRow(roviderRow);


        layout.addView(section.getMainContainer());

    }

}
