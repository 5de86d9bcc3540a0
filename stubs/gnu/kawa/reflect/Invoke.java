// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke: make builds an object of a class named at run
// time, and invoke calls a method named at run time, each picking the public constructor or
// method whose parameters take the arguments given.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
    public static final Procedure make = new Procedure("make") {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Class<?> type = Class.forName(args[0].toString());
            Object[] rest = Arrays.copyOfRange(args, 1, args.length);
            for (Constructor<?> constructor : type.getConstructors()) {
                Object[] fitted = fit(constructor.getParameterTypes(), rest);
                if (fitted != null) {
                    try {
                        return constructor.newInstance(fitted);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                }
            }
            throw new NoSuchMethodException(type.getName() + " has no constructor for " + Arrays.toString(rest));
        }
    };

    public static Object invoke(Object target, String name, Object[] args) throws Throwable {
        // Takes the first fit in getMethods' unspecified order; Kawa picks the most specific
        // method.
        for (Method method : target.getClass().getMethods()) {
            Object[] fitted = method.getName().equals(name) ? fit(method.getParameterTypes(), args) : null;
            if (fitted != null) {
                try {
                    return method.invoke(target, fitted);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getSimpleName() + " has no method " + name
                + " for " + Arrays.toString(args));
    }

    /** The arguments as the parameters take them (a number as an int), or null where one does not fit. */
    private static Object[] fit(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return null;
        }
        Object[] fitted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            Object arg = args[i];
            // Kawa converts numbers for long and double too.
            if (type == int.class && arg instanceof Number) {
                fitted[i] = ((Number) arg).intValue();
            } else if ((type == boolean.class && arg instanceof Boolean)
                    || (!type.isPrimitive() && (arg == null || type.isInstance(arg)))) {
                fitted[i] = arg;
            } else {
                return null;
            }
        }
        return fitted;
    }
}
