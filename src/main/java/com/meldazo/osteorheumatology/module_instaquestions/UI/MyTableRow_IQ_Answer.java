/*
 * Table row for one answer option. It inflates its own layout and keeps the letter, text and flag
 * views, and setAnswer fills them, showing the flag only for the correct option.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mygui.MyTableRow;

public class MyTableRow_IQ_Answer extends MyTableRow {

	private TextView letter;
	private TextView question;
	private ImageView flag;

	public MyTableRow_IQ_Answer(Context mContext) {
		super(mContext);
	}

	protected void inflate() {
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_iq_answer, null);
	}

	/**
	 * Looks the views up in mainContainer, so it relies on inflate having already set it.
	 */
	protected void init() {
		super.init();

		letter = mainContainer.findViewById(R.id.my_row_iq_answer_letter);
		question = mainContainer.findViewById(R.id.my_row_iq_answer_question);
		flag = mainContainer.findViewById(R.id.my_row_iq_answer_flag);
	}

	public void setAnswer(String letterText, String questionText, boolean isCorrect) {
		letter.setText(letterText);
		question.setText(questionText);
		if (isCorrect){
			flag.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE rather than GONE keeps the flag's space, so marked and unmarked rows line
			// up.
			flag.setVisibility(View.INVISIBLE);
		}
	}

}
