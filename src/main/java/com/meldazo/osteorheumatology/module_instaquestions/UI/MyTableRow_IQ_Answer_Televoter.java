/*
 * Table row holding two answer letters side by side, each with its own click listener and
 * correct-answer flag. setAnswer fills both halves, and a half whose letter is empty or null is
 * hidden, letter and flag alike.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyTableRow_IQ_Answer_Televoter extends MyTableRow {

	private TextView letter_1;
	private TextView letter_2;
	private ImageView flag_1;
	private ImageView flag_2;

	public MyTableRow_IQ_Answer_Televoter(Context mContext) {
		super(mContext);
	}

	protected void inflate() {
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_iq_answer_televoter, null);
	}

	protected void init() {
		super.init();

		letter_1 = mainContainer.findViewById(R.id.my_row_iq_answer_letter_1);
		letter_2 = mainContainer.findViewById(R.id.my_row_iq_answer_letter_2);
		flag_1 = mainContainer.findViewById(R.id.my_row_iq_answer_flag_1);
		flag_2 = mainContainer.findViewById(R.id.my_row_iq_answer_flag_2);
	}

	/**
	 * The listeners are set on the letter text views, so a tap on the letter itself triggers them.
	 */
	public void setOnButton01ClickListener(View.OnClickListener listener) {
		letter_1.setOnClickListener(listener);
	}
	public void setOnButton02ClickListener(View.OnClickListener listener) {
		letter_2.setOnClickListener(listener);
	}

	public void setAnswer(String letterText_1, String letterText_2, boolean isCorrect_1, boolean isCorrect_2) {
		letter_1.setText(letterText_1);
		letter_2.setText(letterText_2);
		if (isCorrect_1){
			flag_1.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the space, so the two halves stay in fixed columns.
			flag_1.setVisibility(View.INVISIBLE);
		}

		if (isCorrect_2){
			flag_2.setVisibility(View.VISIBLE);
		}
		else {
			flag_2.setVisibility(View.INVISIBLE);
		}

		// This runs after the flag step, so an empty half stays hidden even when its correct flag
		// is true.
		if (MyUtils.isStringEmptyOrNull(letterText_1)){
			letter_1.setVisibility(View.INVISIBLE);
			flag_1.setVisibility(View.INVISIBLE);
		}

		if (MyUtils.isStringEmptyOrNull(letterText_2)){
			letter_2.setVisibility(View.INVISIBLE);
			flag_2.setVisibility(View.INVISIBLE);
		}
	}

}
