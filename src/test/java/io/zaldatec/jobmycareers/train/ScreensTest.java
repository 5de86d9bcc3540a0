/*
 * Checks each screen as a user sees it after setup: its title, its three-view layout, the page
 * Initialize loads, that back opens Screen2 without finishing, and that the screen's banner event
 * shows the banner again. The root and checkScreen helpers are shared with the other tests.
 */
package io.zaldatec.jobmycareers.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AdmobBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static ViewGroup root(Activity screen) {
        // The form's layout is the first child of the activity's content view.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Checks the screen's title, its layout (the banner's arrangement, the space and the web
     * viewer, top to bottom), the page its Initialize loaded, and that back opens Screen2 and
     * leaves the screen open; gives the banner's view.
     */
    static View checkScreen(Activity screen, String title, String url) {
        assertEquals(title, screen.getTitle().toString());
        ViewGroup root = root(screen);
        // A screen's root holds only the arrangement, the space and the web viewer.
        assertEquals(3, root.getChildCount());
        // The arrangement holds the banner alone.
        assertEquals(1, ((ViewGroup) root.getChildAt(0)).getChildCount());
        assertEquals(url, shadowOf((WebView) root.getChildAt(2)).getLastLoadedUrl());
        screen.onBackPressed();
        assertEquals(Screen2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back starts Screen2 but does not finish the screen.
        assertFalse(screen.isFinishing());
        // Gives the banner's view, so visibility can be checked on the view itself.
        return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    /** Hides the banner, raises the event through event, and checks that its handler showed it again. */
    static void checkBannerShownBy(AdmobBanner banner, View view, Runnable event) {
        banner.Visible(false);
        // Hiding the banner sets its view to GONE, so the check afterwards proves the event made
        // it visible again.
        assertEquals(View.GONE, view.getVisibility());
        event.run();
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void liveRunning() {
        Live_running screen = Robolectric.buildActivity(Live_running.class).setup().get();
        View banner = checkScreen(screen, "Live Running Status", "https://enquiry.indianrail.gov.in/xyzabc/e_index.jsp");
        // Live_running shows its banner on AdClosed, while the other screens do so on AdLoaded.
        checkBannerShownBy(screen.AdMob_Banner1, banner, screen.AdMob_Banner1::AdClosed);
    }

    @Test
    public void station() {
        Station screen = Robolectric.buildActivity(Station.class).setup().get();
        View banner = checkScreen(screen, "Station Status", "https://enquiry.indianrail.gov.in/xyzabc/e_liveStation.jsp");
        checkBannerShownBy(screen.AdMob_Banner1, banner, screen.AdMob_Banner1::AdLoaded);
    }

    @Test
    public void ticket() {
        ticket screen = Robolectric.buildActivity(ticket.class).setup().get();
        View banner = checkScreen(screen, "Check Ticket Price", "http://www.indianrail.gov.in/enquiry/FARE/FareEnquiry.html?locale=en");
        checkBannerShownBy(screen.AdMob_Banner1, banner, screen.AdMob_Banner1::AdLoaded);
    }

    @Test
    public void timeTable() {
        Time_table screen = Robolectric.buildActivity(Time_table.class).setup().get();
        View banner = checkScreen(screen, "Train Time Table", "https://enquiry.indianrail.gov.in/xyzabc/e_trainSchedule.jsp");
        checkBannerShownBy(screen.AdMob_Banner1, banner, screen.AdMob_Banner1::AdLoaded);
    }
}
