/*
 * Exercises the program screens against the seeded data. The tests cover the day chooser, day
 * lists with collapsible sessions, the room chooser and a day filtered by room, room details with
 * a downloaded map, meeting details with person rows, and the meeting search. Some tests first
 * save extra rows to the cloud store so that the first sync in startApp includes them. openChooser
 * and assertInOrder are shared by several tests, and the navigation helpers come from
 * AppTestSupport.
 */
package com.meldazo.osteorheumatology.program;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyPersonGroupActivity;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.program.MyPersonActivity;
import com.meldazo.osteorheumatology.activities.program.MyProgramDayActivity;
import com.meldazo.osteorheumatology.activities.program.MyRoomActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramRoomChooserActivity;
import com.meldazo.osteorheumatology.activities.utils.MyMeetingSearch;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.open;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    /**
     * Starts the app, taps the second main button and returns the day chooser that the tap
     * started; the callers then open days or person groups from it.
     */
    private static MyProgramDayChooserActivity openChooser() {
        MyMainActivity main = AppTestSupport.startApp().get();
        main.findViewById(R.id.main_container_button_02).performClick();
        return next(main, MyProgramDayChooserActivity.class);
    }

    /**
     * Requires each expected text to appear later than the one before it, comparing first
     * occurrences found with indexOf. A missing text yields -1, which is never greater than last
     * (which starts at -1), so an absent text fails as well. For example, with texts [a, b, c] and
     * expected c then b, the indexes are 2 then 1, and the check fails on b. A text that repeats
     * is judged only by its first position.
     */
    private static void assertInOrder(List<String> texts, String... expected) {
        int last = -1;
        for (String text : expected) {
            int at = texts.indexOf(text);
            assertTrue(text + " after " + last + " in " + texts, at > last);
            last = at;
        }
    }

    @Test
    public void chooserShowsBoardFacultyAndTheTwoDaysEachOpeningItsList() {
        MyProgramDayChooserActivity chooser = openChooser();
        // The chooser shows two person-group rows and the two congress days, followed by the
        // "Programma" text.
        assertEquals(Arrays.asList("Responsabili Scientifici", "Faculty", "Giovedì 24 ottobre 2019", "Venerdì 25 ottobre 2019", "Programma"),
                texts(chooser));

        MyPersonGroupActivity board = open(chooser, "Responsabili Scientifici", MyPersonGroupActivity.class);
        assertEquals("Responsabili Scientifici", board.getSupportActionBar().getTitle());
        // The board list has three rows and the faculty list six, the same as the two sections on
        // the specialists screen.
        assertEquals(3, board.<android.widget.ListView>findViewById(R.id.my_list_table_container).getCount());
        MyPersonGroupActivity faculty = open(chooser, "Faculty", MyPersonGroupActivity.class);
        assertEquals(6, faculty.<android.widget.ListView>findViewById(R.id.my_list_table_container).getCount());

        MyProgramDayActivity day1 = open(chooser, "Giovedì 24 ottobre 2019", MyProgramDayActivity.class);
        assertEquals("Giovedì 24 ottobre 2019", day1.getSupportActionBar().getTitle());
        // Both of the first day's time slots must appear, in chronological order.
        assertInOrder(texts(day1), "07:00 - 10:30", "12:00 - 15:00");
        MyProgramDayActivity day2 = open(chooser, "Venerdì 25 ottobre 2019", MyProgramDayActivity.class);
        assertInOrder(texts(day2), "07:00 - 10:00", "Sessione III - Dolore muscoloscheletrico");
        // The afternoon slot belongs only to the first day, so its absence shows that each day
        // list is filtered by date.
        assertFalse(texts(day2).contains("12:00 - 15:00"));
    }

    @Test
    public void dayShowsSessionsSubSessionsAndMeetingsATapCollapsesASessionAndAMeetingOpens() {
        MyProgramDayActivity day = open(openChooser(), "Giovedì 24 ottobre 2019", MyProgramDayActivity.class);
        List<String> texts = texts(day);
        // Sub-sessions come before the session's own meetings; meeting rows show their room's name.
        assertInOrder(texts, "07:00 - 10:30", "Sessione I - Osteoporosi", "Osteoporosi secondaria", "Osteoporosi da glucocorticoidi",
                "Osteoporosi maschile", "Epidemiologia dell'osteoporosi in Italia", "Nuove terapie anaboliche per l'osso",
                "12:00 - 15:00", "Sessione II - Artriti infiammatorie", "Sala Verdi", "Artrite reumatoide: diagnosi precoce");
        // Meeting rows show the room's name, and the raw room ID never appears as text.
        assertTrue(texts.contains("Sala Plenaria"));
        assertFalse(texts.contains("room-01"));

        // The first tap collapses the session. Its header and the other sessions stay, while its
        // sub-sessions and meetings disappear; the second tap brings them back.
        tap(day, "Sessione I - Osteoporosi");
        texts = texts(day);
        assertTrue(texts.containsAll(Arrays.asList("07:00 - 10:30", "Sessione I - Osteoporosi", "Artrite reumatoide: diagnosi precoce")));
        assertFalse(texts.contains("Osteoporosi secondaria"));
        assertFalse(texts.contains("Epidemiologia dell'osteoporosi in Italia"));
        tap(day, "Sessione I - Osteoporosi");
        assertTrue(texts(day).contains("Epidemiologia dell'osteoporosi in Italia"));

        // The meeting screen receives meeting-01 as its ID and shows that meeting's topic.
        MyMeetingActivity meeting = open(day, "Epidemiologia dell'osteoporosi in Italia", MyMeetingActivity.class);
        assertEquals("meeting-01", meeting.getIntent().getStringExtra("KEY_MEETING_ID"));
        assertTrue(texts(meeting).contains("Epidemiologia dell'osteoporosi in Italia"));
    }

    @Test
    public void roomChooserListsTheRoomsOfTheDayEachOpeningTheDayFilteredByRoom() {
        MyMainActivity main = AppTestSupport.startApp().get();
        // The day is passed as epoch milliseconds through getTime, together with the style and
        // title extras that the chooser's callers supply.
        Intent intent = new Intent(main, MyProgramRoomChooserActivity.class)
                .putExtra("KEY_DAY", MyUtils.getDate(2019, 9, 24).getTime())
                .putExtra("KEY_COLOR_STYLE", 5)
                .putExtra("KEY_TITLE", "Giovedì 24 ottobre 2019");
        MyProgramRoomChooserActivity rooms = Robolectric.buildActivity(MyProgramRoomChooserActivity.class, intent).setup().get();
        // The chooser lists the day's two rooms by name, followed by the day title.
        assertEquals(Arrays.asList("Sala Plenaria", "Sala Verdi", "Giovedì 24 ottobre 2019"), texts(rooms));

        MyProgramDayActivity day = open(rooms, "Sala Verdi", MyProgramDayActivity.class);
        // The day screen's title joins the day title and the room name with a comma.
        assertEquals("Giovedì 24 ottobre 2019, Sala Verdi", day.getSupportActionBar().getTitle());
        List<String> texts = texts(day);
        assertInOrder(texts, "12:00 - 15:00", "Sessione II - Artriti infiammatorie", "Spondiloartriti e imaging");
        // Only the sessions held in Sala Verdi remain, so the morning session is left out.
        assertFalse(texts.contains("Sessione I - Osteoporosi"));
    }

    @Test
    public void roomShowsNameDescriptionAndTheMapDownloadedFromItsUrl() {
        MyMainActivity main = AppTestSupport.startApp().get();
        Intent intent = new Intent(main, MyRoomActivity.class).putExtra(MyRoomActivity.KEY_ROOM_ID, "room-01");
        MyRoomActivity room = Robolectric.buildActivity(MyRoomActivity.class, intent).setup().get();
        // Room data arrives asynchronously, so the test waits until the data manager reports
        // room-01 as available before reading its texts and map.
        AppTestSupport.waitFor(() -> MyDataManager.getInstance().getRoom("room-01").isDataAvailable());
        assertInOrder(texts(room), "SALA", "Sala Plenaria", "DESCRIZIONE", "Piano terra, 400 posti");
        ImageView map = room.findViewById(R.id.my_activity_room_image);
        // A 64-pixel-wide bitmap shows that the map was downloaded from the room's URL and not
        // replaced by a placeholder.
        assertEquals(64, ((BitmapDrawable) map.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void meetingShowsTopicTimeRoomAndPersonRowsThatOpenEachPersonAndItsMedia() {
        // Meetings whose session, or whose session's parent, is not in the program: the cloud has them before the first sync.
        Backendless.initApp(RuntimeEnvironment.getApplication(), MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        // An orphan session is saved whose parent, session-gone, does not exist. One meeting is
        // then attached to session-gone directly and one to the orphan, so both lie outside the
        // program tree.
        Map<String, Object> orphan = new HashMap<>();
        orphan.put("objectId", "session-orphan");
        orphan.put("ParentSessionID", "session-gone");
        Backendless.Data.of("BK_MEETING_SESSION").save(orphan);
        String[][] lost = {{"session-gone", "Densitometria: casi clinici"}, {"session-orphan", "Densitometria: refertazione"}};
        for (String[] session : lost) {
            Map<String, Object> row = new HashMap<>();
            row.put("SessionID", session[0]);
            row.put("Topic", session[1]);
            // Both meetings use moderator person-04 and extra person person-06. The search part
            // expects these to show as Francesca Romano under MODERATORI and Chiara Ricci under
            // PRESENTA.
            row.put("MeetingType", "WITH_PRESENTER");
            row.put("Moderators", "person-04");
            row.put("PersonsExtra01", "person-06");
            Backendless.Data.of("BK_MEETING").save(row);
        }
        MyProgramDayActivity day = open(openChooser(), "Venerdì 25 ottobre 2019", MyProgramDayActivity.class);
        MyMeetingActivity meeting = open(day, "Ecografia del ginocchio: dimostrazione dal vivo", MyMeetingActivity.class);
        // The presenter's photo downloads asynchronously, so the test waits for person-05's image
        // before checking the rows.
        AppTestSupport.waitFor(() -> MyDataManager.getInstance().getPerson("person-05").isImageAvailable());
        assertInOrder(texts(meeting), "Ecografia del ginocchio: dimostrazione dal vivo", "Esercitazione guidata con paziente volontario",
                "Orario", "09:15", "Sala", "Sala Plenaria", "RELATORI", "Luca Ferrari", "MODERATORI", "Giulia Rossi", "Francesca Romano",
                "PRESENTA", "Alessandro Colombo", "MATERIALE UTILE", "Poster scientifico");
        // Each pair gives a row's displayed name and the person ID its tap must pass to
        // MyPersonActivity.
        String[][] rows = {{"Luca Ferrari", "person-03"}, {"Giulia Rossi", "person-02"}, {"Alessandro Colombo", "person-05"}};
        for (String[] row : rows) {
            tap(meeting, row[0]);
            // The next started intent is read right after each tap, so every row is checked
            // against its own intent.
            Intent person = shadowOf(meeting).getNextStartedActivity();
            assertEquals(MyPersonActivity.class.getName(), person.getComponent().getClassName());
            assertEquals(row[1], person.getStringExtra("KEY_PERSON_ID"));
        }

        // Found by their topic, each shows its own moderator and presenter.
        MyMeetingSearch search = Robolectric.buildActivity(MyMeetingSearch.class).setup().get();
        EditText input = search.findViewById(R.id.my_game_search_input);
        // The lower-case keyword still finds topics that begin with "Densitometria", and it
        // reaches meetings that no day list shows.
        input.setText("densitometria");
        // Calling onEditorAction with IME_ACTION_SEARCH imitates pressing the keyboard's search
        // key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (String[] session : lost) {
            meeting = open(search, session[1], MyMeetingActivity.class);
            assertInOrder(texts(meeting), session[1], "MODERATORI", "Francesca Romano", "PRESENTA", "Chiara Ricci");
        }
    }

    @Test
    public void searchListsTheEnabledMeetingsMatchingAKeywordEachOpeningItAndABlankKeywordEmptiesTheList() {
        // A cancelled meeting whose topic holds the keyword: the cloud has it before the first sync.
        Backendless.initApp(RuntimeEnvironment.getApplication(), MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        Map<String, Object> row = new HashMap<>();
        row.put("objectId", "meeting-cancelled");
        row.put("SessionID", "session-02");
        row.put("Topic", "Osteoporosi e fratture vertebrali");
        // The DISABLED status is the only difference from a listed meeting, and its topic contains
        // the keyword, so leaving it out of the results proves that disabled meetings are
        // filtered.
        row.put("Status", "DISABLED");
        Backendless.Data.of("BK_MEETING").save(row);
        AppTestSupport.startApp();
        MyMeetingSearch search = Robolectric.buildActivity(MyMeetingSearch.class).setup().get();
        EditText input = search.findViewById(R.id.my_game_search_input);
        LinearLayout table = search.findViewById(R.id.my_table_container);
        input.setText("osteoporosi");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> texts = texts(search);
        assertTrue(texts.containsAll(Arrays.asList("Epidemiologia dell'osteoporosi in Italia", "Osteoporosi da glucocorticoidi", "Osteoporosi maschile")));
        assertFalse(texts.contains("Osteoporosi e fratture vertebrali"));
        assertEquals(5, table.getChildCount()); // three rows, two separators

        MyMeetingActivity meeting = open(search, "Osteoporosi maschile", MyMeetingActivity.class);
        assertEquals("meeting-04", meeting.getIntent().getStringExtra("KEY_MEETING_ID"));
        // A meeting opened from the search receives KEY_WITH_DAY set to true, with false as the
        // fallback when the extra is missing.
        assertTrue(meeting.getIntent().getBooleanExtra("KEY_WITH_DAY", false));

        // A keyword of a single space submitted through the search image leaves the table with no
        // rows.
        input.setText(" ");
        search.findViewById(R.id.my_game_search_img).performClick();
        assertEquals(0, table.getChildCount());
    }
}
