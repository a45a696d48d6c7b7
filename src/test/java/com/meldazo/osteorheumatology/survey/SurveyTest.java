/*
 * Drives the survey feature end to end under Robolectric. Every test first reaches the survey menu
 * through the app start, the auto-certification form and the main menu. It then opens a survey
 * screen and registers, answers pages or opens results, checking toasts, dialogs, started
 * activities and the rows written to the backend tables. Screens are never launched directly:
 * started() takes intents from the application's queue of started activities, so each step must
 * follow the order in which the app starts screens. Answer rows are looked up by the user ID held
 * in the survey manager singleton.
 */
package com.meldazo.osteorheumatology.survey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyAutoCertificateActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MySurveyMenuActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveySystem;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.UI.MySurverResults;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyHome;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.meldazo.osteorheumatology.AppTestSupport.find;
import static com.meldazo.osteorheumatology.AppTestSupport.input;
import static com.meldazo.osteorheumatology.AppTestSupport.rows;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Surveys, opened from the main screen's "Domande" menu item, answered and looked at. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Row texts of the two surveys in the menu, found by tap(). In these tests the ECM session
     * starts closed and the GRADIMENTO one starts open.
     */
    private static final String GRADIMENTO = "Questionario di gradimento";
    private static final String ECM = "Verifica di apprendimento ECM";

    /**
     * ECM is refused with a toast and no pager. GRADIMENTO asks for a name prefilled from the
     * certification form ("Mario" and "Rossi"), stores one user row keyed by the device UUID, and
     * makes that row's objectId the current user.
     */
    @Test
    public void aSurveyOpensWhenItsSessionIsOpenAfterTheUserRegistersOnce() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        MySurveyHome home = start(menu, ECM).get();
        assertEquals(home.getString(R.string.strlocSurvey_Error_Close), ShadowToast.getTextOfLatestToast());
        assertNull(started(MySurveyPager.class));

        home = start(menu, GRADIMENTO).get();
        assertNotNull(find(home.getWindow().getDecorView(), GRADIMENTO));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mario Rossi", input(dialog).getText().toString());
        press(dialog);
        List<Map<String, Object>> users = rows("BK_SURVEY_USERS", "DeviceID = '" + MySurveySystem.getUUID() + "'");
        assertEquals(1, users.size());
        assertEquals("Mario Rossi", users.get(0).get("Name"));
        assertEquals("SURVEY_GRADIMENTO", users.get(0).get("SurveyID"));
        assertNotNull(started(MySurveyPager.class));
        assertEquals(users.get(0).get("objectId"), MySurveyManager.getInstance().getUserID());

        // Next time the registration is found: no dialog, no new row, the same user.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ShadowAlertDialog remembers the last dialog shown, so a second registration dialog would
        // replace it and break assertSame.
        home.findViewById(R.id.my_survey_home_start_button).performClick();
        AppTestSupport.idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(started(MySurveyPager.class));
        assertEquals(1, rows("BK_SURVEY_USERS", "DeviceID = '" + MySurveySystem.getUUID() + "'").size());
        assertEquals(users.get(0).get("objectId"), MySurveyManager.getInstance().getUserID());
    }

    /**
     * "Al" has two letters, one short of the required three, so it gets the name error toast and
     * no pager. Once the constant makes the name optional, an empty name is accepted and stored as
     * "".
     */
    @Test
    public void aRequiredNameNeedsThreeLettersAndTheOptionalOneMayBeEmpty() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        MySurveyHome home = start(menu, GRADIMENTO).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText("Al");
        press(dialog);
        assertEquals(home.getString(R.string.strlocSurvey_User_Error_Name), ShadowToast.getTextOfLatestToast());
        assertNull(started(MySurveyPager.class));

        // Changed between two clicks, so the second click must read the new value without any
        // sync.
        setConstant("SURVEY_NAME_REGISTRATION_OPTIONAL", true);
        home.findViewById(R.id.my_survey_home_start_button).performClick();
        AppTestSupport.idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText("");
        press(dialog);
        assertEquals("", rows("BK_SURVEY_USERS", "DeviceID = '" + MySurveySystem.getUUID() + "'").get(0).get("Name"));
        assertNotNull(started(MySurveyPager.class));
    }

    /**
     * The admin email turns the closed-session error into an open dialog. Confirming it writes
     * Status OPEN for the session, sets the user ID to "ADMIN" without a user row, and gives a
     * pager holding both pages at once.
     */
    @Test
    public void anAdminOpensAClosedSurveyForEveryoneAndSeesEveryPage() {
        MySurveyMenuActivity menu = menu("admin@congress.test");
        MySurveyHome home = start(menu, ECM).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), home.getString(R.string.strlocSurvey_Relator_Open_Title)));
        press(dialog);
        assertEquals("OPEN", rows("BK_SURVEY_SESSIONS", "SurveyID = 'SURVEY_ECM'").get(0).get("Status"));
        MySurveyPager pager = started(MySurveyPager.class).get();
        assertEquals("ADMIN", MySurveyManager.getInstance().getUserID());
        assertEquals(0, rows("BK_SURVEY_USERS", "SurveyID = 'SURVEY_ECM'").size());
        // A regular user starts with one page (see the next test), so two pages here shows that
        // the admin gets every page up front.
        assertEquals(2, viewPager(pager).getAdapter().getCount());
        // Back from the pager, the survey screen takes touches again.
        assertEquals(0, home.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // An admin gets the results of a question nobody has answered yet.
        tap(page(pager), "Risultati");
        MySurverResults results = started(MySurverResults.class).get();
        assertNotNull(find(results.getWindow().getDecorView(), results.getString(R.string.strlocSurvey_Results_AllUser) + " : 0"));
        // With no answers, both the user count and the percentage must be zero. The percentage is
        // formatted with the default locale's decimal sign, so the expected text follows the
        // machine's locale.
        assertNotNull(find(results.getWindow().getDecorView(), "0\n" + String.format("%.1f", 0f) + "%"));
    }

    /**
     * The pager starts with one page labelled "1/4", and each confirmed answer adds the next page
     * and moves to it. Answers are stored as letters: "Buona" becomes B, the tenth option J, the
     * two options tapped on question three "A,C", and the open question its typed text.
     */
    @Test
    public void theUserAnswersEachPageInTurnAndTheLastPageEndsTheSurvey() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        ActivityController<MySurveyHome> home = start(menu, GRADIMENTO);
        press(ShadowAlertDialog.getLatestAlertDialog());
        ActivityController<MySurveyPager> pagerController = started(MySurveyPager.class);
        MySurveyPager pager = pagerController.get();
        ViewPager viewPager = viewPager(pager);
        assertEquals(1, viewPager.getAdapter().getCount());
        assertNotNull(find(page(pager), "1/4"));

        answer(pager, "Buona");
        assertEquals(1, viewPager.getCurrentItem());
        // The ten answers of the second question, the last four included.
        assertNotNull(find(page(pager), "Fratture da fragilità"));
        // The tenth option of question two, which comes back as J in the final check.
        answer(pager, "Casi clinici interattivi");
        // Two options are tapped before confirming, so question three keeps both in one row.
        tap(page(pager), "Densitometria ossea");
        answer(pager, "Ecografia articolare");
        ((EditText) page(pager).findViewById(R.id.my_survey_page_answer_input)).setText("Ottimo congresso");
        // The open question has nothing to tap, so null only confirms the typed text.
        answer(pager, null);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(find(done.getWindow().getDecorView(), pager.getString(R.string.strlocSurvey_InfoLabel_Completed)));
        press(done);
        assertTrue(pager.isFinishing());
        // Gone, the pager and its pages take no more survey updates.
        List<Fragment> pages = pager.getSupportFragmentManager().getFragments();
        pagerController.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(pager));
        assertEquals(2, pages.size());
        for (Fragment page : pages) assertFalse(EventBus.getDefault().isRegistered(page));
        // Once the survey is completed, coming back to the survey home makes it finish too.
        home.pause().resume();
        assertTrue(home.get().isFinishing());

        List<String> values = new ArrayList<>();
        for (Map<String, Object> row : rows("BK_SURVEY_ANSWERS", "UserID = '" + MySurveyManager.getInstance().getUserID() + "'")) {
            values.add(row.get("QuestionID") + "=" + row.get("Value"));
        }
        // One row per question, with a multiple answer joined by a comma.
        assertEquals("[survey-q-01=B, survey-q-02=J, survey-q-03=A,C, survey-q-04=Ottimo congresso]", values.toString());
    }

    /**
     * The pager is destroyed once an answer row exists but before the app's follow-up tasks run,
     * and the success toast must still appear. This is done on the first question and again on the
     * open last question, which would otherwise end the survey.
     */
    @Test
    public void theUserMayLeaveTheSurveyWhileAnAnswerIsSent() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        ActivityController<MySurveyHome> home = start(menu, GRADIMENTO);
        press(ShadowAlertDialog.getLatestAlertDialog());
        ActivityController<MySurveyPager> pager = started(MySurveyPager.class);
        tap(page(pager.get()), "Buona");
        // One row, for "Buona" on question one.
        leaveWhileSending(pager, 1);

        // Back in, the same on the last page (an open question), which would end the survey.
        home.get().findViewById(R.id.my_survey_home_start_button).performClick();
        AppTestSupport.idle();
        pager = started(MySurveyPager.class);
        // Jumping to the second page works only because the reopened pager already offers it,
        // question one having been answered.
        viewPager(pager.get()).setCurrentItem(1);
        AppTestSupport.idle();
        answer(pager.get(), "Casi clinici interattivi");
        answer(pager.get(), "Ecografia articolare");
        ((EditText) page(pager.get()).findViewById(R.id.my_survey_page_answer_input)).setText("Ottimo congresso");
        // Four rows: the earlier B plus questions two, three and four.
        leaveWhileSending(pager, 4);
    }

    /**
     * The counts include answers already in the backend data at start. With this user's answer
     * there are three users and three answers, split into two A and one B.
     */
    @Test
    public void resultsShowTheChartAndTheCountsOfTheSavedAnswers() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        start(menu, GRADIMENTO);
        press(ShadowAlertDialog.getLatestAlertDialog());
        MySurveyPager pager = started(MySurveyPager.class).get();
        answer(pager, "Ottima");
        // After an answer the first page's confirm button shows the open-results label, which
        // tap() finds by its text.
        viewPager(pager).setCurrentItem(0);
        AppTestSupport.idle();
        tap(page(pager), pager.getString(R.string.strlocIQButtonOpenResults));

        MySurverResults results = started(MySurverResults.class).get();
        View root = results.getWindow().getDecorView();
        assertNotNull(find(root, results.getString(R.string.strlocSurvey_Results_AllUser) + " : 3"));
        assertNotNull(find(root, results.getString(R.string.strlocSurvey_Results_AllAnswers) + " : 3"));
        // One slice per answer letter in letter order, each valued at the number of answers with
        // that letter.
        PieDataSet slices = ((PieChart) results.findViewById(R.id.chart_view)).getData().getDataSet();
        assertEquals(2, slices.getEntryCount());
        assertEquals("A", slices.getEntryForIndex(0).getLabel());
        assertEquals(2f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals("B", slices.getEntryForIndex(1).getLabel());
        assertEquals(1f, slices.getEntryForIndex(1).getValue(), 0f);
    }

    /**
     * With SURVEY_RESULTS_OPENED_TO_EVERYONE false, an answered page hides its button from a
     * non-admin instead of offering results.
     */
    @Test
    public void withoutTheConstantAUserGetsNoResultsButton() {
        MySurveyMenuActivity menu = menu("mario.rossi@example.test");
        setConstant("SURVEY_RESULTS_OPENED_TO_EVERYONE", false);
        start(menu, GRADIMENTO);
        press(ShadowAlertDialog.getLatestAlertDialog());
        MySurveyPager pager = started(MySurveyPager.class).get();
        answer(pager, "Ottima");
        viewPager(pager).setCurrentItem(0);
        AppTestSupport.idle();
        assertEquals(View.INVISIBLE, page(pager).findViewById(R.id.my_confirm_button).getVisibility());
    }

    // -- the app's screens, as a user goes through them --

    /** Starts the app, fills the auto-certification form it opens, then picks "Domande" in the menu. */
    private static MySurveyMenuActivity menu(String email) {
        // startApp's first sync opens the certification form. Its intent is taken from the queue
        // here, so later calls to started() see only newer screens.
        MyMainActivity main = AppTestSupport.startApp().get();
        MyAutoCertificateActivity form = started(MyAutoCertificateActivity.class).get();
        // Field ids and values are paired by index, with the email last.
        int[] ids = {R.id.my_auto_certificate_name, R.id.my_auto_certificate_surname,
                R.id.my_auto_certificate_specialization, R.id.my_auto_certificate_city, R.id.my_auto_certificate_email};
        String[] values = {"Mario", "Rossi", "Reumatologia", "Torino", email};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.my_auto_certficate_button_confirm).performClick();
        AppTestSupport.idle();
        AppTestSupport.menu(main, "Domande");
        return started(MySurveyMenuActivity.class).get();
    }

    /** Taps the survey's row in the menu, then the start button of the survey screen. */
    private static ActivityController<MySurveyHome> start(MySurveyMenuActivity menu, String survey) {
        // The survey home is built from the intent the tap produced. Clicking start then shows a
        // dialog, a toast or a pager, depending on the session and the user.
        tap(menu, survey);
        ActivityController<MySurveyHome> home = started(MySurveyHome.class);
        home.get().findViewById(R.id.my_survey_home_start_button).performClick();
        AppTestSupport.idle();
        return home;
    }

    /** Taps the answer (if any) on the pager's current page, then its confirm button and the dialog's. */
    private static void answer(MySurveyPager pager, String text) {
        // The confirm button opens a dialog, and pressing its positive button is what sends the
        // answer.
        if (text != null) tap(page(pager), text);
        page(pager).findViewById(R.id.my_confirm_button).performClick();
        AppTestSupport.idle();
        press(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Confirms the answer on the pager's current page, then goes back as soon as the answer is saved, before the app hears so. */
    private static void leaveWhileSending(ActivityController<MySurveyPager> pager, int answers) {
        page(pager.get()).findViewById(R.id.my_confirm_button).performClick();
        AppTestSupport.idle();
        // The button is clicked without press(), because press() would idle the looper and run the
        // callbacks this helper must hold back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String mine = "UserID = '" + MySurveyManager.getInstance().getUserID() + "'";
        for (int i = 0; i < 50 && rows("BK_SURVEY_ANSWERS", mine).size() < answers; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(answers, rows("BK_SURVEY_ANSWERS", mine).size());
        pager.pause().stop().destroy();
        AppTestSupport.idle();
        assertTrue(ShadowToast.showedToast(pager.get().getString(R.string.strlocSurvey_Answer_Send_Success)));
    }

    /** The next activity started, if it is of the class (others started before it are passed over). */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
                AppTestSupport.idle();
                return controller;
            }
        }
        return null;
    }

    private static ViewPager viewPager(MySurveyPager pager) {
        return pager.findViewById(R.id.my_survey_pager_pager);
    }

    private static View page(MySurveyPager pager) {
        ViewPager viewPager = viewPager(pager);
        // Returns the root view of the current position's item. The cast assumes the adapter's
        // items are fragments.
        return ((Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).getView();
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the button's listener, any save and any started activity complete before the
        // caller asserts.
        AppTestSupport.idle();
    }

    /** A constant as the next sync would store it. */
    private static void setConstant(String key, boolean value) {
        // The key must already exist in the stored constants, or the setter fails on a null row.
        // updateEntity writes the change back to the local database.
        MyConstants constant = MyDataManager.getInstance().getConstants(key);
        constant.setValueBoolean(value);
        DaoCore.updateEntity(constant);
    }
}
