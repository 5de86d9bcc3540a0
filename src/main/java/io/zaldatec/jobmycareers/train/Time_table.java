/*
 * Defines a screen that loads a fixed web page in a WebViewer, with a banner ad held in a
 * horizontal arrangement above a spacer. run() describes the screen in one of two modes. In the
 * REPL, it sets properties and adds components through the runtime at once; otherwise, it queues
 * event pairs, component entries, global variables and thunks in lists held by the form. $define
 * calls run() and then replays those queues: it registers events, creates components into fields
 * and the form environment, evaluates globals, forces the queued thunks, runs component init
 * thunks and calls Initialize on each component. dispatchEvent and dispatchGenericEvent find
 * handlers by name in the form environment and report failures through processException.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.AdmobBanner;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.SpaceView;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Screen form backed by Kawa ModuleMethods. It implements Runnable so that run() can execute the
 * body inside a CallContext.
 */
public class Time_table extends Form implements Runnable {
    /**
     * The live form. run() clears it, and $define sets it only after run() returns, so it is null
     * while the body is being built.
     */
    public static Time_table Time_table;
    /**
     * Static thunks reassigned by every constructor call. Each one calls only static methods, so
     * which form's frame it holds does not change its result.
     */
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod formThunk = null;
    static ModuleMethod horizontalArrangementInitRepl = null;
    static ModuleMethod horizontalArrangementInit = null;
    static ModuleMethod adMobUnitIdRepl = null;
    static ModuleMethod adMobUnitId = null;
    static ModuleMethod spaceSizeRepl = null;
    static ModuleMethod spaceSize = null;
    static ModuleMethod zoomDisplayRepl = null;
    static ModuleMethod zoomDisplay = null;
    /**
     * Names used as environment keys, property names and type tags. The static block fills them,
     * and readResolve yields the shared symbol for each name, so equal names match in lookups.
     */
    static final SimpleSymbol LOOKUP_HANDLER;
    static final SimpleSymbol DISPATCH_GENERIC_EVENT;
    static final SimpleSymbol DISPATCH_EVENT;
    static final SimpleSymbol SEND_ERROR;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol ADD_TO_COMPONENTS;
    static final SimpleSymbol ADD_TO_EVENTS;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol ANDROID_LOG_FORM;
    static final SimpleSymbol GET_SIMPLE_NAME;
    static final FString WEB_VIEWER_TYPE;
    static final SimpleSymbol ZOOM_DISPLAY;
    static final FString WEB_VIEWER_CLASS;
    static final FString SPACE_VIEW_CLASS;
    static final IntNum SPACE1_HEIGHT;
    static final SimpleSymbol HEIGHT;
    static final SimpleSymbol SPACE1;
    static final FString SPACE_VIEW_TYPE;
    static final SimpleSymbol AD_LOADED;
    static final SimpleSymbol ADMOB_AD_LOADED_HANDLER;
    static final SimpleSymbol VISIBLE;
    static final FString ADMOB_BANNER_TYPE;
    static final SimpleSymbol AD_UNIT_ID;
    static final FString ADMOB_BANNER_CLASS;
    static final FString HORIZONTAL_ARRANGEMENT_TYPE;
    static final SimpleSymbol NUMBER_TYPE;
    static final IntNum FILL_PARENT;
    static final SimpleSymbol WIDTH;
    static final SimpleSymbol HORIZONTAL_ARRANGEMENT1;
    static final FString HORIZONTAL_ARRANGEMENT_CLASS;
    static final SimpleSymbol INITIALIZE;
    static final SimpleSymbol INITIALIZE_HANDLER;
    static final SimpleSymbol LOAD_AD;
    static final SimpleSymbol ADMOB_BANNER1;
    static final SimpleSymbol TEXT_TYPE;
    static final PairWithPosition GO_TO_URL_LOCATION;
    static final SimpleSymbol GO_TO_URL;
    static final SimpleSymbol WEB_VIEWER1;
    static final SimpleSymbol BACK_PRESSED;
    static final SimpleSymbol BACK_PRESSED_HANDLER;
    static final PairWithPosition OPEN_SCREEN_LOCATION;
    static final SimpleSymbol TITLE;
    static final SimpleSymbol BOOLEAN_TYPE;
    static final SimpleSymbol SHOW_OPTIONS_MENU;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol APP_ID;
    static final SimpleSymbol NULL_VALUE;
    static final SimpleSymbol GET_MESSAGE;
    static final SimpleSymbol FORM_NAME;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Component fields are null until $define creates each component and stores it by reflection
     * under the field with the same name.
     */
    public AdmobBanner AdMob_Banner1;
    public HorizontalArrangement Horizontal_Arrangement1;
    public SpaceView Space1;
    public WebViewer Web_Viewer1;
    /**
     * Queues filled by the add-to-* methods outside the REPL. Each addition goes on the front, so
     * $define reverses the component, global-variable and after-creation lists to recover call
     * order; the event list is walked as stored.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps names to components, event handlers and the form itself. dispatchEvent uses it both to
     * confirm that a component is the bound object and to find the handler.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds global variables separately from components and handlers, under its own environment
     * name.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Scheme-callable wrappers for this form's methods. The constructor binds each one to a
     * TimeTableFrame selector whose switch case invokes the matching Java method.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod Time_table$BackPressed;
    public final ModuleMethod Time_table$Initialize;
    public final ModuleMethod AdMob_Banner1$AdLoaded;

    static {
        // Any failure while the constants are built is rethrown unchecked, so the class fails to
        // load instead of leaving a constant null.
        try {
            LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
            ZOOM_DISPLAY = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
            WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
            SPACE_VIEW_CLASS = new FString("com.google.appinventor.components.runtime.SpaceView");
            SPACE1_HEIGHT = IntNum.make(-1002);
            HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            SPACE1 = (SimpleSymbol) new SimpleSymbol("Space1").readResolve();
            SPACE_VIEW_TYPE = new FString("com.google.appinventor.components.runtime.SpaceView");
            AD_LOADED = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            ADMOB_AD_LOADED_HANDLER = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdLoaded").readResolve();
            VISIBLE = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            ADMOB_BANNER_TYPE = new FString("com.google.appinventor.components.runtime.AdmobBanner");
            AD_UNIT_ID = (SimpleSymbol) new SimpleSymbol("AdUnitId").readResolve();
            ADMOB_BANNER_CLASS = new FString("com.google.appinventor.components.runtime.AdmobBanner");
            HORIZONTAL_ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            FILL_PARENT = IntNum.make(-2);
            WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            HORIZONTAL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
            HORIZONTAL_ARRANGEMENT_CLASS = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            INITIALIZE_HANDLER = (SimpleSymbol) new SimpleSymbol("Time_table$Initialize").readResolve();
            LOAD_AD = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            ADMOB_BANNER1 = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // Source positions passed along with runtime calls. Each has the text type symbol as
            // its head and an empty tail.
            GO_TO_URL_LOCATION = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/exampleuser/train/Time_table.yail", 77959);
            GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
            WEB_VIEWER1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            BACK_PRESSED_HANDLER = (SimpleSymbol) new SimpleSymbol("Time_table$BackPressed").readResolve();
            OPEN_SCREEN_LOCATION = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/exampleuser/train/Time_table.yail", 69710);
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            FORM_NAME = (SimpleSymbol) new SimpleSymbol("Time_table").readResolve();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The one-argument lookup. An unbound name, or an environment not yet created, yields
     * Boolean.FALSE, which callers treat as not found.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Runs the body with its output discarded. The caller's consumer is saved and replaced by
     * VoidConsumer, and after run(CallContext) finishes, the saved consumer and any caught failure
     * are passed to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        $ctx.consumer = VoidConsumer.instance;
        Throwable e;
        try {
            run($ctx);
            e = null;
        } catch (Throwable th) {
            e = th;
        }
        ModuleBody.runCleanup($ctx, e, $result);
    }

    /**
     * Resets the form's state and describes the screen. Each step branches on the runtime's REPL
     * flag, and any value other than Boolean.FALSE selects the immediate REPL path. The order of
     * the component steps matters, because a container must be registered before the components
     * placed in it.
     */
    public final void run(CallContext $ctx) {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment takes the form's name, and the global one takes that name plus a
        // suffix. For example, the symbol Time_table gives the string "Time_table-global-vars".
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
        FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(FORM_NAME), "-global-vars"});
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared so the static reference is null until $define has completed run().
        Time_table = null;
        this.form$Mnname$Mnsymbol = FORM_NAME;
        // The queues are emptied here so that rerunning the body does not replay entries from an
        // earlier run.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // In the REPL, the four form properties are set now and the Title result is written to the
        // caller's consumer. Otherwise, formThunk (selector 19, setFormProperties) is wrapped in a
        // Promise, and $define forces it after the components and globals exist.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "train", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Train Time Table", TEXT_TYPE), $result);
        } else {
            addToFormDoAfterCreation(new Promise(formThunk));
        }
        // Each handler is bound under its Form$Event name and its event is then registered.
        // Outside the REPL, registration only records a (component . event) pair, and $define
        // registers it later.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(BACK_PRESSED_HANDLER, this.Time_table$BackPressed);
        } else {
            addToFormEnvironment(BACK_PRESSED_HANDLER, this.Time_table$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Time_table", "BackPressed");
        } else {
            addToEvents(FORM_NAME, BACK_PRESSED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER, this.Time_table$Initialize);
        } else {
            addToFormEnvironment(INITIALIZE_HANDLER, this.Time_table$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Time_table", "Initialize");
        } else {
            addToEvents(FORM_NAME, INITIALIZE);
        }
        // The field is cleared first. Outside the REPL, $define fills it by reflection using the
        // component's name.
        this.Horizontal_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, HORIZONTAL_ARRANGEMENT_CLASS, HORIZONTAL_ARRANGEMENT1, horizontalArrangementInitRepl), $result);
        } else {
            addToComponents(FORM_NAME, HORIZONTAL_ARRANGEMENT_TYPE, HORIZONTAL_ARRANGEMENT1, horizontalArrangementInit);
        }
        this.AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The banner's container is Horizontal_Arrangement1, not the form. Its entry must come
            // after the arrangement's, because $define looks each container up in the form
            // environment while walking the entries in order.
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1, ADMOB_BANNER_CLASS, ADMOB_BANNER1, adMobUnitIdRepl), $result);
        } else {
            addToComponents(HORIZONTAL_ARRANGEMENT1, ADMOB_BANNER_TYPE, ADMOB_BANNER1, adMobUnitId);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(ADMOB_AD_LOADED_HANDLER, this.AdMob_Banner1$AdLoaded);
        } else {
            addToFormEnvironment(ADMOB_AD_LOADED_HANDLER, this.AdMob_Banner1$AdLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdLoaded");
        } else {
            addToEvents(ADMOB_BANNER1, AD_LOADED);
        }
        // Space1 and Web_Viewer1 are placed directly on the form, after the arrangement, so the
        // layout order is arrangement, spacer, web viewer.
        this.Space1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, SPACE_VIEW_TYPE, SPACE1, spaceSizeRepl), $result);
        } else {
            addToComponents(FORM_NAME, SPACE_VIEW_CLASS, SPACE1, spaceSize);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, WEB_VIEWER_CLASS, WEB_VIEWER1, zoomDisplayRepl), $result);
        } else {
            addToComponents(FORM_NAME, WEB_VIEWER_TYPE, WEB_VIEWER1, zoomDisplay);
        }
        // Runs after every handler, event and component step above has been recorded or applied.
        runtime.initRuntime();
    }

    /**
     * Body of formThunk. It sets the same four form properties as the REPL branch of run() and
     * returns the result of setting Title.
     */
    static Object setFormProperties() {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "train", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Train Time Table", TEXT_TYPE);
    }

    /**
     * Handles the back button by asking the runtime to open the screen named Screen2. setThisForm
     * runs first so that the runtime call acts on this form.
     */
    public Object Time_table$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen2"), OPEN_SCREEN_LOCATION, "open another screen");
    }

    /**
     * On start, sends Web_Viewer1 to a fixed page and asks the banner to load an ad. The banner's
     * Visible property is set to true by AdMob_Banner1$AdLoaded once an ad has loaded, and only
     * the LoadAd result is returned.
     */
    public Object Time_table$Initialize() {
        runtime.setThisForm();
        runtime.callComponentMethod(WEB_VIEWER1, GO_TO_URL, LList.list1("https://enquiry.indianrail.gov.in/xyzabc/e_trainSchedule.jsp"), GO_TO_URL_LOCATION);
        return runtime.callComponentMethod(ADMOB_BANNER1, LOAD_AD, LList.Empty, LList.Empty);
    }

    /**
     * Init thunks come in a REPL variant and a queued variant with identical bodies: the REPL one
     * is passed to addComponentWithinRepl, and the other is stored in the component entry that
     * $define runs.
     */
    static Object horizontalArrangementInitRepl() {
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    static Object horizontalArrangementInit() {
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    /**
     * Sets the banner's ad unit id as text, which is needed before the LoadAd call in
     * Time_table$Initialize.
     */
    static Object adMobUnitIdRepl() {
        return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", TEXT_TYPE);
    }

    static Object adMobUnitId() {
        return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", TEXT_TYPE);
    }

    /**
     * Event handler that makes the banner visible after an ad has loaded, acting on this form via
     * setThisForm.
     */
    public Object AdMob_Banner1$AdLoaded() {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, VISIBLE, Boolean.TRUE, BOOLEAN_TYPE);
    }

    /**
     * Sets Space1's Height and then its Width; only the result of setting Width is returned.
     */
    static Object spaceSizeRepl() {
        runtime.setAndCoerceProperty$Ex(SPACE1, HEIGHT, SPACE1_HEIGHT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(SPACE1, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    static Object spaceSize() {
        runtime.setAndCoerceProperty$Ex(SPACE1, HEIGHT, SPACE1_HEIGHT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(SPACE1, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    /**
     * Turns off the web viewer's ZoomDisplay property, passing it as a boolean.
     */
    static Object zoomDisplayRepl() {
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN_TYPE);
    }

    static Object zoomDisplay() {
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * dispatchGenericEvent uses this to build handler names; for example, a WebViewer object gives
     * "WebViewer". A null argument throws a NullPointerException.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Formats a message with ~A placeholders through Kawa Format and passes it to androidLogForm,
     * then binds the name. This throws a NullPointerException if run() has not yet created the
     * environment.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value}));
        this.form$Mnenvironment.put(name, value);
    }

    /**
     * Guards against a missing environment, so any lookup before run() returns the caller's
     * default.
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : default$Mnvalue;
    }

    /**
     * Unlike lookupInFormEnvironment, this has no guard and throws a NullPointerException before
     * run() has created the environment.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return this.form$Mnenvironment.isBound(name);
    }

    /**
     * Same pattern as addToFormEnvironment, but for the environment that $define fills from the
     * queued global variables.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value}));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Prepends a (component . event) pair, so the most recent registration comes first.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /**
     * Prepends a four-element list (container, type, name, init thunk). $define reads the fields
     * by position with car, cadr, caddr and cadddr, so this order must be kept.
     */
    public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
    }

    /**
     * Prepends a (variable, thunk) list. $define reverses the queue and calls each thunk, so
     * values are computed at definition time, not when they are queued.
     */
    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a thunk or Promise, which $define forces in call order after the globals have been
     * set.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Passes the error's string form to RetValManager; a null error is passed as a null string.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Calls getMessage on the exception through Kawa's named-part lookup, so any object with that
     * method works. It then shows an alert titled with the YailRuntimeError error type, or
     * "Runtime Error" for anything else. A failure while doing this is rethrown unchecked.
     */
    public void processException(Object exception) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Returns true only when a handler ran without throwing.
     */
    @Override
    public boolean dispatchEvent(Component componentObject, String componentName, String eventName, Object[] args) {
        boolean handled = false;
        SimpleSymbol component$Mnsymbol = misc.string$To$Symbol(componentName);
        // An unbound component name means no component by that name exists in the form
        // environment, so the else branch unregisters the event and it is not sent to this form
        // again.
        if (isBoundInFormEnvironment(component$Mnsymbol)) {
            // Identity check: if the name is bound to a different object, nothing runs and false
            // is returned, but the registration is kept.
            if (lookupInFormEnvironment(component$Mnsymbol) == componentObject) {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // The event arguments are turned into a Scheme list and spread as the
                    // handler's parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (PermissionException e) {
                    e.printStackTrace();
                    if (this == componentObject) {
                        if (IsEqual.apply(eventName, "PermissionNeeded")) {
                            processException(e);
                        } else {
                            PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
                        }
                    } else {
                        PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
                    }
                } catch (Throwable th) {
                    androidLogForm(th.getMessage());
                    th.printStackTrace();
                    processException(th);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            handled = false;
        }
        return handled;
    }

    /**
     * Handles events for any component of a class. The handler name is built as any$, the class's
     * simple name, $, and the event name; for example, a WebViewer firing PageLoaded gives
     * any$WebViewer$PageLoaded.
     */
    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
        Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(componentObject), "$", eventName})));
        // The lookup returns Boolean.FALSE when no such handler is bound, in which case nothing
        // runs.
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component, then notAlreadyHandled as a Scheme boolean,
                // then the event arguments.
                Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this == componentObject) {
                    if (IsEqual.apply(eventName, "PermissionNeeded")) {
                        processException(e);
                    } else {
                        PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
                    }
                } else {
                    PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
            }
        }
    }

    /**
     * Stringifies both names, keeping null as null, and builds the full event name with
     * EventDispatcher. It returns the bound handler, or Boolean.FALSE when that name is unbound.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Builds the screen after construction. The order of its steps matters: components are created
     * before the globals and queued thunks that may use them, and init thunks and Initialize calls
     * come last, once every component exists.
     */
    @Override
    public void $define() {
        try {
            // Makes Scheme the current Kawa language before the body runs.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            // Binding the form under its own name lets the component entries whose container is
            // Time_table find their parent in the loop below.
            Time_table = this;
            addToFormEnvironment(FORM_NAME, this);
            // Each registered event is a (component-name . event-name) pair.
            Object cursor = this.events$Mnto$Mnregister;
            while (cursor != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) cursor;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, cursor);
                }
                Object eventInfo = pair.getCar();
                Object eventComponent = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                // Both parts are converted to strings for the dispatcher, and a null part stays
                // null.
                EventDispatcher.registerEventForDelegation(this, eventComponent == null ? null : eventComponent.toString(), eventName == null ? null : eventName.toString());
                cursor = pair.getCdr();
            }
            try {
                // Reversed once and reused by three loops, so creation, init thunks and Initialize
                // calls all follow declaration order: arrangement, banner, spacer, web viewer.
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Queued last, so after the reversal it is evaluated after any globals queued in
                // run(). Its thunk, selector 17, yields null.
                addToGlobalVars(NULL_VALUE, nullValueThunk);
                // Each component entry is (container-name component-type component-name init-thunk).
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, cursor);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // Invoke.make constructs the component type with the container object as its
                    // constructor argument.
                    Object container = lookupInFormEnvironment(containerSymbol);
                    Object madeComponent = Invoke.make.apply2(componentType, container);
                    // Stores the new component in the public field with the same name, for example
                    // Web_Viewer1. A component name with no matching field would fail here.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, madeComponent);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, madeComponent);
                    cursor = pair.getCdr();
                }
                cursor = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, cursor);
                    }
                    Object varVal = pair.getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // The thunk is called now, and the value it returns is what gets bound.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                    cursor = pair.getCdr();
                }
                // In the queued mode, this list holds the Promise for formThunk, so forcing it
                // applies the form properties only after every component and global exists.
                cursor = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, cursor);
                    }
                    misc.force(pair.getCar());
                    cursor = pair.getCdr();
                }
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, cursor);
                    }
                    Object componentInfo = pair.getCar();
                    Object init = lists.cadddr.apply1(componentInfo);
                    // An init slot of Boolean.FALSE would mean no init thunk; every entry queued
                    // in run() has one.
                    if (init != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(init);
                    }
                    cursor = pair.getCdr();
                }
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, cursor);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    // Reads each component back from its field and passes it to callInitialize,
                    // after every init thunk has already set its properties.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    cursor = pair.getCdr();
                }
                return;
            } catch (YailRuntimeError exception) {
                // Only a YailRuntimeError from the creation steps is shown here. Other failures
                // reach the outer catch and are rethrown unchecked.
                processException(exception);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Joins the names of the given symbols into one symbol; for example, Space1 and Height give
     * Space1Height. Any argument that is not a Symbol raises WrongType for symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] args) {
        try {
            LList symbols = LList.makeList(args, 0);
            LList list = LList.Empty;
            Object o = symbols;
            while (o != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, o);
                }
                o = pair.getCdr();
                Object car = pair.getCar();
                Symbol symbol;
                try {
                    symbol = (Symbol) car;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "symbol->string", 1, car);
                }
                list = Pair.make(misc.symbol$To$String(symbol), list);
            }
            // The names were collected in reverse, so reverseInPlace restores argument order
            // before string-append joins them.
            Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list));
            CharSequence sequence;
            try {
                sequence = (CharSequence) appended;
            } catch (ClassCastException e) {
                throw new WrongType(e, "string->symbol", 1, appended);
            }
            return misc.string$To$Symbol(sequence);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Body of selector 17, the thunk used for the *the-null-value* global.
     */
    static Object nullValue() {
        return null;
    }

    /**
     * Registers the module and wires a new frame to this form before any ModuleMethod is built.
     * Each selector number given here must match a case in TimeTableFrame's switches, or the call
     * falls through to ModuleBody.
     */
    public Time_table() {
        ModuleInfo.register(this);
        TimeTableFrame frame = new TimeTableFrame();
        frame.timeTable = this;
        this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME, 4097);
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, ADD_TO_EVENTS, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 12, SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 14, DISPATCH_EVENT, 16388);
        this.dispatchGenericEvent = new ModuleMethod(frame, 15, DISPATCH_GENERIC_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 16, LOOKUP_HANDLER, 8194);
        // A null name is used for these anonymous thunks; only the handlers and named procedures
        // carry a symbol or string name.
        nullValueThunk = new ModuleMethod(frame, 17, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime2163815295116874735.scm:615");
        this.$define = new ModuleMethod(frame, 18, "$define", 0);
        formThunk = new ModuleMethod(frame, 19, null, 0);
        this.Time_table$BackPressed = new ModuleMethod(frame, 20, BACK_PRESSED_HANDLER, 0);
        this.Time_table$Initialize = new ModuleMethod(frame, 21, INITIALIZE_HANDLER, 0);
        horizontalArrangementInitRepl = new ModuleMethod(frame, 22, null, 0);
        horizontalArrangementInit = new ModuleMethod(frame, 23, null, 0);
        adMobUnitIdRepl = new ModuleMethod(frame, 24, null, 0);
        adMobUnitId = new ModuleMethod(frame, 25, null, 0);
        this.AdMob_Banner1$AdLoaded = new ModuleMethod(frame, 26, ADMOB_AD_LOADED_HANDLER, 0);
        spaceSizeRepl = new ModuleMethod(frame, 27, null, 0);
        spaceSize = new ModuleMethod(frame, 28, null, 0);
        zoomDisplayRepl = new ModuleMethod(frame, 29, null, 0);
        zoomDisplay = new ModuleMethod(frame, 30, null, 0);
    }

    /**
     * Same unchecked rethrow as in TimeTableFrame; it lets checked exceptions leave the static
     * block and methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
