/*
 * Tests the question menu and the live-question module against the cloud store. The test plays the
 * moderator by saving question rows directly, and AppTestSupport.rows reads questions and answers
 * back. The tests cover answering the open question within its answer limit, the admin's read-only
 * view with counts and a pie chart, and the admin's list for creating, editing, opening, closing
 * and deleting questions. Most tests enter through fromMenu, which starts the app through Screens
 * with the admin flag, applies statuses, and then opens a menu row.
 */
package com.meldazo.osteorheumatology.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.backendless.Backendless;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MySurveyMenuActivity;
import com.meldazo.osteorheumatology.activities.utils.MyPickerString;
import com.meldazo.osteorheumatology.activities.utils.MyPickerStringMultiValueKey;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQSystem;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionAnswer;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionList;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionModifier;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.idle;
import static com.meldazo.osteorheumatology.AppTestSupport.menu;
import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.popup;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Domande" menu and live questions: answering the open one, its results, and the admin's manager. */
@RunWith(RobolectricTestRunner.class)
public class LiveQuestionsTest {

    /** Opens a row of the "Domande" menu after setting statuses on the cloud. */
    private static Activity fromMenu(boolean admin, String row, Class<? extends Activity> screen, String... statuses) {
        // The statuses are saved after the app has started and before the menu row is tapped.
        MyMainActivity main = Screens.start(admin);
        status(statuses);
        MySurveyMenuActivity menu = Screens.questionsMenu(main);
        tap(menu, row);
        return next(menu, screen);
    }

    /** The moderator sets statuses (id, status, ...) on the cloud. */
    private static void status(String... statuses) {
        // Statuses come as ID and status pairs, so ("iq-02", "CLOSED_WITH_RESULTS", "iq-03",
        // "OPEN") makes two saves. An odd count throws at statuses[i + 1].
        for (int i = 0; i < statuses.length; i += 2) {
            // The whole stored row, including its objectId, is fetched first, so the save sends it
            // back with only Status replaced.
            Map<String, Object> question = question(statuses[i]);
            question.put("Status", statuses[i + 1]);
            Backendless.Data.of("BK_INSTA_QUESTIONS").save(question);
        }
    }

    private static Map<String, Object> question(String id) {
        // Returns the first row whose objectId matches; get(0) throws if no such row exists.
        return rows("BK_INSTA_QUESTIONS", "objectId = '" + id + "'").get(0);
    }

    /**
     * Reads the stored AnswerValue of this device's user, identified by MyIQSystem.getUUID, for
     * the given question.
     */
    private static String myAnswer(String questionId) {
        return (String) rows("BK_INSTA_ANSWER", "QuestionID = '" + questionId + "' AND UserID = '"
                + MyIQSystem.getUUID() + "'").get(0).get("AnswerValue");
    }

