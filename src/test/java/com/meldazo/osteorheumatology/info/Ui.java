package com.meldazo.osteorheumatology.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Reads and taps what a user sees, and follows the screens the app starts. */
final class Ui {

    private Ui() {}

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (or view) showing the text that reacts to a tap. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void tap(Activity activity, String text) {
        row(activity, text).performClick();
    }

    /** The next intent the app starts for this activity class (others are skipped), waiting for downloads. */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); found[0] == null && i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull("nothing started " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Starts a screen the way its callers do, with extras given as key, value pairs. */
    static <T extends Activity> T start(Activity from, Class<T> cls, String... extras) {
        Intent intent = new Intent(from, cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String constant(String key) {
        return MyDataManager.getInstance().getConstants(key).getValueString().replace("\\n", "\n");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
