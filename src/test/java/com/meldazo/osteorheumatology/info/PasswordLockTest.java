/*
 * Drives the password lock screen after the stored PASSWORD_NEEDED constant is switched on. One
 * entry is refused with a toast and the screen stays open; a second entry certifies the password
 * and finishes the screen. A lock built afterwards finishes as soon as it is set up. The steps
 * must stay in this order, because certification is state read through MySystem and carries over
 * from one step to the next.
 */
package com.meldazo.osteorheumatology.info;

import android.widget.EditText;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyPasswordLockActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    @Test
    public void aListedPasswordCertifiesAndClosesTheLockAndAWrongOneIsRefused() {
        AppTestSupport.startApp();
        // The constant is changed on the entity and then written back with DaoCore.updateEntity,
        // and only then is MySystem asked whether a password is needed, before any lock screen is
        // built.
        MyConstants needed = MyDataManager.getInstance().getConstants("PASSWORD_NEEDED");
        needed.setValueBoolean(true);
        DaoCore.updateEntity(needed);
        assertTrue(MySystem.IS_PASSWORD_NEEDED());

        MyPasswordLockActivity lock = Robolectric.buildActivity(MyPasswordLockActivity.class).setup().get();
        EditText input = lock.findViewById(R.id.my_activity_password_input);
        // Back is pressed before any input, and the later isFinishing false assertion shows that
        // the uncertified lock is still open after it.
        lock.onBackPressed();
        input.setText("osteo2020");
        lock.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        // The refused entry is reported only through this toast; certification stays false and the
        // activity does not finish.
        assertEquals("Password errata", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertFalse(MySystem.isPasswordCertified());

        input.setText("reuma2019");
        lock.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        assertTrue(lock.isFinishing());
        assertTrue(MySystem.isPasswordCertified());
        // Once certified, the lock closes as soon as it shows.
        assertTrue(Robolectric.buildActivity(MyPasswordLockActivity.class).setup().get().isFinishing());
    }
}
