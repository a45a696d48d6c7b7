/*
 * Exercises the ECM course list, MyMRHome, reached through the main screen's options menu. Helpers
 * turn its views into values to check: row climbs from the topic's text to the clickable row,
 * seats reads that row's free-seat text, tap clicks a row and collects its popup's item titles,
 * and confirmName fills and confirms the latest dialog, then runs queued work. Bookings are read
 * back from the BK_MEETING_REGISTRATION_USER table, so each test checks a booking both there and
 * on screen.
 */
package com.meldazo.osteorheumatology.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.module_meeting_registration.UI.MyMRHome;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.find;
import static com.meldazo.osteorheumatology.AppTestSupport.input;
import static com.meldazo.osteorheumatology.AppTestSupport.menu;
import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.popup;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CourseRegistrationTest {

    private static final String WORKSHOP = "Ecografia della spalla dolorosa";   // mr-01: 20 seats, 2 enabled bookings
    private static final String FULL = "Osteoporosi da glucocorticoidi";        // mr-02: 2 seats, 2 bookings

    /** Main screen, its options menu, "Corsi ECM", then the course list with its two loads done. */
    private static MyMRHome openCourses() {
        MyMainActivity main = AppTestSupport.startApp().get();
        menu(main, "Corsi ECM");
        return next(main, MyMRHome.class);
    }

    /** The row showing this topic, as the user sees it: its time/topic/seats texts and flag. */
    private static View row(MyMRHome home, String topic) {
        // find returns the text view holding the topic; the loop climbs its parents to the first
        // clickable view, the row the user taps. Searching only the table container keeps out
        // matches elsewhere on the screen.
        View v = find(home.findViewById(R.id.my_table_container), topic);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static String seats(View row) {
        return ((TextView) row.findViewById(R.id.my_row_program_meeting_leftplacesdesc)).getText().toString();
    }

    /** Taps the row and returns its popup's item titles. */
    private static List<String> tap(MyMRHome home, String topic) {
        row(home, topic).performClick();
        List<String> titles = new ArrayList<>();
        // The popup read is the latest one shown anywhere, so the titles are collected right after
        // the click.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** Types the name into the registration dialog and confirms. */
    private static void confirmName(String name) {
        // The dialog is the latest one shown, the one the Iscriviti popup entry opened; input
        // gives its text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    private static List<Map<String, Object>> reservations() {
        // A null filter reads every row of the table, for any meeting or device.
        return rows("BK_MEETING_REGISTRATION_USER", null);
    }

    @Test
    public void listShowsEnabledCoursesWithTheirMeetingAndFreeSeats() {
        MyMRHome home = openCourses();
        assertEquals("Corsi ECM a numero chiuso\nToccare un corso per iscriversi",
                ((TextView) home.findViewById(R.id.my_mr_home_title)).getText().toString());
        // 20 seats minus the two enabled bookings; the disabled one does not count.
        assertEquals("18", seats(row(home, WORKSHOP)));
        assertEquals("0", seats(row(home, FULL)));
        // Before any booking from this device the reserved flag is hidden.
        assertEquals(View.GONE, row(home, WORKSHOP).findViewById(R.id.my_row_program_meeting_reserved_flag).getVisibility());
        // The disabled course has no row.
        assertNull(find(home.findViewById(R.id.my_table_container), "Spondiloartriti e imaging"));
    }

    @Test
    public void bookingSavesTheReservationMarksTheCourseAsMineAndDropsItsSeats() {
        MyMRHome home = openCourses();
        // Before booking, a course with free seats offers both entries.
        assertEquals(java.util.Arrays.asList("Iscriviti", "Apri Dettagli"), tap(home, WORKSHOP));
        popup("Iscriviti");
        confirmName("Mario Rossi");

        List<Map<String, Object>> all = reservations();
        // The new booking is the last row read; 6 rows means the table held 5 before, as the
        // refused-name test also finds.
        Map<String, Object> mine = all.get(all.size() - 1);
        assertEquals(6, all.size());
        assertEquals("Mario Rossi", mine.get("Name"));
        // The booking is stored against the course's meeting, meeting-08, and this device's id.
        assertEquals("meeting-08", mine.get("MeetingID"));
        assertEquals(MySystem.getUUID(), mine.get("DeviceID"));
        assertEquals("Registrazione completata", ShadowToast.getTextOfLatestToast());

        View row = row(home, WORKSHOP);
        // 18 free seats drop to 17 after this booking, and the reserved flag now shows.
        assertEquals("17", seats(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_row_program_meeting_reserved_flag).getVisibility());
        // Booked once: every course offers only its details.
        assertEquals(java.util.Collections.singletonList("Apri Dettagli"), tap(home, WORKSHOP));
    }

    @Test
    public void aNameShorterThanThreeCharactersIsRefused() {
        MyMRHome home = openCourses();
        tap(home, WORKSHOP);
        popup("Iscriviti");
        // Two characters are refused: the table stays at 5 rows and the seats stay at 18.
        confirmName("Al");
        assertEquals(home.getString(R.string.strlocSurvey_User_Error_Name), ShadowToast.getTextOfLatestToast());
        assertEquals(5, reservations().size());
        assertEquals("18", seats(row(home, WORKSHOP)));
    }

    @Test
    public void aFullCourseOffersOnlyDetailsWhichOpenItsMeeting() {
        MyMRHome home = openCourses();
        // A course with 0 free seats offers only the details entry.
        assertEquals(java.util.Collections.singletonList("Apri Dettagli"), tap(home, FULL));
        popup("Apri Dettagli");
        MyMeetingActivity meeting = next(home, MyMeetingActivity.class);
        // Details open the course's meeting, passed in the intent under KEY_MEETING_ID, and its
        // screen shows the topic.
        assertEquals("meeting-03", meeting.getIntent().getStringExtra("KEY_MEETING_ID"));
        assertNotNull(find(meeting.getWindow().getDecorView(), FULL));
    }
}
