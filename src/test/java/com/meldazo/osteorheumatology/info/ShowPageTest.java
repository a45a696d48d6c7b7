/*
 * Hosts a MyShowPage fragment in a plain FragmentActivity and follows one media page. It checks
 * the thumbnail and texts, the action button going from "Scarica" through a progress label to
 * "Apri", and the PdfActivity that "Apri" starts. It then saves and destroys the host, rebuilds it
 * from the saved bundle, checks that the page comes back already downloaded, and finally shows a
 * page with no media ID. The page helper is used for both the live host and the restored host.
 */
package com.meldazo.osteorheumatology.info;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.media.PdfActivity;
import com.meldazo.osteorheumatology.activities.slideShow.MyShowPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowPageTest {

    /**
     * The arguments 0 and 4 produce the "1/4" label asserted below. Because commitNow commits
     * synchronously, getView already returns the inflated view when this helper returns.
     */
    private static View page(FragmentActivity host, String mediaID) {
        MyShowPage page = MyShowPage.newInstance(mediaID, 0, 4);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void aPageShowsItsMediaDownloadsAndOpensItOrSaysThereIsNone() {
        AppTestSupport.startApp();
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        View page = page(host, "media-pdf-01");
        ImageView thumbnail = page.findViewById(R.id.my_activity_page_imageView);
        // The thumbnail arrives asynchronously, so the test polls until a drawable is set before
        // it checks visibility.
        AppTestSupport.waitFor(() -> thumbnail.getDrawable() != null);
        assertTrue(thumbnail.isShown());
        List<String> texts = texts(page);
        assertTrue(texts.contains("Programma del Congresso"));
        assertTrue(texts.contains("1/4"));
        Button action = page.findViewById(R.id.my_activity_page_action_button);
        assertEquals("Scarica", action.getText().toString());

        // The click changes the label to the in-progress text at once; the finished download is
        // recognised only when the label reaches "Apri".
        action.performClick();
        assertEquals("Download in corso…", action.getText().toString());
        AppTestSupport.waitFor(() -> "Apri".equals(action.getText().toString()));
        assertEquals("Apri", action.getText().toString());
        action.performClick();
        // Ui.started waits until a PdfActivity intent is started, skipping intents for other
        // activities, and the file name extra must be present on it.
        assertNotNull(Ui.started(host, PdfActivity.class).getStringExtra(PdfActivity.KEY_PDF_FILE_SD_NAME));

        // The system kills the app in the background and restores the host with its pages.
        Bundle state = new Bundle();
        // Running pause, stop, saveInstanceState and destroy imitates the system killing the app.
        // The new host is set up from the same bundle, so its recreated page must still show the
        // title, the counter and the downloaded state.
        hostController.pause().stop().saveInstanceState(state).destroy();
        FragmentActivity restored = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        List<String> restoredTexts = texts(restored);
        assertTrue(restoredTexts.toString(), restoredTexts.containsAll(Arrays.asList("Programma del Congresso", "1/4", "Apri")));

        // A null media ID shows the "Nessuna Rivista" text and hides the scroll view that would
        // hold the media.
        View none = page(restored, null);
        assertTrue(texts(none).contains("Nessuna Rivista"));
        assertFalse(none.findViewById(R.id.my_table_scrollview).isShown());
    }
}
