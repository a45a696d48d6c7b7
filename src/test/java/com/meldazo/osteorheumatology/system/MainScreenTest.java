/*
 * Checks the main screen after AppTestSupport.startApp: buttons start their sections, the news
 * button and title follow unread news, the banner hands a copied PDF to a viewer, the
 * certification form validates and stores one row, and push channels are registered. Started
 * screens are read from the activity's shadow queue by class name. The first sync puts the
 * certification form first in that queue, so tests looking at other intents pop it first.
 */
package com.meldazo.osteorheumatology.system;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyIntroductionActivity;
import com.meldazo.osteorheumatology.activities.media.PdfActivity;
import com.meldazo.osteorheumatology.activities.news.MyNewsListActivity;
import com.meldazo.osteorheumatology.activities.system.MyAutoCertificateActivity;
import com.meldazo.osteorheumatology.activities.system.MyGeneralInfoChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyPrivacyPolicy;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the class name of the next queued intent, so nothing older may be waiting in the
     * queue. If the click starts nothing, the chained calls throw.
     */
    private static String clickAndGetStarted(MyMainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirSections() {
        MyMainActivity main = AppTestSupport.startApp().get();
        shadowOf(main).getNextStartedActivity(); // the certification form, see below
        assertEquals(MyIntroductionActivity.class.getName(), clickAndGetStarted(main, R.id.main_container_button_01));
        assertEquals(MyProgramDayChooserActivity.class.getName(), clickAndGetStarted(main, R.id.main_container_button_02));
        assertEquals(MyGeneralInfoChooserActivity.class.getName(), clickAndGetStarted(main, R.id.main_container_button_03));
        assertEquals(MyNewsListActivity.class.getName(), clickAndGetStarted(main, R.id.main_container_button_04));
    }

    /**
     * The three stored news start unread, which gives the title "News (3)" and the marked button
     * in place of the plain one. Each later resume must refresh both from the database, and the
     * menu item with id 999 must still open the news list.
     */
    @Test
    public void unreadNewsShowTheMarkedButtonAndTheMenuCount() {
        ActivityController<MyMainActivity> controller = AppTestSupport.startApp();
        MyMainActivity main = controller.get();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("News (3)"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_container_button_04_with_news).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_container_button_04).getVisibility());
        // Back once unread, then read elsewhere and back twice: the plain button and title return each time.
        controller.pause().resume();
        // Marked read straight in the local database, so only the refresh on resume can show the
        // change.
        for (MyNews news : DaoCore.<MyNews>fetchAllEntities(MyNews.class)) {
            news.setRead(true);
            DaoCore.updateEntity(news);
        }
        controller.pause().resume().pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_container_button_04).getVisibility());
        texts = texts(main);
        assertTrue(texts.toString(), texts.contains("News") && !texts.contains("News (3)"));
        shadowOf(main).clickMenuItem(999);
        assertEquals(MyNewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerOpensTheSaveTheDatePdfCopiedFromAssets() {
        MyMainActivity main = AppTestSupport.startApp().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.my_banner_header).performClick();
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        File copy = new File(pdf.getStringExtra(PdfActivity.KEY_PDF_FILE_SD_NAME));
        // A non-zero length shows that the copy was actually written.
        assertTrue(copy.length() > 0);

        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(copy.getAbsolutePath(), view.getData().getPath());
        assertTrue(viewer.isFinishing());
    }

    /**
     * The email is left out (the loop stops at fields.length - 1, index 4), so confirming gives
     * the error toast and keeps the form open. Once the email is filled in, the form finishes,
     * sets the certification flag and stores one row tied to the device UUID.
     */
    @Test
    public void certificationOpensAfterTheFirstSyncAndIsStoredOnceSent() {
        MyMainActivity main = AppTestSupport.startApp().get();
        MyAutoCertificateActivity certificate = next(main, MyAutoCertificateActivity.class);

        int[] fields = {R.id.my_auto_certificate_name, R.id.my_auto_certificate_surname,
                R.id.my_auto_certificate_specialization, R.id.my_auto_certificate_city, R.id.my_auto_certificate_email};
        String[] values = {"Maria", "Rossi", "Reumatologia", "Milano", "maria@example.test"};
        for (int i = 0; i < fields.length - 1; i++) {
            ((EditText) certificate.findViewById(fields[i])).setText(values[i]);
        }
        certificate.findViewById(R.id.my_auto_certficate_button_confirm).performClick();
        assertEquals(certificate.getString(R.string.strlocAutoCertificationAlertError), ShadowToast.getTextOfLatestToast());
        assertFalse(certificate.isFinishing());

        ((EditText) certificate.findViewById(fields[4])).setText(values[4]);
        certificate.findViewById(R.id.my_auto_certficate_button_confirm).performClick();
        AppTestSupport.idle();
        assertTrue(certificate.isFinishing());
        assertTrue(MySystem.isAutoCertification());
        // A null filter reads every row of the table.
        List<Map<String, Object>> rows = rows("BK_AUTOCERTIFICATION", null);
        assertEquals(1, rows.size());
        assertEquals("Rossi", rows.get(0).get("Surname"));
        assertEquals(MySystem.getUUID(), rows.get(0).get("DeviceID"));

        // The privacy button opens a policy screen whose text must not be empty.
        certificate.findViewById(R.id.my_auto_certficate_button_privacy).performClick();
        MyPrivacyPolicy policy = next(certificate, MyPrivacyPolicy.class);
        assertTrue(((TextView) policy.findViewById(R.id.my_details_text)).getText().length() > 0);
    }

    @Test
    public void pushChannelsAreRegisteredAtStart() {
        AppTestSupport.startApp();
        // Three channels must be registered, in exactly this order.
        assertEquals(Arrays.asList("ChannelNewsQuestion", "ChannelNews", "default"), Backendless.Messaging.registeredChannels);
    }
}
