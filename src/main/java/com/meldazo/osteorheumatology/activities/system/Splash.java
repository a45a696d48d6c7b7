package com.meldazo.osteorheumatology.activities.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;

/**
 * Initializes Backendless, shows the splash layout, then opens MyMainActivity after a fixed delay.
 */
public class Splash extends Activity {
    // Set the duration of the splash screen
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.splashscreen);

        // A failed init is only logged, and the main activity still opens.
        try {

            Backendless.initApp(this, MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        
        /* New Handler to start the main activity
         * and close this Splash-Screen after a delay.*/
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                /* Create an Intent that will start the main activity. */
                Intent mainIntent = new Intent(Splash.this,MyMainActivity.class);
                Splash.this.startActivity(mainIntent);
                // Finishing the splash keeps Back on the main activity from returning to it.
                Splash.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }
}
