package com.meldazo.osteorheumatology.question;

import android.app.Activity;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.program.MyProgramDayActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MySurveyMenuActivity;
import com.meldazo.osteorheumatology.mysystem.MyUserData;

import static com.meldazo.osteorheumatology.AppTestSupport.menu;
import static com.meldazo.osteorheumatology.AppTestSupport.next;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

/** The ways to the question screens: the main screen, its "Domande" menu and a meeting of the program. */
final class Screens {

    private Screens() {}

    /** The main screen after the first sync; what it started (certification form, permissions) is set aside. */
    static MyMainActivity start(boolean admin) {
        MyMainActivity main = AppTestSupport.startApp().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        if (admin) {
            MyUserData.saveEmail("admin@congress.test");
        }
        return main;
    }

    /** The main screen's "Domande" menu. */
    static MySurveyMenuActivity questionsMenu(MyMainActivity main) {
        menu(main, "Domande");
        return next(main, MySurveyMenuActivity.class);
    }

    /** Main screen → Programma → first day → the meeting with this topic. */
    static Activity meeting(MyMainActivity main, String topic) {
        main.findViewById(R.id.main_container_button_02).performClick();
        Activity chooser = next(main, MyProgramDayChooserActivity.class);
        tap(chooser, "Giovedì 24 ottobre 2019");
        Activity day = next(chooser, MyProgramDayActivity.class);
        tap(day, topic);
        return next(day, MyMeetingActivity.class);
    }
}
