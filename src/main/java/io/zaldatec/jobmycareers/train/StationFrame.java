/*
 * Routes calls on the Station ModuleMethods to Station's methods by selector number. Kawa first
 * calls a matchN method, which checks the argument count and types for that selector and stores
 * the arguments in the CallContext, then an applyN method, which casts the arguments and calls the
 * Station method. form must be set before any call; Station's constructor sets it right after
 * creating the frame. Unknown selectors fall through to ModuleBody.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Every case here must match a selector used in Station's constructor; adding a procedure there
 * needs a case in both the matching matchN and applyN.
 */
public class StationFrame extends ModuleBody {
  /**
   * The Station instance the instance-method selectors call into; static thunks are called through
   * the Station class instead.
   */
  Station form;

  @Override
  public int match0(ModuleMethod proc, CallContext context) {
    int i;
    switch (proc.selector) {
      default:
        i = super.match0(proc, context);
        break;
      case 17:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 18:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 19:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 20:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 21:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 22:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 23:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 24:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 25:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 26:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 27:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 28:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 29:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
      case 30:
        context.proc = proc;
        context.pc = 0;
        i = 0;
        break;
    }
    return i;
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    int i;
    switch (proc.selector) {
      default:
        i = super.match1(proc, value1, context);
        break;
      case 1:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
        break;
      case 2:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
        break;
      case 4:
        if (!(value1 instanceof Symbol)) {
          // 0 accepts a call; a negative result rejects it before apply1 is reached.
          i = -786431;
        } else {
          context.value1 = value1;
          context.proc = proc;
          context.pc = 1;
          i = 0;
        }
        break;
      case 13:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
        break;
      case 11:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
        break;
      case 12:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        i = 0;
        break;
      case 6:
        if (!(value1 instanceof Symbol))
          i = -786431;
        else {
          context.value1 = value1;
          context.proc = proc;
          context.pc = 1;
          i = 0;
        }
        break;
    }
    return i;
  }

  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    int i;
    switch (proc.selector) {
      case 7:
        if (!(value1 instanceof Symbol)) {
          i = -786431;
        } else {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = proc;
          context.pc = 2;
          i = 0;
        }
        break;
      case 10:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
        break;
      case 8:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
        break;
      case 3:
        if (!(value1 instanceof Symbol)) {
          i = -786431;
        } else {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = proc;
          context.pc = 2;
          i = 0;
        }
        break;
      case 16:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        i = 0;
        break;
      // Selector 4 also appears in match1; this is its form with an explicit default value.
      case 4:
        if (!(value1 instanceof Symbol)) {
          i = -786431;
        } else {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = proc;
          context.pc = 2;
          i = 0;
        }
        break;
      default:
        i = super.match2(proc, value1, value2, context);
        break;
    }
    return i;
  }

  @Override
  public int match4(ModuleMethod proc,
                    Object value1, Object value2, Object value3, Object value4, CallContext context) {
    int i;
    switch (proc.selector) {
      default:
        i = super.match4(proc, value1, value2, value3, value4, context);
        break;
      case 9:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        i = 0;
        break;
      // For selectors 14 and 15 these checks follow the casts in apply4; the two must be kept in
      // step when either changes.
      case 15:
        if (!(value1 instanceof Component)) {
          i = -786431;
          break;
        }
        context.value1 = value1;
        if (!(value2 instanceof String)) {
          i = -786430;
          break;
        }
        context.value2 = value2;
        // any value is accepted for the third argument
        context.value3 = value3;
        // Each position has its own rejection code, so the caller can tell which argument failed.
        if (!(value4 instanceof Object[])) {
          i = -786428;
          break;
        }
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        i = 0;
        break;
      case 14:
        if (!(value1 instanceof Component)) {
          i = -786431;
          break;
        }
        context.value1 = value1;
        if (!(value2 instanceof String)) {
          i = -786430;
          break;
        }
        context.value2 = value2;
        if (!(value3 instanceof String)) {
          i = -786429;
          break;
        }
        context.value3 = value3;
        if (!(value4 instanceof Object[])) {
          i = -786428;
          break;
        }
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        i = 0;
        break;
    }
    return i;
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    Object object;
    switch (method.selector) {
      default:
        object = super.apply0(method);
        break;
      case 17:
        object = Station.nullThunk();
        break;
      case 18:
        // Runs the whole screen build described on Station.$define.
        form.$define();
        object = Values.empty;
        break;
      case 19:
        object = Station.formSetup();
        break;
      case 20:
        object = form.Station$Initialize();
        break;
      case 21:
        object = form.Station$BackPressed();
        break;
      case 22:
        object = Station.horizontalArrangementCreateThunk();
        break;
      case 23:
        object = Station.horizontalArrangementInitThunk();
        break;
      case 24:
        object = Station.admobCreateThunk();
        break;
      case 25:
        object = Station.admobInitThunk();
        break;
      case 26:
        object = form.AdMob_Banner1$AdLoaded();
        break;
      case 27:
        object = Station.spaceCreateThunk();
        break;
      case 28:
        object = Station.spaceInitThunk();
        break;
      case 29:
        object = Station.webViewerCreateThunk();
        break;
      case 30:
        object = Station.webViewerInitThunk();
        break;
    }
    return object;
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg) {
    Object object;
    try {
      switch (method.selector) {
        default:
          object = super.apply1(method, arg);
          break;
        case 1:
          object = form.getSimpleName(arg);
          break;
        case 2:
          form.androidLogForm(arg);
          object = Values.empty;
          break;
        case 13:
          form.processException(arg);
          object = Values.empty;
          break;
        case 11:
          form.addToFormDoAfterCreation(arg);
          object = Values.empty;
          break;
        case 12:
          form.sendError(arg);
          object = Values.empty;
          break;
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "is-bound-in-form-environment", 1, arg);
          }
          // The Java boolean is mapped to Boolean.TRUE or Boolean.FALSE for Scheme.
          object = form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
          break;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "lookup-in-form-environment", 1, arg);
          }
          // The one-argument form defaults to Boolean.FALSE.
          object = form.lookupInFormEnvironment(symbol);
          break;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
    return object;
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    Object object;
    try {
      switch (method.selector) {
        default:
          object = super.apply2(method, arg1, arg2);
          break;
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "add-to-global-var-environment", 1, arg1);
          }
          form.addToGlobalVarEnvironment(symbol, arg2);
          object = Values.empty;
          break;
        }
        case 8:
          form.addToEvents(arg1, arg2);
          object = Values.empty;
          break;
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "lookup-in-form-environment", 1, arg1);
          }
          object = form.lookupInFormEnvironment(symbol, arg2);
          break;
        }
        case 3: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "add-to-form-environment", 1, arg1);
          }
          form.addToFormEnvironment(symbol, arg2);
          object = Values.empty;
          break;
        }
        case 16:
          object = form.lookupHandler(arg1, arg2);
          break;
        case 10:
          form.addToGlobalVars(arg1, arg2);
          object = Values.empty;
          break;
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
    return object;
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    Object object;
    try {
      switch (method.selector) {
        default:
          object = super.apply4(method, arg1, arg2, arg3, arg4);
          break;
        case 14: {
          Component component;
          try {
            component = (Component) arg1;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchEvent", 1, arg1);
          }
          String componentName;
          try {
            componentName = (String) arg2;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchEvent", 2, arg2);
          }
          String eventName;
          try {
            eventName = (String) arg3;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchEvent", 3, arg3);
          }
          Object[] args;
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchEvent", 4, arg4);
          }
          object = form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
          break;
        }
        case 9:
          form.addToComponents(arg1, arg2, arg3, arg4);
          object = Values.empty;
          break;
        case 15: {
          Component component;
          try {
            component = (Component) arg1;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchGenericEvent", 1, arg1);
          }
          String eventName;
          try {
            eventName = (String) arg2;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchGenericEvent", 2, arg2);
          }
          // Follows Scheme truth: every value except Boolean.FALSE, including null, counts as
          // true.
          boolean notAlreadyHandled = arg3 != Boolean.FALSE;
          Object[] args;
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException exception) {
            throw new WrongType(exception, "dispatchGenericEvent", 4, arg4);
          }
          form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          object = Values.empty;
          break;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
    return object;
  }

  /**
   * Same unchecked rethrow as in Station, letting the apply methods pass on any Throwable.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
