/*
 * Table row showing one option's result (its letter, its text and its vote share), built from its
 * own layout like the other rows.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyTableRow_IQ_Result extends MyTableRow {

	private TextView letter;
	private TextView question;
	private TextView result;

	public MyTableRow_IQ_Result(Context mContext) {
		super(mContext);
	}

	protected void inflate() {
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_iq_result, null);
	}

	protected void init() {
		super.init();

		letter = mainContainer.findViewById(R.id.my_row_iq_answer_letter);
		question = mainContainer.findViewById(R.id.my_row_iq_answer_question);
		result = mainContainer.findViewById(R.id.my_row_iq_answer_result);
	}

	public void setResult(String letterText, String questionText, int count, float percent) {
		letter.setText(letterText);

		question.setText(questionText);

		// Formats to one decimal place in the default locale, so the separator may be a comma; 75
		// becomes 75.0.
		String percentString = String.format("%.1f", percent);

		String statusText = count + "\n" + percentString + "%";
		// In admin mode the raw count sits on a line above the percent, for example 3 and then
		// 75.0%, while other users see only the percent.
		if(MySystem.isAdminMode()) result.setText(statusText);
		else result.setText(percentString + "%");
	}

}
