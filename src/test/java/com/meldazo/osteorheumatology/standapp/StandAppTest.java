/*
 * Tests the stand app hub opened from the main screen's menu: the entries it offers users and
 * admins, scanning stand QR codes, the lottery subscription and draw, and voting with its results.
 * Each test opens the hub with openHub; for the admin parts it saves the admin email and builds a
 * second hub with Robolectric. Scanning goes through BarcodeCaptureActivity itself: scan draws the
 * text as a QR picture, points the camera's frame property at that file, and hands the scanner's
 * result back to the stand screen. Cloud rows are checked with rows, and one test edits the
 * Backendless table map by reflection to make the ticket fetch fail.
 */
package com.meldazo.osteorheumatology.standapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.backendless.Backendless;
import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.module_lottery.Constants.MyLotterySystem;
import com.meldazo.osteorheumatology.module_lottery.UI.MyLotteryResultActivity;
import com.meldazo.osteorheumatology.module_lottery.UI.MyLotterySubscribeActivity;
import com.meldazo.osteorheumatology.module_votation.Constants.MyVotationSystem;
import com.meldazo.osteorheumatology.module_votation.UI.MyVotationResultActivity;
import com.meldazo.osteorheumatology.module_votation.UI.MyVotationVoteActivity;
import com.meldazo.osteorheumatology.myqrcode_reader.barcode.BarcodeCaptureActivity;
import com.meldazo.osteorheumatology.mysystem.MyUserData;
import com.meldazo.osteorheumatology.standapp.Data.MyStandAppElement;
import com.meldazo.osteorheumatology.standapp.UI.MyStandAppActivity;
import com.meldazo.osteorheumatology.standapp.UI.MyStandAppMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.menu;
import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.open;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand app from the main screen's menu: hub, QR scanning of stands, lottery and voting. */
@RunWith(RobolectricTestRunner.class)
public class StandAppTest {

    /**
     * Runs after each test, so a frame file set by scan never reaches another test's scanner.
     */
    @After
    public void noCamera() {
        System.clearProperty(CameraSource.FRAME_PROPERTY);
    }

