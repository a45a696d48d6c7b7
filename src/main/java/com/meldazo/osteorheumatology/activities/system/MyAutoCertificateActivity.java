/*
 * Collects name, surname, specialization, city and email, requires each one to be non-blank, and
 * sends them with MyNetworkDataManager.sendAutoCertification while the base activity's indicator
 * blocks touches. On success the values are saved through MyUserData and the screen closes; on
 * error the form stays filled so the user can try again. Back is disabled, so within this class
 * the screen closes only after a successful send, or when onResume finds
 * MySystem.isAutoCertification() true.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.mysystem.MyUserData;

import org.apache.commons.lang3.StringUtils;

public class MyAutoCertificateActivity extends MyBaseActivity {

    // views
    private EditText nameInput, surnameInput, specializationInput, emailInput, cityInput;
    private Button confirmButton;
    private TextView openPrivacyPolicyButton;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.my_activity_auto_certificate);

        // Uses the base class's String overload, which only stores the title;
        // MyBaseActivity.onResume then puts it in the action bar.
        setTitle(getString(R.string.strlocAutoCertificationTitle));

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check also runs when the user comes back from the privacy policy screen or another
        // app, so the form closes as soon as MySystem reports auto certification.
        if(MySystem.isAutoCertification())
            finish();
    }

    private void initViews(){

        // init views
        nameInput = (EditText)findViewById(R.id.my_auto_certificate_name);
        surnameInput = (EditText)findViewById(R.id.my_auto_certificate_surname);
        specializationInput = (EditText)findViewById(R.id.my_auto_certificate_specialization);
        cityInput = (EditText)findViewById(R.id.my_auto_certificate_city);
        emailInput = (EditText)findViewById(R.id.my_auto_certificate_email);
        confirmButton = (Button)findViewById(R.id.my_auto_certficate_button_confirm);

        // listeners
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendButtonClicked();
            }
        });
        openPrivacyPolicyButton = (TextView)findViewById(R.id.my_auto_certficate_button_privacy);
        openPrivacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first blank one with a single shared error
     * toast. Blank means empty or whitespace only, so "  " fails the check. Values are sent
     * exactly as typed, without trimming.
     */
    private void OnSendButtonClicked(){

        final String name = nameInput.getText().toString();
        final String surname = surnameInput.getText().toString();
        final String _spec = specializationInput.getText().toString();
        final String _city = cityInput.getText().toString();
        final String _email = emailInput.getText().toString();

        if (StringUtils.isBlank(name)){
            Toast.makeText(this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(surname)){
            Toast.makeText(this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(_spec)){
            Toast.makeText(this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(_city)){
            Toast.makeText(this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(_email)){
            Toast.makeText(this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG).show();
            return;
        }

        // show waiting
        showActivityIndicator(getString(R.string.strlocSending));
        // The final strings are captured by the callback, so the values saved afterwards are the
        // ones that were sent, even if the fields are edited during the request.
        MyNetworkDataManager.sendAutoCertification(name, surname,
                "", _spec, _city, _email, new CompletionListener() {
            @Override
            public void onDone() {

                // save in standard user data
                MyUserData.saveName(name);
                MyUserData.saveSurname(surname);
                MyUserData.saveSpecialization(_spec);
                MyUserData.saveCity(_city);
                MyUserData.saveEmail(_email);

                // hideActivityIndicator posts its work to the main looper, so calling it here
                // works whatever thread the callback runs on.
                hideActivityIndicator();

                // show success alert
                String title = getString(R.string.strlocAlertSuccessTitle);
                Toast.makeText(mContext, title, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onDoneWithError(String errorMessage) {
                // Only the indicator is hidden; the fields keep their text for a retry.
                hideActivityIndicator();
                String title = getString(R.string.strlocAutoCertificationAlertError);
                Toast.makeText(mContext, title, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void openPrivacyPolicy(){
        Intent i = new Intent(this, MyPrivacyPolicy.class);
        startActivity(i);
    }

    /**
     * Overrides the default behavior, which would finish the activity, so pressing back does
     * nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // disable
    }
}
