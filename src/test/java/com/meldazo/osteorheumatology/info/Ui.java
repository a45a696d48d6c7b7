package com.meldazo.osteorheumatology.info;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Follows the screens the app starts, and reads the texts they are given. */
final class Ui {

    private Ui() {}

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
