/*
 * Shows the organising secretary's description and, when it is tapped, a popup to call, mail or
 * open the website. Every text and contact value comes from a MyDataManager constant looked up by
 * key, with a fallback when the constant is missing or empty. showPopupSecretary builds the menu
 * with item ids 0, 1 and 2, and onPopupMenuItemSelected branches on those same ids, so the two
 * must be changed together.
 */
package com.meldazo.osteorheumatology.activities.details;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MySecretaryActivity extends MyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_general_info_secretary);

        // Runs after setContentView because it looks up the TextView; if the constant is absent or
        // empty, the layout's own text stays.
        SetTextView(R.id.my_general_info_secretary_description,"ORGANIZATIVE_SECRETARY");

        setTitle(getString(R.string.strlocSecretary));

        TextView TVSecretaryDescription = (TextView) findViewById(R.id.my_general_info_secretary_description);
        TVSecretaryDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupSecretary(v);
            }
        });
    }

    /**
     * Copies a constant's text into a view and turns each literal backslash-n pair in the stored
     * value into a real line break, so stored A, backslash, n, B shows as A and B on two lines.
     */
    private void SetTextView(int textViewId,String constantsId){
        TextView TV = (TextView) findViewById(textViewId);
        MyConstants MC = MyDataManager.getInstance().getConstants(constantsId);
        if ( MC != null && MC.getValueString() != null && MC.getValueString().length() >0 )
            TV.setText(MC.getValueString().replace("\\n", "\n"));
    }

    public void showPopupSecretary(View v){

        PopupMenu popupMenu = new PopupMenu(MySecretaryActivity.this, v);

        // Each label shows the contact it will use, read with the same key and fallback as
        // onPopupMenuItemSelected, so the shown value matches the one dialled or mailed.
        String secretaryPhoneNumber = getDetails("SECRETARY_PHONE","0200000000");
        String strlocPhone_Call = getString(R.string.strlocPhone_Call) + " " + secretaryPhoneNumber;
        popupMenu.getMenu().add(Menu.NONE, 0, Menu.NONE, strlocPhone_Call);

        String secretaryMail = getDetails("SECRETARY_EMAIL","info@company.example");
        String strlocMail_Send = getString(R.string.strlocMail_Send) + " " + secretaryMail;
        popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, strlocMail_Send);

        getDetails("SECRETARY_WEBSITE", "Http://www.company.example");
        popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, getString(R.string.strlocOpenWebSite));

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuItemSelected(item);
                // Returning true tells the popup the click was handled.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Returns the constant's text, or defaultVal when the constant is null or its value is null or
     * empty; a value of only spaces is returned as is.
     */
    private String getDetails(String constantsId,String defaultVal){
        MyConstants constant = MyDataManager.getInstance().getConstants(constantsId);
        if ( constant == null || constant.getValueString() == null || constant.getValueString().length() <= 0 )
            return defaultVal;
        else
            return constant.getValueString();
    }

    private void onPopupMenuItemSelected(MenuItem item) {
        // Only items in the Menu.NONE group are handled, and all three items in showPopupSecretary
        // are added with that group.
        if ( item.getGroupId() != Menu.NONE )
            return;

        // call
        if ( item.getItemId() == 0) {
            String number = getDetails("SECRETARY_PHONE","0200000000");

            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                // Without the CALL_PHONE grant the tap does nothing: the method returns without
                // asking for the permission or showing anything.
                if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED )
                    return;
                startActivity(callIntent);
            }catch (Exception e){
                Log.e("Calling a Phone Number", "Call failed", e);
            }
        }

        // mail
        else if ( item.getItemId() == 1) {

            String mail = getDetails("SECRETARY_EMAIL","info@company.example");

            Intent MailToInviterIntent = new Intent(Intent.ACTION_SEND);
            // EXTRA_EMAIL takes a String array of recipients; the chooser lets the user pick which
            // app sends the message.
            MailToInviterIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            MailToInviterIntent.setType("text/html");
            startActivity(Intent.createChooser(MailToInviterIntent, "Send mail"));
        }

        // web site
        else if ( item.getItemId() == 2) {
            // Re-reads the website constant when the item is tapped, since the menu label carries
            // no address.
            String site = getDetails("SECRETARY_WEBSITE","http://www.company.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
            startActivity(intent);
        }
    }

}
