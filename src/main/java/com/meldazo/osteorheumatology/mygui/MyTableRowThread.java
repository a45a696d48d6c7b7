/*
 * Row for a thread with detail, time and badge labels. Each setter hides its label for blank input
 * and otherwise shows the given text, so after init a caller can set the three independently and
 * in any order.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowThread extends MyTableRow {
    protected TextView labelDetails;
    protected TextView labelTime;
    protected TextView labelBadge;

    public MyTableRowThread(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_thread, null);
    }

    @Override
    protected void init() {
        super.init();
        labelDetails = (TextView) mainContainer.findViewById(R.id.my_row_label_details);
        labelTime = (TextView) mainContainer.findViewById(R.id.my_row_label_time);
        labelBadge = (TextView) mainContainer.findViewById(R.id.my_row_label_badge);
    }

    /**
     * Blank means null, empty or whitespace-only. The hidden label keeps its earlier text, and a
     * later non-blank call replaces that text before showing the label.
     */
    public void setTextDetails(String _labelDetail){
        if (StringUtils.isBlank(_labelDetail)){
            labelDetails.setVisibility(View.GONE);
        } else {
            labelDetails.setText(_labelDetail);
            labelDetails.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same hide-or-show rule as setTextDetails, applied to the time label.
     */
    public void setTime(String time){
        if (StringUtils.isBlank(time)){
            labelTime.setVisibility(View.GONE);
        } else {
            labelTime.setText(time);
            labelTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A badge made only of spaces counts as blank and hides the badge.
     */
    public void setBadge(String badge){
        if (StringUtils.isBlank(badge)){
            labelBadge.setVisibility(View.GONE);
        } else {
            labelBadge.setText(badge);
            labelBadge.setVisibility(View.VISIBLE);
        }
    }

}
