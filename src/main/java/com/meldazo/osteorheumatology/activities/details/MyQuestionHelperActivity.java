/*
 * Shows the helper-questions screen from its layout and wires its one button to open the program
 * day chooser; nothing else on the screen is set up here.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyQuestionHelperActivity extends MyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_question_helper);
        setTitle(getString(R.string.strlocHelperQuestions));

        Button btnGoToMyProgram = (Button) findViewById(R.id.my_program_button);
        btnGoToMyProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built on the shared MySystem.context rather than this activity,
                // but startActivity is called on this activity, so the chooser opens on top of it
                // and Back returns here.
                Intent CallMyProgramDayChooserActivity = new Intent(MySystem.context,MyProgramDayChooserActivity.class);
                startActivity(CallMyProgramDayChooserActivity);
            }
        });

    }

}
