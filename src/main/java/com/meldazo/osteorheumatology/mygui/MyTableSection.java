/*
 * Builds one titled block of rows from an inflated layout: the constructor calls inflate and then
 * init, so a subclass can override inflate to use another layout while init still looks up the
 * same view ids. Rows go both into the rows list and into the table view. addRow puts a separator
 * view before each row unless the table is empty. The header and footer containers are shown once
 * their text is set.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

import java.util.ArrayList;
import java.util.List;

public class MyTableSection {

	protected Context context;
	protected LinearLayout table;
	/**
	 * Stays 0 until setSectionId is called.
	 */
	protected int sectionId;
	/**
	 * Holds only the MyTableRow objects; separator views are added to the table but not to this
	 * list.
	 */
	protected List<MyTableRow> rows;

	protected View mainContainer;
	protected LinearLayout headerContainter;
	protected LinearLayout footerContainter;

	protected TextView headerLabel;
	protected TextView footerLabel;

	/**
	 * inflate must run before init, because init reads every view out of mainContainer.
	 */
	public MyTableSection(Context context) {
		this.context = context;
		inflate();
		init();
	}

	protected void inflate() {
		// Inflated with a null parent, so the caller must add getMainContainer() to its own
		// layout.
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_table_section, null);
	}
	
	protected void init() {
		rows = new ArrayList<MyTableRow>();

		headerContainter = (LinearLayout)mainContainer.findViewById(R.id.my_table_section_header_container);
		footerContainter = (LinearLayout)mainContainer.findViewById(R.id.my_table_section_footer_container);

		headerLabel = (TextView)mainContainer.findViewById(R.id.my_table_section_header_label);
		footerLabel = (TextView)mainContainer.findViewById(R.id.my_table_section_footer_label);
		
		table = (LinearLayout)mainContainer.findViewById(R.id.my_table_section_table);
		table.setBackgroundColor(Color.WHITE);
	}
	
	public void addRow(MyTableRow _row) {
		// The count includes separators and rows added without a separator. For example, the first
		// addRow on an empty table adds only the row; the second adds a separator and then the
		// row, leaving 3 children.
		if (table.getChildCount() > 0)
		{
			View separator = LayoutInflater.from(context).inflate(R.layout.my_table_row_separator, null);
			table.addView(separator);
		}

		table.addView(_row.getView());
		rows.add(_row);
	}

	/**
	 * No separator is added here, even when rows are already present.
	 */
	public void addRowWithNoSeparator(MyTableRow _row) {
		table.addView(_row.getView());
		rows.add(_row);
	}

	public void removeRow(MyTableRow _row) {
		rows.remove(_row);
		table.removeView(_row.getView());
	}

	/**
	 * Only the row and separator views in the table are removed; the header and footer lie outside
	 * the table and keep their state.
	 */
	public void cleanTable() {
		table.removeAllViews();		
	}
	
	public void setHeader(String text) {
		// The header is upper-cased with the default locale; a null text throws here.
		text = text.toUpperCase();
		this.headerLabel.setText(text);
		headerContainter.setVisibility(LinearLayout.VISIBLE);
	}

	public void setFooter(String text) {
		this.footerLabel.setText(text);
		footerContainter.setVisibility(LinearLayout.VISIBLE);
	}

	public int getSectionId()
	{
		return sectionId;
	}
	
	/*******************
	 * SETTERS/GETTERS * 
	 *******************/
	public View getMainContainer() {
		return mainContainer;
	}
	
	public LinearLayout getHeaderContainter() {
		return headerContainter;
	}
	public TextView getHeaderLabel() {
		return headerLabel;
	}
	public LinearLayout getFooterContainter() {
		return footerContainter;
	}
	public TextView getFooterLabel() {
		return footerLabel;
	}
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public LinearLayout getTable() {
		return table;
	}
}
