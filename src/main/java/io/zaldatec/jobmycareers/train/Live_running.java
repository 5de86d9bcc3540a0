/*
 * Defines one App Inventor screen, Live_running. It holds a horizontal arrangement containing an
 * ad banner, plus a spacer and a web viewer placed on the form itself, and handles the screen's
 * BackPressed and Initialize events and the banner's AdClosed event. run(CallContext) resets the
 * form state and then, depending on whether the runtime is in REPL mode, either applies properties
 * and creates components at once or queues them on the form's lists and environments. $define
 * calls run, then registers the queued events, creates the queued components in declaration order,
 * binds globals, forces the after-creation thunks, runs each component's property thunk and passes
 * each component to callInitialize. Events return through dispatchEvent and dispatchGenericEvent,
 * and Scheme calls reach these methods through Live_running$frame.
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
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class Live_running extends Form implements Runnable {
  /**
   * Symbols that serve as keys: the form and component names, property names, event names, handler
   * names, and the runtime's coercion type names text, boolean and number.
   */
  static final SimpleSymbol LIVE_RUNNING_SYMBOL;
  static final SimpleSymbol GET_MESSAGE_SYMBOL;
  static final SimpleSymbol NULL_VALUE_SYMBOL;
  static final SimpleSymbol APP_ID_SYMBOL;
  static final SimpleSymbol TEXT_SYMBOL;
  static final SimpleSymbol APP_NAME_SYMBOL;
  static final SimpleSymbol SHOW_OPTIONS_MENU_SYMBOL;
  static final SimpleSymbol BOOLEAN_SYMBOL;
  static final SimpleSymbol TITLE_SYMBOL;
  /**
   * One-element Scheme lists naming text as the argument type. callYailPrimitive uses one when
   * opening another screen, and callComponentMethod uses the other for GoToUrl, to coerce the
   * single argument.
   */
  static final PairWithPosition OPEN_SCREEN_ARG_TYPES;
  static final SimpleSymbol BACK_PRESSED_HANDLER_SYMBOL;
  static final SimpleSymbol BACK_PRESSED_SYMBOL;
  static final SimpleSymbol WEB_VIEWER1_SYMBOL;
  static final SimpleSymbol GO_TO_URL_SYMBOL;
  static final PairWithPosition GO_TO_URL_ARG_TYPES;
  static final SimpleSymbol ADMOB_BANNER1_SYMBOL;
  static final SimpleSymbol LOAD_AD_SYMBOL;
  static final SimpleSymbol INITIALIZE_HANDLER_SYMBOL;
  static final SimpleSymbol INITIALIZE_SYMBOL;
  /**
   * Each component class name is held twice, one copy for the REPL path and one for the queued
   * path in run; both copies have the same text.
   */
  static final FString HORIZONTAL_ARRANGEMENT_TYPE_REPL;
  static final SimpleSymbol HORIZONTAL_ARRANGEMENT1_SYMBOL;
  static final SimpleSymbol WIDTH_SYMBOL;
  /**
   * Used as the Width of both Horizontal_Arrangement1 and Space1, while SPACE1_HEIGHT is used only
   * for Space1's Height.
   */
  static final IntNum FILL_PARENT_LENGTH;
  static final SimpleSymbol NUMBER_SYMBOL;
  static final FString HORIZONTAL_ARRANGEMENT_TYPE;
  static final FString ADMOB_BANNER_TYPE_REPL;
  static final SimpleSymbol AD_UNIT_ID_SYMBOL;
  static final FString ADMOB_BANNER_TYPE;
  static final SimpleSymbol VISIBLE_SYMBOL;
  static final SimpleSymbol AD_CLOSED_HANDLER_SYMBOL;
  static final SimpleSymbol AD_CLOSED_SYMBOL;
  static final FString SPACE_VIEW_TYPE_REPL;
  static final SimpleSymbol SPACE1_SYMBOL;
  static final SimpleSymbol HEIGHT_SYMBOL;
  static final IntNum SPACE1_HEIGHT;
  static final FString SPACE_VIEW_TYPE;
  static final FString WEB_VIEWER_TYPE_REPL;
  static final SimpleSymbol ZOOM_DISPLAY_SYMBOL;
  static final FString WEB_VIEWER_TYPE;
  static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;
  static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
  static final SimpleSymbol SEND_ERROR_SYMBOL;
  static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
  static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;
  static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
  /**
   * Static handle to the running form. run clears it, and $define sets it to this only after run
   * returns, so it stays null while components are being queued.
   */
  public static Live_running Live_running;
  /**
   * Zero-argument procedures kept in static fields because run hands them to
   * addComponentWithinRepl, addToComponents or a Promise. Each constructor call replaces them, so
   * they point into the frame of the most recently built form.
   */
  static ModuleMethod admobBannerAdUnitIdThunk = null;
  static ModuleMethod admobBannerAdUnitIdThunkAlt = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod horizontalArrangementWidthThunk = null;
  static ModuleMethod horizontalArrangementWidthThunkAlt = null;
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod space1SizeThunk = null;
  static ModuleMethod space1SizeThunkAlt = null;
  static ModuleMethod webViewer1ZoomDisplayThunk = null;
  static ModuleMethod webViewer1ZoomDisplayThunkAlt = null;

  static {
    try {
      // readResolve is used to obtain the interned instance of each symbol, so symbols with equal
      // names are the same object and compare by identity.
      LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SEND_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
      ZOOM_DISPLAY_SYMBOL = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
      WEB_VIEWER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
      SPACE_VIEW_TYPE = new FString("com.google.appinventor.components.runtime.SpaceView");
      SPACE1_HEIGHT = IntNum.make(-1002);
      HEIGHT_SYMBOL = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      SPACE1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Space1").readResolve();
      SPACE_VIEW_TYPE_REPL = new FString("com.google.appinventor.components.runtime.SpaceView");
      AD_CLOSED_SYMBOL = (SimpleSymbol) new SimpleSymbol("AdClosed").readResolve();
      AD_CLOSED_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdClosed").readResolve();
      VISIBLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      ADMOB_BANNER_TYPE = new FString("com.google.appinventor.components.runtime.AdmobBanner");
      AD_UNIT_ID_SYMBOL = (SimpleSymbol) new SimpleSymbol("AdUnitId").readResolve();
      ADMOB_BANNER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.AdmobBanner");
      HORIZONTAL_ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      NUMBER_SYMBOL = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      FILL_PARENT_LENGTH = IntNum.make(-2);
      WIDTH_SYMBOL = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      HORIZONTAL_ARRANGEMENT1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
      HORIZONTAL_ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      INITIALIZE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      INITIALIZE_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("Live_running$Initialize").readResolve();
      LOAD_AD_SYMBOL = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      ADMOB_BANNER1_SYMBOL = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
      TEXT_SYMBOL = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      GO_TO_URL_ARG_TYPES = PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/sampleuser/train/Live_running.yail", 77951);
      GO_TO_URL_SYMBOL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      WEB_VIEWER1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
      BACK_PRESSED_SYMBOL = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      BACK_PRESSED_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("Live_running$BackPressed").readResolve();
      OPEN_SCREEN_ARG_TYPES = PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/sampleuser/train/Live_running.yail", 69710);
      TITLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      BOOLEAN_SYMBOL = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SHOW_OPTIONS_MENU_SYMBOL = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
      APP_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      APP_ID_SYMBOL = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      NULL_VALUE_SYMBOL = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE_SYMBOL = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      LIVE_RUNNING_SYMBOL = (SimpleSymbol) new SimpleSymbol("Live_running").readResolve();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public Boolean $Stdebug$Mnform$St;
  public AdmobBanner AdMob_Banner1;
  public HorizontalArrangement Horizontal_Arrangement1;
  public SpaceView Space1;
  public WebViewer Web_Viewer1;
  /**
   * Queues filled by run and consumed by $define. Each is built by consing onto the front, so it
   * holds entries in reverse declaration order, and $define reverses it before use.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form itself, each created component and each event handler procedure;
   * dispatchEvent and lookupHandler read it. It is created in run, so it is null before run has
   * executed.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds the values of global variables, filled by $define from global$Mnvars$Mnto$Mncreate.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Procedure objects bound to this form's frame. The integer passed with each is the selector
   * that Live_running$frame switches on.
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
  public final ModuleMethod Live_running$BackPressed;
  public final ModuleMethod Live_running$Initialize;
  public final ModuleMethod AdMob_Banner1$AdClosed;

  /**
   * Builds a single frame, points it back at this form, and wraps each callable method in a
   * ModuleMethod carrying that method's selector. frame.form is assigned before any ModuleMethod
   * is built, because the frame dereferences it on every instance call.
   */
  public Live_running() {
    ModuleInfo.register(this);
    Live_running$frame frame = new Live_running$frame();
    frame.form = this;
    get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 2, ANDROID_LOG_FORM_SYMBOL, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 8, ADD_TO_EVENTS_SYMBOL, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 9, ADD_TO_COMPONENTS_SYMBOL, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
    send$Mnerror = new ModuleMethod(frame, 12, SEND_ERROR_SYMBOL, 4097);
    process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 14, DISPATCH_EVENT_SYMBOL, 16388);
    dispatchGenericEvent = new ModuleMethod(frame, 15, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 16, LOOKUP_HANDLER_SYMBOL, 8194);
    // nullValueThunk later becomes the value thunk for the *the-null-value* global in $define.
    nullValueThunk = new ModuleMethod(frame, 17, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime2163815295116874735.scm:615");
    $define = new ModuleMethod(frame, 18, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    Live_running$BackPressed = new ModuleMethod(frame, 20, BACK_PRESSED_HANDLER_SYMBOL, 0);
    Live_running$Initialize = new ModuleMethod(frame, 21, INITIALIZE_HANDLER_SYMBOL, 0);
    horizontalArrangementWidthThunk = new ModuleMethod(frame, 22, null, 0);
    horizontalArrangementWidthThunkAlt = new ModuleMethod(frame, 23, null, 0);
    admobBannerAdUnitIdThunk = new ModuleMethod(frame, 24, null, 0);
    admobBannerAdUnitIdThunkAlt = new ModuleMethod(frame, 25, null, 0);
    AdMob_Banner1$AdClosed = new ModuleMethod(frame, 26, AD_CLOSED_HANDLER_SYMBOL, 0);
    space1SizeThunk = new ModuleMethod(frame, 27, null, 0);
    space1SizeThunkAlt = new ModuleMethod(frame, 28, null, 0);
    webViewer1ZoomDisplayThunk = new ModuleMethod(frame, 29, null, 0);
    webViewer1ZoomDisplayThunkAlt = new ModuleMethod(frame, 30, null, 0);
  }

  /**
   * Concatenates the names of the given symbols into one interned symbol; for example, symbols a
   * and bc give abc. Names are consed onto the front while walking the list and then reversed in
   * place, so they are appended in argument order. An element that is not a Symbol fails the cast.
   */
  public static SimpleSymbol symbolAppend$V(Object[] rest) {
    try {
      LList symbols = LList.makeList(rest, 0);
      LList names = LList.Empty;
      for (Object o = symbols; o != LList.Empty; o = ((Pair) o).getCdr()) {
        names = Pair.make(misc.symbol$To$String((Symbol) ((Pair) o).getCar()), names);
      }
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  static Object nullValue() {
    return null;
  }

  /**
   * Class name without its package, used by dispatchGenericEvent to build handler names such as
   * any$WebViewer$Foo. A null argument throws NullPointerException.
   */
  public String getSimpleName(Object o) {
    return o.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Binds or rebinds symbol to object in the form environment, formatting a log line before the
   * put. It requires run to have created form$Mnenvironment.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object}));
    this.form$Mnenvironment.put(symbol, object);
  }

  /**
   * Returns the bound value, or defaultValue when the symbol is unbound or the environment has not
   * been created yet.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : defaultValue;
  }

  /**
   * Requires form$Mnenvironment to exist, that is, run must already have executed.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol var, Object value) {
    androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", var, this.global$Mnvar$Mnenvironment, value}));
    this.global$Mnvar$Mnenvironment.put(var, value);
  }

  /**
   * Queues a (component . event) pair; $define later reads it with car and cdr and registers it
   * with EventDispatcher.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Queues a four-element list (container, type, name, init thunk). $define reads these positions
   * with car, cadr, caddr and cadddr, so the order must not change.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  /**
   * Queues (var thunk). $define calls the thunk and binds var to the result in the global-variable
   * environment.
   */
  public void addToGlobalVars(Object var, Object valueThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Collects thunks or promises that $define forces, in the order added, once all components
   * exist.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Converts the error to its string form, passing null through unchanged, and hands it to
   * RetValManager.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Gets the message by calling getMessage on ex through Scheme named-part lookup, so any object
   * with such a method works. It then shows a runtime error alert with that message. The alert's
   * type text is the YailRuntimeError's own error type when ex is one, and Runtime Error
   * otherwise.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(componentSymbol)) {
      if (lookupInFormEnvironment(componentSymbol) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // args becomes a Scheme list whose elements are the handler's parameters. The handlers
          // this form registers take none, so they expect an empty array.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (PermissionException e) {
          e.printStackTrace();
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(e);
          } else {
            PermissionDenied(component, eventName, e.getPermissionNeeded());
          }
          return false;
        } catch (Throwable t) {
          androidLogForm(t.getMessage());
          t.printStackTrace();
          processException(t);
          return false;
        }
      } else {
        return false;
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    }
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    SimpleSymbol handlerName = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(component), "$", eventName}));
    Object handler = lookupInFormEnvironment(handlerName);
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(e);
        } else {
          PermissionDenied(component, eventName, e.getPermissionNeeded());
        }
      } catch (Throwable t) {
        androidLogForm(t.getMessage());
        t.printStackTrace();
        processException(t);
      }
    }
  }

  /**
   * Builds the full event name with EventDispatcher.makeFullEventName after turning both names
   * into strings, interns it, and looks it up, returning Boolean.FALSE when nothing is bound.
   * Handlers are bound under names such as Live_running$Initialize, which this lookup must
   * reproduce.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  /**
   * Sets the form's AppId, AppName, ShowOptionsMenu and Title, each coerced to the named type, and
   * returns the result of the last set. Outside the REPL, run wraps the thunk for this in a
   * Promise that $define forces.
   */
  static Object formProperties() {
    runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, APP_ID_SYMBOL, "YOUR_APP_ID", TEXT_SYMBOL);
    runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, APP_NAME_SYMBOL, "train", TEXT_SYMBOL);
    runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, SHOW_OPTIONS_MENU_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
    return runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, TITLE_SYMBOL, "Live Running Status", TEXT_SYMBOL);
  }

  /**
   * Initialize handler: points Web_Viewer1 at a fixed page through GoToUrl and then asks
   * AdMob_Banner1 to load an ad. As in every handler here, runtime.setThisForm is called before
   * any component is addressed by name.
   */
  public Object Live_running$Initialize() {
    runtime.setThisForm();
    runtime.callComponentMethod(WEB_VIEWER1_SYMBOL, GO_TO_URL_SYMBOL, LList.list1("https://enquiry.indianrail.gov.in/xyzabc/e_index.jsp"), GO_TO_URL_ARG_TYPES);
    return runtime.callComponentMethod(ADMOB_BANNER1_SYMBOL, LOAD_AD_SYMBOL, LList.Empty, LList.Empty);
  }

  /**
   * Module body that declares the screen. It first resets all form state so every queue starts
   * empty and both environments are new. Then, for each property block, handler and component, it
   * either acts at once when the runtime flag is not #f or queues the work for $define.
   * Declaration order matters: queues cons to the front and $define reverses them, so
   * Horizontal_Arrangement1 is created before AdMob_Banner1, which names it as its container.
   * Results of REPL-mode calls are written to the context's consumer.
   */
  public final void run(CallContext $ctx) {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol, and the global one after the form
    // symbol plus -global-vars, giving Live_running-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(LIVE_RUNNING_SYMBOL));
    FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(LIVE_RUNNING_SYMBOL), "-global-vars"});
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Live_running = null;
    this.form$Mnname$Mnsymbol = LIVE_RUNNING_SYMBOL;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL everything is applied at once; otherwise it is queued until the form is created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, APP_ID_SYMBOL, "YOUR_APP_ID", TEXT_SYMBOL);
      runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, APP_NAME_SYMBOL, "train", TEXT_SYMBOL);
      runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, SHOW_OPTIONS_MENU_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(LIVE_RUNNING_SYMBOL, TITLE_SYMBOL, "Live Running Status", TEXT_SYMBOL), $result);
    } else {
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Handlers are bound under names such as Live_running$BackPressed and registered by
      // component and event name. Outside the REPL the registration waits for $define.
      runtime.addToCurrentFormEnvironment(BACK_PRESSED_HANDLER_SYMBOL, this.Live_running$BackPressed);
    } else {
      addToFormEnvironment(BACK_PRESSED_HANDLER_SYMBOL, this.Live_running$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Live_running", "BackPressed");
    } else {
      addToEvents(LIVE_RUNNING_SYMBOL, BACK_PRESSED_SYMBOL);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.Live_running$Initialize);
    } else {
      addToFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.Live_running$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Live_running", "Initialize");
    } else {
      addToEvents(LIVE_RUNNING_SYMBOL, INITIALIZE_SYMBOL);
    }
    // Each component field is cleared before its creation is requested; $define later fills it by
    // name through SlotSet.
    this.Horizontal_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(LIVE_RUNNING_SYMBOL, HORIZONTAL_ARRANGEMENT_TYPE_REPL, HORIZONTAL_ARRANGEMENT1_SYMBOL, horizontalArrangementWidthThunk), $result);
    } else {
      // Outside the REPL the Alt thunk is queued as the init thunk, and $define calls it after all
      // components and globals exist.
      addToComponents(LIVE_RUNNING_SYMBOL, HORIZONTAL_ARRANGEMENT_TYPE, HORIZONTAL_ARRANGEMENT1_SYMBOL, horizontalArrangementWidthThunkAlt);
    }
    this.AdMob_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The banner's container is Horizontal_Arrangement1, not the form, so its entry must come
      // after the arrangement's.
      Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYMBOL, ADMOB_BANNER_TYPE_REPL, ADMOB_BANNER1_SYMBOL, admobBannerAdUnitIdThunk), $result);
    } else {
      addToComponents(HORIZONTAL_ARRANGEMENT1_SYMBOL, ADMOB_BANNER_TYPE, ADMOB_BANNER1_SYMBOL, admobBannerAdUnitIdThunkAlt);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(AD_CLOSED_HANDLER_SYMBOL, this.AdMob_Banner1$AdClosed);
    } else {
      addToFormEnvironment(AD_CLOSED_HANDLER_SYMBOL, this.AdMob_Banner1$AdClosed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdClosed");
    } else {
      addToEvents(ADMOB_BANNER1_SYMBOL, AD_CLOSED_SYMBOL);
    }
    this.Space1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(LIVE_RUNNING_SYMBOL, SPACE_VIEW_TYPE_REPL, SPACE1_SYMBOL, space1SizeThunk), $result);
    } else {
      addToComponents(LIVE_RUNNING_SYMBOL, SPACE_VIEW_TYPE, SPACE1_SYMBOL, space1SizeThunkAlt);
    }
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(LIVE_RUNNING_SYMBOL, WEB_VIEWER_TYPE_REPL, WEB_VIEWER1_SYMBOL, webViewer1ZoomDisplayThunk), $result);
    } else {
      addToComponents(LIVE_RUNNING_SYMBOL, WEB_VIEWER_TYPE, WEB_VIEWER1_SYMBOL, webViewer1ZoomDisplayThunkAlt);
    }
    runtime.initRuntime();
  }

  /**
   * BackPressed handler: opens the screen named Screen2 through the runtime's open-another-screen
   * primitive, with the name coerced to text.
   */
  public Object Live_running$BackPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen2"), OPEN_SCREEN_ARG_TYPES, "open another screen");
  }

  /**
   * AdClosed handler: sets the banner's Visible property to true each time an ad is closed.
   */
  public Object AdMob_Banner1$AdClosed() {
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1_SYMBOL, VISIBLE_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
  }

  /**
   * Property thunks run once their component exists; this one sets Horizontal_Arrangement1's
   * Width. Each has an Alt twin with the same body, one given to the REPL path and the other to
   * the queued path in run.
   */
  static Object horizontalArrangementWidth() {
    return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, FILL_PARENT_LENGTH, NUMBER_SYMBOL);
  }

  static Object horizontalArrangementWidthAlt() {
    return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, FILL_PARENT_LENGTH, NUMBER_SYMBOL);
  }

  static Object admobBannerAdUnitId() {
    return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1_SYMBOL, AD_UNIT_ID_SYMBOL, "YOUR_AD_UNIT_ID", TEXT_SYMBOL);
  }

  static Object admobBannerAdUnitIdAlt() {
    return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1_SYMBOL, AD_UNIT_ID_SYMBOL, "YOUR_AD_UNIT_ID", TEXT_SYMBOL);
  }

  /**
   * Sets Height before Width; only the Width result is returned.
   */
  static Object space1Size() {
    runtime.setAndCoerceProperty$Ex(SPACE1_SYMBOL, HEIGHT_SYMBOL, SPACE1_HEIGHT, NUMBER_SYMBOL);
    return runtime.setAndCoerceProperty$Ex(SPACE1_SYMBOL, WIDTH_SYMBOL, FILL_PARENT_LENGTH, NUMBER_SYMBOL);
  }

  static Object space1SizeAlt() {
    runtime.setAndCoerceProperty$Ex(SPACE1_SYMBOL, HEIGHT_SYMBOL, SPACE1_HEIGHT, NUMBER_SYMBOL);
    return runtime.setAndCoerceProperty$Ex(SPACE1_SYMBOL, WIDTH_SYMBOL, FILL_PARENT_LENGTH, NUMBER_SYMBOL);
  }

  static Object webViewer1ZoomDisplay() {
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, ZOOM_DISPLAY_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
  }

  static Object webViewer1ZoomDisplayAlt() {
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1_SYMBOL, ZOOM_DISPLAY_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
  }

  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      Live_running = this;
      // The form binds itself so that components whose container is Live_running find it in the
      // creation loop below.
      addToFormEnvironment(LIVE_RUNNING_SYMBOL, this);
      for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
        Object eventInfo = ((Pair) events).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }
      try {
        LList componentsToCreate = lists.reverse(this.components$Mnto$Mncreate);
        // Added after run's globals, so after the reverse below it is bound last; nullValueThunk
        // yields null.
        addToGlobalVars(NULL_VALUE_SYMBOL, nullValueThunk);
        for (Object components = componentsToCreate; components != LList.Empty; components = ((Pair) components).getCdr()) {
          Object componentInfo = ((Pair) components).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          // The container is looked up by symbol at this point, so it must appear earlier in the
          // list than the components inside it.
          Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Invoke.make constructs componentType with the container as its single constructor
          // argument. SlotSet then assigns the result to the public field with the component's
          // name, for example Web_Viewer1.
          Object componentObject = Invoke.make.apply2(componentType, container);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        LList globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        for (Object globals = globalVars; globals != LList.Empty; globals = ((Pair) globals).getCdr()) {
          Object globalVar = ((Pair) globals).getCar();
          Object var = lists.car.apply1(globalVar);
          Object valueThunk = lists.cadr.apply1(globalVar);
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
        }
        // Forced in the order they were added; here that is the formProperties promise, so form
        // properties are set before any component property thunk runs.
        for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
          misc.force(((Pair) thunks).getCar());
        }
        for (Object components = componentsToCreate; components != LList.Empty; components = ((Pair) components).getCdr()) {
          Object componentInfo = ((Pair) components).getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // An init thunk of #f means there are no properties to set; each of the four components
          // here has a real thunk.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object components = componentsToCreate; components != LList.Empty; components = ((Pair) components).getCdr()) {
          Object componentInfo = ((Pair) components).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // Components are read back from their fields by name, so this sees the objects that
          // SlotSet stored above.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError ye) {
        processException(ye);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * One-argument lookup with Boolean.FALSE as the default, so callers test the result with !=
   * Boolean.FALSE, as dispatchGenericEvent does.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  @Override
  public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable thrown;
    try {
      run($ctx);
      thrown = null;
    } catch (Throwable t) {
      thrown = t;
    }
    ModuleBody.runCleanup($ctx, thrown, $result);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
