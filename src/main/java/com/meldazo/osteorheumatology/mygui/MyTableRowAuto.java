/*
 * A row that only swaps in the my_row_auto layout and relies on MyTableRow.init to find the same
 * view ids there.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldazo.osteorheumatology.R;

public class MyTableRowAuto extends MyTableRow {
    public MyTableRowAuto(Context activity) {
        super(activity);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_auto, null);
    }
}
