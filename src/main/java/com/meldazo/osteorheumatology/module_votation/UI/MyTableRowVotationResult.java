/*
 * A table row that shows a votation choice together with its result, built from the
 * my_row_votation_result layout. It has separate labels for the details and the result text.
 * Unlike the voting row, it never changes the details label's visibility.
 */
package com.meldazo.osteorheumatology.module_votation.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mygui.MyTableRow;

public class MyTableRowVotationResult extends MyTableRow {
    protected TextView labelDetails;
    protected TextView labelResult;

    public MyTableRowVotationResult(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_votation_result, null);
    }

    @Override
    protected void init() {
        super.init();


        labelDetails = (TextView) mainContainer.findViewById(R.id.my_row_label_details);
        labelResult = (TextView) mainContainer.findViewById(R.id.my_row_label_result);
    }

    public void setTextDetails(String text) {
        // Before init finds the labels, both setters do nothing instead of throwing.
        if (labelDetails != null) {
            labelDetails.setText(text);
        }
    }

    public void setTextResult(String text) {
        if (labelResult != null) {
            labelResult.setText(text);
        }
    }


    public void setIconOnClickListener(View.OnClickListener listener) {
        icon.setOnClickListener(listener);
    }
}
