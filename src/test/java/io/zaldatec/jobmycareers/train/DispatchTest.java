/*
 * Drives event dispatch on screens built by Robolectric. Handlers are bound straight into a form's
 * environment as FramesTest.Recorder or thrower procedures, and events are registered through
 * EventDispatcher. Each check then reads the dispatch result, the arguments a recorder kept, or
 * the latest dialog through FramesTest.checkDialog. The companion test sets the runtime's global
 * repl flag and resets it in a finally block, so it cannot leak into other tests.
 */
package io.zaldatec.jobmycareers.train;

import static io.zaldatec.jobmycareers.train.FramesTest.NONE;
import static io.zaldatec.jobmycareers.train.FramesTest.checkDialog;
import static io.zaldatec.jobmycareers.train.FramesTest.sym;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AdmobBanner;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens' event dispatch and its error paths, and each screen's run() in companion mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * A procedure that throws the given exception on any call. Overriding applyN covers every
     * argument count.
     */
    static Procedure thrower(RuntimeException exception) {
        return new Procedure("thrower") {
            @Override
            public Object applyN(Object[] args) {
                throw exception;
            }
        };
    }

    /** Binds a recorder as the form's PermissionDenied handler and registers that event. */
    static FramesTest.Recorder recordPermissionDenied(Form form, String formName) {
        // The form's own name is registered for PermissionDenied, so the form can raise that event
        // at this recorder when a handler throws a PermissionException.
        FramesTest.Recorder denied = new FramesTest.Recorder();
        form.addToFormEnvironment(sym(formName + "$PermissionDenied"), denied);
        EventDispatcher.registerEventForDelegation(form, formName, "PermissionDenied");
        return denied;
    }

    @Test
    public void dispatchEventErrorPaths() {
        Time_table form = Robolectric.buildActivity(Time_table.class).setup().get();
        FramesTest.Recorder denied = recordPermissionDenied(form, "Time_table");

        // "Fails" needs no registration here, because form.dispatchEvent is called directly. It
        // only checks the name's binding and looks up "<name>$<event>".
        form.addToFormEnvironment(sym("Web_Viewer1$Fails"), thrower(new IllegalStateException("broken")));
        assertFalse(form.dispatchEvent(form.Web_Viewer1, "Web_Viewer1", "Fails", NONE));
        checkDialog("Runtime Error", "broken");
        // A YailRuntimeError's dialog takes its title from the error type and its message from the
        // error text, unlike the generic "Runtime Error" case above.
        form.addToFormEnvironment(sym("Web_Viewer1$Fails"), thrower(new YailRuntimeError("bad value", "Bad Value")));
        form.dispatchEvent(form.Web_Viewer1, "Web_Viewer1", "Fails", NONE);
        checkDialog("Bad Value", "bad value");

        // A PermissionException from a component's handler shows no dialog check. Instead
        // PermissionDenied is raised with the component, the failing event's name and the
        // permission.
        form.addToFormEnvironment(sym("Web_Viewer1$Fails"), thrower(new PermissionException("CAMERA")));
        assertFalse(form.dispatchEvent(form.Web_Viewer1, "Web_Viewer1", "Fails", NONE));
        assertArrayEquals(new Object[] {form.Web_Viewer1, "Fails", "CAMERA"}, denied.args);
        // The same path for the form's own handler puts the form itself as the first argument.
        form.addToFormEnvironment(sym("Time_table$Fails"), thrower(new PermissionException("CAMERA")));
        form.dispatchEvent(form, "Time_table", "Fails", NONE);
        assertArrayEquals(new Object[] {form, "Fails", "CAMERA"}, denied.args);
        // Cleared, so the assertion below can tell whether PermissionDenied fired again.
        denied.args = null;
        // When the failing handler is PermissionNeeded itself, PermissionDenied is not raised. The
        // exception is shown as a "Runtime Error" dialog with its own message.
        form.addToFormEnvironment(sym("Time_table$PermissionNeeded"), thrower(new PermissionException("CAMERA")));
        form.dispatchEvent(form, "Time_table", "PermissionNeeded", NONE);
        assertNull(denied.args);
        checkDialog("Runtime Error", new PermissionException("CAMERA").getMessage());

        FramesTest.Recorder moved = new FramesTest.Recorder();
        form.addToFormEnvironment(sym("Web_Viewer1$Moved"), moved);
        EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "Moved");
        // Moved is registered only for Web_Viewer1, so raising it from Space1 is not handled and
        // the recorder stays untouched.
        assertFalse(EventDispatcher.dispatchEvent(form, form.Space1, "Moved"));
        assertNull(moved.args);
        assertTrue(EventDispatcher.dispatchEvent(form, form.Web_Viewer1, "Moved", "still registered"));
        assertArrayEquals(new Object[] {"still registered"}, moved.args);

        // "Ghost" has a registration but no binding, so dispatch from Space1 is not handled.
        EventDispatcher.registerEventForDelegation(form, "Ghost", "Haunts");
        assertFalse(EventDispatcher.dispatchEvent(form, form.Space1, "Haunts"));
        // Even after Ghost is bound to Space1 along with a handler, the dispatch is expected to
        // stay unhandled, and the recorder keeps the arguments from the earlier Moved dispatch.
        form.addToFormEnvironment(sym("Ghost"), form.Space1);
        form.addToFormEnvironment(sym("Ghost$Haunts"), moved);
        assertFalse(EventDispatcher.dispatchEvent(form, form.Space1, "Haunts", "unregistered"));
        assertArrayEquals(new Object[] {"still registered"}, moved.args);
    }

    @Test
    public void dispatchGenericEventPaths() {
        Live_running form = Robolectric.buildActivity(Live_running.class).setup().get();
        FramesTest.Recorder denied = recordPermissionDenied(form, "Live_running");

        // With no any$ handler bound, a generic event does nothing and raises no dialog.
        form.dispatchGenericEvent(form.Space1, "Moved", true, NONE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        FramesTest.Recorder generic = new FramesTest.Recorder();
        // Generic handlers are bound under "any$<component class simple name>$<event>", here
        // any$WebViewer$Moved.
        form.addToFormEnvironment(sym("any$WebViewer$Moved"), generic);
        form.dispatchGenericEvent(form.Web_Viewer1, "Moved", true, new Object[] {"moved"});
        // A generic handler gets the component, the notAlreadyHandled flag and then the event's
        // own arguments.
        assertArrayEquals(new Object[] {form.Web_Viewer1, Boolean.TRUE, "moved"}, generic.args);

        form.addToFormEnvironment(sym("any$WebViewer$Fails"), thrower(new IllegalStateException("broken")));
        form.dispatchGenericEvent(form.Web_Viewer1, "Fails", true, NONE);
        checkDialog("Runtime Error", "broken");
        // A PermissionException from a generic handler raises PermissionDenied, with the component
        // and the event, even when notAlreadyHandled is false.
        form.addToFormEnvironment(sym("any$WebViewer$Fails"), thrower(new PermissionException("CAMERA")));
        form.dispatchGenericEvent(form.Web_Viewer1, "Fails", false, NONE);
        assertArrayEquals(new Object[] {form.Web_Viewer1, "Fails", "CAMERA"}, denied.args);
        denied.args = null;
        // The form's own generic PermissionNeeded handler is bound under its class name. As with
        // the specific handler, its PermissionException becomes a dialog, not PermissionDenied.
        form.addToFormEnvironment(sym("any$Live_running$PermissionNeeded"), thrower(new PermissionException("CAMERA")));
        form.dispatchGenericEvent(form, "PermissionNeeded", true, NONE);
        assertNull(denied.args);
        checkDialog("Runtime Error", new PermissionException("CAMERA").getMessage());
    }

    /**
     * With the companion flag set and a live form current, each screen's run() acts on that form
     * at once: it sets the form's title, binds its handlers and registers their events there, and
     * adds its components to it, each made in its container with its properties set.
     */
    @Test
    public void companionRunActsOnTheCurrentForm() {
        // Each row holds a screen to run, its form name, its title, the page its Initialize loads,
        // and the banner event whose handler shows the banner again. Live_running uses AdClosed
        // and the others use AdLoaded.
        Object[][] screens = {
                {new Live_running(), "Live_running", "Live Running Status", "https://enquiry.indianrail.gov.in/xyzabc/e_index.jsp", "AdClosed"},
                {new Station(), "Station", "Station Status", "https://enquiry.indianrail.gov.in/xyzabc/e_liveStation.jsp", "AdLoaded"},
                {new ticket(), "ticket", "Check Ticket Price", "http://www.indianrail.gov.in/enquiry/FARE/FareEnquiry.html?locale=en", "AdLoaded"},
                {new Time_table(), "Time_table", "Train Time Table", "https://enquiry.indianrail.gov.in/xyzabc/e_trainSchedule.jsp", "AdLoaded"}};
        // With this flag set, run() acts on the current form at once; this is the companion mode
        // the test covers. The flag is global runtime state.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            for (Object[] screen : screens) {
                // A fresh Screen2 per row, so each screen adds its three views after the same four
                // menu buttons.
                Screen2 live = Robolectric.buildActivity(Screen2.class).setup().get();
                runtime.setThisForm();
                // Binds the screen's name to the live form. Screen2.dispatchEvent's identity check
                // then passes for events the screen registers under that name, such as Initialize
                // below.
                live.addToFormEnvironment(sym((String) screen[1]), live);
                ((Runnable) screen[0]).run();
                assertEquals(screen[2], live.getTitle().toString());
                ViewGroup root = ScreensTest.root(live);
                // The four buttons come first, then the arrangement at index 4, the space at 5 and
                // the web viewer at 6.
                assertEquals(4 + 3, root.getChildCount());
                assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getChildAt(4).getLayoutParams().width);
                AdmobBanner banner = (AdmobBanner) live.lookupInFormEnvironment(sym("AdMob_Banner1"));
                assertNotNull(banner.AdUnitId());
                // The banner's view is the arrangement's only child. It is read before hiding the
                // banner, so the later visibility check looks at the same view.
                View bannerView = ((ViewGroup) root.getChildAt(4)).getChildAt(0);
                assertFalse(((WebView) root.getChildAt(6)).getSettings().getDisplayZoomControls());

                EventDispatcher.dispatchEvent(live, live, "Initialize");
                assertEquals(screen[3], shadowOf((WebView) root.getChildAt(6)).getLastLoadedUrl());
                // The banner is hidden first, so the visible state afterwards can only come from
                // the handler that the banner event ran.
                banner.Visible(false);
                EventDispatcher.dispatchEvent(live, banner, (String) screen[4]);
                assertEquals(View.VISIBLE, bannerView.getVisibility());
                live.onBackPressed();
                assertEquals(Screen2.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            // Restores the global flag even when an assertion fails, so later tests run outside
            // companion mode.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }
}
