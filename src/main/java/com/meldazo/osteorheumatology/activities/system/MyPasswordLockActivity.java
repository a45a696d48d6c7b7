/*
 * Gates the app behind a password. The back button is blocked, the screen finishes on resume if
 * MySystem already reports certification, and confirm compares the typed text with each entry from
 * MySystem.GET_POSSIBLE_PWDS. On the first match it records certification and finishes; otherwise
 * it shows an error toast.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyPasswordLockActivity extends MyBaseActivity {

	private EditText pwdInput;
	private Button confirmButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_password_lock);
		setTitle("");
		initViews();
	}

	@Override
	public void onBackPressed() {
		// Back navigation is blocked until a valid password is entered
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A password certified earlier lets the screen close straight away.
		if (MySystem.isPasswordCertified()) {
			finish();
		}
	}

	private void initViews() {
		pwdInput = (EditText) findViewById(R.id.my_activity_password_input);
		confirmButton = (Button) findViewById(R.id.my_passwordlock_button_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnSendButtonClicked();
			}
		});
	}

	private void OnSendButtonClicked() {
		String txt = pwdInput.getText().toString();

		String passwords[] = MySystem.GET_POSSIBLE_PWDS();

		boolean passed = false;
		for (int i = 0; i < passwords.length; i++) {
			// Matching uses exact, case-sensitive equality with no trimming, so a trailing space
			// makes the input fail.
			if (passwords[i].equals(txt)) {
				MySystem.SetPasswordCertification(true);
				passed = true;
				break;
			}
		}

		if (passed) {
			finish();
		} else {
			Toast.makeText(this, getString(R.string.strlocPasswordLockError), Toast.LENGTH_LONG).show();
		}
	}

}