    /** The answers the screen shows as chosen. */
    private static int chosen(View view) {
        // Counts the flag views that are shown, walking the whole view tree recursively from the
        // given view.
        int count = view.getId() == R.id.my_row_iq_answer_flag && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += chosen(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static void confirmDialog() {
        // Idling after the positive button lets the save the dialog triggers finish before the
        // test reads the stored answer or the toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theQuestionsMenuShowsTheQuestionRowsAndSurveys_andOpensTheLiveQuestion() {
        MyMainActivity main = Screens.start(false);
        MySurveyMenuActivity menu = Screens.questionsMenu(main);
        assertEquals(Arrays.asList("DOMANDA", "Rispondi alla domanda in sala", "Fai una domanda", "Come inviare domande",
                "SURVEY", "Questionario di gradimento", "Verifica di apprendimento ECM", "Domande"), texts(menu));
        tap(menu, "Rispondi alla domanda in sala");
        next(menu, MyIQQuestionAnswer.class);
        // In the seeded data iq-02 is the open question, so the answer screen holds it in the
        // static QUESTION field.
        assertEquals("iq-02", MyIQQuestionAnswer.QUESTION.getObjectId());

        status("iq-02", "CLOSED_WITH_RESULTS");
        tap(menu, "Rispondi alla domanda in sala");
        assertEquals("Nessuna domanda in corso", ShadowToast.getTextOfLatestToast());
        // Once no question is open, the tap only shows a toast and starts no screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void severalAnswersUpToTheMaximumAreConfirmedAndSaved_thenFrozen_andTheResultsOpen() {
        Activity screen = fromMenu(false, "Rispondi alla domanda in sala", MyIQQuestionAnswer.class);
        assertTrue(texts(screen).contains("Seleziona fino a 2 risposte"));
        tap(screen, "MOC DXA");
        tap(screen, "Esami del metabolismo osseo");
        tap(screen, "Ecografia");
        // Three answers are tapped under a two-answer limit, and only two stay chosen.
        assertEquals(2, chosen(screen.getWindow().getDecorView()));
        tap(screen, "Conferma la risposta");
        confirmDialog();
        // The stored value joins the letters of the two chosen answers with a comma.
        assertEquals("A,C", myAnswer("iq-02"));
        assertEquals("Risposta inviata con successo", ShadowToast.getTextOfLatestToast());

        tap(screen, "Radiografia del rachide");
        // After the answer is confirmed, a further tap leaves the two chosen answers unchanged.
        assertEquals(2, chosen(screen.getWindow().getDecorView()));
        // IQ_RESULTS_OPENED_TO_EVERYONE
        tap(screen, "Vedi i risultati");
        next(screen, MyIQQuestionResults.class);
    }

    @Test
    public void aSingleAnswerTelevoterQuestionKeepsOneChoice() {
        Activity screen = fromMenu(false, "Rispondi alla domanda in sala", MyIQQuestionAnswer.class,
                "iq-02", "CLOSED_WITH_RESULTS", "iq-03", "OPEN");
        assertTrue(texts(screen).contains("Seleziona una risposta"));
        tap(screen, "A");
        tap(screen, "C");
        tap(screen, "Conferma la risposta");
        confirmDialog();
        // On a single-answer question, tapping C after A replaces the choice, so only "C" is
        // stored.
        assertEquals("C", myAnswer("iq-03"));
    }

    @Test
    public void anAdminCannotAnswer_andSeesThePercentagesAndThePie() {
        Activity screen = fromMenu(true, "Rispondi alla domanda in sala", MyIQQuestionAnswer.class,
                "iq-02", "CLOSED_WITH_RESULTS", "iq-01", "OPEN");
        tap(screen, "Bisfosfonati");
        assertEquals("In modalità amministratore non è possibile rispondere", ShadowToast.getTextOfLatestToast());
        // In admin mode the tap is refused with a toast and no answer becomes chosen.
        assertEquals(0, chosen(screen.getWindow().getDecorView()));

        tap(screen, "Vedi i risultati");
        Activity results = next(screen, MyIQQuestionResults.class);
        // The counts 3, 1, 0 and 1 add up to 5, giving 3/5 = 60.0%, 1/5 = 20.0% and 0/5 = 0.0%.
        // The sublist skips the first text and keeps twelve texts, three for each answer.
        assertEquals(Arrays.asList("A", "Bisfosfonati", "3\n60.0%", "B", "Denosumab", "1\n20.0%", "C", "Teriparatide",
                "0\n0.0%", "D", "Nessuna terapia", "1\n20.0%"), texts(results).subList(1, 13));
        PieChart chart = results.findViewById(R.id.chart_view);
        PieDataSet slices = chart.getData().getDataSet();
        // Only three slices exist because the answer with zero votes gets none, which makes D the
        // third entry and the first entry worth 3 votes.
        assertEquals(3, slices.getEntryCount());
        assertEquals("D", slices.getEntryForIndex(2).getLabel());
        assertEquals(3f, slices.getEntryForIndex(0).getValue(), 0f);
    }

    /** Opens a picker from a row of the modifier, enters or picks the text, saves and hands the result back. */
    private static void pick(Activity modifier, String row, String text) {
        tap(modifier, row);
        // Rows whose text starts with "Numero massimo" open the list picker, where the value is
        // tapped; every other row opens the free-text picker, where the value is typed.
        boolean list = row.startsWith("Numero massimo");
        Class<? extends Activity> type = list ? MyPickerStringMultiValueKey.class : MyPickerString.class;
        Activity picker = next(modifier, type);
        if (list) {
            tap(picker, text);
        } else {
            ((EditText) picker.findViewById(R.id.my_picker_string)).setText(text);
        }
        picker.findViewById(R.id.my_picker_save_button).performClick();
        // Robolectric does not return results between activities automatically, so the picker's
        // result code and intent are fed back to the modifier by hand.
        shadowOf(modifier).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void theAdminCreatesTelevoterAndDetailedQuestions() {
        Activity list = fromMenu(true, "Gestisci domande", MyIQQuestionList.class);
        // This menu item creates a three-answer televoter question at once, with no modifier
        // screen, and its row ends with the waiting status text.
        menu(list, "Televoter con 3 risposte");
        assertTrue(texts(list).stream().anyMatch(t -> t.endsWith("Domanda Televoter con 3 risposte\n\nIN ATTESA")));

        menu(list, "Crea Domanda Dettagliata");
        Activity modifier = next(list, MyIQQuestionModifier.class);
        pick(modifier, "Inserire descrizione per uso interno", "Chiusura Sessione II");
        pick(modifier, "Inserire il testo della domanda", "Quale biologico scegli per primo?");
        pick(modifier, "Inserire una risposta", "Anti-TNF");
        pick(modifier, "Inserire una risposta", "JAK inibitori");
        tap(modifier, "Risposta multipla");
        pick(modifier, "Numero massimo di risposte", "2");
        tap(modifier, "Salva");
        Map<String, Object> saved = rows("BK_INSTA_QUESTIONS", "Description = 'Chiusura Sessione II'").get(0);
        // A saved new question is stored with status IDLE, type MULTI_ANSWER, MaxAnswers 2 and the
        // two answers in order.
        assertEquals(Arrays.asList("Quale biologico scegli per primo?", "MULTI_ANSWER", 2, "Anti-TNF", "JAK inibitori", "IDLE"),
                Arrays.asList(saved.get("Question"), saved.get("Type"), saved.get("MaxAnswers"), saved.get("Answer_01"),
                        saved.get("Answer_02"), saved.get("Status")));
    }

    @Test
    public void theAdminEditsOpensOneAtATimeClosesAndDeletes() {
        Activity list = fromMenu(true, "Gestisci domande", MyIQQuestionList.class);
        tap(list, "Domanda Televoter con 4 risposte");
        popup("MODIFICA");
        Activity modifier = next(list, MyIQQuestionModifier.class);
        pick(modifier, "Rispondi alla domanda in aula", "Quale approccio scegli?");
        tap(modifier, "Salva");
        assertEquals("Quale approccio scegli?", question("iq-03").get("Question"));

        tap(list, "Domanda Televoter con 4 risposte");
        popup("APRI VOTAZIONE");
        // While iq-02 is open, opening another question is refused with an error toast and iq-03
        // stays IDLE.
        assertEquals("ERRORE: Chiudere prima le votazioni della domanda aperta", ShadowToast.getTextOfLatestToast());
        assertEquals("IDLE", question("iq-03").get("Status"));
        tap(list, "Prima visita");
        popup("CHIUDI VOTAZIONE");
        // Closing a question sets its status to CLOSED_WITH_RESULTS, which leaves no question
        // open, so the next open request succeeds.
        assertEquals("CLOSED_WITH_RESULTS", question("iq-02").get("Status"));
        tap(list, "Domanda Televoter con 4 risposte");
        popup("APRI VOTAZIONE");
        assertEquals("OPEN", question("iq-03").get("Status"));
        // IQ_NEW_QUESTION_PUSH_ENABLED
        assertEquals("ChannelNewsQuestion", Backendless.Messaging.published.get(0).channel);

        tap(list, "Prima visita");
        popup("ELIMINA DOMANDA");
        confirmDialog();
        // Deleting keeps the row and marks its status DELETED, and the list stops showing the
        // question.
        assertEquals("DELETED", question("iq-02").get("Status"));
        assertTrue(texts(list).stream().noneMatch(t -> t.contains("Prima visita")));
    }
}
