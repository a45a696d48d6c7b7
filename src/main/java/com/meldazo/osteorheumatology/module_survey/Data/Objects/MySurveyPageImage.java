/*
 * Image page that holds an Android drawable resource ID. getImage decodes that resource into a new
 * Bitmap on every call, so drawableID must name a valid resource first.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MySurveyPageImage extends MySurveyPage {

    public int drawableID;

    public MySurveyPageImage() {
        super();
    }

    @Override
    public java.lang.String getPageType() {
        return PAGE_TYPE_IMAGE;
    }

    public Bitmap getImage(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), drawableID);
    }

}
