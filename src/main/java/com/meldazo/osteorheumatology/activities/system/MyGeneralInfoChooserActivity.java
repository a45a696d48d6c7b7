/*
 * Builds a menu of rows that open the place, secretary and ECM screens. initViews clears the
 * container and fills it with a main section, a separator and a second section. The ECM row
 * appears unless the backend constant BACKEND_INFO_ECM_ENABLED says false. Intents are created
 * with MySystem.context, so that field must already be set, as MyMain0Activity does when it
 * starts.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyECM01Activity;
import com.meldazo.osteorheumatology.activities.details.MyGeneralInfoPlaceActivity;
import com.meldazo.osteorheumatology.activities.details.MyPlaceHowActivity;
import com.meldazo.osteorheumatology.activities.details.MySecretaryActivity;
import com.meldazo.osteorheumatology.activities.details.MyStringDetailsToShow;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyGeneralInfoChooserActivity extends MyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.my_activity_general_info_chooser);

        // title
        setTitle(getString(R.string.strlocProgramSectionExtraTitle));

        initViews();
    }

    private void initViews(){

        // container
        LinearLayout mainContainer = (LinearLayout)findViewById(R.id.my_table_container);
        // The container is cleared first so that rebuilding does not duplicate views left from the
        // layout or from an earlier call.
        mainContainer.removeAllViews();

        // create main section
        MyTableSection mainSection = new MyTableSection(mContext);

        // create main rows
        MyTableRow rowPlace = new MyTableRow(mContext);
        rowPlace.setText(getString(R.string.strlocPlaceTitle));
        rowPlace.showDisclosureIncdicator();
        // Each row's listener starts its target screen with a plain Intent that carries no extras.
        rowPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MySystem.context, MyGeneralInfoPlaceActivity.class);
                startActivity(i);
            }
        });

        MyTableRow rowIndications = new MyTableRow(mContext);
        rowIndications.setText(getString(R.string.strlocPlaceIndicationTitle));
        rowIndications.showDisclosureIncdicator();
        rowIndications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MySystem.context, MyPlaceHowActivity.class);
                startActivity(i);
            }
        });

        MyTableRow rowSubscription = new MyTableRow(mContext);
        rowSubscription.setText(getString(R.string.strlocSubscription));
        rowSubscription.showDisclosureIncdicator();
        rowSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MySystem.context, MyStringDetailsToShow.class);
                i.putExtra(MyStringDetailsToShow.KEY_CONSTANTS_ID, "EVENT_SUBSCRIPTION");
                i.putExtra(MyStringDetailsToShow.KEY_TITLE_ID, getString(R.string.strlocSubscription));
                startActivity(i);
            }
        });

        MyTableRow rowSecretary = new MyTableRow(mContext);
        rowSecretary.setText(getString(R.string.strlocSecretary));
        rowSecretary.showDisclosureIncdicator();
        rowSecretary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MySystem.context, MySecretaryActivity.class);
                startActivity(i);
            }
        });
        // The main section lists the place row, then the secretary row.
        mainSection.addRow(rowPlace);
        mainSection.addRow(rowSecretary);

        // create second section
        MyTableSection otherSection = new MyTableSection(mContext);

        // create other rows
        MyTableRow rowECM = new MyTableRow(mContext);
        rowECM.setText(getString(R.string.strlocECM));
        rowECM.showDisclosureIncdicator();
        rowECM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MySystem.context, MyECM01Activity.class);
                startActivity(i);
            }
        });

        // ecm enabled
        boolean ecmEnabled = true;
        // ECM is shown by default. It is hidden only when the constant exists and its boolean
        // value is false; a missing constant or a null value keeps the row.
        MyConstants constants = MyDataManager.getInstance().getConstants("BACKEND_INFO_ECM_ENABLED");
        if (constants != null && constants.getValueBoolean() != null){
            ecmEnabled = constants.getValueBoolean();
        }
        // When ECM is disabled, the second section is still added after the separator, just with
        // no rows.
        if (ecmEnabled){
            otherSection.addRow(rowECM);
        }

        // add
        mainContainer.addView(mainSection.getMainContainer());
        addSectionSeparator(mainContainer);
        mainContainer.addView(otherSection.getMainContainer());

    }
}
