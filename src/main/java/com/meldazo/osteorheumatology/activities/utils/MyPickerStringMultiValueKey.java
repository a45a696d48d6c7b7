/*
 * Activity that shows parallel id and label arrays as a checkable list and returns the chosen id
 * or ids to the caller. In single mode idSelected holds one id. In multi mode it holds a
 * comma-separated list that selected toggles and isSelected scans. Every tap updates idSelected,
 * then refresh rebuilds the whole list so the checkmarks follow it. Ids listed as invalid are
 * drawn dark gray but can still be picked, and saveClicked returns idSelected as it stands,
 * possibly empty.
 */
package com.meldazo.osteorheumatology.activities.utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyPickerStringMultiValueKey extends MyBaseActivity {

    public static final String BUNDLE_KEY_TITLE_PAGE          = "BUNDLE_KEY_TITLE_PAGE";
    public static final String BUNDLE_KEY_IDS                 = "BUNDLE_KEY_IDS";
    public static final String BUNDLE_KEY_VALUES              = "BUNDLE_KEY_VALUES";
    public static final String BUNDLE_KEY_IDS_INVALID         = "BUNDLE_KEY_IDS_INVALID";
    public static final String BUNDLE_KEY_SELECTED_ID         = "BUNDLE_KEY_SELECTED_ID";
    public static final String BUNDLE_KEY_MULTI_SELECTION_ENABLED = "BUNDLE_KEY_MULTI_SELECTION_ENABLED";
    public static final String BUNDLE_RESULT_KEY_STRING = "BUNDLE_RESULT_KEY_STRING";

    public String titlePage = "";
    private Button saveButton;
    private LinearLayout tableView;
    /**
     * ids[i] is labelled by values[i]; refresh reads both by index, so the caller must send ids,
     * and values must be at least as long.
     */
    private String[] ids = null;
    private String[] values = null;
    /**
     * Null means no id is marked invalid.
     */
    private String[] invalidIds = null;
    private boolean isMultiSelectionEnabled = false;
    // comma-separated list of selected ids when multi selection is enabled
    private String idSelected = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_picker_multi_selection);

        // bundle data
        Bundle extras = getIntent().getExtras();
        // The extras bundle is dereferenced without a null check, so the launching intent must
        // carry extras.
        if (extras.containsKey(BUNDLE_KEY_IDS)) {
            ids = extras.getStringArray(BUNDLE_KEY_IDS);
        }
        if (extras.containsKey(BUNDLE_KEY_VALUES)) {
            values = extras.getStringArray(BUNDLE_KEY_VALUES);
        }
        if (extras.containsKey(BUNDLE_KEY_IDS_INVALID)) {
            invalidIds = extras.getStringArray(BUNDLE_KEY_IDS_INVALID);
        }
        if (extras.containsKey(BUNDLE_KEY_TITLE_PAGE)) {
            titlePage = extras.getString(BUNDLE_KEY_TITLE_PAGE);
        }
        if (extras.containsKey(BUNDLE_KEY_SELECTED_ID)) {
            // Starting selection, in the same single-id or comma-separated form that selected
            // produces.
            idSelected = extras.getString(BUNDLE_KEY_SELECTED_ID);
        }
        if (extras.containsKey(BUNDLE_KEY_MULTI_SELECTION_ENABLED)) {
            isMultiSelectionEnabled = extras.getBoolean(BUNDLE_KEY_MULTI_SELECTION_ENABLED);
        }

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

    // region views initializations
    protected  void initialize() {
        tableView = (LinearLayout) findViewById(R.id.my_table_container);
        saveButton        = (Button) findViewById(R.id.my_picker_save_button);
    }

    public void initViews() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveClicked();
            }
        });
        refresh();
    }

    private void selected(String id) {
        // Single mode: a tap always replaces the selection, even on the row already chosen.
        if (! isMultiSelectionEnabled) {
            idSelected = id;
        } else {
            if (isSelected(id)) {
                // -> remove
                String[] sids = idSelected.split(",");
                String newIds = "";
                for (int i = 0; i < sids.length; i++) {
                    String sid = sids[i];
                    if (! id.equals(sid)) {
                        if (MyUtils.isStringEmptyOrNull(newIds)) {
                            newIds = sid;
                        } else {
                            newIds += "," + sid;
                        }
                    }
                }
                idSelected = newIds;
            } else {
                // -> insert
                if (MyUtils.isStringEmptyOrNull(idSelected)) {
                    idSelected = id;
                } else {
                    idSelected += "," + id;
                }
            }
        }
    }

    private boolean isSelected(String id) {
        // An empty or null selection matches no id in either mode.
        if (MyUtils.isStringEmptyOrNull(idSelected)) {
            return false;
        }
        if (! isMultiSelectionEnabled) {
            // Single mode compares the whole stored string, so a comma-separated value matches
            // nothing here.
            return id.equals(idSelected);
        } else {
            String[] sids = idSelected.split(",");
            for (int i = 0; i < sids.length; i++) {
                String sid = sids[i];
                if (id.equals(sid)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void refresh() {
        // The table is rebuilt from scratch on each call, so every row's checkmark comes from the
        // current idSelected.
        tableView.removeAllViews();

        MyTableSection section = new MyTableSection(mContext);

        for (int i = 0; i < ids.length; i++) {
            final String id = ids[i];
            final String value = values[i];

            final MyTableRow row = new MyTableRow(mContext);
            row.setText(value);

            // Only the text color changes; the click listener below is still attached, so invalid
            // ids stay selectable.
            if (isInvalid(id)) {
                row.setTextColor(Color.DKGRAY);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated first, then the full redraw shows the new checkmark
                    // states.
                    selected(id);
                    refresh();
                }
            });
            if (isSelected(id)) {
                row.showCheckmark();
            } else {
                row.hideCheckmark();
            }
            section.addRow(row);
        }
        View sectionView = section.getMainContainer();
        tableView.addView(sectionView);
    }
    // endregion

    // region views callbacks
    protected void saveClicked() {
        // return data
        String value = idSelected;
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // - save
        bundle.putString(BUNDLE_RESULT_KEY_STRING, value);
        // - caller intent
        resultIntent.putExtras(bundle);
        // - do it
        setResult(RESULT_OK, resultIntent);
        finish();
    }
    // endregion

    // region others

    private boolean isInvalid(String id) {
        // A missing invalid list or a null id counts as valid.
        if (invalidIds == null || id == null) {
            return false; // by default
        }
        for (int i = 0; i < invalidIds.length; i++) {
            String invalidId = invalidIds[i];
            if (id.equals(invalidId)) {
                return true;
            }
        }
        return false;
    }

    // endregion
}
