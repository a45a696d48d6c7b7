/*
 * Extends the base row with a second, details text view taken from the contact layout. init looks
 * this view up after super.init() has found the shared views. setTextDetails hides it for blank
 * text, so empty details take no space.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowContact extends MyTableRow {

    protected TextView labelDetails;

    public MyTableRowContact(Context activity) {
        super(activity);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_contact, null);
    }

    @Override
    protected void init() {
        super.init();
        labelDetails = (TextView) mainContainer.findViewById(R.id.my_row_label_details);
    }

    public void setTextDetails(String text) {
        // Blank means null, empty or whitespace only, as StringUtils.isBlank defines it.
        if(StringUtils.isBlank(text)) labelDetails.setVisibility(View.GONE);
        else{
            labelDetails.setText(text);
            labelDetails.setVisibility(View.VISIBLE);
        }
    }

}
