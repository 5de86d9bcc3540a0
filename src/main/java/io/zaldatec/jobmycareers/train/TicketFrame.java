/*
 * Routes calls on the ticket form's ModuleMethod objects to the form, keyed by each method's
 * selector number. For each argument count, a matchN method checks the argument types and stores
 * the arguments, the method and the count in the CallContext. The matching applyN method then
 * casts the arguments and calls the form. The selectors must agree with the numbers the ticket
 * constructor gives each ModuleMethod. Any selector not handled here falls through to the
 * ModuleBody defaults.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Dispatches the ModuleMethods of the ticket form to their implementations
 * by selector.
 */
public class TicketFrame extends ModuleBody {
	/** Reference to the main class of this module. */
	ticket mainForm;

	/**
	 * Handles one-argument calls. Selector 4 also appears in apply2 because
	 * lookup-in-form-environment is registered to take one or two arguments; with one, the form
	 * uses Boolean.FALSE as the default.
	 */
	public Object apply1(ModuleMethod method, Object value) {
		switch (method.selector) {
			case 1:
				return this.mainForm.getSimpleName(value);
			case 2:
				this.mainForm.androidLogForm(value);
				return Values.empty;
			case 4:
				return this.mainForm.lookupInFormEnvironment((Symbol) value);
			case 6:
				// The result is boxed to the shared Boolean constants so identity checks such as
				// the form's comparison against Boolean.FALSE behave as expected.
				return this.mainForm.isBoundInFormEnvironment((Symbol) value) ? Boolean.TRUE : Boolean.FALSE;
			case 11:
				this.mainForm.addToFormDoAfterCreation(value);
				return Values.empty;
			case 12:
				this.mainForm.sendError(value);
				return Values.empty;
			case 13:
				this.mainForm.processException(value);
				return Values.empty;
		}
		return super.apply1(method, value);
	}

	/**
	 * Returns 0 on a match after storing the argument as value1, the method as proc and the count
	 * 1 in pc. Only selectors 4 and 6 require a Symbol; the others accept any object.
	 */
	public int match1 (ModuleMethod method, Object arg1, CallContext ctx) {
		switch (method.selector)
		{
			case 1:
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 2:
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 4:
				// A non-Symbol is rejected here so the cast in apply1 cannot fail. The code rises
				// by one per argument position: -786431 for the first argument, up to -786428 for
				// the fourth in match4.
				if (!(arg1 instanceof Symbol))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 6:
				if (!(arg1 instanceof Symbol))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 11:
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 12:
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
			case 13:
				ctx.value1 = arg1;
				ctx.proc = method;
				ctx.pc = 1;
				return 0;
		}
		return super.match1(method, arg1, ctx);
	}

	public Object apply2(ModuleMethod method, Object value1, Object value2) {
		switch (method.selector) {
			case 3:
				this.mainForm.addToFormEnvironment((Symbol) value1, value2);
				return Values.empty;
			case 4:
				return this.mainForm.lookupInFormEnvironment((Symbol) value1, value2);
			case 7:
				this.mainForm.addToGlobalVarEnvironment((Symbol) value1, value2);
				return Values.empty;
			case 8:
				this.mainForm.addToEvents(value1, value2);
				return Values.empty;
			case 10:
				this.mainForm.addToGlobalVars(value1, value2);
				return Values.empty;
			case 16:
				// Returns whatever the form environment holds under the combined component and
				// event name, or Boolean.FALSE when that name is unbound.
				return this.mainForm.lookupHandler(value1, value2);
		}
		return super.apply2(method, value1, value2);
	}

	/**
	 * Follows the same protocol as match1 with pc set to 2. A bad first argument returns before
	 * anything is stored in ctx.
	 */
	public int match2 (ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
		switch (method.selector)
		{
			case 3:
				if (!(arg1 instanceof Symbol))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
			case 4:
				if (!(arg1 instanceof Symbol))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
			case 7:
				if (!(arg1 instanceof Symbol))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
			case 8:
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
			case 10:
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
			case 16:
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = method;
				ctx.pc = 2;
				return 0;
		}
		return super.match2(method, arg1, arg2, ctx);
	}

