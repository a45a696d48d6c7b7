/*
 * Shows one slideshow page for a single media item, which is looked up by mediaID through
 * MyDataManager each time it is needed. refresh builds the page from the item's state: it shows
 * the thumbnail or starts its download, labels the action button Open, Downloading or Download,
 * and attaches one click listener to both the button and the image. Download callbacks are posted
 * to the main looper and reach onMediaThumbnailCompleted, onMediaDataProgress and
 * onMediaDataCompleted. These update the views under the same lock as refresh and then reapply
 * colors through updateColors.
 */
package com.meldazo.osteorheumatology.activities.slideShow;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.core.MyMediaManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mysystem.MyAppColors;

import org.apache.commons.lang3.StringUtils;

public class MyShowPage extends Fragment {

    // common
    private Context               mContext;
    /**
     * Key used with both MyDataManager and MyMediaManager; a blank value makes refresh hide the
     * page content and show only the counter label.
     */
    private String                mediaID;
    /**
     * Zero-based position of this page and the page count, shown together as index+1 over total.
     */
    private int                   index, total;
    /**
     * Lock taken by refresh and by each main-looper callback, so one view update finishes before
     * another starts.
     */
    private Object                synchObject = new Object();
    private View                  mainView;

    // views
    private ImageView             imageView;
    private TextView              labelImage, labelWarning, labelPageCounter;
    private ProgressBar           imageProgressBar, dataProgressBar;
    private Button                actionButton;
    private ProgressDialog        progressDialog;
    private RelativeLayout        mainContainer;

    /**
     * mediaID, index and total also go into the arguments Bundle, which the system keeps when it
     * rebuilds the page after the app was killed; setRetainInstance(true) keeps this instance
     * across configuration changes.
     */
    public static MyShowPage newInstance(String mediaID, int index, int total) {

        MyShowPage fragment = new MyShowPage();

        fragment.mediaID = mediaID;
        fragment.index = index;
        fragment.total = total;

        Bundle args = new Bundle();
        args.putString("mediaID", mediaID);
        args.putInt("index", index);
        args.putInt("total", total);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read back from the arguments so that a fragment the system recreates,
        // whose fields start empty, gets the same values. This needs a fragment built with
        // newInstance; otherwise getArguments() returns null and these calls throw.
        mediaID = getArguments().getString("mediaID");
        index = getArguments().getInt("index");
        total = getArguments().getInt("total");
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = layoutInflater.getContext();
        // The view is not attached to container here because the fragment manager adds the
        // returned view itself.
        mainView = layoutInflater.inflate(R.layout.my_activity_slideshow_page, container, false);

        initViews();

        return mainView;
    }

    private void initViews(){

        // init views
        imageView = (ImageView)mainView.findViewById(R.id.my_activity_page_imageView);
        labelImage = (TextView)mainView.findViewById(R.id.my_activity_page_image_label);
        labelWarning = (TextView)mainView.findViewById(R.id.my_activity_page_warning_label);
        actionButton = (Button)mainView.findViewById(R.id.my_activity_page_action_button);
        labelPageCounter = (TextView)mainView.findViewById(R.id.my_activity_page_label_page_counter);
        imageProgressBar = (ProgressBar)mainView.findViewById(R.id.my_activity_page_image_progress_bar);
        dataProgressBar = (ProgressBar)mainView.findViewById(R.id.my_activity_page_data_progress_bar);
        mainContainer = (RelativeLayout)mainView.findViewById(R.id.my_table_scrollview);

        // The views must be looked up first, since refresh writes into every one of them.
        refresh();
    }

    private void refresh(){

        synchronized(synchObject) {

            // StringUtils.isBlank is true for null, empty or whitespace-only text, so any of these
            // collapses the page to the placeholder counter text.
            if (StringUtils.isBlank(mediaID)){
                mainContainer.setVisibility(View.GONE);
                labelPageCounter.setText("Nessuna Rivista");
                return;
            }else{
                mainContainer.setVisibility(View.VISIBLE);
            }

            // If the item is unknown, the views keep whatever the layout gives them and no click
            // listener is set.
            final MyMedia media  = MyDataManager.getInstance().getMedia(mediaID);
            if (media == null)
                return ;

            // thumbnail image
            if (!media.isThumbnailAvailable()){

                imageProgressBar.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

                // download and save thumbnail
                media.downloadAndSaveThumbnail(new RecoverySystem.ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                    }
                }, new CompletionListener() {
                    @Override
                    public void onDone() {

                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onMediaThumbnailCompleted();
                            }
                        });
                    }

