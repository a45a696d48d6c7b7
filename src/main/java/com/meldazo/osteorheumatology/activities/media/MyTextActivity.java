/*
 * Shows the text part of a media item chosen by the id in the launching intent, titled with the
 * media's name; any failure in the lookup or parsing closes the screen.
 */
package com.meldazo.osteorheumatology.activities.media;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;

public class MyTextActivity extends MyBaseActivity {
    public static final String DETAILS_KEY_MEDIA = "KEY_MEDIA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_media_text);
        TextView TVContent = (TextView) findViewById(R.id.my_message_content);
        MyMedia media = null;

        try {
            String mIdMedia = getIntent().getStringExtra(DETAILS_KEY_MEDIA);
            media = MyDataManager.getInstance().getMedia(mIdMedia);
            // With no ';' indexOf gives -1, so substring(0) keeps the whole description; for
            // x;hello it yields hello.
            String desc = media.getDesc();
            // the text follows the first ';' of the description
            desc = desc.substring(desc.indexOf(";") + 1);
            TVContent.setText(desc);
            setTitle(media.getName());
        }catch (Exception e){
            e.printStackTrace();
            // Any exception in the block, such as a null media, ends here, and the activity
            // finishes instead of staying open with the layout's content.
            finish();
        }

    }

}
