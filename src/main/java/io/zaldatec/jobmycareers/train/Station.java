/*
 * Defines an app screen on the Form base class: a horizontal arrangement holding an ad banner,
 * then a spacer and a web viewer that loads a fixed page when the screen initializes.
 * run(CallContext) fills the registries for events, components, global variables and deferred
 * actions, consing each entry onto a list; in REPL mode it applies properties and adds components
 * through the runtime at once instead. $define calls run(), then walks those lists in a fixed
 * order: register events, construct components, evaluate globals, force deferred actions, run init
 * thunks and call each component's Initialize. Events come back through dispatchEvent and
 * dispatchGenericEvent, which find handler procedures bound by name in the form environment. The
 * ModuleMethod fields let Scheme code reach these methods through StationFrame, which picks the
 * target by selector number.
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
 * Implements Runnable so that run() can execute the registry-building body under Kawa's
 * CallContext with its output discarded.
 */
public class Station extends Form implements Runnable {
    /**
     * Cleared in run(CallContext) and set to this in $define after run() returns, so it is
     * non-null only once the registries are built.
     */
    public static Station Station;
    /**
     * The four component fields start null in run(CallContext) and are filled by name through
     * SlotSet in $define, so each field name must equal the component's symbol name.
     */
    public AdmobBanner AdMob_Banner1;
    public WebViewer Web_Viewer1;
    public SpaceView Space1;
    public HorizontalArrangement Horizontal_Arrangement1;
    /**
     * Maps symbols to the form itself, its components and its event handler procedures; created in
     * run(CallContext) and read by dispatchEvent, lookupHandler and the component loop in $define.
     */
    public Environment form$Mnenvironment;
    /**
     * Entries are (container type name init-thunk) lists, newest first because addToComponents
     * conses onto the front; $define reverses it.
     */
    public LList components$Mnto$Mncreate;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds the evaluated global variables; its name is the form name followed by "-global-vars".
     */
    public Environment global$Mnvar$Mnenvironment;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Entries are (component . event) pairs, newest first; $define walks them to register
     * delegation.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Entries are (variable value-thunk) lists; $define calls each thunk and stores the result in
     * the global variable environment.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Holds Promise objects that $define forces after components and globals exist; formSetup is
     * queued here outside REPL mode.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Each ModuleMethod lets Scheme code call the Java method of the same role; the selector given
     * in the constructor picks the matching case in StationFrame's match and apply methods.
     */
    final public ModuleMethod get$Mnsimple$Mnname;
    final public ModuleMethod android$Mnlog$Mnform;
    final public ModuleMethod add$Mnto$Mnform$Mnenvironment;
    final public ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    final public ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    final public ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    final public ModuleMethod add$Mnto$Mnevents;
    final public ModuleMethod add$Mnto$Mncomponents;
    final public ModuleMethod add$Mnto$Mnglobal$Mnvars;
    final public ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    final public ModuleMethod send$Mnerror;
    final public ModuleMethod process$Mnexception;
    final public ModuleMethod dispatchEvent;
    final public ModuleMethod dispatchGenericEvent;
    final public ModuleMethod lookup$Mnhandler;
    /**
     * Given to addToGlobalVars as the value thunk of *the-null-value* in $define, so that global
     * evaluates to null.
     */
    static ModuleMethod nullThunkProc = null;
    final public ModuleMethod $define;
    /**
     * Wrapped in a Promise by run(CallContext) outside REPL mode, which delays the form's property
     * setup until $define forces it.
     */
    static ModuleMethod formSetupProc = null;
    final public ModuleMethod Station$Initialize;
    final public ModuleMethod Station$BackPressed;
    /**
     * Create procs are handed to the runtime when components are added in REPL mode; init procs go
     * into the component registry and run in $define.
     */
    static ModuleMethod horizontalArrangementCreateProc = null;
    static ModuleMethod horizontalArrangementInitProc = null;
    static ModuleMethod admobCreateProc = null;
    static ModuleMethod admobInitProc = null;
    final public ModuleMethod AdMob_Banner1$AdLoaded;
    static ModuleMethod spaceCreateProc = null;
    static ModuleMethod spaceInitProc = null;
    static ModuleMethod webViewerCreateProc = null;
    static ModuleMethod webViewerInitProc = null;

