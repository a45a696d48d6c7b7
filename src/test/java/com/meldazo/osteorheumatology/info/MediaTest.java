/*
 * Tests how news and meeting media reach their viewers. A media item may be downloaded into the
 * app folder and opened as a file, shown in a popup, shown as text, or opened by URL when it is
 * not yet downloaded. Downloads run off the main thread, so the first test polls with
 * AppTestSupport.waitFor until a row icon or popup appears. Viewer activities are built from the
 * recorded start intents so the test can check the intents those viewers start in turn.
 */
package com.meldazo.osteorheumatology.info;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.media.*;
import com.meldazo.osteorheumatology.activities.news.MyNewsActivity;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.tappable;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Finds the view that takes a tap on the named row and returns its icon; the test treats a
     * non-null drawable there as the media having been loaded.
     */
    private static ImageView icon(Activity screen, String name) {
        return tappable(screen.getWindow().getDecorView(), name, 0).findViewById(R.id.my_row_icon);
    }

    @Test
    public void newsMediaDownloadIntoTheAppFolderAndOpenInTheirViewers() throws Exception {
        MyMainActivity main = AppTestSupport.startApp().get();
        Activity news = Ui.start(main, MyNewsActivity.class, MyNewsActivity.KEY_NEWS_ID, "news-01");
        // waitFor polls up to 200 times with 25 ms sleeps, about 5 s in all, and does not fail on
        // timeout, so a download that never came is reported by the assertion after it.
        AppTestSupport.waitFor(() -> icon(news, "Programma del Congresso").getDrawable() != null);
        assertNotNull(icon(news, "Programma del Congresso").getDrawable());

        tap(news, "Programma del Congresso");
        Intent pdf = Ui.started(news, PdfActivity.class);
        File local = new File(pdf.getStringExtra(PdfActivity.KEY_PDF_FILE_SD_NAME));
        // The local copy must sit in a folder whose name ends in OsteoRheumatology and hold
        // exactly the bytes of the stub PDF under stubs/files.
        assertTrue(local.getParent().endsWith("OsteoRheumatology"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/programma.pdf").toPath()), Files.readAllBytes(local.toPath()));
        // PdfActivity passes the file on to an outside viewer: it starts an application/pdf view
        // intent for the local path and then finishes itself.
        Activity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals(local.toURI().getPath(), view.getData().getPath());
        assertTrue(viewer.isFinishing());

        Activity news2 = Ui.start(main, MyNewsActivity.class, MyNewsActivity.KEY_NEWS_ID, "news-02");
        tap(news2, "Poster scientifico");
        // The poster opens in a PopupWindow instead of a new activity, so the test waits until the
        // application records one.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing with its content attached to a window, and that content must
        // be an ImageView that already has a drawable.
        assertTrue(popup.isShowing() && popup.getContentView().isAttachedToWindow());
        assertNotNull(((ImageView) popup.getContentView()).getDrawable());

        Activity news3 = Ui.start(main, MyNewsActivity.class, MyNewsActivity.KEY_NEWS_ID, "news-03");
        tap(news3, "Nota organizzativa");
        Activity text = Ui.open(news3, MyTextActivity.class);
        assertEquals("Le sessioni iniziano puntuali. Si prega di registrarsi al desk almeno 30 minuti prima.",
                Ui.text(text, R.id.my_message_content));
        assertTrue(texts(text).contains("Nota organizzativa"));
    }

    @Test
    public void mediaNotYetDownloadedOpenByUrlAndVideoPlaysTheDownloadedFile() {
        MyMainActivity main = AppTestSupport.startApp().get();
        // This PDF is not yet downloaded, so the viewer built from its start intent is expected to
        // open the data URL instead of a local path.
        MyMedia pdf = MyDataManager.getInstance().getMedia("media-pdf-01");
        pdf.showMedia(main, null);
        Activity viewer = Robolectric.buildActivity(PdfActivity.class, Ui.started(main, PdfActivity.class)).setup().get();
        assertEquals(pdf.getDataUrl(), shadowOf(viewer).getNextStartedActivity().getDataString());

        MyMedia video = MyDataManager.getInstance().getMedia("media-video-01");
        // The undownloaded video goes to the streaming player with its URL as an extra; building
        // the player checks that it sets up without throwing.
        video.showMedia(main, null);
        Intent stream = Ui.started(main, MyVideoStreamingPlayerActivity.class);
        assertEquals(video.getDataUrl(), stream.getStringExtra(MyVideoStreamingPlayerActivity.KEY_VIDEO_URL));
        Robolectric.buildActivity(MyVideoStreamingPlayerActivity.class, stream).setup();

        Activity meeting = Ui.start(main, MyMeetingActivity.class, MyMeetingActivity.KEY_MEETING_ID, "meeting-02");
        tap(meeting, "Video di presentazione");
        // The start intent is looked up on main, not on the meeting screen that was tapped, and
        // carries the media's data as the video path.
        Intent play = Ui.started(main, MyVideoPlayerActivity.class);
        assertEquals(video.getData(), play.getStringExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH));
        Robolectric.buildActivity(MyVideoPlayerActivity.class, play).setup();
    }
}