    @Test
    public void hubShowsVotingAndLotteryAndResultsOnlyForAdmins() {
        List<String> user = texts(openHub());
        assertTrue(user.containsAll(Arrays.asList("VOTAZIONI", "Vota la tesi", "Vota lo stand", "ESTRAZIONE A PREMI", "Visita gli stand e partecipa")));
        // A user sees no results entries; a hub built after saving the admin email shows both, the
        // lottery one with the leading space its text has.
        assertFalse(user.contains("RISULTATI VOTAZIONI"));
        MyUserData.saveEmail("admin@congress.test");
        List<String> admin = texts(Robolectric.buildActivity(MyStandAppMainActivity.class).setup().get());
        assertTrue(admin.containsAll(Arrays.asList("RISULTATI VOTAZIONI", " RISULTATI ESTRAZIONE A PREMI")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures with pixels, for the QR codes
    public void scanningAKnownStandMarksItVisitedOthersAreRefused() throws Exception {
        // The info text asks for at least 2 stands, the count the subscribe button waits for
        // below.
        MyStandAppActivity stand = open(openHub(), "Visita gli stand e partecipa", MyStandAppActivity.class);
        assertEquals("Inquadra il codice QR di almeno 2 stand per partecipare all'estrazione.", ((TextView) stand.findViewById(R.id.stand_app_info)).getText().toString());
        // One known stand code counts one activated stand and shows its name in the list.
        scan(stand, "OSTEO2019-STAND-01");
        assertEquals(1, MyStandAppManager.getInstance().getTotalActivated());
        assertTrue(texts(stand).contains("Stand 1 - Ossa Sane"));
        // A text that is no stand code is refused with a toast and counts nothing.
        scan(stand, "https://example.com/not-a-stand");
        assertEquals("Codice QR non valido", ShadowToast.getTextOfLatestToast());
        // The same stand again is refused; the count stays at 1 and, under the 2 needed, the
        // subscribe button stays hidden.
        scan(stand, "OSTEO2019-STAND-01");
        assertEquals("Hai già registrato questo stand", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyStandAppManager.getInstance().getTotalActivated());
        assertFalse(stand.findViewById(R.id.my_standapp_button_subscribe).isShown());
        // A second stand brings the count to 2, and the subscribe button shows.
        scan(stand, "OSTEO2019-STAND-02");
        assertEquals(2, MyStandAppManager.getInstance().getTotalActivated());
        assertTrue(stand.findViewById(R.id.my_standapp_button_subscribe).isShown());
    }

    @Test
    public void enoughStandsLetMeSubscribeOnceAndTheAdminDrawsAmongEnabledTickets() {
        MyStandAppMainActivity hub = openHub();
        // Marks the first two stands done directly, without the scanner, before the stand screen
        // is built, so it opens with 2 activated stands.
        List<MyStandAppElement> stands = MyStandAppManager.getInstance().getAllElements();
        stands.get(0).setAlreadyDone();
        stands.get(1).setAlreadyDone();
        MyStandAppActivity stand = open(hub, "Visita gli stand e partecipa", MyStandAppActivity.class);
        stand.findViewById(R.id.my_standapp_button_subscribe).performClick();
        AppTestSupport.idle();
        MyLotterySubscribeActivity form = next(stand, MyLotterySubscribeActivity.class);
        // With only the name typed the form is refused, and the lottery still has the 3 rows it
        // had.
        type(form, R.id.my_auto_certificate_name, "Anna");
        form.findViewById(R.id.my_auto_certficate_button_confirm).performClick();
        assertEquals("Compilare correttamente tutti i campi", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows("BK_LOTTERY", "LotteryID = 'lottery-stand-2019'").size());
        type(form, R.id.my_auto_certificate_surname, "Moro");
        type(form, R.id.my_auto_certificate_phone, "3330001122");
        type(form, R.id.my_auto_certificate_email, "anna.moro@example.com");
        form.findViewById(R.id.my_auto_certficate_button_confirm).performClick();
        AppTestSupport.idle();
        // The new ticket is found by the lottery's device id; its objectId is the ticket id the
        // toast ends with.
        List<Map<String, Object>> mine = rows("BK_LOTTERY", "UserID = '" + MyLotterySystem.getUUID() + "'");
        assertEquals("Moro", mine.get(0).get("UserSurname"));
        String ticket = (String) mine.get(0).get("objectId");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Ticket ID: " + ticket));
        assertTrue(form.isFinishing());

        // Subscribing again shows the same ticket id and starts no new form.
        stand.findViewById(R.id.my_standapp_button_subscribe).performClick();
        AppTestSupport.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Ticket ID: " + ticket));
        assertNull(shadowOf(stand).getNextStartedActivity());

        MyUserData.saveEmail("admin@congress.test");
        MyStandAppMainActivity adminHub = Robolectric.buildActivity(MyStandAppMainActivity.class).setup().get();
        // Index 1 takes the second view with this text, which on the admin hub opens the draw
        // screen.
        tap(adminHub, "Visita gli stand e partecipa", 1);
        MyLotteryResultActivity draw = next(adminHub, MyLotteryResultActivity.class);
        assertEquals("Partecipanti: 3", ((TextView) draw.findViewById(R.id.lottery_label_partecipants)).getText().toString());
        // Three presses for the three participants, with idle after each so its result shows
        // before the next.
        for (int i = 0; i < 3; i++) {
            draw.findViewById(R.id.my_lottery_button_confirm).performClick();
            AppTestSupport.idle();
        }
        List<String> drawn = texts(draw);
        // The drawn ids are the two seed tickets and the new one; ticket-seed-03, among the 3 rows
        // counted before subscribing, is never drawn.
        assertTrue(drawn.containsAll(Arrays.asList("ID: ticket-seed-01", "ID: ticket-seed-02", "ID: " + ticket, "Anna Moro")));
        assertFalse(drawn.contains("ID: ticket-seed-03"));
    }

    @Test
    public void theDrawSaysWhenTheTicketsCannotBeLoaded_andDrawsNoneFromNoTickets() throws Exception {
        openHub();
        // The cloud faults on the ticket fetch (it has no such table), then has a table with no tickets.
        Field field = Backendless.class.getDeclaredField("TABLES");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") Map<String, Object> cloud = (Map<String, Object>) field.get(null);
        cloud.remove("BK_LOTTERY");
        MyUserData.saveEmail("admin@congress.test");
        MyStandAppMainActivity adminHub = Robolectric.buildActivity(MyStandAppMainActivity.class).setup().get();
        tap(adminHub, "Visita gli stand e partecipa", 1);
        MyLotteryResultActivity draw = next(adminHub, MyLotteryResultActivity.class);
        assertEquals(draw.getString(R.string.strlocErrorConnection), ShadowToast.getTextOfLatestToast());
        // After the failure the window no longer carries FLAG_NOT_TOUCHABLE, so the screen takes
        // touches again.
        assertEquals(0, draw.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // An empty table is a load that works: after the button the count reads 0 and no ticket
        // line appears.
        cloud.put("BK_LOTTERY", new ArrayList<>());
        draw.findViewById(R.id.my_lottery_button_confirm).performClick();
        AppTestSupport.idle();
        assertEquals("Partecipanti: 0", ((TextView) draw.findViewById(R.id.lottery_label_partecipants)).getText().toString());
        assertTrue(texts(draw).stream().noneMatch(text -> text.startsWith("ID: ")));
    }

    @Test
    public void aDeviceVotesOnceForAnOpenVotationAndTheResultsCountIt() {
        MyStandAppMainActivity hub = openHub();
        tap(hub, "Vota lo stand");
        // Vota lo stand is not open yet: a toast, and no screen starts.
        assertEquals("Non ancora disponibile", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        MyVotationVoteActivity vote = open(hub, "Vota la tesi", MyVotationVoteActivity.class);
        assertEquals("Premio miglior tesi", vote.getSupportActionBar().getTitle());
        View icon = vote.findViewById(R.id.my_row_icon);
        // The icon shows only once the picture is loaded, and its popup appears later still, so
        // both are waited for rather than idled once.
        AppTestSupport.waitFor(() -> icon.isShown());
        icon.performClick(); // the element's picture: downloaded, then shown
        AppTestSupport.waitFor(() -> shadowOf(vote.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(vote.getApplication()).getLatestPopupWindow().getContentView().isAttachedToWindow());
        // Two rows are tapped before the first confirm; the single stored vote, thesis-03, is the
        // choice that confirm sent.
        tap(vote, "Vitamina D negli anziani");
        tap(vote, "Artrite reumatoide e biologici");
        vote.findViewById(R.id.my_votation_button_confirm).performClick();
        AppTestSupport.idle();
        assertEquals("Voto inviato con successo", ShadowToast.getTextOfLatestToast());
        // A second confirm from this device stores nothing: one row remains.
        tap(vote, "Vitamina D negli anziani");
        vote.findViewById(R.id.my_votation_button_confirm).performClick();
        AppTestSupport.idle();
        List<Map<String, Object>> mine = rows("BK_VOTATION", "UserID = '" + MyVotationSystem.getUUID() + "'");
        assertEquals(1, mine.size());
        assertEquals("thesis-03", mine.get(0).get("Value"));

        MyUserData.saveEmail("admin@congress.test");
        // A picture the sync has not stored: that row shows none.
        DaoCore.deleteEntity(MyDataManager.getInstance().getMedia("media-thesis-01"));
        MyStandAppMainActivity adminHub = Robolectric.buildActivity(MyStandAppMainActivity.class).setup().get();
        tap(adminHub, "Vota la tesi", 1);
        MyVotationResultActivity results = next(adminHub, MyVotationResultActivity.class);
        List<String> shown = texts(results);
        // Voti totali: 4 counts every vote; 2 of 4 shows as 50% with (2) below it, and 1 of 4 as
        // 25% with (1).
        assertTrue(shown.contains("Voti totali: 4"));
        assertTrue(shown.containsAll(Arrays.asList("50%\n(2)", "25%\n(1)")));
        // The first icon the screen finds still shows its picture.
        AppTestSupport.waitFor(() -> results.findViewById(R.id.my_row_icon).isShown());

        // A votation the constant no longer holds has no results.
        MyConstants votations = MyDataManager.getInstance().getConstants("VOTATION_JSON");
        // With the constant set to an empty JSON object and stored, a newly opened results screen
        // counts 0 votes.
        votations.setValueString("{}");
        DaoCore.updateEntity(votations);
        tap(adminHub, "Vota la tesi", 1);
        assertTrue(texts(next(adminHub, MyVotationResultActivity.class)).contains("Voti totali: 0"));
    }

    private static MyStandAppMainActivity openHub() {
        MyMainActivity main = AppTestSupport.startApp().get();
        shadowOf(main).clearNextStartedActivities(); // the certification form the first sync opens
        // The entry is found by the same localized title the menu shows.
        menu(main, main.getString(R.string.strlocStandAppTitle));
        return next(main, MyStandAppMainActivity.class);
    }

    /** Reads the QR code holding text with the scanner, and hands its answer back to the stand screen. */
    private static void scan(MyStandAppActivity stand, String text) throws Exception {
        // Encodes the text as a 200 by 200 QR matrix and paints it pixel by pixel, black for set
        // modules and white otherwise; real pixels need the NATIVE graphics mode of the one test
        // that scans.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Saved as a PNG temp file removed when the JVM exits, whose path is set as FRAME_PROPERTY
        // for the scanner's camera.
        File frame = File.createTempFile("stand-qr", ".png");
        frame.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraSource.FRAME_PROPERTY, frame.getPath());
        stand.findViewById(R.id.my_standapp_button_catch).performClick();
        // The scanner is built from the very intent the stand screen sent, so its result goes back
        // against the matching request.
        Intent request = shadowOf(stand).getNextStartedActivityForResult().intent;
        ActivityController<BarcodeCaptureActivity> scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, request).setup();
        // The scanner finishes once it has read the code; it is then torn down and its result code
        // and data are handed to the stand screen.
        AppTestSupport.waitFor(() -> scanner.get().isFinishing());
        scanner.pause().stop().destroy();
        shadowOf(stand).receiveResult(request, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // Runs the stand screen's handling of the result before the caller checks it.
        AppTestSupport.idle();
    }

    /**
     * Sets a form field by its view id, as the lottery form's fields are filled.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
