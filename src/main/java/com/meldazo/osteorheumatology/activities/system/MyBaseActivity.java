/*
 * Base class for the app's screens. It keeps the activity as mContext, holds a title that onResume
 * copies into the support action bar, and offers helpers for section separators, a full-screen
 * busy indicator and hiding the keyboard. The indicator is created once and added to the view with
 * id my_root_view; while it is shown, the window is flagged not touchable, and
 * hideActivityIndicator clears that flag. The posted show and hide calls share the main looper, so
 * they take effect in the order they were made.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mygui.MyActivityIndicator;

public class MyBaseActivity extends AppCompatActivity {

    // common
    protected Context            mContext;
    protected String             title = "";
    protected MyActivityIndicator activityIndicator;

    @Override
    public void onCreate(Bundle b){
        super.onCreate(b);
        // Subclasses use mContext for views, toasts and intents created inside listeners, where
        // "this" would refer to the listener.
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is reapplied on every resume, so a title set during onCreate appears once the
        // screen is shown.
        setActionBarTitle(title);
    }

    protected void setActionBarTitle(String title){
        if (getSupportActionBar()!=null){
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence); calls with a String pick this version. It only
     * stores the title for onResume, so a change made after resume shows only at the next resume.
     */
    protected void setTitle(String title){
        this.title = title;
    }

    /**
     * -------------------------------------------------------------------------
     * Helpers
     * -------------------------------------------------------------------------
     */

    protected void addSectionSeparator(LinearLayout mainContainer){

        // add separator
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the view gets the container's default layout params when
        // it is added.
        View view = inflater.inflate(R.layout.my_table_section_separator, null);
        mainContainer.addView(view);
    }

    protected void showActivityIndicator(final String message){

        final Context activity = this;
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // The indicator is created and attached once, and later calls reuse it. If the
                // layout has no my_root_view, the indicator is created but never added to any
                // view.
                if (activityIndicator == null){
                    activityIndicator = new MyActivityIndicator(activity);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityIndicator.getView().setLayoutParams(params);

                    ViewGroup mainContainer = (ViewGroup)findViewById(R.id.my_root_view);
                    if (mainContainer != null){
                        mainContainer.addView(activityIndicator.getView());
                    }
                }

                // show
                activityIndicator.show(message);

                // disable touch events
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * With currentThread true, the indicator is set up immediately, which requires the caller to
     * be on the main thread. With false, the work goes to the posted version.
     */
    protected void showActivityIndicator(final String message, boolean currentThread)  {

        if (currentThread){

            if (activityIndicator == null){
                activityIndicator = new MyActivityIndicator(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activityIndicator.getView().setLayoutParams(params);

                ViewGroup mainContainer = (ViewGroup)findViewById(R.id.my_root_view);
                if (mainContainer != null){
                    mainContainer.addView(activityIndicator.getView());
                }
            }

            // show
            activityIndicator.show(message);

            // disable touch events
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }else{
            showActivityIndicator(message);
        }
    }

    protected void hideActivityIndicator(){

        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Touches are re-enabled even if no indicator was ever created.
                if (activityIndicator != null){
                    activityIndicator.hide();
                }

                // enable touch events again
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    protected void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            // When no view has focus, a new, unattached View stands in so that the call still has
            // a view to read a window token from.
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
