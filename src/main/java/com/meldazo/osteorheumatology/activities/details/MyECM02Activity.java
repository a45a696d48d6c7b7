/*
 * Shows a text page whose body comes from the ECM_02 constant held by MyDataManager, with literal
 * backslash-n sequences turned into real line breaks.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MyECM02Activity extends MyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_ecm_02);

        TextView messageContent = findViewById(R.id.my_message_content);
        MyConstants constant = MyDataManager.getInstance().getConstants("ECM_02");
        // A missing constant, a null value or an empty string leaves the layout's own text
        // unchanged.
        if (constant!=null && constant.getValueString()!=null && constant.getValueString().length()>0) {
            messageContent.setText(constant.getValueString().replace("\\n","\n"));
        }

        setTitle(getString(R.string.strlocECMTitle02));
    }
}
