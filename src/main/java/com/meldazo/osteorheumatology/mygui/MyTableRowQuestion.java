/*
 * Row inflated from the question layout that adds an author label to the base row, filled through
 * setAuthor.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

public class MyTableRowQuestion extends MyTableRow {
    private TextView author;

    public MyTableRowQuestion(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_question, null);
    }

    @Override
    protected void init() {
        super.init();
        author = (TextView) mainContainer.findViewById(R.id.my_row_label_author);
    }

    /**
     * Does nothing when the author view was not found in the layout or init has not run yet.
     */
    public void setAuthor(String _author){if (author != null){author.setText(_author);}}
}
