package com.meldazo.osteorheumatology.question;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.backendless.Backendless;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.program.MyProgramDayActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.MyProgramDayChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MySurveyMenuActivity;
import com.meldazo.osteorheumatology.mysystem.MyUserData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app's screens as a user does: taps what shows a text and opens what that starts. */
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

    /** Builds and shows the activity started last, which must be of the expected class. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        AppTestSupport.idle();
        return controller;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(from, expected).get();
    }

    /** Main screen → Programma → first day → the meeting with this topic. */
    static Activity meeting(MyMainActivity main, String topic) {
        main.findViewById(R.id.main_container_button_02).performClick();
        Activity chooser = next(main, MyProgramDayChooserActivity.class);
        click(chooser, "Giovedì 24 ottobre 2019");
        Activity day = next(chooser, MyProgramDayActivity.class);
        click(day, topic);
        return next(day, MyMeetingActivity.class);
    }

    /** Taps the item with this title in the activity's options menu or, with no activity, in the popup shown last. */
    static void menu(Activity activity, String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = activity == null ? popup.getMenu() : new RoboMenu(activity);
        if (activity != null) {
            activity.onCreateOptionsMenu(menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                if (activity == null) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                } else {
                    activity.onOptionsItemSelected(menu.getItem(i));
                }
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cloud(String table, String where) {
        return (List) Backendless.Data.of(table).find(DataQueryBuilder.create().setWhereClause(where));
    }

    /** Taps the view showing this text (or else a text containing it), or its clickable parent. */
    static void click(Activity activity, String text) {
        List<TextView> shown = shown(activity.getWindow().getDecorView(), new ArrayList<>());
        View view = shown.stream().filter(v -> v.getText().toString().equals(text)).findFirst().orElseGet(() ->
                shown.stream().filter(v -> v.getText().toString().contains(text)).findFirst().orElse(null));
        assertNotNull("no " + text + " in " + texts(activity), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /** The texts the screen shows, in order. */
    static List<String> texts(Activity activity) {
        return shown(activity.getWindow().getDecorView(), new ArrayList<>()).stream().map(v -> v.getText().toString())
                .filter(text -> !text.isEmpty()).collect(Collectors.toList());
    }

    private static List<TextView> shown(View view, List<TextView> found) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
