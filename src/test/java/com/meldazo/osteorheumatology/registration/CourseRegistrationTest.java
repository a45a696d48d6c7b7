package com.meldazo.osteorheumatology.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.backendless.Backendless;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.module_meeting_registration.UI.MyMRHome;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseRegistrationTest {

    private static final String WORKSHOP = "Ecografia della spalla dolorosa";   // mr-01: 20 seats, 2 enabled bookings
    private static final String FULL = "Osteoporosi da glucocorticoidi";        // mr-02: 2 seats, 2 bookings

    /** Main screen, its options menu, "Corsi ECM", then the course list with its two loads done. */
    private static MyMRHome openCourses() {
        MyMainActivity main = AppTestSupport.startApp().get();
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        MenuItem courses = null;
        for (int i = 0; i < menu.size(); i++) {
            if ("Corsi ECM".contentEquals(menu.getItem(i).getTitle())) courses = menu.getItem(i);
        }
        main.onOptionsItemSelected(courses);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMRHome.class.getName(), intent.getComponent().getClassName());
        MyMRHome home = Robolectric.buildActivity(MyMRHome.class, intent).setup().get();
        AppTestSupport.idle();
        return home;
    }

    /** The row showing this topic, as the user sees it: its time/topic/seats texts and flag. */
    private static View row(MyMRHome home, String topic) {
        List<View> found = new ArrayList<>();
        find(home.findViewById(R.id.my_table_container), topic, found);
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static void find(View v, String text, List<View> found) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, found);
    }

    private static String seats(View row) {
        return ((TextView) row.findViewById(R.id.my_row_program_meeting_leftplacesdesc)).getText().toString();
    }

    /** Taps the row and returns its popup's item titles. */
    private static List<String> tap(MyMRHome home, String topic) {
        row(home, topic).performClick();
        List<String> titles = new ArrayList<>();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    private static void choose(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle()))
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
        }
    }

    /** Types the name into the registration dialog and confirms. */
    private static void confirmName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<View> inputs = new ArrayList<>();
        collectEditTexts(dialog.getWindow().getDecorView(), inputs);
        ((EditText) inputs.get(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    private static void collectEditTexts(View v, List<View> found) {
        if (v instanceof EditText) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEditTexts(((ViewGroup) v).getChildAt(i), found);
    }

    private static List<Map> reservations() {
        return Backendless.Data.of("BK_MEETING_REGISTRATION_USER").find(DataQueryBuilder.create().setPageSize(99));
    }

    @Test
    public void listShowsEnabledCoursesWithTheirMeetingAndFreeSeats() {
        MyMRHome home = openCourses();
        assertEquals("Corsi ECM a numero chiuso\nToccare un corso per iscriversi",
                ((TextView) home.findViewById(R.id.my_mr_home_title)).getText().toString());
        // 20 seats minus the two enabled bookings; the disabled one does not count.
        assertEquals("18", seats(row(home, WORKSHOP)));
        assertEquals("0", seats(row(home, FULL)));
        assertEquals(View.GONE, row(home, WORKSHOP).findViewById(R.id.my_row_program_meeting_reserved_flag).getVisibility());
        // The disabled course has no row.
        List<View> disabled = new ArrayList<>();
        find(home.findViewById(R.id.my_table_container), "Spondiloartriti e imaging", disabled);
        assertTrue(disabled.isEmpty());
    }

    @Test
    public void bookingSavesTheReservationMarksTheCourseAsMineAndDropsItsSeats() {
        MyMRHome home = openCourses();
        assertEquals(java.util.Arrays.asList("Iscriviti", "Apri Dettagli"), tap(home, WORKSHOP));
        choose("Iscriviti");
        confirmName("Mario Rossi");

        List<Map> all = reservations();
        Map mine = all.get(all.size() - 1);
        assertEquals(6, all.size());
        assertEquals("Mario Rossi", mine.get("Name"));
        assertEquals("meeting-08", mine.get("MeetingID"));
        assertEquals(MySystem.getUUID(), mine.get("DeviceID"));
        assertEquals("Registrazione completata", ShadowToast.getTextOfLatestToast());

        View row = row(home, WORKSHOP);
        assertEquals("17", seats(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_row_program_meeting_reserved_flag).getVisibility());
        // Booked once: every course offers only its details.
        assertEquals(java.util.Collections.singletonList("Apri Dettagli"), tap(home, WORKSHOP));
    }

    @Test
    public void aNameShorterThanThreeCharactersIsRefused() {
        MyMRHome home = openCourses();
        tap(home, WORKSHOP);
        choose("Iscriviti");
        confirmName("Al");
        assertEquals(home.getString(R.string.strlocSurvey_User_Error_Name), ShadowToast.getTextOfLatestToast());
        assertEquals(5, reservations().size());
        assertEquals("18", seats(row(home, WORKSHOP)));
    }

    @Test
    public void aFullCourseOffersOnlyDetailsWhichOpenItsMeeting() {
        MyMRHome home = openCourses();
        assertEquals(java.util.Collections.singletonList("Apri Dettagli"), tap(home, FULL));
        choose("Apri Dettagli");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("meeting-03", intent.getStringExtra("KEY_MEETING_ID"));
        MyMeetingActivity meeting = Robolectric.buildActivity(MyMeetingActivity.class, intent).setup().get();
        List<View> topic = new ArrayList<>();
        find(meeting.getWindow().getDecorView(), FULL, topic);
        assertTrue(!topic.isEmpty());
    }
}
