/*
 * Routes calls made through the Live_running form's Kawa procedure objects to that form's Java
 * methods. The target is chosen by each ModuleMethod's selector number and by how many arguments
 * were passed. The matchN methods check argument types for the selectors that need them, store the
 * arguments and the procedure in the CallContext, and return 0, or a negative code when an
 * argument has the wrong type. The applyN methods then cast the arguments and make the call. Both
 * sides read the shared form field, and selectors not handled here fall through to ModuleBody.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class Live_running$frame extends ModuleBody {
  /**
   * The form that every selector is forwarded to. The Live_running constructor sets it right after
   * building this frame and before any ModuleMethod bound to the frame exists, so instance calls
   * never see it unset.
   */
  Live_running form;

  @Override
  public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) {
    try {
      switch (moduleMethod.selector) {
        case 3:
          // The Symbol cast here and for selectors 4 and 7 matches match2, which rejects a
          // non-Symbol first argument for these selectors before a matched call gets here.
          this.form.addToFormEnvironment((Symbol) arg1, arg2);
          return Values.empty;
        case 4:
          return this.form.lookupInFormEnvironment((Symbol) arg1, arg2);
        case 7:
          this.form.addToGlobalVarEnvironment((Symbol) arg1, arg2);
          return Values.empty;
        case 8:
          this.form.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:
          this.form.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:
          return this.form.lookupHandler(arg1, arg2);
        default:
          return super.apply2(moduleMethod, arg1, arg2);
      }
    } catch (Throwable throwable) {
      // rethrow passes any Throwable, checked or not, to the caller with its own type instead of
      // wrapping it.
      throw rethrow(throwable);
    }
  }

  @Override
  public Object apply1(ModuleMethod moduleMethod, Object arg1) {
    try {
      switch (moduleMethod.selector) {
        case 1:
          return this.form.getSimpleName(arg1);
        case 2:
          this.form.androidLogForm(arg1);
          return Values.empty;
        case 4:
          return this.form.lookupInFormEnvironment((Symbol) arg1);
        case 6:
          // The Java boolean is turned into the Boolean.TRUE or Boolean.FALSE objects because the
          // Scheme side tests results by identity, as the != Boolean.FALSE checks in the form do.
          return this.form.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
        case 11:
          this.form.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 12:
          this.form.sendError(arg1);
          return Values.empty;
        case 13:
          this.form.processException(arg1);
          return Values.empty;
        default:
          return super.apply1(moduleMethod, arg1);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      switch (moduleMethod.selector) {
        case 9:
          this.form.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        case 14:
          return this.form.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
        case 15:
          // For example, a null or an integer 0 third argument arrives at dispatchGenericEvent as
          // true, matching Scheme, where only #f is false.
          this.form.dispatchGenericEvent((Component) arg1, (String) arg2, arg3 != Boolean.FALSE, (Object[]) arg4);
          return Values.empty;
        default:
          return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    if (moduleMethod.selector == 17) {
      return Live_running.nullValue();
    }
    if (moduleMethod.selector == 18) {
      this.form.$define();
      return Values.empty;
    } else if (moduleMethod.selector == 19) {
      return Live_running.formProperties();
    } else if (moduleMethod.selector == 20) {
      return this.form.Live_running$BackPressed();
    } else if (moduleMethod.selector == 21) {
      return this.form.Live_running$Initialize();
    } else if (moduleMethod.selector == 22) {
      return Live_running.horizontalArrangementWidth();
    } else if (moduleMethod.selector == 23) {
      return Live_running.horizontalArrangementWidthAlt();
    } else if (moduleMethod.selector == 24) {
      return Live_running.admobBannerAdUnitId();
    } else if (moduleMethod.selector == 25) {
      return Live_running.admobBannerAdUnitIdAlt();
    } else if (moduleMethod.selector == 26) {
      return this.form.AdMob_Banner1$AdClosed();
    } else if (moduleMethod.selector == 27) {
      return Live_running.space1Size();
    } else if (moduleMethod.selector == 28) {
      return Live_running.space1SizeAlt();
    } else if (moduleMethod.selector == 29) {
      return Live_running.webViewer1ZoomDisplay();
    } else if (moduleMethod.selector == 30) {
      return Live_running.webViewer1ZoomDisplayAlt();
    } else {
      return super.apply0(moduleMethod);
    }
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 4:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 7:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      // Selectors 8, 10 and 16 accept any values, null included, because their targets take plain
      // Objects.
      case 8:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 10:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 16:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, arg1, arg2, callContext);
    }
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
    switch (moduleMethod.selector) {
      // Selector 9 stores all four values unchecked, because addToComponents keeps them as
      // Objects.
      case 9:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.value3 = arg3;
        callContext.value4 = arg4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 14:
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        callContext.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        callContext.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = arg4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 15:
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        callContext.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        callContext.value2 = arg2;
        // Any value is taken as the third argument: apply4 counts all but Boolean.FALSE as true.
        callContext.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = arg4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      default:
        return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
    }
  }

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

  @Override
  public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 1:
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 2:
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 4:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 6:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 11:
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 12:
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 13:
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, arg1, callContext);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
