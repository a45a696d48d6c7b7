/*
 * Wraps one inflated row layout and holds handles to its icon, indicators, label, text input and
 * checkbox. The constructor calls inflate and then init, so a subclass swaps the layout by
 * overriding inflate and finds extra views by overriding init after super.init(). The label and
 * labelInput form a pair: setEditable chooses which one is visible and which one getText reads,
 * and the copy methods move text between them.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;

public class MyTableRow {
    protected Context context;
    protected View mainContainer;

    //UI elements
    protected LinearLayout iconContainer;
    protected ImageView icon;
    protected ImageView disclosureIndicator;
    protected ImageView checkmark;
    protected TextView label;
    protected EditText labelInput;
    protected CheckBox checkBox;

    /**
     * Chooses which of label and labelInput holds the row's text for getText.
     */
    protected boolean isEditable = false;

    //region ID
    private String id;
    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    //endregion

    public MyTableRow(Context activity) {
        context = activity;
        // inflate must run first because init looks up views inside mainContainer. These are
        // overridable calls made from the constructor, so subclass overrides run before that
        // subclass's own field initializers.
        inflate();
        init();
    }

    protected void inflate() {
        // Every layout used here or in a subclass must contain the view ids that init looks up.
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_simple, null);
    }

    protected void init() {
        iconContainer = (LinearLayout) mainContainer.findViewById(R.id.my_row_icon_container);
        icon = (ImageView) mainContainer.findViewById(R.id.my_row_icon);
        disclosureIndicator = (ImageView) mainContainer.findViewById(R.id.my_row_disclosure_indicator);
        checkmark = (ImageView) mainContainer.findViewById(R.id.my_row_checkmark);
        label = (TextView) mainContainer.findViewById(R.id.my_row_label);
        labelInput = (EditText) mainContainer.findViewById(R.id.my_row_input_label);
        checkBox = (CheckBox) mainContainer.findViewById(R.id.my_row_checkbox);
    }

    public View getView() {
        return mainContainer;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setHint(String hint) {
        labelInput.setHint(hint);
    }

    /**
     * Reads the input while editable and the label otherwise, so the value follows the last
     * setEditable call.
     */
    public String getText() {
        if(isEditable){
            return labelInput.getText().toString();
        }
        return label.getText().toString();
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
        // Both views get the color, so the row looks the same after switching edit mode.
        labelInput.setTextColor(color);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mainContainer.setOnClickListener(onClickListener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        labelInput.setOnEditorActionListener(onEditorActionListener);
    }

    public void setImage(Drawable drawable) {
        // Setting an image also reveals the icon container; no method here hides it again.
        iconContainer.setVisibility(View.VISIBLE);
        icon.setImageDrawable(drawable);
    }

    public void setImage(Bitmap bitmap) {
        iconContainer.setVisibility(View.VISIBLE);
        icon.setImageBitmap(bitmap);
    }

    public void showDisclosureIncdicator() {
        disclosureIndicator.setVisibility(View.VISIBLE);
    }

    public void hideDisclosureIncdicator() {
        disclosureIndicator.setVisibility(View.GONE);
    }

    public void showCheckmark() {
        checkmark.setVisibility(View.VISIBLE);
    }

    public void hideCheckmark() {
        checkmark.setVisibility(View.GONE);
    }

    public void showCheckbox() {
        checkBox.setVisibility(View.VISIBLE);
    }

    public CheckBox getCheckbox() {
        return checkBox;
    }

    public void copyTextFromLabelToInputText() {
        // Each copy moves the current text or hint one way only; nothing keeps the two views in
        // sync afterwards.
        labelInput.setText(label.getText());
    }

    public void copyTextFromLabelToInputHint() {
        labelInput.setHint(label.getText());
    }

    public void copyTextFromInputToLabel() {
        label.setText(labelInput.getText().toString());
    }

    //label from text view or edit text
    public void setEditable(boolean editable) {
        isEditable = editable;
        if (isEditable) {
            label.setVisibility(View.GONE);
            labelInput.setVisibility(View.VISIBLE);
        } else {
            labelInput.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEditable() { return isEditable; }

    public ImageView getImageView() { return icon; }

    public TextView getTextView() {return label;}
}