    /**
     * Every ModuleMethod shares one StationFrame whose form field points back here, so calls
     * through any of them reach this instance. The second argument is the selector and must match
     * a case in StationFrame; the last is the packed arity Kawa checks before matching. The static
     * procedures are reassigned by each new Station.
     */
    public Station() {
        ModuleInfo.register(this);
        StationFrame frame = new StationFrame();
        frame.form = this;
        // Selectors 1 to 16 are the form's helper procedures and 17 to 30 the zero-argument thunks
        // and event handlers.
        this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, SYM_GET_SIMPLE_NAME, 4097);
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, SYM_ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, SYM_ADD_TO_EVENTS, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, SYM_ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, SYM_ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 12, SYM_SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 14, SYM_DISPATCH_EVENT, 16388);
        this.dispatchGenericEvent = new ModuleMethod(frame, 15, SYM_DISPATCH_GENERIC_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 16, SYM_LOOKUP_HANDLER, 8194);
        nullThunkProc = new ModuleMethod(frame, 17, null, 0);
        nullThunkProc.setProperty("source-location", "/tmp/runtime2163815295116874735.scm:615");
        this.$define = new ModuleMethod(frame, 18, "$define", 0);
        formSetupProc = new ModuleMethod(frame, 19, null, 0);
        this.Station$Initialize = new ModuleMethod(frame, 20, SYM_STATION_INITIALIZE, 0);
        this.Station$BackPressed = new ModuleMethod(frame, 21, SYM_STATION_BACK_PRESSED, 0);
        horizontalArrangementCreateProc = new ModuleMethod(frame, 22, null, 0);
        horizontalArrangementInitProc = new ModuleMethod(frame, 23, null, 0);
        admobCreateProc = new ModuleMethod(frame, 24, null, 0);
        admobInitProc = new ModuleMethod(frame, 25, null, 0);
        this.AdMob_Banner1$AdLoaded = new ModuleMethod(frame, 26, SYM_ADMOB_BANNER1_AD_LOADED, 0);
        spaceCreateProc = new ModuleMethod(frame, 27, null, 0);
        spaceInitProc = new ModuleMethod(frame, 28, null, 0);
        webViewerCreateProc = new ModuleMethod(frame, 29, null, 0);
        webViewerInitProc = new ModuleMethod(frame, 30, null, 0);
    }

    /**
     * Joins the names of the given symbols into one interned symbol, keeping argument order:
     * symbols a and b give the symbol ab. Names are consed onto a list in reverse while walking,
     * then reversed back before string-append; a non-symbol argument raises WrongType naming
     * symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) {
        try {
            LList symbols = LList.makeList(argsArray, 0);
            LList names = LList.Empty;
            Object cursor = symbols;
            while (cursor != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) cursor;
                } catch (ClassCastException exception) {
                    throw new WrongType(exception, "arg0", -2, cursor);
                }
                cursor = pair.getCdr();
                Object car = pair.getCar();
                Symbol symbol;
                try {
                    symbol = (Symbol) car;
                } catch (ClassCastException exception) {
                    throw new WrongType(exception, "symbol->string", 1, car);
                }
                names = Pair.make(misc.symbol$To$String(symbol), names);
            }
            // reverseInPlace restores the original order, since the loop built names back to
            // front.
            Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
            CharSequence sequence;
            try {
                sequence = (CharSequence) joined;
            } catch (ClassCastException exception) {
                throw new WrongType(exception, "string->symbol", 1, joined);
            }
            return misc.string$To$Symbol(sequence);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Thunk behind *the-null-value*; callers get null back.
     */
    static Object nullThunk() {
        return null;
    }

    /**
     * The default is Boolean.FALSE, so callers such as dispatchGenericEvent and lookupHandler test
     * the result against FALSE rather than null.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Sets the form's own properties by name, with the last argument naming the type each value is
     * coerced to. Outside REPL mode it runs only when $define forces the Promise queued in
     * run(CallContext), after components and globals exist.
     */
    static Object formSetup() {
        runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_APP_NAME, "train", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
        return runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_TITLE, "Station Status", SYM_TEXT);
    }

    /**
     * Bound under Station$Initialize and registered as (Station . Initialize); setThisForm comes
     * first so the runtime resolves Web_Viewer1 against this form before GoToUrl is called on it.
     */
    public Object Station$Initialize() {
        runtime.setThisForm();
        return runtime.callComponentMethod(SYM_WEB_VIEWER1, SYM_GO_TO_URL, LList.list1("https://enquiry.indianrail.gov.in/xyzabc/e_liveStation.jsp"), LOC_GO_TO_URL);
    }

    /**
     * Handler for the back button: opens the screen named Screen2 through the open-another-screen
     * primitive, with LOC_OPEN_SCREEN giving its argument type list.
     */
    public Object Station$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen2"), LOC_OPEN_SCREEN, "open another screen");
    }

    /**
     * Create and init thunks of a component have the same body: the create thunk runs when the
     * component is added in REPL mode, the init thunk after construction in $define.
     */
    static Object horizontalArrangementCreateThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
    }

    static Object horizontalArrangementInitThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
    }

    static Object admobCreateThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_BANNER1, SYM_AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", SYM_TEXT);
    }

    static Object admobInitThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_BANNER1, SYM_AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", SYM_TEXT);
    }

    /**
     * Shows the banner once an ad has loaded, by setting Visible to true.
     */
    public Object AdMob_Banner1$AdLoaded() {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_BANNER1, SYM_VISIBLE, Boolean.TRUE, SYM_BOOLEAN);
    }

    static Object spaceCreateThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_SPACE1, SYM_HEIGHT, INT_SPACE1_HEIGHT, SYM_NUMBER);
    }

    static Object spaceInitThunk() {
        return runtime.setAndCoerceProperty$Ex(SYM_SPACE1, SYM_HEIGHT, INT_SPACE1_HEIGHT, SYM_NUMBER);
    }

    /**
     * Sets the web viewer's width to the fill-parent value and turns ZoomDisplay off; the last
     * value set is returned as the thunk's result.
     */
    static Object webViewerCreateThunk() {
        runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_ZOOM_DISPLAY, Boolean.FALSE, SYM_BOOLEAN);
    }

    static Object webViewerInitThunk() {
        runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_ZOOM_DISPLAY, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Used by dispatchGenericEvent to build handler names: a WebViewer instance gives WebViewer.
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
    }

    @Override
    public void $define() {
        try {
            // Scheme must be the default language before run() evaluates any Kawa procedures.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            Station = this;
            // Binds the form under its own name so components whose container is Station resolve
            // to this object.
            addToFormEnvironment(SYM_STATION, this);
            Object cursor = events$Mnto$Mnregister;
            while (cursor != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) cursor;
                } catch (ClassCastException exception) {
                    throw new WrongType(exception, "arg0", -2, cursor);
                }
                Object event$Mninfo = pair.getCar();
                Object component$Mnname = lists.car.apply1(event$Mninfo);
                Object event$Mnname = lists.cdr.apply1(event$Mninfo);
                // Names are passed as strings, with null kept as null.
                EventDispatcher.registerEventForDelegation(this, component$Mnname == null ? null : component$Mnname.toString(), event$Mnname == null ? null : event$Mnname.toString());
                cursor = pair.getCdr();
            }
            try {
                // Reversing restores declaration order: Horizontal_Arrangement1 was added before
                // AdMob_Banner1, so the arrangement exists when the banner looks up its container.
                LList components = lists.reverse(components$Mnto$Mncreate);
                // Added after run() filled the list, so after the reversal below it is the last
                // global evaluated.
                addToGlobalVars(SYM_NULL_VALUE, nullThunkProc);
                // create every component inside its container and bind it to its field
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "arg0", -2, cursor);
                    }
                    Object component$Mninfo = pair.getCar();
                    // An entry is (container type name init-thunk), so car, cadr, caddr and cadddr
                    // pick its four parts.
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    Object component$Mntype = lists.cadr.apply1(component$Mninfo);
                    Object container$Mnname = lists.car.apply1(component$Mninfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) container$Mnname;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "lookup-in-form-environment", 0, container$Mnname);
                    }
                    Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
                    // Invoke.make constructs the named class with the container as the single
                    // constructor argument.
                    Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
                    // Stores the new component in the Java field whose name equals the component
                    // symbol.
                    SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) component$Mnname;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "add-to-form-environment", 0, component$Mnname);
                    }
                    addToFormEnvironment(componentSymbol, component$Mnobject);
                    cursor = pair.getCdr();
                }
                cursor = lists.reverse(global$Mnvars$Mnto$Mncreate);
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "arg0", -2, cursor);
                    }
                    Object var$Mnval = pair.getCar();
                    Object var = lists.car.apply1(var$Mnval);
                    Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "add-to-global-var-environment", 0, var);
                    }
                    // Each thunk is called once here and its result stored, so globals see
                    // components already built.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(val$Mnthunk));
                    cursor = pair.getCdr();
                }
                cursor = lists.reverse(form$Mndo$Mnafter$Mncreation);
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "arg0", -2, cursor);
                    }
                    // Forcing each Promise runs its deferred procedure, including formSetup
                    // outside REPL mode.
                    misc.force(pair.getCar());
                    cursor = pair.getCdr();
                }
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "arg0", -2, cursor);
                    }
                    Object component$Mninfo = pair.getCar();
                    Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
                    // Boolean.FALSE marks a component with no init thunk, which is skipped.
                    if (init$Mnthunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(init$Mnthunk);
                    }
                    cursor = pair.getCdr();
                }
                cursor = components;
                while (cursor != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) cursor;
                    } catch (ClassCastException exception) {
                        throw new WrongType(exception, "arg0", -2, cursor);
                    }
                    Object component$Mninfo = pair.getCar();
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    // Runs only after every init thunk, so each component's Initialize sees all
                    // properties already applied.
                    callInitialize(SlotGet.field.apply2(this, component$Mnname));
                    cursor = pair.getCdr();
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns defaultValue when the environment has not been created yet or the name is unbound.
     */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        boolean hasEnvironment = form$Mnenvironment != null;
        return (hasEnvironment && form$Mnenvironment.isBound(name)) ? form$Mnenvironment.get(name) : defaultValue;
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return form$Mnenvironment.isBound(name);
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object}));
        form$Mnenvironment.put(name, object);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, object}));
        global$Mnvar$Mnenvironment.put(name, object);
    }

    /**
     * Conses (component . event) onto the front, so the newest registration is first until $define
     * walks the list.
     */
    public void addToEvents(Object component$Mnname, Object event$Mnname) {
        events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), events$Mnto$Mnregister);
    }

    /**
     * The entry order here fixes what car, cadr, caddr and cadddr return in $define.
     */
    public void addToComponents(Object component$Mncontainer, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(component$Mncontainer, component$Mntype, component$Mnname, init$Mnthunk), components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Forwards the error as text to RetValManager, with null kept as null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Reads the message by calling getMessage through Kawa's named-part lookup, so any object with
     * that method works. The alert title is the error type for a YailRuntimeError and "Runtime
     * Error" otherwise.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
            RuntimeErrorAlert.alert(this,
                    message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the full event name from the two names, turns it into a symbol and looks it up; an
     * unbound handler gives Boolean.FALSE.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        boolean result;
        if (isBoundInFormEnvironment(registeredSymbol)) {
            // Identity check: the event must come from the object bound under the registered name,
            // not just any component with that name.
            if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // The event arguments are turned into a list and applied to the handler as
                    // separate arguments.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    result = true;
                } catch (PermissionException exception) {
                    exception.printStackTrace();
                    // When the form's own PermissionNeeded handler raises a PermissionException it
                    // is reported as an error; otherwise PermissionDenied is raised for that
                    // component and event.
                    if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                        processException(exception);
                    } else {
                        PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
                    }
                    result = false;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
            result = false;
        }
        return result;
    }

    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
        // generic handlers are bound as any$<ComponentType>$<EventName>
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[] {"any$", getSimpleName(componentObject), "$", eventName}));
        // An unbound generic handler gives Boolean.FALSE and the event is dropped without error.
        Object handler = lookupInFormEnvironment(handlerSymbol);
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component, the notAlreadyHandled flag as a Scheme
                // boolean, and then the event's own arguments.
                Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException exception) {
                exception.printStackTrace();
                if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(exception);
                } else {
                    PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    @Override
    public void run() {
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable e;
        try {
            run(instance);
            e = null;
        } catch (Throwable th) {
            e = th;
        }
        ModuleBody.runCleanup(instance, e, consumer);
    }

    public final void run(CallContext ctx) {
        // When called from run(), this consumer is the VoidConsumer set there, so the writeValues
        // calls below go nowhere.
        Consumer consumer = ctx.consumer;
        runtime.$instance.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        // Fresh environments are created on each run, so any earlier bindings are dropped.
        form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_STATION));
        FString globalVarsName = strings.stringAppend(new Object[] {misc.symbol$To$String(SYM_STATION), "-global-vars"});
        global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared until $define assigns it, after this body has finished.
        Station = null;
        form$Mnname$Mnsymbol = SYM_STATION;
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // Each step below is paired: in the REPL the runtime acts at once on the current form,
        // otherwise the step is queued in this form's registries for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_APP_NAME, "train", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_STATION, SYM_TITLE, "Station Status", SYM_TEXT), consumer);
        } else {
            // Deferred as a Promise so the properties are set after components and globals exist.
            addToFormDoAfterCreation(new Promise(formSetupProc));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_STATION_INITIALIZE, Station$Initialize);
        } else {
            addToFormEnvironment(SYM_STATION_INITIALIZE, Station$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Station", "Initialize");
        } else {
            addToEvents(SYM_STATION, SYM_INITIALIZE);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_STATION_BACK_PRESSED, Station$BackPressed);
        } else {
            addToFormEnvironment(SYM_STATION_BACK_PRESSED, Station$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Station", "BackPressed");
        } else {
            addToEvents(SYM_STATION, SYM_BACK_PRESSED);
        }
        Horizontal_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_STATION, CLASS_HORIZONTAL_ARRANGEMENT_REPL, SYM_HORIZONTAL_ARRANGEMENT1, horizontalArrangementCreateProc), consumer);
        } else {
            // Station is the container here; AdMob_Banner1 uses Horizontal_Arrangement1 as its
            // container, so the arrangement must be registered first.
            addToComponents(SYM_STATION, CLASS_HORIZONTAL_ARRANGEMENT, SYM_HORIZONTAL_ARRANGEMENT1, horizontalArrangementInitProc);
        }
        AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_HORIZONTAL_ARRANGEMENT1, CLASS_ADMOB_BANNER_REPL, SYM_ADMOB_BANNER1, admobCreateProc), consumer);
        } else {
            addToComponents(SYM_HORIZONTAL_ARRANGEMENT1, CLASS_ADMOB_BANNER, SYM_ADMOB_BANNER1, admobInitProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_ADMOB_BANNER1_AD_LOADED, AdMob_Banner1$AdLoaded);
        } else {
            addToFormEnvironment(SYM_ADMOB_BANNER1_AD_LOADED, AdMob_Banner1$AdLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdLoaded");
        } else {
            addToEvents(SYM_ADMOB_BANNER1, SYM_AD_LOADED);
        }
        Space1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_STATION, CLASS_SPACE_VIEW_REPL, SYM_SPACE1, spaceCreateProc), consumer);
        } else {
            addToComponents(SYM_STATION, CLASS_SPACE_VIEW, SYM_SPACE1, spaceInitProc);
        }
        Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_STATION, CLASS_WEB_VIEWER_REPL, SYM_WEB_VIEWER1, webViewerCreateProc), consumer);
        } else {
            addToComponents(SYM_STATION, CLASS_WEB_VIEWER, SYM_WEB_VIEWER1, webViewerInitProc);
        }
        // Called after all registrations so the runtime starts with the full set of components and
        // handlers.
        runtime.initRuntime();
    }

    /**
     * Symbols are obtained through readResolve, which returns the shared symbol for each name so
     * comparisons by identity match other code using the same name.
     */
    static final SimpleSymbol SYM_LOOKUP_HANDLER;
    static final SimpleSymbol SYM_DISPATCH_GENERIC_EVENT;
    static final SimpleSymbol SYM_DISPATCH_EVENT;
    static final SimpleSymbol SYM_SEND_ERROR;
    static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
    static final SimpleSymbol SYM_ADD_TO_EVENTS;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ANDROID_LOG_FORM;
    static final SimpleSymbol SYM_GET_SIMPLE_NAME;
    /**
     * Fully qualified class names given to Invoke.make or the REPL runtime; the REPL and non-REPL
     * constants hold the same names.
     */
    static final FString CLASS_WEB_VIEWER;
    static final SimpleSymbol SYM_ZOOM_DISPLAY;
    static final FString CLASS_WEB_VIEWER_REPL;
    static final FString CLASS_SPACE_VIEW;
    static final IntNum INT_SPACE1_HEIGHT;
    static final SimpleSymbol SYM_HEIGHT;
    static final SimpleSymbol SYM_SPACE1;
    static final FString CLASS_SPACE_VIEW_REPL;
    static final SimpleSymbol SYM_AD_LOADED;
    static final SimpleSymbol SYM_ADMOB_BANNER1_AD_LOADED;
    static final SimpleSymbol SYM_VISIBLE;
    static final FString CLASS_ADMOB_BANNER;
    static final SimpleSymbol SYM_AD_UNIT_ID;
    static final SimpleSymbol SYM_ADMOB_BANNER1;
    static final FString CLASS_ADMOB_BANNER_REPL;
    static final FString CLASS_HORIZONTAL_ARRANGEMENT;
    static final SimpleSymbol SYM_NUMBER;
    /**
     * Passed as the Width of the arrangement and the web viewer, coerced as a number.
     */
    static final IntNum INT_FILL_PARENT;
    static final SimpleSymbol SYM_WIDTH;
    static final SimpleSymbol SYM_HORIZONTAL_ARRANGEMENT1;
    static final FString CLASS_HORIZONTAL_ARRANGEMENT_REPL;
    static final SimpleSymbol SYM_BACK_PRESSED;
    static final SimpleSymbol SYM_STATION_BACK_PRESSED;
    static final SimpleSymbol SYM_TEXT;
    /**
     * Argument type lists of one text value, carrying a source position; passed with the runtime
     * calls for coercion and error reports.
     */
    final static PairWithPosition LOC_OPEN_SCREEN;
    static final SimpleSymbol SYM_INITIALIZE;
    static final SimpleSymbol SYM_STATION_INITIALIZE;
    final static PairWithPosition LOC_GO_TO_URL;
    static final SimpleSymbol SYM_GO_TO_URL;
    static final SimpleSymbol SYM_WEB_VIEWER1;
    static final SimpleSymbol SYM_TITLE;
    static final SimpleSymbol SYM_BOOLEAN;
    static final SimpleSymbol SYM_SHOW_OPTIONS_MENU;
    static final SimpleSymbol SYM_APP_NAME;
    static final SimpleSymbol SYM_APP_ID;
    static final SimpleSymbol SYM_NULL_VALUE;
    static final SimpleSymbol SYM_GET_MESSAGE;
    static final SimpleSymbol SYM_STATION;

    static {
        try {
            SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            SYM_DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            SYM_GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            CLASS_WEB_VIEWER = new FString("com.google.appinventor.components.runtime.WebViewer");
            SYM_ZOOM_DISPLAY = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
            CLASS_WEB_VIEWER_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
            CLASS_SPACE_VIEW = new FString("com.google.appinventor.components.runtime.SpaceView");
            INT_SPACE1_HEIGHT = IntNum.make(-1002);
            SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            SYM_SPACE1 = (SimpleSymbol) new SimpleSymbol("Space1").readResolve();
            CLASS_SPACE_VIEW_REPL = new FString("com.google.appinventor.components.runtime.SpaceView");
            SYM_AD_LOADED = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            SYM_ADMOB_BANNER1_AD_LOADED = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdLoaded").readResolve();
            SYM_VISIBLE = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            CLASS_ADMOB_BANNER = new FString("com.google.appinventor.components.runtime.AdmobBanner");
            SYM_AD_UNIT_ID = (SimpleSymbol) new SimpleSymbol("AdUnitId").readResolve();
            SYM_ADMOB_BANNER1 = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
            CLASS_ADMOB_BANNER_REPL = new FString("com.google.appinventor.components.runtime.AdmobBanner");
            CLASS_HORIZONTAL_ARRANGEMENT = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            INT_FILL_PARENT = IntNum.make(-2);
            SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            SYM_HORIZONTAL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
            CLASS_HORIZONTAL_ARRANGEMENT_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            SYM_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            SYM_STATION_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("Station$BackPressed").readResolve();
            SYM_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            LOC_OPEN_SCREEN = PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/exampleuser/train/Station.yail", 77902);
            SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            SYM_STATION_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Station$Initialize").readResolve();
            LOC_GO_TO_URL = PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/exampleuser/train/Station.yail", 69765);
            SYM_GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
            SYM_WEB_VIEWER1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SYM_SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            SYM_APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            // Bound in $define to the null-returning thunk, making it a global whose value is
            // null.
            SYM_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SYM_STATION = (SimpleSymbol) new SimpleSymbol("Station").readResolve();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets checked throwables leave methods that declare none; returning RuntimeException allows
     * callers to write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
