/*
 * A table row that shows one votation choice, built from the my_row_votation layout. It keeps the
 * MyVotationElement it shows, so click handlers can tell which choice was tapped, and its details
 * label stays hidden until it is given non-empty text.
 */
package com.meldazo.osteorheumatology.module_votation.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationElement;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyTableRowVotation extends MyTableRow {
    protected TextView labelDetails;
    private MyVotationElement element;

    public MyTableRowVotation(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_votation, null);
    }

    @Override
    protected void init() {
        super.init();

        labelDetails = (TextView) mainContainer.findViewById(R.id.my_row_label_details);

        // Starts hidden, so a row without details leaves no empty line.
        labelDetails.setVisibility(View.GONE);
    }

    public void setVotation(MyVotationElement element) {
        this.element = element;
    }
    public MyVotationElement getVotation() {
        return element;
    }


    public void setTextDetails(String text) {

        // Called before init has found the label, the text is ignored.
        if (labelDetails == null) {
            return;
        }

        labelDetails.setText(text);

        // Null and empty text both hide the label, and any other text shows it.
        if (!MyUtils.isStringEmptyOrNull(text)) {
            labelDetails.setVisibility(View.VISIBLE);
        } else {
            labelDetails.setVisibility(View.GONE);
        }
    }

    /**
     * icon comes from MyTableRow, so this needs init to have run already.
     */
    public void setIconOnClickListener(View.OnClickListener listener) {
        icon.setOnClickListener(listener);
    }
}
