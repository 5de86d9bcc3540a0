/*
 * Routes calls made through the Kawa ModuleMethod objects of a Time_table form to the matching
 * Java methods, keyed on each method's integer selector. For each arity, a matchN method checks
 * the arguments and stores them with the method and an argument count in the CallContext. It
 * returns 0 on success, or a separate negative value for each argument position that fails. The
 * paired applyN method casts the arguments and invokes the form. Selectors 17 to 30 take no
 * arguments, and selectors 1 to 16 take one, two or four. The only state is the form reference,
 * which the Time_table constructor sets before it builds any ModuleMethod on this frame.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class TimeTableFrame extends ModuleBody {
    /**
     * Target of every instance-method selector. It is assigned once, in the Time_table
     * constructor, right after the frame is created; while it is null, selectors 18, 20, 21, 26
     * and all one-, two- and four-argument selectors would fail with a NullPointerException.
     */
    Time_table timeTable;

    /**
     * Accepts each zero-argument selector, 17 through 30, without checks, since there is nothing
     * to validate. pc is set to the argument count, 0, just as match1, match2 and match4 set 1, 2
     * and 4. Any other selector is left to ModuleBody.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Runs a zero-argument selector. Selectors 17, 19, 22 to 25 and 27 to 30 call static methods
     * of Time_table and need no instance, while 18, 20, 21 and 26 call the stored form. Void
     * results, as with $define, are reported as Values.empty.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            // Selector 17 is the thunk that $define evaluates for the global *the-null-value*;
            // applying it yields Java null.
            case 17:
                return Time_table.nullValue();
            case 18:
                this.timeTable.$define();
                return Values.empty;
            case 19:
                return Time_table.setFormProperties();
            case 20:
                return this.timeTable.Time_table$BackPressed();
            case 21:
                return this.timeTable.Time_table$Initialize();
            case 22:
                return Time_table.horizontalArrangementInitRepl();
            case 23:
                return Time_table.horizontalArrangementInit();
            case 24:
                return Time_table.adMobUnitIdRepl();
            case 25:
                return Time_table.adMobUnitId();
            case 26:
                return this.timeTable.AdMob_Banner1$AdLoaded();
            case 27:
                return Time_table.spaceSizeRepl();
            case 28:
                return Time_table.spaceSize();
            case 29:
                return Time_table.zoomDisplayRepl();
            case 30:
                return Time_table.zoomDisplay();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * Checks one-argument selectors. Selectors 4 and 6 look names up in the form environment, so
     * they reject a non-Symbol with a negative value before touching the context. Selectors 1, 2,
     * 11, 12 and 13 accept any object, including null.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // Selector 4 also appears in match2. With one argument, the lookup falls back to
            // Boolean.FALSE; with two, the caller supplies the fallback.
            case 4:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 6:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 11:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, obj, callContext);
        }
    }

    /**
     * Forwards one-argument calls. An inner catch turns a failed Symbol cast into a WrongType that
     * names the Scheme procedure and argument position 1. The outer catch rethrows any Throwable
     * unchecked, so apply1 needs no throws clause.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) {
        try {
            Time_table time_table;
            Symbol symbol;
            switch (moduleMethod.selector) {
                case 1:
                    return this.timeTable.getSimpleName(obj);
                case 2:
                    this.timeTable.androidLogForm(obj);
                    return Values.empty;
                case 4:
                    time_table = this.timeTable;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                    }
                    return time_table.lookupInFormEnvironment(symbol);
                case 6:
                    time_table = this.timeTable;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e2) {
                        throw new WrongType(e2, "is-bound-in-form-environment", 1, obj);
                    }
                    // The Java boolean is boxed to the shared Boolean.TRUE or Boolean.FALSE, which
                    // Scheme code compares by identity.
                    return time_table.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                case 11:
                    this.timeTable.addToFormDoAfterCreation(obj);
                    return Values.empty;
                case 12:
                    this.timeTable.sendError(obj);
                    return Values.empty;
                case 13:
                    this.timeTable.processException(obj);
                    return Values.empty;
                default:
                    return super.apply1(moduleMethod, obj);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Selectors 3, 4 and 7 bind or look up a name, so their first argument must be a Symbol, while
     * the second may be anything. Selectors 8, 10 and 16 take any two objects, because the form
     * stores or stringifies them itself.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object obj, Object obj2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 4:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 7:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 10:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, obj, obj2, callContext);
        }
    }

    /**
     * Forwards two-argument calls. Selectors 3, 7, 8 and 10 mutate the form and return
     * Values.empty. Selector 4 returns the bound value or the caller's fallback, and selector 16
     * returns the handler found for a component name and event name, or Boolean.FALSE.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object obj, Object obj2) {
        try {
            Time_table time_table;
            Symbol symbol;
            switch (moduleMethod.selector) {
                case 3:
                    time_table = this.timeTable;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, obj);
                    }
                    time_table.addToFormEnvironment(symbol, obj2);
                    return Values.empty;
                case 4:
                    time_table = this.timeTable;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e2) {
                        throw new WrongType(e2, "lookup-in-form-environment", 1, obj);
                    }
                    return time_table.lookupInFormEnvironment(symbol, obj2);
                case 7:
                    time_table = this.timeTable;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e22) {
                        throw new WrongType(e22, "add-to-global-var-environment", 1, obj);
                    }
                    time_table.addToGlobalVarEnvironment(symbol, obj2);
                    return Values.empty;
                case 8:
                    this.timeTable.addToEvents(obj, obj2);
                    return Values.empty;
                case 10:
                    this.timeTable.addToGlobalVars(obj, obj2);
                    return Values.empty;
                case 16:
                    return this.timeTable.lookupHandler(obj, obj2);
                default:
                    return super.apply2(moduleMethod, obj, obj2);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Selector 9 queues a component entry and accepts any four objects. Selectors 14 and 15 check
     * their arguments in order and return at the first mismatch, so the values already accepted
     * stay in the context even when a later one fails.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.value3 = obj3;
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 14:
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                if (!(obj3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = obj3;
                if (!(obj4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 15:
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                // The third argument of selector 15 is never rejected.
                callContext.value3 = obj3;
                if (!(obj4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, obj, obj2, obj3, obj4, callContext);
        }
    }

    /**
     * Forwards four-argument calls. Selector 14 reports whether dispatchEvent ran a handler as a
     * Scheme boolean, and selector 15 returns Values.empty because dispatchGenericEvent is void.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            Time_table time_table;
            switch (moduleMethod.selector) {
                case 9:
                    this.timeTable.addToComponents(obj, obj2, obj3, obj4);
                    return Values.empty;
                case 14:
                    time_table = this.timeTable;
                    Component component;
                    try {
                        component = (Component) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, obj);
                    }
                    String str;
                    try {
                        str = (String) obj2;
                    } catch (ClassCastException e2) {
                        throw new WrongType(e2, "dispatchEvent", 2, obj2);
                    }
                    String str2;
                    try {
                        str2 = (String) obj3;
                    } catch (ClassCastException e22) {
                        throw new WrongType(e22, "dispatchEvent", 3, obj3);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) obj4;
                    } catch (ClassCastException e3) {
                        throw new WrongType(e3, "dispatchEvent", 4, obj4);
                    }
                    return time_table.dispatchEvent(component, str, str2, args) ? Boolean.TRUE : Boolean.FALSE;
                case 15:
                    time_table = this.timeTable;
                    Component component2;
                    try {
                        component2 = (Component) obj;
                    } catch (ClassCastException e4) {
                        throw new WrongType(e4, "dispatchGenericEvent", 1, obj);
                    }
                    String str3;
                    try {
                        str3 = (String) obj2;
                    } catch (ClassCastException e24) {
                        throw new WrongType(e24, "dispatchGenericEvent", 2, obj2);
                    }
                    // Scheme truth is used here: every value except Boolean.FALSE, including null,
                    // 0 and the empty string, becomes true.
                    boolean z;
                    try {
                        z = obj3 != Boolean.FALSE;
                    } catch (ClassCastException e5) {
                        throw new WrongType(e5, "dispatchGenericEvent", 3, obj3);
                    }
                    Object[] args2;
                    try {
                        args2 = (Object[]) obj4;
                    } catch (ClassCastException e6) {
                        throw new WrongType(e6, "dispatchGenericEvent", 4, obj4);
                    }
                    time_table.dispatchGenericEvent(component2, str3, z, args2);
                    return Values.empty;
                default:
                    return super.apply4(moduleMethod, obj, obj2, obj3, obj4);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable without wrapping it; the unchecked cast to the type parameter lets
     * checked exceptions leave methods that do not declare them. The RuntimeException return type
     * exists only so callers can write throw rethrow$(...), because the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
