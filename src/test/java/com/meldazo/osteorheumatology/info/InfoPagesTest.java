/*
 * Drives the information screens through the running app: the introduction, the general-info
 * chooser with its venue, secretary and ECM pages, and screens started directly with their extras.
 * Each test begins with AppTestSupport.startApp, so it sees a freshly reset app after its first
 * sync. It taps real buttons or popup items and checks the texts shown and the intents each screen
 * starts; Robolectric records these intents instead of launching them. One test also changes a
 * stored flag to check that a newly built chooser leaves out the ECM entry.
 */
package com.meldazo.osteorheumatology.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.*;
import com.meldazo.osteorheumatology.activities.system.MyGeneralInfoChooserActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * The geo URI the venue screens must start for the map, as coordinates plus a query label; it
     * is compared verbatim with the intent data.
     */
    private static final String GEO = "geo:45.031300,7.666600?q=45.031300,7.666600(Centro Congressi Lingotto, Via Nizza 280, Torino)";

    /** Taps the item at index of the popup menu on screen. */
    private static void choose(int index) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Hands the item at index straight to the listener the screen registered on the popup, as
        // a tap on that row would; the index is the item's position in the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    @Test
    public void introductionShowsTheRationale() {
        MyMainActivity main = AppTestSupport.startApp().get();
        // The first main-screen button starts the introduction; under Robolectric the click only
        // records the start intent in the activity's shadow.
        main.findViewById(R.id.main_container_button_01).performClick();
        Activity intro = Ui.open(main, MyIntroductionActivity.class);
        assertEquals(Ui.constant("RAZIONALE"), Ui.text(intro, R.id.my_message_content));
        assertTrue(texts(intro).contains("Introduzione"));
    }

    @Test
    public void generalInfoOpensVenueSecretaryAndEcmUnlessTheBackendTurnsEcmOff() {
        MyMainActivity main = AppTestSupport.startApp().get();
        main.findViewById(R.id.main_container_button_03).performClick();
        Activity chooser = Ui.open(main, MyGeneralInfoChooserActivity.class);

        tap(chooser, "Sede del congresso");
        Activity place = Ui.open(chooser, MyGeneralInfoPlaceActivity.class);
        assertEquals(Ui.constant("WHEN_AND_WHERE"), Ui.text(place, R.id.my_general_info_place_description));
        ImageView map = place.findViewById(R.id.my_general_info_place_image);
        assertNotNull(map.getDrawable());
        // getNextStartedActivity also takes the intent off the recorded queue, so later checks on
        // this screen see only newer intents.
        map.performClick();
        assertEquals(GEO, shadowOf(place).getNextStartedActivity().getDataString());

        // The chooser is still alive under the screens opened from it, so its entries can be
        // tapped again without going back.
        tap(chooser, "Segreteria organizzativa");
        Activity secretary = Ui.open(chooser, MySecretaryActivity.class);
        assertEquals(Ui.constant("ORGANIZATIVE_SECRETARY"), Ui.text(secretary, R.id.my_general_info_secretary_description));
        // CALL_PHONE is granted before the call item is chosen, and the tel: intent it starts is
        // asserted right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Tapping the description opens the contact popup, whose items 0, 1 and 2 are checked in
        // that order as phone, e-mail and website.
        secretary.findViewById(R.id.my_general_info_secretary_description).performClick();
        choose(0);
        assertEquals("tel:+39 011 0000000", shadowOf(secretary).getNextStartedActivity().getDataString());
        choose(1);
        // The e-mail item starts a wrapping intent, such as a chooser, and the addresses travel in
        // the intent carried by its EXTRA_INTENT.
        Intent mail = shadowOf(secretary).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"segreteria@congress.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        choose(2);
        assertEquals("https://www.congress.test", shadowOf(secretary).getNextStartedActivity().getDataString());

        tap(chooser, "ECM");
        assertEquals(Ui.constant("ECM_01"), Ui.text(Ui.open(chooser, MyECM01Activity.class), R.id.my_message_content));

        // The ECM flag is turned off in the local database, and the chooser is then reopened to
        // check that a chooser built after the change drops the ECM entry.
        MyConstants ecm = MyDataManager.getInstance().getConstants("BACKEND_INFO_ECM_ENABLED");
        ecm.setValueBoolean(false);
        DaoCore.updateEntity(ecm);
        main.findViewById(R.id.main_container_button_03).performClick();
        chooser = Ui.open(main, MyGeneralInfoChooserActivity.class);
        assertFalse(texts(chooser).contains("ECM"));
    }

    @Test
    public void otherInfoScreensShowTheirTextsWhenStartedWithTheirExtras() {
        MyMainActivity main = AppTestSupport.startApp().get();
        // These screens are started straight with their extras rather than reached by tapping, and
        // each body is compared with the stored constant of its key.
        assertEquals(Ui.constant("ECM_02"), Ui.text(Ui.start(main, MyECM02Activity.class), R.id.my_message_content));
        assertEquals(Ui.constant("WHERE_HOW"), Ui.text(Ui.start(main, MyPlaceHowActivity.class), R.id.my_message_content));
        // MyStringDetailsToShow takes its body from the constant named by the first key
        // (EVENT_SUBSCRIPTION) and shows the second key's value, Iscrizione, as its title.
        Activity details = Ui.start(main, MyStringDetailsToShow.class,
                MyStringDetailsToShow.KEY_CONSTANTS_ID, "EVENT_SUBSCRIPTION", MyStringDetailsToShow.KEY_TITLE_ID, "Iscrizione");
        assertEquals(Ui.constant("EVENT_SUBSCRIPTION"), Ui.text(details, R.id.my_message_content));
        assertTrue(texts(details).contains("Iscrizione"));

        Activity both = Ui.start(main, MyGeneralInfoActivity.class);
        assertEquals(Ui.constant("ORGANIZATIVE_SECRETARY"), Ui.text(both, R.id.my_general_info_secretary_description));
        // On the combined screen, the place description opens a popup whose first item starts the
        // same GEO map intent.
        both.findViewById(R.id.my_general_info_place_description).performClick();
        choose(0);
        assertEquals(GEO, shadowOf(both).getNextStartedActivity().getDataString());

        Activity contacts = Ui.start(main, MyContactsActivity.class);
        tap(contacts, "Segreteria organizzativa");
        // Only the screen that the secretary entry starts is checked here; the provider screen's
        // text is compared with the PROVIDER constant.
        Ui.started(contacts, MySecretaryActivity.class);
        tap(contacts, "Provider ECM");
        Activity provider = Ui.open(contacts, MyProviderActivity.class);
        assertEquals(MyDataManager.getInstance().getConstants("PROVIDER").getValueString(), Ui.text(provider, R.id.my_details_text));
    }
}
