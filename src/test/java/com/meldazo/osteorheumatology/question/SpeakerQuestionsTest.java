/*
 * Drives the question screens under Robolectric. Each test reaches a screen through Screens,
 * either the main screen then a meeting of the program or the Domande menu, acts on it with taps
 * and typed text, and checks toasts, the screen's texts and the cloud rows read back with rows.
 * Questions are also seeded straight through MyNetworkDataManager.sendQuestion, with idle run
 * before a screen reads them so the queued work is done. The admin steps start with
 * Screens.start(true), which saves the admin email before any screen opens.
 */
package com.meldazo.osteorheumatology.question;

import android.app.Activity;
import android.widget.EditText;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyQuestionHelperActivity;
import com.meldazo.osteorheumatology.activities.question.AllQuestionsListActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionSessionActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionsListActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionsWithLikesListActivity;
import com.meldazo.osteorheumatology.activities.question.MySendQuestionActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MySurveyMenuActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.idle;
import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.nextController;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Questions to the speakers: from a meeting or a session, my questions, likes and the admin wall. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQuestionsTest {

    /**
     * Topic of the meeting that Screens.meeting taps on the first program day; the assertions
     * below expect it to be meeting-02.
     */
    private static final String TOPIC = "Nuove terapie anaboliche per l'osso";

    /**
     * Fills the question field and taps Invia, then returns the same screen so a test can send
     * again after a refusal or check isFinishing.
     */
    private static MySendQuestionActivity send(MySendQuestionActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.my_send_question_descField)).setText(text);
        tap(screen, "Invia");
        return screen;
    }

    @Test
    public void aQuestionSentFromAMeetingIsSavedOnTheCloudAndLocally_anEmptyOneIsRefused() {
        Activity meeting = Screens.meeting(Screens.start(false), TOPIC);
        tap(meeting, "Invia una domanda");
        // The empty send comes first: the refusal is read from the latest toast, and the screen
        // stays open for the second try.
        MySendQuestionActivity screen = send(next(meeting, MySendQuestionActivity.class), "");
        assertEquals("Scrivere il testo della domanda", ShadowToast.getTextOfLatestToast());

        send(screen, "Quali controlli durante la terapia?");
        // A successful send finishes the screen.
        assertTrue(screen.isFinishing());
        // Filtering on Likes = 0 keeps out rows that already carry likes, so exactly one row, the
        // one just sent, is expected.
        List<Map<String, Object>> rows = rows("BK_MEETING_QUESTIONS", "MeetingID = 'meeting-02' AND Likes = 0");
        assertEquals(1, rows.size());
        assertEquals("Quali controlli durante la terapia?", rows.get(0).get("Question"));
        // The local copy is checked by id: the first local question for meeting-02 must carry the
        // objectId the cloud row got.
        assertEquals(rows.get(0).get("objectId"), MyDataManager.getInstance().getAllQuestion("meeting-02").get(0).getEntityID());
    }

    @Test
    public void myQuestionsListsTheQuestionsSentForThatMeeting() {
        MyMainActivity main = Screens.start(false);
        // Turns QUESTIONS_WITH_LIKES off and stores it before the meeting opens; with it off, Le
        // mie domande is expected to open MyQuestionsListActivity.
        MyConstants withLikes = MyDataManager.getInstance().getConstants("QUESTIONS_WITH_LIKES");
        withLikes.setValueBoolean(false);
        DaoCore.updateEntity(withLikes);
        // Two questions for two meetings, so the list can be shown to hold only the meeting-02
        // one.
        MyNetworkDataManager.sendQuestion("meeting-02", "Dosi nei pazienti anziani?", "Mario Bruni", null);
        MyNetworkDataManager.sendQuestion("meeting-05", "Altra relazione?", "Mario Bruni", null);
        idle();

        Activity meeting = Screens.meeting(main, TOPIC);
        tap(meeting, "Le mie domande");
        List<String> texts = texts(next(meeting, MyQuestionsListActivity.class));
        assertTrue(texts.contains("Dosi nei pazienti anziani?"));
        assertFalse(texts.contains("Altra relazione?"));
    }

    @Test
    public void allQuestionsComeFromTheCloudWithTheirLikes_aLikeCountsOnTheCloudCounter() {
        Activity meeting = Screens.meeting(Screens.start(false), TOPIC);
        tap(meeting, "Tutte le domande");
        MyQuestionsWithLikesListActivity list = next(meeting, MyQuestionsWithLikesListActivity.class);
        assertEquals("Tutte le domande", list.getSupportActionBar().getTitle());
        // The first six texts come as triples of question, author and like count.
        assertEquals(Arrays.asList("Il teriparatide è indicato dopo anni di bisfosfonati?", "Anna Neri", "1",
                "Per quanto tempo si può proseguire il romosozumab?", "Luca Verdi", "4"), texts(list).subList(0, 6));

        // Likes the first question; after idle its count goes from 1 to 2 and the liked icon shows
        // in place of the other.
        list.findViewById(R.id.my_row_like_no).performClick();
        idle();
        // The count shown is read back from the question's counter.
        assertEquals("2", texts(list).get(2));
        assertTrue(list.findViewById(R.id.my_row_like_yes).isShown());
    }

    @Test
    public void theAdminWallReloadsByItsButtonAndByItsTimer() throws Exception {
        Activity meeting = Screens.meeting(Screens.start(true), TOPIC);
        tap(meeting, "ADMIN");
        // The controller is kept so the wall's lifecycle can be driven to destroy later in the
        // test.
        ActivityController<AllQuestionsListActivity> wall = nextController(meeting, AllQuestionsListActivity.class);
        assertTrue(texts(wall.get()).contains("Per quanto tempo si può proseguire il romosozumab?"));
        // Sent after the wall loaded, this question appears only once Aggiorna reloads the list.
        MyNetworkDataManager.sendQuestion("meeting-02", "E nei pazienti dializzati?", "Sala", null);
        tap(wall.get(), "Aggiorna");
        assertTrue(texts(wall.get()).contains("E nei pazienti dializzati?"));

        MyNetworkDataManager.sendQuestion("meeting-02", "Costi per il SSN?", "Sala", null);
        idle();
        // idle alone runs no reload, so the new question is still missing until the timer fires.
        assertFalse(texts(wall.get()).contains("Costi per il SSN?"));
        // The timer reloads every 15 s.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && !texts(wall.get()).contains("Costi per il SSN?"); Thread.sleep(100)) {
            // Waits up to 20 s of real time, more than one 15 s period, polling every 100 ms and
            // leaving early once the question shows.
            idle();
        }
        assertTrue(texts(wall.get()).contains("Costi per il SSN?"));
        // Closing the wall lets the next part check that its timer stopped with it.
        wall.pause().stop().destroy();
        // Closed, it reloads no more.
        MyNetworkDataManager.sendQuestion("meeting-02", "E in gravidanza?", "Sala", null);
        // Waits 16 s, just over one 15 s period, so a timer still running would have reloaded at
        // least once.
        for (long end = System.currentTimeMillis() + 16000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            idle();
        }
        // The destroyed wall's views still hold the last list it loaded.
        assertFalse(texts(wall.get()).contains("E in gravidanza?"));
    }

    @Test
    public void questionsBySessionAreSentAndSeenPerSession_andTheHelpPageLeadsToTheProgram() {
        MySurveyMenuActivity menu = Screens.questionsMenu(Screens.start(true));
        tap(menu, "Fai una domanda");
        MyQuestionSessionActivity sessions = next(menu, MyQuestionSessionActivity.class);
        tap(sessions, "Sessione I - Osteoporosi");
        // The question is sent for the tapped session, and its screen finishes after the send.
        assertTrue(send(next(sessions, MySendQuestionActivity.class), "Linee guida?").isFinishing());

        tap(menu, "Tutte le domande");
        sessions = next(menu, MyQuestionSessionActivity.class);
        tap(sessions, "Sessione I - Osteoporosi");
        ActivityController<AllQuestionsListActivity> wall = nextController(sessions, AllQuestionsListActivity.class);
        List<String> texts = texts(wall.get());
        // The session wall holds the new question and another of that session, but not a question
        // seen on the meeting wall, so the list is per session.
        assertTrue(texts.containsAll(Arrays.asList("Linee guida?", "Quando ripetere la MOC dopo l'inizio della terapia?")));
        assertFalse(texts.contains("Per quanto tempo si può proseguire il romosozumab?"));
        // Destroyed so its reload timer stops before the rest of the test.
        wall.pause().stop().destroy();

        tap(menu, "Come inviare domande");
        MyQuestionHelperActivity help = next(menu, MyQuestionHelperActivity.class);
        // The help page opens with how to send a question, and its Programma entry leads to the
        // day chooser.
        assertTrue(texts(help).get(0).startsWith("Per inviare una domanda ai relatori apri il Programma"));
        tap(help, "Programma");
        next(help, MyProgramDayChooserActivity.class);
    }
}