	/**
	 * For selector 15 the third argument becomes a Java boolean by identity: anything other than
	 * Boolean.FALSE, including null, counts as true.
	 */
	public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) {
		switch (method.selector) {
			case 9:
				this.mainForm.addToComponents(value1, value2, value3, value4);
				return Values.empty;
			case 14:
				return this.mainForm.dispatchEvent((Component) value1, (String) value2, (String) value3, (Object[]) value4) ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				this.mainForm.dispatchGenericEvent((Component) value1, (String) value2, value3 != Boolean.FALSE, (Object[]) value4);
				return Values.empty;
		}
		return super.apply4(method, value1, value2, value3, value4);
	}

	public int match4 (ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
		switch (method.selector)
		{
			case 9:
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.value3 = arg3;
				ctx.value4 = arg4;
				ctx.proc = method;
				ctx.pc = 4;
				return 0;
			// Arguments are checked in order and the first failure decides the code. For example,
			// a valid second argument with a non-String third yields -786429 even if the fourth is
			// also wrong.
			case 14:
				if (!(arg1 instanceof Component))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				if (!(arg2 instanceof String))
					return -786430;  // Wrong argtype
				ctx.value2 = arg2;
				if (!(arg3 instanceof String))
					return -786429;  // Wrong argtype
				ctx.value3 = arg3;
				if (!(arg4 instanceof Object[]))
					return -786428;  // Wrong argtype
				ctx.value4 = arg4;
				ctx.proc = method;
				ctx.pc = 4;
				return 0;
			case 15:
				if (!(arg1 instanceof Component))
					return -786431;  // Wrong argtype
				ctx.value1 = arg1;
				if (!(arg2 instanceof String))
					return -786430;  // Wrong argtype
				ctx.value2 = arg2;
				// The third argument is left unchecked because apply4 turns any value into a
				// boolean.
				ctx.value3 = arg3;
				if (!(arg4 instanceof Object[]))
					return -786428;  // Wrong argtype
				ctx.value4 = arg4;
				ctx.proc = method;
				ctx.pc = 4;
				return 0;
		}
		return super.match4(method, arg1, arg2, arg3, arg4, ctx);
	}

	/**
	 * Handles zero-argument calls: the event handlers, $define and the property-setting thunks.
	 * The static thunks run without using mainForm.
	 */
	public Object apply0(ModuleMethod method) throws Throwable {
		switch (method.selector) {
			case 17:
				return ticket.nullValue();
			case 18:
				this.mainForm.$define();
				return Values.empty;
			case 19:
				return ticket.setFormProperties();
			case 20:
				return this.mainForm.ticketBackPressed();
			case 21:
				return this.mainForm.ticketInitialize();
			case 22:
				return ticket.setHorizontalArrangementWidthRepl();
			case 23:
				return ticket.setHorizontalArrangementWidth();
			case 24:
				return ticket.setAdMobBannerAdUnitIdRepl();
			case 25:
				return ticket.setAdMobBannerAdUnitId();
			case 26:
				return this.mainForm.adMobBanner1AdLoaded();
			case 27:
				return ticket.setSpaceHeightRepl();
			case 28:
				return ticket.setSpaceHeight();
			case 29:
				return ticket.setWebViewerZoomRepl();
			case 30:
				return ticket.setWebViewerZoom();
		}
		return super.apply0(method);
	}

	/**
	 * Selectors 17 to 30 take no arguments, so a match only records the method and a count of 0.
	 */
	public int match0 (ModuleMethod method, CallContext ctx) {
		switch (method.selector)
		{
			case 17:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 18:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 19:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 20:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 21:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 22:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 23:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 24:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 25:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 26:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 27:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 28:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 29:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
			case 30:
				ctx.proc = method;
				ctx.pc = 0;
				return 0;
		}
		return super.match0(method, ctx);
	}

}
