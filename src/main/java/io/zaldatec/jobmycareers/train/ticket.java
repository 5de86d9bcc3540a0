/*
 * Defines one App Inventor screen as a Form laid out as a horizontal arrangement holding an ad
 * banner, followed by a spacer and a web viewer. run(CallContext) declares the screen. Inside the
 * REPL it applies each step at once through the runtime; otherwise it queues events, components,
 * globals and deferred property setters in lists on the form. $define calls run, then registers
 * the queued events, creates the components in declaration order, binds the globals, forces the
 * deferred work, runs each component's property thunk and calls Initialize. Later events arrive
 * through dispatchEvent or dispatchGenericEvent, which find handlers by name in the form
 * environment and send failures to processException.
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

/**
 * The ticket class represents the instances of the App Inventor form ticket.
 */
public class ticket extends Form implements Runnable {
	/**
	 * Symbols and constants used by run and the handlers. The static block below creates each of
	 * them once.
	 */
	static final SimpleSymbol lookupHandlerSymbol;
	static final SimpleSymbol dispatchGenericEventSymbol;
	static final SimpleSymbol dispatchEventSymbol;
	static final SimpleSymbol sendErrorSymbol;
	static final SimpleSymbol addToFormDoAfterCreationSymbol;
	static final SimpleSymbol addToGlobalVarsSymbol;
	static final SimpleSymbol addToComponentsSymbol;
	static final SimpleSymbol addToEventsSymbol;
	static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
	static final SimpleSymbol isBoundInFormEnvironmentSymbol;
	static final SimpleSymbol lookupInFormEnvironmentSymbol;
	static final SimpleSymbol addToFormEnvironmentSymbol;
	static final SimpleSymbol androidLogFormSymbol;
	static final SimpleSymbol getSimpleNameSymbol;
	static final FString webViewerType;
	static final SimpleSymbol zoomDisplaySymbol;
	static final FString webViewerTypeRepl;
	static final FString spaceViewType;
	static final IntNum spaceHeight;
	static final SimpleSymbol heightSymbol;
	static final SimpleSymbol space1Symbol;
	static final FString spaceViewTypeRepl;
	static final SimpleSymbol adLoadedSymbol;
	static final SimpleSymbol adMobBanner1AdLoadedSymbol;
	static final SimpleSymbol visibleSymbol;
	static final FString admobBannerType;
	static final SimpleSymbol adUnitIdSymbol;
	static final FString admobBannerTypeRepl;
	static final FString horizontalArrangementType;
	static final SimpleSymbol numberTypeSymbol;
	static final IntNum horizontalArrangementWidth;
	static final SimpleSymbol widthSymbol;
	static final SimpleSymbol horizontalArrangement1Symbol;
	static final FString horizontalArrangementTypeRepl;
	static final SimpleSymbol initializeSymbol;
	static final SimpleSymbol ticketInitializeSymbol;
	static final SimpleSymbol loadAdSymbol;
	static final SimpleSymbol adMobBanner1Symbol;
	static final SimpleSymbol textTypeSymbol;
	static final PairWithPosition goToUrlArgTypes;
	static final SimpleSymbol goToUrlSymbol;
	static final SimpleSymbol webViewer1Symbol;
	static final SimpleSymbol backPressedSymbol;
	static final SimpleSymbol ticketBackPressedSymbol;
	static final PairWithPosition openScreenArgTypes;
	static final SimpleSymbol titleSymbol;
	static final SimpleSymbol booleanTypeSymbol;
	static final SimpleSymbol showOptionsMenuSymbol;
	static final SimpleSymbol appNameSymbol;
	static final SimpleSymbol appIdSymbol;
	static final SimpleSymbol nullValueSymbol;
	static final SimpleSymbol getMessageSymbol;
	static final SimpleSymbol ticketSymbol;

