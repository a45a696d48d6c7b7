/*
 * Table row that shows a MyPerson's name and picture. When no picture is stored yet, it shows a
 * placeholder image and starts a media download. When the download reports done, the row redraws
 * itself on the main thread and shows the image if it is now available.
 */
package com.meldazo.osteorheumatology.activities.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mygui.MyTableRow;

import org.apache.commons.lang3.StringUtils;

public class MyPersonRow extends MyTableRow {
    /**
     * Set by setPerson; refresh dereferences it, so setPerson must run before any refresh.
     */
    private MyPerson myPerson;


    public MyPersonRow(Context context) {
        super(context);
    }

    private void refreshOnUIThread() {
        // A Handler on the main looper makes refresh touch the views on the UI thread, whatever
        // thread the download callback arrives on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        mainHandler.post(myRunnable);
    }

    public void setPerson(MyPerson person) {
        this.myPerson = person;
        refresh();
    }

    private void refresh() {
        String text = myPerson.getNameVisualized();
        // A blank display name falls back to the person's long string, so the row text is not left
        // empty.
        if (StringUtils.isBlank(text)) {
            text = myPerson.longString();
        }

        setText(text);
        if (myPerson.isImageAvailable()) {
            setImage(myPerson.getImageBitmap());
        } else {
            // placeholder until the image is downloaded
            setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_profile));
            myPerson.downloadAndSaveMedia(null, new CompletionListener() {
                @Override
                public void onDone() {
                    try {
                        // A failure while posting is printed and swallowed, and the row keeps the
                        // placeholder.
                        refreshOnUIThread();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onDoneWithError(String errorMsg) {

                }
            });

        }


    }

}
