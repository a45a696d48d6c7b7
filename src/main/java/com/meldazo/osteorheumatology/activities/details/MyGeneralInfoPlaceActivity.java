package com.meldazo.osteorheumatology.activities.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

import java.util.Locale;

/***
 * This class show the place page
 *
 */
public class MyGeneralInfoPlaceActivity extends MyBaseActivity {
    /**
     * The description text opens a popup that leads to the map, while the image opens the map
     * directly.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_general_info_place);


        SetTextView(R.id.my_general_info_place_description, "WHEN_AND_WHERE");


        setTitle(getString(R.string.strlocPlaceTitle));

        ((TextView)findViewById(R.id.my_general_info_place_description)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupPlace(v);
            }
        });

        ((ImageView)findViewById(R.id.my_general_info_place_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });

    }

    /**
     * This method set the text view content
     *
     * @param id
     * @param key
     */
    private void SetTextView(int id, String key) {
        TextView content = findViewById(id);
        MyConstants constant = MyDataManager.getInstance().getConstants(key);
        if (constant != null && constant.getValueString() != null && constant.getValueString().length()>0) {
            // When the constant is missing or empty, the layout's text stays. Otherwise
            // backslash-n pairs become real line breaks.
            content.setText(constant.getValueString().replace("\\n", "\n"));
        }
    }


    /**
     * This method open a popup to show the place on the map
     *
     * @param button
     */
    public void showPopupPlace(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        // Group 1 with item id 0 is the only combination onPopupMenuItemSelected acts on.
        popup.getMenu().add(1, 0, 0, getString(R.string.strlocOpenMap));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuItemSelected(item);
                return true;
            }
        });

        popup.show();
    }


    /**
     * This method return a constant. If the the desired constant doesn't exist
     * a default value is returned
     *
     * @param key the key searched
     * @param defaultValue the defalt return value
     * @return the constants
     */
    private String getDetails(String key, String defaultValue){
        // Returns defaultValue for a missing, null or empty constant.
        MyConstants constant = MyDataManager.getInstance().getConstants(key);
        if (constant != null && constant.getValueString() != null && constant.getValueString().length()>0) {
            return  constant.getValueString();
        }

        return  defaultValue;
    }

    /**
     * This method manage the user popup menu selection
     *
     * @param item MenuItem selected
     */
    private void onPopupMenuItemSelected(MenuItem item) {
        if (item.getGroupId()==1) {
            // Map
            if (item.getItemId() == 0) {
                openMap();
            }
        }
    }

    /**
     * This method open the map
     */
    private void openMap() {
        // Each stored coordinate is parsed separately. A missing or non-numeric one falls back to
        // its default below.
        String stringLatitude = getDetails("WHERE_LATITUDE", "44.3255673");
        String stringLongitude = getDetails("WHERE_LONGITUDE", "9.2152078");
        String stringLabel = getDetails("WHERE_NAME", "Hotel Regina Elena, Santa Margherita Ligure");
        double latitude = 44.3255673;
        try {
            latitude = new Double(stringLatitude);
        } catch (Exception e) {
        }
        double longitude = 9.2152078;
        try {
            longitude = new Double(stringLongitude);
        } catch (Exception e) {
        }
        // Locale.ENGLISH keeps a dot in the numbers. %f rounds to six decimals, so 44.3255673 is
        // written as "44.325567".
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, stringLabel);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }
}