	static {
		try {
			// readResolve returns the interned symbol for each name, so these compare by identity
			// with symbols the runtime creates from the same strings.
			lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
			dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
			dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
			sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
			addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation")
					.readResolve();
			addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
			addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
			addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
			addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment")
					.readResolve();
			isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment")
					.readResolve();
			lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
			addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
			androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
			getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
			webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
			zoomDisplaySymbol = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
			webViewerTypeRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
			spaceViewType = new FString("com.google.appinventor.components.runtime.SpaceView");
			spaceHeight = IntNum.make(-1002);
			heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
			space1Symbol = (SimpleSymbol) new SimpleSymbol("Space1").readResolve();
			spaceViewTypeRepl = new FString("com.google.appinventor.components.runtime.SpaceView");
			adLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
			adMobBanner1AdLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdLoaded").readResolve();
			visibleSymbol = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
			admobBannerType = new FString("com.google.appinventor.components.runtime.AdmobBanner");
			adUnitIdSymbol = (SimpleSymbol) new SimpleSymbol("AdUnitId").readResolve();
			admobBannerTypeRepl = new FString("com.google.appinventor.components.runtime.AdmobBanner");
			horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			numberTypeSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
			horizontalArrangementWidth = IntNum.make(-2);
			widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
			horizontalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
			horizontalArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			initializeSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
			ticketInitializeSymbol = (SimpleSymbol) new SimpleSymbol("ticket$Initialize").readResolve();
			loadAdSymbol = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
			adMobBanner1Symbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
			textTypeSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
			// Argument type list for the GoToUrl call: a single text argument. The file name and
			// position only tag the pair with a source location.
			goToUrlArgTypes = PairWithPosition.make(textTypeSymbol, LList.Empty,
					"/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/sampleuser/train/ticket.yail",
					77967);
			goToUrlSymbol = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
			webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
			backPressedSymbol = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
			ticketBackPressedSymbol = (SimpleSymbol) new SimpleSymbol("ticket$BackPressed").readResolve();
			openScreenArgTypes = PairWithPosition.make(textTypeSymbol, LList.Empty,
					"/tmp/1559408151617_0.06365378098864272-0/youngandroidproject/../src/io/zaldatec/sampleuser/train/ticket.yail",
					69710);
			titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
			booleanTypeSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
			showOptionsMenuSymbol = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
			appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
			appIdSymbol = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
			nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
			getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
			ticketSymbol = (SimpleSymbol) new SimpleSymbol("ticket").readResolve();
		} catch (Throwable e) {
			// Any failure while building the constants is rethrown unchecked, so class
			// initialization fails.
			throw rethrow(e);
		}
	}

	public Boolean debugForm;
	/**
	 * $define assigns these fields through SlotSet, using the component's symbol as the field
	 * name. Each field name must therefore equal its symbol, as AdMob_Banner1 does.
	 */
	public AdmobBanner AdMob_Banner1;
	public HorizontalArrangement Horizontal_Arrangement1;
	public SpaceView Space1;
	public WebViewer Web_Viewer1;
	/**
	 * Queues that run fills outside the REPL. Each add prepends, so $define reverses the
	 * component, global and deferred lists to recover declaration order.
	 */
	public LList componentsToCreate;
	public LList eventsToRegister;
	public LList formDoAfterCreation;
	/**
	 * Created by run. It maps handler names, component names and the form's own name to their
	 * values for lookups during event dispatch.
	 */
	public Environment formEnvironment;
	public Symbol formNameSymbol;
	public Environment globalVarEnvironment;
	public LList globalVarsToCreate;
	/**
	 * Wrappers that let Scheme code call the form's methods. Each carries the selector that
	 * TicketFrame dispatches on.
	 */
	public final ModuleMethod getSimpleNameMethod;
	public final ModuleMethod androidLogFormMethod;
	public final ModuleMethod addToFormEnvironmentMethod;
	public final ModuleMethod lookupInFormEnvironmentMethod;
	public final ModuleMethod isBoundInFormEnvironmentMethod;
	public final ModuleMethod addToGlobalVarEnvironmentMethod;
	public final ModuleMethod addToEventsMethod;
	public final ModuleMethod addToComponentsMethod;
	public final ModuleMethod addToGlobalVarsMethod;
	public final ModuleMethod addToFormDoAfterCreationMethod;
	public final ModuleMethod sendErrorMethod;
	public final ModuleMethod processExceptionMethod;
	public final ModuleMethod dispatchEventMethod;
	public final ModuleMethod dispatchGenericEventMethod;
	public final ModuleMethod lookupHandlerMethod;
	public final ModuleMethod defineMethod;
	public final ModuleMethod ticketBackPressedMethod;
	public final ModuleMethod ticketInitializeMethod;
	public final ModuleMethod adMobBanner1AdLoadedMethod;

