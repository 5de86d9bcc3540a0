// Stand-in for App Inventor's blocks runtime (com.google.youngandroid.runtime), written from the
// screens' calls. Components are found by name through the current form's
// lookupInFormEnvironment; values are coerced to the type a call names (text, number or boolean)
// and set or called on the component by the property's or method's name. A missing component or
// method, or a value that does not coerce, is a YailRuntimeError.
package com.google.youngandroid;

import android.content.Intent;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

import java.util.ArrayList;

public class runtime implements Runnable {
    public static final runtime $instance = new runtime();
    /** True while a companion (REPL) drives the current form; the screens then act on it at once. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;

    /** Starts the screen of that name, the activity <package>.<name>, from the current form. */
    public static final Procedure open$Mnanother$Mnscreen = new Procedure("open-another-screen") {
        @Override
        public Object applyN(Object[] args) {
            Form form = thisForm();
            form.startActivity(new Intent().setClassName(form, form.getPackageName() + "." + args[0]));
            return Values.empty;
        }
    };

    /** The runtime's definitions are the statics above, made when the class loads: nothing is left to run. */
    @Override
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    /** Starts the runtime on the form being built, which later calls resolve names against. */
    public static void initRuntime() {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
        return call(component, property, new Object[] {coerce(value, type)});
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) {
        return call(component, method, coerceAll(args, types));
    }

    /**
     * The name is ignored here; App Inventor's runtime puts it in the error for arguments that do
     * not coerce.
     */
    public static Object callYailPrimitive(Object procedure, Object args, Object types, Object name) throws Throwable {
        return ((Procedure) procedure).applyN(coerceAll(args, types));
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        thisForm().addToFormEnvironment(name, value);
    }

    /** Makes a component in its container on the current form, binds it there and runs its property thunk. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object thunk) {
        try {
            Object component = Invoke.make.apply2(type, lookup(containerName));
            addToCurrentFormEnvironment((Symbol) name, component);
            if (thunk != Boolean.FALSE) {
                Scheme.applyToArgs.apply1(thunk);
            }
            return component;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static Form thisForm() {
        return (Form) $Stthis$Mnform$St;
    }

    private static Object lookup(Object name) {
        Object component = thisForm().lookupInFormEnvironment((Symbol) name);
        if (component == Boolean.FALSE) {
            throw new YailRuntimeError("There is no component " + name + " on this screen", "No Such Component");
        }
        return component;
    }

    private static Object call(Object component, Object name, Object[] args) {
        Object target = lookup(component);
        try {
            return Invoke.invoke(target, name.toString(), args);
        } catch (NoSuchMethodException exception) {
            throw new YailRuntimeError(exception.getMessage(), "No Such Method");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static Object[] coerceAll(Object args, Object types) {
        ArrayList<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar()));
        }
        return coerced.toArray();
    }

    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                // For a double this gives 3.0, where App Inventor's text coercion shows 3.
                return String.valueOf(value);
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return Double.valueOf(String.valueOf(value).trim());
                } catch (NumberFormatException notANumber) {
                    throw new YailRuntimeError(value + " is not a number", "Bad Value");
                }
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                throw new YailRuntimeError(value + " is not true or false", "Bad Value");
            // Other types pass unchanged; App Inventor's runtime also converts list and component
            // values.
            default:
                return value;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
