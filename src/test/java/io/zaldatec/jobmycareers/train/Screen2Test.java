/*
 * Starts Screen2 with the package's launch intent, checks each button's label in layout order,
 * clicks it and records the activity it starts. The Station screen is then built from the intent
 * its button produced and checked with ScreensTest.checkScreen.
 */
package io.zaldatec.jobmycareers.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Screen2Test {
    @Test
    public void launchesOnScreen2WhoseButtonsOpenEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Screen2 menu = Robolectric.buildActivity(Screen2.class, launch).setup().get();
        String[] labels = {"Live Running Status", "Station Status", "Check Ticket Price", "Train Time Table"};
        String[] screens = {"Live_running", "Station", "ticket", "Time_table"};
        Intent[] started = new Intent[4];
        for (int i = 0; i < 4; i++) {
            // The buttons are the first four children of the root, in the order $define adds them.
            Button button = (Button) ScreensTest.root(menu).getChildAt(i);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            // Each click starts exactly one activity, read before the next click.
            started[i] = shadowOf(menu).getNextStartedActivity();
            assertEquals("io.zaldatec.jobmycareers.train." + screens[i], started[i].getComponent().getClassName());
        }
        // Building Station from the intent its button made shows that this intent opens a working
        // screen.
        Station station = Robolectric.buildActivity(Station.class, started[1]).setup().get();
        ScreensTest.checkScreen(station, "Station Status", "https://enquiry.indianrail.gov.in/xyzabc/e_liveStation.jsp");
    }
}
