/*
 * Section variant that uses the session layout; the base constructor calls this inflate override,
 * so that layout must contain the ids init looks up.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldazo.osteorheumatology.R;

public class MyTableSectionSession extends MyTableSection {

	public MyTableSectionSession(Context context) {
		super(context);
	}

	@Override
	protected void inflate() {
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_table_section_session, null);
	}
}
