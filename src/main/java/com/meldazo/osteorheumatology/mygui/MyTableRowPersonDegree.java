/*
 * A row that only swaps in the my_row_person_degree layout, keeping every view lookup and
 * behaviour from MyTableRow.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldazo.osteorheumatology.R;

public class MyTableRowPersonDegree extends MyTableRow {

    public MyTableRowPersonDegree(Context activity) {
        super(activity);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_person_degree, null);
    }
}
