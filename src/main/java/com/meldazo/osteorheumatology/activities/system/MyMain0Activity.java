/*
 * Starts the main screen with its layout and records the activity in MySystem.context, which other
 * screens use as the context for their Intents.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.os.Bundle;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyMain0Activity extends MyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.my_activity_main_0);
        // Set after setContentView; later screens build their Intents from this value.
        MySystem.context = this;

        initViews();
    }

    public void initViews(){
    }
}
