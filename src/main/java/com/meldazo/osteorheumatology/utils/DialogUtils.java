/*
 * Builds a full-screen PopupWindow that shows one image decoded from a string and closes on tap.
 * getImageDialog only constructs the window; the caller still has to show it.
 */
package com.meldazo.osteorheumatology.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Popups built in code.
 */
public class DialogUtils {

    /**
     * A full-screen popup showing the image; a tap closes it. With no image data it is empty.
     */
    public static ImagePopupWindow getImageDialog(Context context, String imageData, ImagePopupWindow.LoadTypes loadType) {
        // Returns the window without showing it.
        return new ImagePopupWindow(context, imageData, loadType);
    }

    public static class ImagePopupWindow extends PopupWindow {

        public enum LoadTypes {
            /**
             * The only load type; the constructor always decodes imageData through
             * ImageUtils.StringToBitmap.
             */
            LOAD_FROM_BASE64
        }

        public ImagePopupWindow(Context context, String imageData, LoadTypes loadType) {
            // The ImageView is created here and passed to the superclass as the content view,
            // sized to match the parent. The final true makes the popup focusable, so it receives
            // key events such as back.
            super(new ImageView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ImageView imageView = (ImageView) getContentView();
            imageView.setBackgroundColor(Color.BLACK);
            // Gives the window a black background drawable behind the image.
            setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            if (imageData != null) {
                // A null string skips decoding and leaves the black view with no image.
                imageView.setImageBitmap(ImageUtils.StringToBitmap(imageData));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on the image closes the popup.
                    dismiss();
                }
            });
        }
    }
}
