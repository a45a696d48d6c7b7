/*
 * Shows a room: its image, which can be tapped to open the room map, and sections for its name and
 * description. When the room's data is not stored locally, initViews shows a progress dialog and
 * starts a download. Percentages are posted to the dialog on the main looper, and when the
 * download finishes initViews runs again through refreshOnUIThread so the image appears.
 * setPersonImage and setMediaImage follow the same pattern for rows: use the stored image, or
 * start a download whose completion rebuilds the screen.
 */
package com.meldazo.osteorheumatology.activities.program;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mymedia.MyImage;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyRoomActivity extends MyBaseActivity {
    /**
     * Intent extra holding the room's entity id, read once in onCreate.
     */
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";

    private String roomId;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_room);

        setTitle(getString(R.string.strlocRoomName));

        roomId = getIntent().getStringExtra(KEY_ROOM_ID);

        initViews();
    }


    private void refreshOnUIThread(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
    }

    /**
     * Runs on create and again after each finished download; each run fetches the room again and
     * clears the table.
     */
    private synchronized void initViews() {
        final MyRoom room = MyDataManager.getInstance().getRoom(roomId);

        LinearLayout tableView = (LinearLayout)findViewById(R.id.my_table_container);
        tableView.removeAllViews();

        ImageView roomImage = (ImageView)findViewById(R.id.my_activity_room_image);
        // With data stored, the bitmap is shown at once; otherwise the image view is left as it is
        // until the refresh after the download.
        if(room.isDataAvailable()){
            roomImage.setImageBitmap(room.getImage());
            roomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyImage image = new MyImage();
                    // The viewer is given room.getMap() as a local file path, not the bitmap shown
                    // in the image view.
                    image.setFromLocalPath(room.getMap());
                    image.showImage(mContext, v);
                }
            });
        }else{
            // The dialog opens before the download starts, so progress updates have a dialog to
            // change.
            showProgDialog("Downloading...");
            room.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    // Builds text such as "Downloading...42%" for a progress of 42 and posts it to
                    // the main looper.
                    updateProgressDialogOnUIThread("Downloading..." + progress + "%");
                }
            }, new CompletionListener() {
                @Override
                public void onDone() {
                    // The refresh is only queued here and the dialog is dismissed right after; any
                    // exception from queuing is printed and the dismiss still runs.
                    try{
                      refreshOnUIThread();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    dismissProgDialog();
                }

                @Override
                public void onDoneWithError(String error) {
                    // On error only the dialog is closed, so the screen stays without the room
                    // image.
                    dismissProgDialog();
                }
            });
        }

        MyTableSection section2 = new MyTableSection(mContext);
        // An exception while building the section is printed, and the section may be left
        // part-filled; whether it is shown depends only on the name check below.
        try{
            section2.setHeader(getString(R.string.strlocRoomName));
            MyTableRow row = new MyTableRow(mContext);
            row.setText(room.getName());
            section2.addRow(row);
        }catch (Exception e){
            e.printStackTrace();
        }

        MyTableSection section3 = new MyTableSection(mContext);
        try{
            section3.setHeader(getString(R.string.strlocRoomDescription));
            MyTableRow row = new MyTableRow(mContext);
            row.setText(room.getDesc());
            section3.addRow(row);
        }catch (Exception e){
            e.printStackTrace();
        }

        //add top separator
        addSectionSeparator(tableView);


        // The name section is shown only for a non-empty name, and the description section below
        // follows the same rule for the description.
        if(room.getName() != null && room.getName().length() > 0){
            tableView.addView(section2.getMainContainer());
            addSectionSeparator(tableView);
        }

        if(room.getDesc() != null && room.getDesc().length() > 0){
            tableView.addView(section3.getMainContainer());
            addSectionSeparator(tableView);
        }

        // Four separators end the table after the last section.
        for (int x = 0; x < 4; x++) {
            addSectionSeparator(tableView);
        }
    }

    /**
     * While a person's image downloads, the row shows the empty_profile placeholder; on success
     * the screen is rebuilt, and errors leave the placeholder.
     */
    private void setPersonImage(final MyTableRow row, MyPerson person){
        if(person.isImageAvailable()){
            row.setImage(person.getImageBitmap());
        }else{
            row.setImage(MyUtils.getDrawable(mContext, R.drawable.empty_profile));
            person.downloadAndSaveMedia(null, new CompletionListener() {
                @Override
                public void onDone() {
                    try {
                        refreshOnUIThread();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDoneWithError(String error) {
                }
            });
        }
    }

    /**
     * Unlike setPersonImage, no placeholder is set; the row has no image until the thumbnail
     * download finishes and the screen is rebuilt.
     */
    private void setMediaImage(final MyTableRow row, MyMedia media){
        if(media.isThumbnailAvailable()){
            row.setImage(media.thumbnailImage());
        }else{
            media.downloadAndSaveThumbnail(null, new CompletionListener() {
                @Override
                public void onDone() {
                    try {
                        refreshOnUIThread();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDoneWithError(String error) {
                }
            });
        }
    }

    /******************** PROGRESS DIALOG **********************/
    private void updateProgressDialogOnUIThread(final String text){
        // Posts the text to the main looper, because progress callbacks may arrive from the
        // download's thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showOrUpdateProgDialog(text);
            }
        });
    }

    /**
     * Shows a new dialog only when none is showing; a dialog already up keeps its old message.
     */
    protected void showProgDialog(String message) {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Shows a new dialog when none is showing; otherwise only replaces the message, which is how
     * the percentage updates reach the screen.
     */
    protected void showOrUpdateProgDialog(String message) {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }else{
            progressDialog.setMessage(message);
        }
    }

    /**
     * Exceptions thrown while dismissing are caught and dropped, so this can be called after the
     * dialog is already gone.
     */
    protected void dismissProgDialog() {
        try {
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        } catch (Exception localException) {
        }
    }


}