	/**
	 * Zero-argument thunks. The Repl variants go to the runtime when in the REPL, and the others
	 * are queued with their components. They are static, yet every constructor call reassigns
	 * them.
	 */
	static ModuleMethod nullThunk = null;
	static ModuleMethod horizontalArrangementThunk = null;
	static ModuleMethod formPropertiesThunk = null;
	static ModuleMethod horizontalArrangementThunkRepl = null;
	static ModuleMethod adMobBannerThunk = null;
	static ModuleMethod adMobBannerThunkRepl = null;
	static ModuleMethod spaceThunk = null;
	static ModuleMethod spaceThunkRepl = null;
	static ModuleMethod webViewerThunk = null;
	static ModuleMethod webViewerThunkRepl = null;

	/**
	 * Set to null at the start of run and set to the running form by $define once run returns.
	 */
	public static ticket ticket;

	/**
	 * Registers the module, then builds a TicketFrame pointing back at this form, with one
	 * ModuleMethod per selector. The last argument packs the argument counts Kawa's way, with the
	 * minimum in the low 12 bits and the maximum above them. So 4097 means exactly one argument,
	 * 8193 one or two, 8194 exactly two and 16388 exactly four.
	 */
	public ticket() {
		ModuleInfo.register(this);
		TicketFrame frame = new TicketFrame();
		frame.mainForm = this;
		getSimpleNameMethod = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
		androidLogFormMethod = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
		addToFormEnvironmentMethod = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
		lookupInFormEnvironmentMethod = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
		isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
		addToGlobalVarEnvironmentMethod = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
		addToEventsMethod = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
		addToComponentsMethod = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
		addToGlobalVarsMethod = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
		addToFormDoAfterCreationMethod = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
		sendErrorMethod = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
		processExceptionMethod = new ModuleMethod(frame, 13, "process-exception", 4097);
		dispatchEventMethod = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
		dispatchGenericEventMethod = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
		lookupHandlerMethod = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);
		nullThunk = new ModuleMethod(frame, 17, null, 0);
		nullThunk.setProperty("source-location", "/tmp/runtime2163815295116874735.scm:615");
		defineMethod = new ModuleMethod(frame, 18, "$define", 0);
		formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
		ticketBackPressedMethod = new ModuleMethod(frame, 20, ticketBackPressedSymbol, 0);
		ticketInitializeMethod = new ModuleMethod(frame, 21, ticketInitializeSymbol, 0);
		horizontalArrangementThunkRepl = new ModuleMethod(frame, 22, null, 0);
		horizontalArrangementThunk = new ModuleMethod(frame, 23, null, 0);
		adMobBannerThunkRepl = new ModuleMethod(frame, 24, null, 0);
		adMobBannerThunk = new ModuleMethod(frame, 25, null, 0);
		adMobBanner1AdLoadedMethod = new ModuleMethod(frame, 26, adMobBanner1AdLoadedSymbol, 0);
		spaceThunkRepl = new ModuleMethod(frame, 27, null, 0);
		spaceThunk = new ModuleMethod(frame, 28, null, 0);
		webViewerThunkRepl = new ModuleMethod(frame, 29, null, 0);
		webViewerThunk = new ModuleMethod(frame, 30, null, 0);
	}

	/**
	 * Builds the screen's description. Every step tests the runtime's REPL flag: when it is set,
	 * the step is applied immediately; otherwise it is recorded on this form for $define to apply.
	 */
	public final void run(CallContext ctx) {
		Consumer result = ctx.consumer;
		runtime.$instance.run();
		debugForm = Boolean.FALSE;
		// Both environments are named after the form; the globals one carries a suffix, giving
		// ticket-global-vars.
		formEnvironment = Environment.make(misc.symbol$To$String(ticketSymbol));
		FString globalEnvName = strings.stringAppend(new Object[] {misc.symbol$To$String(ticketSymbol), "-global-vars"});
		globalVarEnvironment = Environment.make(globalEnvName == null ? null : globalEnvName.toString());
		ticket = null;
		formNameSymbol = ticketSymbol;
		eventsToRegister = LList.Empty;
		componentsToCreate = LList.Empty;
		globalVarsToCreate = LList.Empty;
		formDoAfterCreation = LList.Empty;
		runtime.$instance.run();
		// In the REPL the form properties are set now and the last result is written to the
		// caller's consumer. Otherwise the setter is wrapped in a Promise that $define forces
		// after the components and globals exist.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.setAndCoerceProperty$Ex(ticketSymbol, appIdSymbol, "YOUR_APP_ID", textTypeSymbol);
			runtime.setAndCoerceProperty$Ex(ticketSymbol, appNameSymbol, "train", textTypeSymbol);
			runtime.setAndCoerceProperty$Ex(ticketSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanTypeSymbol);
			Values.writeValues(
					runtime.setAndCoerceProperty$Ex(ticketSymbol, titleSymbol, "Check Ticket Price", textTypeSymbol),
					result);
		} else
			this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
		// The handler is bound under ticket$BackPressed because lookupHandler finds handlers by
		// the full event name built from the component and event names.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			runtime.addToCurrentFormEnvironment(ticketBackPressedSymbol, ticketBackPressedMethod);
		else
			this.addToFormEnvironment(ticketBackPressedSymbol, ticketBackPressedMethod);
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ticket",
					"BackPressed");
		else
			this.addToEvents(ticketSymbol, backPressedSymbol);
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			runtime.addToCurrentFormEnvironment(ticketInitializeSymbol, ticketInitializeMethod);
		else
			this.addToFormEnvironment(ticketInitializeSymbol, ticketInitializeMethod);
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ticket",
					"Initialize");
		else
			this.addToEvents(ticketSymbol, initializeSymbol);
		// Each component field is cleared before its component is declared, and $define fills it
		// later. The first symbol names the container, so the banner, which lives in
		// Horizontal_Arrangement1, has to be declared after the arrangement.
		Horizontal_Arrangement1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(ticketSymbol, horizontalArrangementTypeRepl,
					horizontalArrangement1Symbol, horizontalArrangementThunkRepl), result);
		} else
			this.addToComponents(ticketSymbol, horizontalArrangementType, horizontalArrangement1Symbol,
					horizontalArrangementThunk);
		AdMob_Banner1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, admobBannerTypeRepl,
					adMobBanner1Symbol, adMobBannerThunkRepl), result);
		} else
			this.addToComponents(horizontalArrangement1Symbol, admobBannerType, adMobBanner1Symbol, adMobBannerThunk);
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			runtime.addToCurrentFormEnvironment(adMobBanner1AdLoadedSymbol, adMobBanner1AdLoadedMethod);
		else
			this.addToFormEnvironment(adMobBanner1AdLoadedSymbol, adMobBanner1AdLoadedMethod);
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
					"AdMob_Banner1", "AdLoaded");
		else
			this.addToEvents(adMobBanner1Symbol, adLoadedSymbol);
		Space1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(ticketSymbol, spaceViewTypeRepl, space1Symbol, spaceThunkRepl), result);
		} else
			this.addToComponents(ticketSymbol, spaceViewType, space1Symbol, spaceThunk);
		Web_Viewer1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(ticketSymbol, webViewerTypeRepl, webViewer1Symbol,
					webViewerThunkRepl), result);
		} else
			this.addToComponents(ticketSymbol, webViewerType, webViewer1Symbol, webViewerThunk);
		runtime.initRuntime();
	}

	/**
	 * Deferred form-property setter reached through formPropertiesThunk. It repeats the REPL
	 * branch of run and returns the result of the Title assignment.
	 */
	static Object setFormProperties() {
		runtime.setAndCoerceProperty$Ex(ticketSymbol, appIdSymbol, "YOUR_APP_ID", textTypeSymbol);
		runtime.setAndCoerceProperty$Ex(ticketSymbol, appNameSymbol, "train", textTypeSymbol);
		runtime.setAndCoerceProperty$Ex(ticketSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanTypeSymbol);
		return runtime.setAndCoerceProperty$Ex(ticketSymbol, titleSymbol, "Check Ticket Price", textTypeSymbol);
	}

	/**
	 * Handles the form's BackPressed event by opening the screen named Screen2 through the
	 * runtime's primitive call, which checks the argument against openScreenArgTypes.
	 */
	public Object ticketBackPressed() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen2"), openScreenArgTypes,
				"open another screen");
	}

	/**
	 * Handles Initialize: loads a fixed address into the web viewer, then asks the banner to load
	 * an ad. The banner is made visible only when AdLoaded fires.
	 */
	public Object ticketInitialize() {
		runtime.setThisForm();
		runtime.callComponentMethod(webViewer1Symbol, goToUrlSymbol,
				LList.list1("http://www.indianrail.gov.in/enquiry/FARE/FareEnquiry.html?locale=en"), goToUrlArgTypes);
		return runtime.callComponentMethod(adMobBanner1Symbol, loadAdSymbol, LList.Empty, LList.Empty);
	}

	/**
	 * Each Repl and non-Repl setter pair has the same body, so that one thunk can be handed to the
	 * REPL runtime and the other queued with its component.
	 */
	static Object setHorizontalArrangementWidthRepl() {
		return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, horizontalArrangementWidth,
				numberTypeSymbol);
	}

	static Object setHorizontalArrangementWidth() {
		return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, horizontalArrangementWidth,
				numberTypeSymbol);
	}

	static Object setAdMobBannerAdUnitIdRepl() {
		return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "YOUR_AD_UNIT_ID", textTypeSymbol);
	}

	static Object setAdMobBannerAdUnitId() {
		return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "YOUR_AD_UNIT_ID", textTypeSymbol);
	}

	/**
	 * Handles the banner's AdLoaded event by making the banner visible.
	 */
	public Object adMobBanner1AdLoaded() {
		runtime.setThisForm();
		return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, visibleSymbol, Boolean.TRUE, booleanTypeSymbol);
	}

	static Object setSpaceHeightRepl() {
		return runtime.setAndCoerceProperty$Ex(space1Symbol, heightSymbol, spaceHeight, numberTypeSymbol);
	}

	static Object setSpaceHeight() {
		return runtime.setAndCoerceProperty$Ex(space1Symbol, heightSymbol, spaceHeight, numberTypeSymbol);
	}

	static Object setWebViewerZoomRepl() {
		return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomDisplaySymbol, Boolean.FALSE, booleanTypeSymbol);
	}

	static Object setWebViewerZoom() {
		return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomDisplaySymbol, Boolean.FALSE, booleanTypeSymbol);
	}

	/**
	 * dispatchGenericEvent uses this to build handler names, so it yields the bare Java class
	 * name, such as WebViewer. A null component throws NullPointerException.
	 */
	public String getSimpleName(Object component) {
		return component.getClass().getSimpleName();
	}

	public void androidLogForm(Object message) {
	}

	/**
	 * Overwrites any earlier binding of the same name. The log message is formatted on every call.
	 */
	public void addToFormEnvironment(Symbol name, Object value) {
		this.androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, formEnvironment, value}));
		formEnvironment.put(name, value);
	}

	public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
		// A missing environment yields defaultValue instead of a NullPointerException. A symbol that
		// is not bound also yields defaultValue, so callers cannot tell an unbound name from one
		// bound to the same value.
		return formEnvironment != null && formEnvironment.isBound(name) ? formEnvironment.get(name) : defaultValue;
	}

	public Object lookupInFormEnvironment(Symbol name) {
		return this.lookupInFormEnvironment(name, Boolean.FALSE);
	}

	/**
	 * Unlike lookupInFormEnvironment, this requires run to have created formEnvironment first.
	 */
	public boolean isBoundInFormEnvironment(Symbol name) {
		return formEnvironment.isBound(name);
	}

	public void addToGlobalVarEnvironment(Symbol name, Object value) {
		this.androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, globalVarEnvironment, value}));
		globalVarEnvironment.put(name, value);
	}

	/**
	 * Prepends a (component . event) pair. $define walks this list without reversing it, so events
	 * are registered in reverse declaration order.
	 */
	public void addToEvents(Object componentName, Object eventName) {
		eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
	}

	/**
	 * Stores a four-element list of container, type, name and thunk, which $define reads with car,
	 * cadr, caddr and cadddr.
	 */
	public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
		componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
				componentsToCreate);
	}

	/**
	 * Stores a (var thunk) list. $define later binds var in the global environment to the value
	 * the thunk returns.
	 */
	public void addToGlobalVars(Object var, Object valThunk) {
		globalVarsToCreate = lists.cons(LList.list2(var, valThunk), globalVarsToCreate);
	}

	public void addToFormDoAfterCreation(Object thunk) {
		formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
	}

	/**
	 * Sends the string form of the error to RetValManager, or null when error is null.
	 */
	public void sendError(Object error) {
		RetValManager.sendError(error == null ? null : error.toString());
	}

	/**
	 * Reads getMessage from the exception through Kawa's named-part lookup. It then raises an
	 * alert titled with the YAIL error type, or Runtime Error for any other throwable. Failures
	 * inside are rethrown unchecked.
	 */
	public void processException(Object ex) {
		try {
			Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
			RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
					ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
					"End Application");
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
		// The event is handled only when the component name is bound in the form environment to
		// this very component. A name bound to another object returns false without unregistering.
		SimpleSymbol registeredObject = misc.string$To$Symbol(componentName);
		boolean result;
		if (this.isBoundInFormEnvironment(registeredObject)) {
			if (this.lookupInFormEnvironment(registeredObject) == component) {
				Object handler = this.lookupHandler(componentName, eventName);
				try {
					// The handler receives args as a Scheme list. Returning true tells the caller
					// the event was handled.
					Scheme.apply.apply2(handler, LList.makeList(args, 0));
					result = true;
				} catch (PermissionException perEx) {
					perEx.printStackTrace();
					// If the form itself fails while handling its own PermissionNeeded event, the
					// exception is reported. Any other permission failure is forwarded to
					// PermissionDenied with the permission that was needed.
					if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
						processException(perEx);
					else
						PermissionDenied(component, eventName, perEx.getPermissionNeeded());
					result = false;
				} catch (Throwable e) {
					this.androidLogForm(e.getMessage());
					e.printStackTrace();
					processException(e);
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			// An unbound name means no handler exists for it, so delegation for this component and
			// event is removed before returning false.
			EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
			result = false;
		}
		return result;
	}

	@Override
	public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
		// Generic handlers are named any$, then the class name, $ and the event; for example,
		// event X from a WebViewer is looked up as any$WebViewer$X.
		SimpleSymbol handlerSymbol = misc.string$To$Symbol(
				strings.stringAppend(new Object[] {"any$", this.getSimpleName(component), "$", eventName}));
		Object handler = this.lookupInFormEnvironment(handlerSymbol);
		// Boolean.FALSE is the lookup default, so an unbound name skips the call silently. A found
		// handler receives the component, the notAlreadyHandled flag and then the event arguments.
		if (handler != Boolean.FALSE) {
			try {
				Scheme.apply.apply2(handler, lists.cons(component,
						lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
			} catch (PermissionException perEx) {
				perEx.printStackTrace();
				if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
					processException(perEx);
				else
					PermissionDenied(component, eventName, perEx.getPermissionNeeded());
			} catch (Throwable e) {
				this.androidLogForm(e.getMessage());
				e.printStackTrace();
				processException(e);
			}
		}
	}

	/**
	 * Null names become null strings before the full name is built. The result must match the
	 * names that run binds; for example, ticket and Initialize give ticket$Initialize.
	 */
	public Object lookupHandler(Object componentName, Object eventName) {
		String componentString = componentName == null ? null : componentName.toString();
		String eventString = eventName == null ? null : eventName.toString();
		return this.lookupInFormEnvironment(
				misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentString, eventString)));
	}

	/**
	 * Builds the form: runs its body, registers its events, creates its
	 * components and global variables and then initializes the components.
	 */
	@Override
	public void $define() {
		try {
			// Scheme must be the default language before run performs any Scheme operations.
			Language.setDefaults(Scheme.getInstance());
			try {
				// A failure in run is reported but does not stop $define, so the loops below work
				// with whatever was queued before the failure.
				this.run();
			} catch (Exception e) {
				this.androidLogForm(e.getMessage());
				processException(e);
			}
			ticket = this;
			// Binding the form under its own name lets components whose container is ticket find
			// the form as their parent.
			this.addToFormEnvironment(ticketSymbol, this);
			{
				Pair eventPair;
				for (Object rest = eventsToRegister; rest != LList.Empty; rest = eventPair.getCdr()) {
					eventPair = (Pair) rest;
					Object eventInfo = eventPair.getCar();
					Object componentName = lists.car.apply1(eventInfo);
					Object eventName = lists.cdr.apply1(eventInfo);
					EventDispatcher.registerEventForDelegation(this,
							componentName == null ? null : componentName.toString(),
							eventName == null ? null : eventName.toString());
				}
			}
			try {
				// Reversed once so components are built in declaration order. Because containers
				// are declared first, the lookup of a child's container finds an object that
				// already exists.
				LList components = lists.reverse(componentsToCreate);
				// Queued last, so after the reversal *the-null-value* is bound after any globals
				// that run queued; nullThunk yields null.
				this.addToGlobalVars(nullValueSymbol, nullThunk);
				{
					Pair componentPair;
					for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
						componentPair = (Pair) rest;
						Object componentInfo = componentPair.getCar();
						Object componentName = lists.caddr.apply1(componentInfo);
						Object componentType = lists.cadr.apply1(componentInfo);
						Object componentContainer = this.lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
						// Invoke.make constructs the class named by the type string, passing the
						// container as the constructor argument. The new object is stored both in
						// the field of the same name and in the form environment.
						Object componentObject = Invoke.make.apply2(componentType, componentContainer);
						SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
						this.addToFormEnvironment((Symbol) componentName, componentObject);
					}
				}
				{
					Pair varPair;
					for (Object rest = lists.reverse(globalVarsToCreate); rest != LList.Empty; rest = varPair.getCdr()) {
						varPair = (Pair) rest;
						Object globalVar = varPair.getCar();
						Object var = lists.car.apply1(globalVar);
						Object valThunk = lists.cadr.apply1(globalVar);
						// Each global is bound to the value its thunk returns, in declaration
						// order.
						this.addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
					}
				}
				{
					Pair thunkPair;
					// Deferred work, such as the form-property Promise, is forced in the order it
					// was queued.
					for (Object rest = lists.reverse(formDoAfterCreation); rest != LList.Empty; rest = thunkPair
							.getCdr()) {
						thunkPair = (Pair) rest;
						misc.force(thunkPair.getCar());
					}
				}
				{
					Pair componentPair;
					// Property thunks run only after every component exists. Boolean.FALSE marks a
					// component that has no thunk.
					for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
						componentPair = (Pair) rest;
						Object componentInfo = componentPair.getCar();
						Object initThunk = lists.cadddr.apply1(componentInfo);
						if (initThunk != Boolean.FALSE) {
							Scheme.applyToArgs.apply1(initThunk);
						}
					}
				}
				{
					Pair componentPair;
					// Initialize is called last, once all properties are set, in declaration
					// order.
					for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
						componentPair = (Pair) rest;
						Object componentInfo = componentPair.getCar();
						Object componentName = lists.caddr.apply1(componentInfo);
						callInitialize(SlotGet.field.apply2(this, componentName));
					}
				}
				return;
			} catch (YailRuntimeError e) {
				this.processException(e);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Concatenates the names of the given symbols into one symbol; for example, foo and bar give
	 * foobar. Names are gathered by prepending and then reversed in place to restore their order.
	 * A non-Symbol element throws ClassCastException, which is rethrown unchecked.
	 */
	public static SimpleSymbol symbolAppend(Object[] symbolArgs) {
		try {
			LList symbols = LList.makeList(symbolArgs, 0);
			LList names = LList.Empty;
			Object rest = symbols;
			while (rest != LList.Empty) {
				Pair pair = (Pair) rest;
				rest = pair.getCdr();
				names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
			}
			return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Value of the *the-null-value* global, reached through nullThunk.
	 */
	static Object nullValue() {
		return null;
	}

	/**
	 * Runs run(ctx) with its output discarded by swapping in VoidConsumer. runCleanup then
	 * receives any error along with the original consumer.
	 */
	@Override
	public void run() {
		CallContext ctx = CallContext.getInstance();
		Consumer consumer = ctx.consumer;
		ctx.consumer = VoidConsumer.instance;
		Throwable error;
		try {
			run(ctx);
			error = null;
		} catch (Throwable e) {
			error = e;
		}
		ModuleBody.runCleanup(ctx, error, consumer);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked throwable escape without a throws clause. Callers
		// write throw rethrow(e) so the statement ends their control flow, even though this method
		// always throws.
		throw (T) thrown;
	}
}