                    @Override
                    public void onDoneWithError(String errorMessage) {
                    }
                });

            }else{

                imageProgressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(media.thumbnailImage());
            }

            // labels
            labelImage.setText(media.getName());
            // Cleared on each refresh; no other place in this class sets this label.
            labelWarning.setText("");

            // action button
            dataProgressBar.setVisibility(View.GONE);
            // Reset here so that a page rebuilt after an earlier download does not show a stale
            // value.
            dataProgressBar.setProgress(0);
            if (media.isDataAvailable()){
                actionButton.setText(getString(R.string.strlocOpen));
            }else{
                // The data is not stored yet, but the media manager already holds an entry for
                // this ID. The page treats that as a download in progress, so it shows Downloading
                // and a bar at zero until progress callbacks arrive.
                if (MyMediaManager.getInstance().getMediaData(mediaID) != null){
                    actionButton.setText(getString(R.string.strlocDownloading));
                    dataProgressBar.setVisibility(View.VISIBLE);
                    dataProgressBar.setProgress(0);
                }else{
                    actionButton.setText(getString(R.string.strlocDownload));
                }
            }
            // setting action to button
            View.OnClickListener onclickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (media.isDataAvailable()){
                        // Opens the stored media inside this page's own container.
                        media.showMedia(mContext, mainContainer);
                    }else{

                        // download & save
                        boolean success = media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {

                            @Override
                            public void onProgress(final int progress) {

                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onMediaDataProgress(progress);
                                    }
                                });
                            }
                        }, new CompletionListener() {
                            @Override
                            public void onDone() {

                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onMediaDataCompleted();
                                    }
                                });
                                // This runs on the callback's own thread, not inside the posted
                                // Runnable, and it only acts when a dialog is showing.
                                dismissProgDialog();
                            }

                            @Override
                            public void onDoneWithError(String errorMessage) {

                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The catch keeps a late error from crashing the app when
                                        // the fragment is no longer attached, because getString
                                        // throws in that state.
                                        try{
                                            Toast.makeText(mContext, getString(R.string.strlocDownloadError), Toast.LENGTH_LONG).show();
                                        }catch (Exception e){}
                                    }
                                });
                                dismissProgDialog();
                            }
                        });

                        if (success)
                            actionButton.setText(getString(R.string.strlocDownloading));
                    }

                }
            };
            // The same listener is set on both views, so tapping the thumbnail does what the
            // button does.
            actionButton.setOnClickListener(onclickListener);
            imageView.setOnClickListener(onclickListener);

            // page counter label
            labelPageCounter.setText( (index+1) + "/" + total);

            // Colors depend on isDataAvailable, so they are applied last, after the button state
            // is settled.
            updateColors();
        }
    }

    /**
     * Picks the button's background and text colors from MyAppColors: the open colors when the
     * item's data is stored, the download colors when it is not. It also sets the page background
     * and the label text colors.
     */
    private void updateColors(){

        mainContainer.setBackgroundColor(MyAppColors.getInstance().colorPagesManagerBackground);

        final MyMedia media  = MyDataManager.getInstance().getMedia(mediaID);
        if (media == null)
            return ;

        // button
        if (media.isDataAvailable()){

            // background
            Drawable bgShape = actionButton.getBackground().mutate();
            // mutate() gives this button its own drawable state, so recoloring does not change
            // other views that share the same background resource. Shape and gradient backgrounds
            // are tinted in place and keep their outline; any other background is replaced with a
            // flat color.
            if (bgShape instanceof  ShapeDrawable){
                ((ShapeDrawable)bgShape).getPaint().setColor(MyAppColors.getInstance().colorButtonOpenMediaBackground);
            }else if (bgShape instanceof  GradientDrawable) {
                ((GradientDrawable) bgShape).setColor(MyAppColors.getInstance().colorButtonOpenMediaBackground);
            }else{
                actionButton.setBackgroundColor(MyAppColors.getInstance().colorButtonOpenMediaBackground);
            }

            // text
            actionButton.setTextColor(MyAppColors.getInstance().colorButtonOpenMediaText);
        }else{

            // background
            Drawable bgShape = actionButton.getBackground().mutate();
            // Same three-way tinting as the open branch, using the download colors.
            if (bgShape instanceof  ShapeDrawable){
                ((ShapeDrawable)bgShape).getPaint().setColor(MyAppColors.getInstance().colorButtonDownloadBackground);
            }else  if (bgShape instanceof  GradientDrawable) {
                ((GradientDrawable) bgShape).setColor(MyAppColors.getInstance().colorButtonDownloadBackground);
            }else{
                actionButton.setBackgroundColor(MyAppColors.getInstance().colorButtonDownloadBackground);
            }

            // text
            actionButton.setTextColor(MyAppColors.getInstance().colorButtonDownloadText);
        }

        // labels
        labelImage.setTextColor(MyAppColors.getInstance().colorPagesText);
        labelPageCounter.setTextColor(MyAppColors.getInstance().colorPagesText);
    }

    /**
     * Runs on the main looper after a data download succeeds. It switches the button to Open,
     * hides and resets the progress bar, and recolors the page. The outer try swallows any
     * exception, such as getString failing after the fragment has been detached.
     */
    private void onMediaDataCompleted(){
        try{

            synchronized(synchObject) {

                if (mediaID == null)
                    return;
                MyMedia media = MyDataManager.getInstance().getMedia(mediaID);
                if (media == null)
                    return;

                actionButton.setText(getString(R.string.strlocOpen));
                dataProgressBar.setVisibility(View.GONE);
                dataProgressBar.setProgress(0);

                updateColors();
            }
        }catch (Exception e){}
    }

    /**
     * Drops out-of-order updates. With the bar at 40, a late 30 is ignored; with the bar at 0 or
     * 1, any value is accepted. Updates are also ignored once the data is stored, so a late
     * progress call cannot bring the bar back after completion.
     */
    private void onMediaDataProgress(int progress){
        try{
            synchronized(synchObject) {

                // check if it's ok
                if (progress < dataProgressBar.getProgress() && dataProgressBar.getProgress() > 1)
                    return;
                if (mediaID == null)
                    return;
                MyMedia media = MyDataManager.getInstance().getMedia(mediaID);
                if (media == null)
                    return;
                if (media.isDataAvailable())
                    return;

                // ok, do it!
                dataProgressBar.setVisibility(View.VISIBLE);
                dataProgressBar.setProgress(progress);

                updateColors();
            }
        }catch (Exception e){

        }
    }

    /**
     * Runs on the main looper when the thumbnail download reports success. It sets the bitmap only
     * if the thumbnail is now available, but in either case it hides the spinner and shows the
     * image view.
     */
    private void onMediaThumbnailCompleted(){
        try{
            synchronized(synchObject) {

                if (mediaID == null)
                    return;
                MyMedia media = MyDataManager.getInstance().getMedia(mediaID);
                if (media == null)
                    return;

                // thumbnail image
                if (media.isThumbnailAvailable()){
                    imageView.setImageBitmap(media.thumbnailImage());
                }
                imageProgressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

                updateColors();
            }
        }catch (Exception e){}
    }

    /**
     * Posts a progress value to the page's data progress bar on the main looper, so it can be
     * called from any thread.
     */
    private void updateProgressDialogOnUIThread(final String message, final int progress){

        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                dataProgressBar.setVisibility(View.VISIBLE);
                dataProgressBar.setProgress(progress);
            }
        });
    }

    /**
     * Shows a new dialog with the message when none is showing; if one is already showing, the
     * call changes nothing.
     */
    protected void showProgDialog(String message){

        if (progressDialog == null)
            progressDialog = new ProgressDialog(mContext);
        if (!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Works like showProgDialog, but when a dialog is already showing it only replaces the
     * message.
     */
    protected void showOrUpdateProgDialog(String message){

        if (progressDialog == null)
            progressDialog = new ProgressDialog(mContext);
        if (!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(message);
            progressDialog.show();
        }else {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Dismisses only a dialog that is showing; any exception thrown by dismiss is swallowed.
     */
    protected void dismissProgDialog(){
        try{
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e){}
    }
}
