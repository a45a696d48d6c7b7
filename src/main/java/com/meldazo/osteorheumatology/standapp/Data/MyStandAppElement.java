/*
 * Describes one stand element built from backend data and records on the device whether it has
 * been scanned. The done flag lives in shared preferences under a key built from the element id.
 * It therefore outlasts the object and is shared by any later parse of the same id.
 */
package com.meldazo.osteorheumatology.standapp.Data;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyStandAppElement {

    public String elementId;
    public String code;
    public String name;
    public String description;
    public String mediaID;

    public static final String SERVER_KEY_ELEMENT_ID = "elementID";
    public static final String SERVER_KEY_ELEMENT_CODE = "code";
    public static final String SERVER_KEY_ELEMENT_NAME = "name";
    public static final String SERVER_KEY_ELEMENT_DESCRIPTION = "description";
    public static final String SERVER_KEY_ELEMENT_MEDIA_ID = "mediaID";


    public MyStandAppElement() {}

    public MyStandAppElement(String elementId, String code, String name, String description)
    {
        this.elementId = elementId;
        this.code = code;
        this.name = name;
        this.description = description;
    }

    /**
     * Id "7" gives key "KEY_7", so elements with the same id share one done flag.
     */
    private String getKeyElement() {

        return "KEY_" + elementId;
    }

    public boolean isAlreadyDone() {

        return MySystem.getSharedPreferences().getBoolean(getKeyElement(), false);
    }

    public void setAlreadyDone() {

        SharedPreferences sp = MySystem.getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(getKeyElement(), true);
        // commit writes synchronously, so isAlreadyDone sees the flag as soon as this returns.
        editor.commit();
    }
}
