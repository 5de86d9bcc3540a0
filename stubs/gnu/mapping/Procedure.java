// Stand-in for Kawa 1.x's gnu.mapping.Procedure, written from the screens' calls: a callable
// Scheme value. Every applyK comes down to applyN with the arguments in an array.
package gnu.mapping;

public abstract class Procedure {
    final Object name;

    protected Procedure(Object name) {
        this.name = name;
    }

    public abstract Object applyN(Object[] args) throws Throwable;

    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    public Object apply1(Object arg1) throws Throwable {
        return applyN(new Object[] {arg1});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[] {arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3});
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3, arg4});
    }

    /** Kawa keeps properties such as a source location for error reports; nothing here reads them. */
    public void setProperty(Object key, Object value) {
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
