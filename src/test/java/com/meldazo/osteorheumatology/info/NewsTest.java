/*
 * Follows the news flow from the main screen. It covers the unread count on the news button and
 * the list where unread titles show in red. It then reads one news item with its media, linked
 * meeting and web link, and finally sees the button return to its plain form once all three are
 * read. The main activity's controller is kept so the test can cycle it through its lifecycle and
 * see the main screen refresh.
 */
package com.meldazo.osteorheumatology.info;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.news.MyNewsActivity;
import com.meldazo.osteorheumatology.activities.news.MyNewsListActivity;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.mysystem.MyAppColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.meldazo.osteorheumatology.AppTestSupport.find;
import static com.meldazo.osteorheumatology.AppTestSupport.tap;
import static com.meldazo.osteorheumatology.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Takes the first text view showing exactly this title, hidden ones included; if the title is
     * missing, find returns null and getCurrentTextColor throws.
     */
    private static int color(Activity list, String title) {
        return find(list.getWindow().getDecorView(), title).getCurrentTextColor();
    }

    @Test
    public void readingTheNewsShowsItsContentAndDropsTheUnreadMarkerAndCount() {
        ActivityController<MyMainActivity> controller = AppTestSupport.startApp();
        MyMainActivity main = controller.get();
        // With all three news items unread the button reads News (3); after one is read,
        // unreadNews must be 2.
        assertTrue(texts(main).contains("News (3)"));
        // Either of the two news buttons may be the visible one, so whichever is shown gets the
        // click.
        View withNews = main.findViewById(R.id.main_container_button_04_with_news);
        (withNews.isShown() ? withNews : main.findViewById(R.id.main_container_button_04)).performClick();
        Activity list = Ui.open(main, MyNewsListActivity.class);
        List<String> titles = Arrays.asList("Crediti ECM", "Aperte le iscrizioni ai workshop", "Benvenuti al Congresso");
        assertTrue(texts(list).containsAll(titles));
        for (String title : titles) {
            // Every unread title is drawn in red.
            assertEquals(Color.RED, color(list, title));
        }

        tap(list, "Benvenuti al Congresso");
        // The tap marks the item read at once, so the list row is black before the news screen is
        // even built.
        assertEquals(Color.BLACK, color(list, "Benvenuti al Congresso"));
        Activity news = Ui.open(list, MyNewsActivity.class);
        String text = "Il programma definitivo è disponibile nell'app. Consultate le sessioni e salvate i vostri interventi preferiti.";
        assertTrue(texts(news).containsAll(Arrays.asList(text, "Programma del Congresso",
                "Epidemiologia dell'osteoporosi in Italia", "Artrite reumatoide: diagnosi precoce",
                "https://www.reumatologia.example/congresso")));
        tap(news, "Artrite reumatoide: diagnosi precoce");
        Activity meeting = Ui.open(news, MyMeetingActivity.class);
        assertTrue(texts(meeting).contains("Artrite reumatoide: diagnosi precoce"));
        // The link row starts an outside view intent for its URL rather than a screen of the app.
        tap(news, "https://www.reumatologia.example/congresso");
        assertEquals("https://www.reumatologia.example/congresso", shadowOf(news).getNextStartedActivity().getDataString());
        assertEquals(2, MyDataManager.getInstance().unreadNews());

        tap(list, "Crediti ECM");
        Ui.open(list, MyNewsActivity.class);
        tap(list, "Aperte le iscrizioni ai workshop");
        Ui.open(list, MyNewsActivity.class);
        // A full pause-to-resume cycle makes the main screen refresh; with all three read, the
        // plain button shows, the button with news is hidden and no text starts with News (.
        controller.pause().stop().restart().start().resume();
        assertTrue(main.findViewById(R.id.main_container_button_04).isShown());
        assertFalse(withNews.isShown());
        assertFalse(texts(main).stream().anyMatch(t -> t.startsWith("News (")));

        // The news screen's colour comes from its own key, not the list's.
        assertEquals(Color.parseColor("#fff3e0"), MyAppColors.getInstance().colorNewsBackground);
    }
}
