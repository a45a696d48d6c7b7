/*
 * Lets the user type a question for one meeting and send it to the server with the name in the
 * author field. The name field is filled in advance from the stored user data. A sending flag lets
 * only one send run at a time, and the flag is cleared on every path that keeps the screen open.
 * Before anything is sent, the name and text are compared with configured admin values; a match
 * closes the screen and nothing is sent.
 */
package com.meldazo.osteorheumatology.activities.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;
import com.meldazo.osteorheumatology.mysystem.MyUserData;

import org.apache.commons.lang3.StringUtils;

public class MySendQuestionActivity extends MyBaseActivity {
    /**
     * True from a send's start until its callback or failure; while it is set, further clicks are
     * ignored.
     */
    private boolean sending = false;
    public static final String KEY_MEETING_ID= "KEY_MEETING_ID";
    private String meetingId;

    private Button sendButton;
    private EditText nameField;
    private EditText descField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_send_question);
        setTitle(getString(R.string.strlocSendQuestionTitle));

        Intent intent = getIntent();
        // Passed unchanged to the server call; stays null if the extra was not set.
        meetingId = intent.getStringExtra(KEY_MEETING_ID);


        //views
        sendButton = (Button) findViewById(R.id.my_send_question_button);
        nameField = (EditText) findViewById(R.id.my_send_question_name_field);
        descField = (EditText) findViewById(R.id.my_send_question_descField);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendQuestion();
            }
        });
        // Filled with name and surname joined by a space; the user can edit it before sending.
        nameField.setText(MyUserData.getName() + " " + MyUserData.getSurname());
    }

    /**
     * synchronized, together with the flag, stops two clicks from starting two sends; the flag
     * matters because the network call returns before its result arrives.
     */
    private synchronized void sendQuestion() {
        try {
            if(sending) return;
            sending = true;

            String authorName = nameField.getEditableText().toString();
            String description = descField.getEditableText().toString();

            // Empty text shows an error toast and clears the flag so the user can fix it and try
            // again. Text made only of spaces passes this check.
            if(description == null || description.length() <= 0) {
                Toast t = Toast.makeText(mContext, getString(R.string.strlocSendErrorDescriptionLengthMin), Toast.LENGTH_LONG);
                if (t != null) t.show();
                sending = false;
                return;
            }

            // Check if ADMIN MODE
            if(checkAdminMode(authorName, description)) {
                finish();
                return;
            }

            // Send the question
            MyNetworkDataManager.sendQuestion(meetingId, description, authorName, new CompletionListener() {
                @Override
                public void onDone() {
                    Toast t = Toast.makeText(mContext, getString(R.string.strlocAlertSuccessTitle), Toast.LENGTH_SHORT);
                    if (t != null) t.show();
                    // Cleared before finish(), so the flag matches the outcome.
                    sending = false;
                    finish();
                }

                @Override
                public void onDoneWithError(String errorString) {
                    Toast t = Toast.makeText(mContext, getString(R.string.strlocAlertErrorTitle), Toast.LENGTH_SHORT);
                    if (t != null) t.show();
                    // The screen stays open with the typed text, so the user can retry.
                    sending = false;
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while starting the send clears the flag, so the button works
            // again.
            sending = false;
        }
    }

    /**
     * Reads the admin username and password from the constants and falls back to built-in defaults
     * when either is missing or blank. It then compares both pairs after lower-casing, so letter
     * case does not matter.
     */
    private boolean checkAdminMode(String username, String password) {
        // Retrieve stored admin data
        MyConstants adminCheck = null;
        adminCheck = MyDataManager.getInstance().getConstants("BACKEND_EVENT_CONSTANTS_ADMIN_MODE_USERNAME");
        String adminUsername = (adminCheck != null && !StringUtils.isBlank(adminCheck.getValueString())) ? adminCheck.getValueString() : "abcdefgh";

        adminCheck = MyDataManager.getInstance().getConstants("BACKEND_EVENT_CONSTANTS_ADMIN_MODE_PASSWORD");
        String adminPassword = (adminCheck != null && !StringUtils.isBlank(adminCheck.getValueString())) ? adminCheck.getValueString() : "12345678";

        username = username.toLowerCase();
        password = password.toLowerCase();
        adminUsername = adminUsername.toLowerCase();
        adminPassword = adminPassword.toLowerCase();

        // Both values must match; a matching name alone returns false.
        return username.equals(adminUsername) && password.equals(adminPassword);
    }
}
