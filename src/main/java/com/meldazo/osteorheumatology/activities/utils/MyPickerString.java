/*
 * Activity for editing one text value. The caller passes a heading, a page title and a starting
 * value through the intent extras. The text the user typed comes back with RESULT_OK under
 * BUNDLE_RESULT_KEY_STRING. The layout's save button and an action-bar item both go through
 * saveClicked. Subclasses can override setKeyboardType, which initialize calls once the edit field
 * is found.
 */
package com.meldazo.osteorheumatology.activities.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;

public class MyPickerString extends MyBaseActivity {
    // -> activity controller
    public static final String BUNDLE_KEY_TITLE_STRING  = "BUNDLE_KEY_TITLE_STRING";
    public static final String BUNDLE_KEY_TITLE_PAGE    = "BUNDLE_KEY_TITLE_PAGE";
    public static final String BUNDLE_KEY_STARTING_VALUE= "BUNDLE_KEY_STARTING_VALUE";

    // -> activity->parent
    public static final String BUNDLE_RESULT_KEY_STRING = "BUNDLE_RESULT_KEY_STRING";

    protected   TextView titleTextView;
    protected   EditText textInserted;
    protected   Button saveButton;

    /**
     * Empty defaults stand in for any extra the caller leaves out.
     */
    protected   String titleString          = "";
    protected   String titlePage            = "";
    protected   String startingValue        = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_picker_string);

        // bundle data
        Bundle extras = getIntent().getExtras();
        // The extras bundle is dereferenced without a null check, so the launching intent must
        // carry extras.
        if (extras.containsKey(BUNDLE_KEY_TITLE_STRING)) {
            titleString = extras.getString(BUNDLE_KEY_TITLE_STRING);
        }
        if (extras.containsKey(BUNDLE_KEY_TITLE_PAGE)) {
            titlePage = extras.getString(BUNDLE_KEY_TITLE_PAGE);
        }
        if (extras.containsKey(BUNDLE_KEY_STARTING_VALUE)) {
            startingValue = extras.getString(BUNDLE_KEY_STARTING_VALUE);
        }

        // initialize must run first, because initViews writes into the views it finds.
        initialize();
        initViews();

        // action bar
        setTitle(titlePage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // -> class view
    protected  void initialize() {
        titleTextView       = (TextView) findViewById(R.id.my_picker_title);
        textInserted        = (EditText) findViewById(R.id.my_picker_string);
        saveButton          = (Button)   findViewById(R.id.my_picker_save_button);
        textInserted.setHint("Scrivere qui ...");
        // Called after textInserted is assigned, so an override can configure the input field.
        setKeyboardType();
    }

    public void initViews() {
        titleTextView.setText         (titleString);
        textInserted .setText         (startingValue);
        saveButton   .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveClicked();
            }
        });

    }

    protected void saveClicked() {
        // get keyboard reference
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // return data
        String value = textInserted.getText().toString();
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_RESULT_KEY_STRING, value);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 999 ties this item to onOptionsItemSelected; it shows in the action bar when there is
        // room.
        MenuItem editItem = menu.add(0, 999, 10, getString(R.string.strlocSave));
        editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 999) {
            saveClicked();
            return true;
        }
        // Any other item, such as home navigation, is left to the base activity.
        return super.onOptionsItemSelected(item);
    }

    // -> defaults to TEXT
    protected void setKeyboardType() {
        // no action defaults to TEXT
    }
}
