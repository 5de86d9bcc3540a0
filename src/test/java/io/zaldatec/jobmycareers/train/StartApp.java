package io.zaldatec.jobmycareers.train;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does, from the package's launch intent, and prints
 * the first screen's title and the labels of its buttons. The README's start command runs it; the
 * name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and then the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screenClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the screen is built before it is read.
        Activity screen = Robolectric.buildActivity(screenClass, launch).setup().get();
        System.out.println(screen.getTitle());
        ViewGroup root = ScreensTest.root(screen);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Every child must be a TextView, or the cast throws.
            System.out.println(((TextView) root.getChildAt(i)).getText());
        }
    }
}
