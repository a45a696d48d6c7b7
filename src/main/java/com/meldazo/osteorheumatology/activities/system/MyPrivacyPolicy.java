/*
 * Shows the privacy policy text read from the constants stored under the key PRIVACY_POLICY. The
 * text is replaced only when it exists and is non-empty; otherwise the layout's own text stays.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MyPrivacyPolicy extends MyBaseActivity {

	private static final String BACKEND_EVENT_PRIVACY_POLICY = "PRIVACY_POLICY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_privacy_policy);

		TextView legalDetails = (TextView) this.findViewById(R.id.my_details_text);

		MyConstants constants = MyDataManager.getInstance().getConstants(MyPrivacyPolicy.BACKEND_EVENT_PRIVACY_POLICY);
		if ((constants != null) && (constants.getValueString() != null) && (constants.getValueString().length() > 0)) {
			// Stored text holds literal backslash-n pairs, which become real line breaks here;
			// "A\nB" written with a backslash shows as two lines.
			legalDetails.setText(constants.getValueString().replace("\\n", "\n"));
		}
		this.setTitle(getString(R.string.strlocPrivacyTitle));
	}

}
