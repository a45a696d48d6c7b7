/*
 * Walks the person screens. The first test goes from the main menu through the day chooser and the
 * faculty list to a person, then checks the downloaded photo, the detail texts, and a meeting row
 * that opens the meeting. The second test checks that group and specialist screens list persons
 * sorted by surname and that a row opens the right person ID. The navigation helpers come from
 * AppTestSupport; openedPerson reads the started intent instead of building the next screen.
 */
package com.meldazo.osteorheumatology.program;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyPersonGroupActivity;
import com.meldazo.osteorheumatology.activities.details.MySpecialistsActivity;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.program.MyPersonActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyPersonGroupsChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.open;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonsTest {

    /**
     * Taps the row showing the given text and returns the KEY_PERSON_ID extra of the intent it
     * started, after checking that the intent targets MyPersonActivity. If nothing was started,
     * getNextStartedActivity yields null and getComponent throws.
     */
    private static String openedPerson(android.app.Activity screen, String row) {
        tap(screen, row);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPersonActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("KEY_PERSON_ID");
    }

    @Test
    public void personShowsDownloadedPhotoDetailsAndMeetingsThatOpenTheMeeting() {
        MyMainActivity main = AppTestSupport.startApp().get();
        // main_container_button_02 starts the program day chooser, which next then builds from the
        // started intent.
        main.findViewById(R.id.main_container_button_02).performClick();
        MyProgramDayChooserActivity chooser = next(main, MyProgramDayChooserActivity.class);
        MyPersonGroupActivity faculty = open(chooser, "Faculty", MyPersonGroupActivity.class);
        MyPersonActivity person = open(faculty, "Prof. M. Bianchi", MyPersonActivity.class);
        // The photo downloads asynchronously, so the test waits until the data manager reports
        // person-01's image as available before reading the ImageView.
        AppTestSupport.waitFor(() -> MyDataManager.getInstance().getPerson("person-01").isImageAvailable());
        ImageView photo = person.findViewById(R.id.my_activity_person_icon);
        // The width check proves the bitmap shown is the downloaded 64-pixel image.
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        List<String> texts = texts(person);
        // The degree entry is one text with its date and its title joined by a newline.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Marco", "Bianchi", "Torino", "12/03/1960",
                "15/07/1986\nLaurea in Medicina e Chirurgia", "Università degli Studi di Torino",
                "Epidemiologia dell'osteoporosi in Italia", "Nuove terapie anaboliche per l'osso")));

        MyMeetingActivity meeting = open(person, "Nuove terapie anaboliche per l'osso", MyMeetingActivity.class);
        // Opening the meeting row from the person screen passes meeting-02 as the meeting ID.
        assertEquals("meeting-02", meeting.getIntent().getStringExtra("KEY_MEETING_ID"));
        // Tapping the person we came from goes back to that page instead of opening it again.
        tap(meeting, "Marco Bianchi");
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void groupScreensListTheirPersonsSortedBySurnameEachOpeningThePerson() {
        AppTestSupport.startApp();
        MyPersonGroupsChooserActivity groups = Robolectric.buildActivity(MyPersonGroupsChooserActivity.class).setup().get();
        assertEquals(Arrays.asList("Gruppo 1", "Gruppo 2", "Collegio"), texts(groups));
        MyPersonGroupActivity group = open(groups, "Gruppo 1", MyPersonGroupActivity.class);
        // The surname order puts Romano before Rossi, because "m" sorts before "s" at the third
        // letter; the "Gruppo 1" text comes after the rows.
        assertEquals(Arrays.asList("Francesca Romano", "Giulia Rossi", "Gruppo 1"), texts(group));
        assertEquals("person-02", openedPerson(group, "Giulia Rossi"));

        MySpecialistsActivity specialists = Robolectric.buildActivity(MySpecialistsActivity.class).setup().get();
        // Each heading is followed by its persons in surname order: Bianchi, Colombo and Ferrari,
        // then in the faculty section also Ricci, Romano and Rossi. The same person can therefore
        // appear under both headings.
        assertEquals(Arrays.asList("BOARD SCIENTIFICO", "Marco Bianchi", "Alessandro Colombo", "Luca Ferrari",
                "FACULTY", "Marco Bianchi", "Alessandro Colombo", "Luca Ferrari", "Chiara Ricci", "Francesca Romano", "Giulia Rossi",
                "Faculty"), texts(specialists));
        // Chiara Ricci is listed only under FACULTY, so this tap targets a single row.
        assertEquals("person-06", openedPerson(specialists, "Chiara Ricci"));
    }
}
