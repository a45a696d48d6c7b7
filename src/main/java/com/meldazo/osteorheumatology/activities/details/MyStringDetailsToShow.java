/*
 * Shows one stored text constant on its own screen; both the constant's key and the screen title
 * come from the launching intent under KEY_CONSTANTS_ID and KEY_TITLE_ID.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MyStringDetailsToShow extends MyBaseActivity {

    public static final String KEY_CONSTANTS_ID = "KEY_CONSTANTS_ID";
    public static final String KEY_TITLE_ID = "KEY_TITLE_ID";

    private String _title;
    private String _constantsID;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_string_details);

        _constantsID = getIntent().getStringExtra(KEY_CONSTANTS_ID);
        _title = getIntent().getStringExtra(KEY_TITLE_ID);

        setTitle(_title);
        TextView TVContent = (TextView) findViewById(R.id.my_message_content);

        // Literal backslash-n pairs in the stored value become real line breaks; a missing or
        // empty constant leaves the layout's text in place.
        MyConstants MC = MyDataManager.getInstance().getConstants(_constantsID);
        if ( MC != null && MC.getValueString() != null && MC.getValueString().length() >0 )
            TVContent.setText(MC.getValueString().replace("\\n", "\n"));

    }
}
