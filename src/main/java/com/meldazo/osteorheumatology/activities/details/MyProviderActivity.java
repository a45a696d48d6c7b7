/*
 * Shows the provider details page, whose text comes from the PROVIDER constant held by
 * MyDataManager, under a localized title.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MyProviderActivity extends MyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_provider);


        TextView textContent = findViewById(R.id.my_details_text);
        MyConstants constant = MyDataManager.getInstance().getConstants("PROVIDER");
        if (constant!=null && constant.getValueString()!=null && constant.getValueString().length()>0) {
            // The value is shown as it is, with no conversion of backslash-n sequences, and a null
            // or empty value leaves the layout text in place.
            textContent.setText(constant.getValueString());
        }

        setTitle(getString(R.string.strlocProviderTitle));
    }
}
