/*
 * Lists the persons of one group, sorted by surname, through MyPersonAdapter. onCreate reads the
 * group ID and title extras from the launching intent and sets the layout, and initViews then
 * finds the list and calls refresh. refresh creates the adapter on first use and later only swaps
 * its items and notifies the list.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.activities.utils.MyPersonAdapter;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;

import java.util.List;

/***
 * This class show the list of specialists
 *
 */
public class MyPersonGroupActivity extends MyBaseActivity {

    /**
     * These are the intent extra keys under which the caller passes the group ID and the screen
     * title.
     */
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_TITLE_ID = "KEY_TITLE_ID";

    private String _groupID;
    private String _title;

    private ListView listView;
    MyPersonAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getStringExtra returns null for an absent extra.
        _groupID = getIntent().getStringExtra(KEY_GROUP_ID);
        _title = getIntent().getStringExtra(KEY_TITLE_ID);

        // The layout must be set before initViews, because findViewById needs it.
        setContentView(R.layout.my_activity_specialists);

        setTitle(_title);

        initViews();
    }


    /**
     * This method refresh the view on the main UI Thread
     */
    private void refreshOnUIThread() {
        // Posts refresh to the main looper, so the list update runs on the UI thread whatever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Initialize the views
     */
    private void initViews() {
        listView = findViewById(R.id.my_list_table_container);

        refresh();
    }

    /**
     * This method refresh the view
     */
    private void refresh() {
        List<String> personsIds = MyDataManager.getInstance().getPersonGroup(_groupID).allPersonsIdsSortedBySurname();

        // Reusing the adapter keeps the list attached and refreshes it in place with the new IDs.
        if (adapter == null) {
            adapter = new MyPersonAdapter(mContext, personsIds);
            listView.setAdapter(adapter);
        }
        else {
            adapter.setItems(personsIds);
            adapter.notifyDataSetChanged();
        }

    }

}
