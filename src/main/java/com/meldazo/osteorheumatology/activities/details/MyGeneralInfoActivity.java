/*
 * Shows the general info page as two text blocks filled from MyDataManager constants, and each
 * block opens a popup menu when tapped. The secretary popup puts call, email and website items in
 * group 0, and the place popup puts a map item in group 1. Both popups send taps to
 * onPopupMenuItemSelected, which dispatches first on group ID and then on item ID, so these
 * numbers must match where items are added and where they are handled. When a key is missing or
 * empty, constant lookups fall back to built-in defaults.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

import java.util.Locale;

/***
 * This class show the general info page
 *
 */
public class MyGeneralInfoActivity extends MyBaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_general_info);


        // Each description is filled from its own constant key.
        SetTextView(R.id.my_general_info_place_description, "WHEN_AND_WHERE");
        SetTextView(R.id.my_general_info_secretary_description, "ORGANIZATIVE_SECRETARY");


        setTitle(getString(R.string.strlocPlaceTitle));

        ((TextView)findViewById(R.id.my_general_info_place_description)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupPlace(v);
            }
        });

        ((TextView)findViewById(R.id.my_general_info_secretary_description)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupSecretary(v);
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
        // Replaces literal backslash-n sequences with real newlines before display; a null or
        // empty value leaves the view unchanged.
        TextView content = findViewById(id);
        MyConstants constant = MyDataManager.getInstance().getConstants(key);
        if (constant != null && constant.getValueString() != null && constant.getValueString().length()>0) {
            content.setText(constant.getValueString().replace("\\n", "\n"));
        }
    }


    /**
     * This method show the popup to call, send mail to or open the website of the secretary
     *
     * @param button
     */
    public void showPopupSecretary(View button) {
        // The call and email labels join a localized prefix with the resolved phone or address,
        // while the website item shows only its label.
        PopupMenu popup = new PopupMenu(this, button);
        String phone = getConstants("SECRETARY_PHONE","0200000000");
        String phoneToShow = getString(R.string.strlocPhone_Call)+" "+phone;
        // Group 0 with item IDs 0, 1 and 2 selects call, email and website in
        // onPopupMenuItemSelected.
        popup.getMenu().add(0, 0, 0, phoneToShow);
        String email = getConstants("SECRETARY_EMAIL","info@organizer.example");
        String emailToShow = getString(R.string.strlocMail_Send)+" "+email;
        popup.getMenu().add(0, 1, 0, emailToShow);
        getConstants("SECRETARY_WEBSITE","Http://www.organizer.example");
        String websiteToShow = getString(R.string.strlocOpenWebSite);
        popup.getMenu().add(0, 2, 0, websiteToShow);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuItemSelected(item);
                // Returning true marks the click as handled.
                return true;
            }
        });

        popup.show();
    }

    /**
     * This method open a popup to show the place on the map
     *
     * @param button
     */
    public void showPopupPlace(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        // Group 1, item 0 is the map entry handled in onPopupMenuItemSelected.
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
    private String getConstants(String key, String defaultValue){
        // Returns defaultValue when the constant is absent, its value is null or its value is
        // empty, so the result is non-empty whenever defaultValue is.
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
        // Group 0 is the secretary menu and group 1 the place menu; any other group or item ID
        // does nothing.
        if (item.getGroupId()==0) {
            // Secretary
            if (item.getItemId() == 0) {
                String phone = getConstants("SECRETARY_PHONE", "0200000000");
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));

                    // If CALL_PHONE is not already granted, the method returns without starting
                    // the call, and no permission request is made here.
                    if (ActivityCompat.checkSelfPermission(MyGeneralInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // A failure to start the call is only logged.
                    Log.e("Calling a Phone Number", "Call failed", e);
                }

            } else if (item.getItemId() == 1) {
                String email = getConstants("SECRETARY_EMAIL", "info@organizer.example");
                Intent i = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of addresses, and the chooser lets the user pick the
                // app that sends.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                i.setType("text/html");
                startActivity(Intent.createChooser(i, "Send mail"));
            } else if (item.getItemId() == 2) {
                String website = getConstants("SECRETARY_WEBSITE", "http://www.organizer.example");
                // Opens the configured website, or the built-in default, with ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
            }
        }
        else if (item.getGroupId()==1) {
            // Map
            if (item.getItemId() == 0) {
                String stringLatitude = getConstants("WHERE_LATITUDE", "41.901771");
                String stringLongitude = getConstants("WHERE_LONGITUDE", "12.494801");
                String stringLabel = getConstants("WHERE_NAME", "Hotel Quirinale Via Nazionale, 7, 00184 Roma");
                // The numeric defaults stay if parsing fails, because new Double throws
                // NumberFormatException for text such as "n/a" and the empty catch ignores it.
                double latitude = 41.901771;
                try {
                    latitude = new Double(stringLatitude);
                } catch (Exception e) {
                }
                double longitude = 12.494801;
                try {
                    longitude = new Double(stringLongitude);
                } catch (Exception e) {
                }
                // Locale.ENGLISH forces a dot as the decimal separator, so the geo URI keeps its
                // form in locales that print commas. %f gives six decimals: latitude "45.5",
                // longitude "9.25" and label "Hall" yield
                // geo:45.500000,9.250000?q=45.500000,9.250000(Hall).
                String uri = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, stringLabel);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);


            }
        }
    }


}
