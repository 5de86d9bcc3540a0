/*
 * Checks each screen's frame by applying its procedure fields through Kawa's apply, as the blocks'
 * runtime would, and asserting their effects on a Robolectric-built form. Field names are read
 * reflectively with SlotGet, so the ticket screen's different names share the same checks.
 * checkProcedures covers the environment, list and dispatch procedures, checkThunks the property
 * thunks, and checkHandlers the event handlers and $define. NONE, sym, Recorder and checkDialog
 * are shared with DispatchTest.
 */
package io.zaldatec.jobmycareers.train;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AdmobBanner;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.SpaceView;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Each frame's procedures, applied as the blocks' runtime applies them, reach their form's
 * methods by selector.
 */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Empty argument array for events that pass no arguments.
     */
    static final Object[] NONE = new Object[0];
    /** The fields of the procedures of selectors 1 to 16 (5 is none), on the screens but ticket. */
    static final String[] PROCEDURES = {"get$Mnsimple$Mnname", "android$Mnlog$Mnform",
            "add$Mnto$Mnform$Mnenvironment", "lookup$Mnin$Mnform$Mnenvironment", "is$Mnbound$Mnin$Mnform$Mnenvironment",
            "add$Mnto$Mnglobal$Mnvar$Mnenvironment", "add$Mnto$Mnevents", "add$Mnto$Mncomponents", "add$Mnto$Mnglobal$Mnvars",
            "add$Mnto$Mnform$Mndo$Mnafter$Mncreation", "send$Mnerror", "process$Mnexception", "dispatchEvent",
            "dispatchGenericEvent", "lookup$Mnhandler"};
    /** The fields of the global variables' environment and of the lists the form's procedures add to. */
    static final String[] STATE = {"global$Mnvar$Mnenvironment", "events$Mnto$Mnregister", "components$Mnto$Mncreate",
            "global$Mnvars$Mnto$Mncreate", "form$Mndo$Mnafter$Mncreation"};

    /**
     * Applies a procedure to the arguments as a Kawa list, the same path Screen2.dispatchEvent
     * uses for handlers.
     */
    static Object call(Object procedure, Object... args) throws Throwable {
        return Scheme.apply.apply2(procedure, LList.makeList(args, 0));
    }

    /**
     * string->symbol interns, so equal names give the same object and assertSame works on symbols.
     */
    static SimpleSymbol sym(String name) {
        return misc.string$To$Symbol(name);
    }

    /**
     * Gives the head of the list stored in the named field. The checks rely on each add-to
     * procedure putting its newest entry at the head.
     */
    static Object first(Form form, String listField) throws Throwable {
        return ((Pair) SlotGet.field.apply2(form, listField)).getCar();
    }

    /** A procedure that keeps the arguments it was last called with. */
    static class Recorder extends Procedure {
        Object[] args;

        Recorder() {
            super("recorder");
        }

        @Override
        public Object applyN(Object[] args) {
            // Only the last call is kept; each call overwrites the previous arguments.
            this.args = args;
            return null;
        }
    }

    /**
     * Looks only at the latest dialog, so each check has to follow the call that should have
     * raised it.
     */
    static void checkDialog(String title, String message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("End Application", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Applies the procedures of selectors 1 to 16, read from the fields named, and checks each
     * one's effect on the form, and that the frame's match takes the arguments those of 13 to 15
     * are applied with; backPressed is the handler lookup-handler should find.
     */
    static void checkProcedures(Form form, ModuleBody frame, String[] procedures, String[] state, Object backPressed)
            throws Throwable {
        // Index i maps to selector i+1 for the first four, then to i+2, since selector 5 has no
        // entry. For example, procedure[11] is selector 13, process-exception.
        Object[] procedure = new Object[procedures.length];
        for (int i = 0; i < procedures.length; i++) {
            procedure[i] = SlotGet.field.apply2(form, procedures[i]);
        }
        String name = form.getClass().getSimpleName();
        // get-simple-name gives the form's class simple name, which also serves below as the
        // form's event name.
        assertEquals(name, call(procedure[0], form));
        // The log procedure returns no value, which Kawa represents as Values.empty.
        assertSame(Values.empty, call(procedure[1], "logged"));
        call(procedure[2], sym("bound"), "value");
        assertEquals("value", call(procedure[3], sym("bound")));
        // Lookup with a second argument gives that default for an unbound name.
        assertEquals("default", call(procedure[3], sym("unbound"), "default"));
        assertEquals(Boolean.TRUE, call(procedure[4], sym("bound")));
        assertEquals(Boolean.FALSE, call(procedure[4], sym("unbound")));
        call(procedure[5], sym("global"), "global value");
        assertEquals("global value", ((Environment) SlotGet.field.apply2(form, state[0])).get(sym("global")));
        // An events entry pairs the component with the event, so its cdr is the event symbol.
        call(procedure[6], sym("Web_Viewer1"), sym("Moved"));
        assertSame(sym("Moved"), lists.cdr.apply1(first(form, state[1])));
        Recorder thunk = new Recorder();
        // A components entry is (container type component thunk), so cadddr, the fourth element,
        // is the thunk.
        call(procedure[7], sym("container"), "type", sym("component"), thunk);
        assertSame(thunk, lists.cadddr.apply1(first(form, state[2])));
        call(procedure[8], sym("variable"), thunk);
        // A global-vars entry is (name thunk), so cadr is the thunk.
        assertSame(thunk, lists.cadr.apply1(first(form, state[3])));
        call(procedure[9], thunk);
        // Do-after-creation entries are the thunks themselves.
        assertSame(thunk, first(form, state[4]));
        call(procedure[10], "sent");
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("RetValManager");
        // send-error logs its message under the RetValManager tag; only the newest entry is
        // checked.
        assertEquals("sent", errors.get(errors.size() - 1).msg);
        CallContext context = CallContext.getInstance();
        // A match result of 0 means the frame accepts these arguments for that method.
        assertEquals(0, frame.match1((ModuleMethod) procedure[11], new IllegalStateException("shown"), context));
        call(procedure[11], new IllegalStateException("shown"));
        checkDialog("Runtime Error", "shown");
        // Pending started activities are cleared, so the next check sees the activity started by
        // this dispatch.
        shadowOf(form).clearNextStartedActivities();
        assertEquals(0, frame.match4((ModuleMethod) procedure[12], form, name, "BackPressed", NONE, context));
        // The form's BackPressed handler runs through its own dispatchEvent procedure, which
        // returns TRUE and starts Screen2.
        assertEquals(Boolean.TRUE, call(procedure[12], form, name, "BackPressed", NONE));
        assertEquals(Screen2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.addToFormEnvironment(sym("any$" + name + "$Moved"), thunk);
        // The generic event is dispatched with notAlreadyHandled as FALSE, and the handler gets
        // that flag as its second argument.
        assertEquals(0, frame.match4((ModuleMethod) procedure[13], form, "Moved", Boolean.FALSE, NONE, context));
        call(procedure[13], form, "Moved", Boolean.FALSE, new Object[] {"moved"});
        assertArrayEquals(new Object[] {form, Boolean.FALSE, "moved"}, thunk.args);
        // lookup-handler gives the bound procedure itself, so identity is asserted.
        assertSame(backPressed, call(procedure[14], name, "BackPressed"));
    }

    /**
     * Applies the null thunk, the form's property thunk and the components' property thunks
     * (selectors 17, 19, 22 to 25 and 27 to 30), each after spoiling what it sets, and checks
     * that it set it again.
     */
    static void checkThunks(Form form, String title, String adUnitId, Object... thunk) throws Throwable {
        // The form's root layout holds the arrangement at 0, the space at 1 and the web viewer at
        // 2.
        ViewGroup root = ScreensTest.root(form);
        assertNull(call(thunk[0]));
        form.setTitle("spoilt");
        call(thunk[1]);
        assertEquals(title, form.getTitle().toString());
        // Thunks 2 and 3 both set the arrangement's width. The width is spoiled before each one,
        // so each thunk is checked on its own.
        for (int i = 2; i < 4; i++) {
            ((HorizontalArrangement) form.lookupInFormEnvironment(sym("Horizontal_Arrangement1"))).Width(0);
            call(thunk[i]);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getChildAt(0).getLayoutParams().width);
        }
        AdmobBanner banner = (AdmobBanner) form.lookupInFormEnvironment(sym("AdMob_Banner1"));
        // Each of the two banner thunks has to restore the ad unit id after it is overwritten.
        for (int i = 4; i < 6; i++) {
            banner.AdUnitId("spoilt");
            call(thunk[i]);
            assertEquals(adUnitId, banner.AdUnitId());
        }
        // Both space thunks have to restore the space's height after it is set to 0.
        for (int i = 6; i < 8; i++) {
            ((SpaceView) form.lookupInFormEnvironment(sym("Space1"))).Height(0);
            call(thunk[i]);
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, root.getChildAt(1).getLayoutParams().height);
        }
        // Both web viewer thunks have to turn zoom controls off again after they are turned on.
        for (int i = 8; i < 10; i++) {
            ((WebViewer) form.lookupInFormEnvironment(sym("Web_Viewer1"))).ZoomDisplay(true);
            call(thunk[i]);
            assertFalse(((WebView) root.getChildAt(2)).getSettings().getDisplayZoomControls());
        }
    }

    /**
     * Applies the Initialize, BackPressed and banner handlers and $define (selectors 18, 20, 21
     * and 26), and checks what each did.
     */
    static void checkHandlers(Form form, String url, Object initialize, Object backPressed, Object bannerShown,
            Object define) throws Throwable {
        WebViewer viewer = (WebViewer) form.lookupInFormEnvironment(sym("Web_Viewer1"));
        // Reset so that the last loaded page can only be the one Initialize loads.
        viewer.GoToUrl("about:blank");
        call(initialize);
        assertEquals(url, shadowOf((WebView) ScreensTest.root(form).getChildAt(2)).getLastLoadedUrl());
        shadowOf(form).clearNextStartedActivities();
        call(backPressed);
        assertEquals(Screen2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        AdmobBanner banner = (AdmobBanner) form.lookupInFormEnvironment(sym("AdMob_Banner1"));
        // Hidden first, so the visible state afterwards comes from the banner handler.
        banner.Visible(false);
        call(bannerShown);
        assertEquals(View.VISIBLE, ((ViewGroup) ScreensTest.root(form).getChildAt(0)).getChildAt(0).getVisibility());
        // $define rebuilds the form's components, so Web_Viewer1 is then bound to a new object.
        call(define);
        assertNotSame(viewer, form.lookupInFormEnvironment(sym("Web_Viewer1")));
    }

    @Test
    public void liveRunningFrame() throws Throwable {
        Live_running form = Robolectric.buildActivity(Live_running.class).setup().get();
        // The expected lookup-handler result is the screen's BackPressed procedure field.
        checkProcedures(form, new Live_running$frame(), PROCEDURES, STATE, form.Live_running$BackPressed);
        // Thunks are passed in selector order: null, form, then two each for the arrangement,
        // banner, space and web viewer.
        checkThunks(form, "Live Running Status", "YOUR_AD_UNIT_ID", Live_running.nullValueThunk,
                Live_running.formPropertiesThunk, Live_running.horizontalArrangementWidthThunk,
                Live_running.horizontalArrangementWidthThunkAlt, Live_running.admobBannerAdUnitIdThunk,
                Live_running.admobBannerAdUnitIdThunkAlt, Live_running.space1SizeThunk, Live_running.space1SizeThunkAlt,
                Live_running.webViewer1ZoomDisplayThunk, Live_running.webViewer1ZoomDisplayThunkAlt);
        // On Live_running the banner is shown again by AdClosed; the other screens use AdLoaded.
        checkHandlers(form, "https://enquiry.indianrail.gov.in/xyzabc/e_index.jsp", form.Live_running$Initialize,
                form.Live_running$BackPressed, form.AdMob_Banner1$AdClosed, form.$define);
    }

    @Test
    public void stationFrame() throws Throwable {
        Station form = Robolectric.buildActivity(Station.class).setup().get();
        checkProcedures(form, new StationFrame(), PROCEDURES, STATE, form.Station$BackPressed);
        checkThunks(form, "Station Status", "YOUR_ADMOB_AD_UNIT_ID", Station.nullThunkProc, Station.formSetupProc,
                Station.horizontalArrangementCreateProc, Station.horizontalArrangementInitProc, Station.admobCreateProc,
                Station.admobInitProc, Station.spaceCreateProc, Station.spaceInitProc, Station.webViewerCreateProc,
                Station.webViewerInitProc);
        checkHandlers(form, "https://enquiry.indianrail.gov.in/xyzabc/e_liveStation.jsp", form.Station$Initialize,
                form.Station$BackPressed, form.AdMob_Banner1$AdLoaded, form.$define);
    }

    @Test
    public void ticketFrame() throws Throwable {
        ticket form = Robolectric.buildActivity(ticket.class).setup().get();
        // ticket names its procedure and state fields differently, but they are given in the same
        // order as PROCEDURES and STATE.
        checkProcedures(form, new TicketFrame(), new String[] {"getSimpleNameMethod", "androidLogFormMethod",
                "addToFormEnvironmentMethod", "lookupInFormEnvironmentMethod", "isBoundInFormEnvironmentMethod", "addToGlobalVarEnvironmentMethod",
                "addToEventsMethod", "addToComponentsMethod", "addToGlobalVarsMethod", "addToFormDoAfterCreationMethod",
                "sendErrorMethod", "processExceptionMethod", "dispatchEventMethod", "dispatchGenericEventMethod",
                "lookupHandlerMethod"}, new String[] {"globalVarEnvironment", "eventsToRegister", "componentsToCreate",
                "globalVarsToCreate", "formDoAfterCreation"}, form.ticketBackPressedMethod);
        checkThunks(form, "Check Ticket Price", "YOUR_AD_UNIT_ID", ticket.nullThunk, ticket.formPropertiesThunk,
                ticket.horizontalArrangementThunkRepl, ticket.horizontalArrangementThunk, ticket.adMobBannerThunkRepl,
                ticket.adMobBannerThunk, ticket.spaceThunkRepl, ticket.spaceThunk, ticket.webViewerThunkRepl,
                ticket.webViewerThunk);
        checkHandlers(form, "http://www.indianrail.gov.in/enquiry/FARE/FareEnquiry.html?locale=en",
                form.ticketInitializeMethod, form.ticketBackPressedMethod, form.adMobBanner1AdLoadedMethod, form.defineMethod);
    }

    @Test
    public void timeTableFrame() throws Throwable {
        Time_table form = Robolectric.buildActivity(Time_table.class).setup().get();
        checkProcedures(form, new TimeTableFrame(), PROCEDURES, STATE, form.Time_table$BackPressed);
        checkThunks(form, "Train Time Table", "YOUR_ADMOB_AD_UNIT_ID", Time_table.nullValueThunk, Time_table.formThunk,
                Time_table.horizontalArrangementInitRepl, Time_table.horizontalArrangementInit, Time_table.adMobUnitIdRepl,
                Time_table.adMobUnitId, Time_table.spaceSizeRepl, Time_table.spaceSize, Time_table.zoomDisplayRepl,
                Time_table.zoomDisplay);
        checkHandlers(form, "https://enquiry.indianrail.gov.in/xyzabc/e_trainSchedule.jsp", form.Time_table$Initialize,
                form.Time_table$BackPressed, form.AdMob_Banner1$AdLoaded, form.$define);
    }

    @Test
    public void symbolAppendJoinsNamesInOrder() {
        Object[] parts = {sym("any$"), sym("Web"), sym("Viewer")};
        // Each screen's symbol-append joins the parts in order into one interned symbol;
        // Live_running's is named symbolAppend$V.
        assertSame(sym("any$WebViewer"), Live_running.symbolAppend$V(parts));
        assertSame(sym("any$WebViewer"), Station.symbolAppend(parts));
        assertSame(sym("any$WebViewer"), ticket.symbolAppend(parts));
        assertSame(sym("any$WebViewer"), Time_table.symbolAppend(parts));
        // A string among the parts is rejected with WrongType instead of being joined.
        assertThrows(WrongType.class, () -> Station.symbolAppend(new Object[] {sym("any$"), "Web"}));
        assertThrows(WrongType.class, () -> Time_table.symbolAppend(new Object[] {sym("any$"), "Web"}));
    }
}
