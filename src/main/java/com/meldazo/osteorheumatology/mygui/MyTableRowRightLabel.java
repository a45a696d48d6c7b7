/*
 * Row with an extra right-hand detail label that hides itself when given no text.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowRightLabel extends MyTableRow {
    protected TextView labelDetails;



    public MyTableRowRightLabel(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_right_label, null);
    }

    @Override
    protected void init() {
        super.init();
        labelDetails = (TextView) mainContainer.findViewById(R.id.my_row_label_right);

    }

    /**
     * Null, empty and whitespace-only text hide the label but leave its old text in place; any
     * other text is shown and makes the label visible again.
     */
    public void setTextDetails(String _labelDetail){
        if (StringUtils.isBlank(_labelDetail)){
            labelDetails.setVisibility(View.GONE);
        } else {
            labelDetails.setText(_labelDetail);
            labelDetails.setVisibility(View.VISIBLE);
        }
    }



}
