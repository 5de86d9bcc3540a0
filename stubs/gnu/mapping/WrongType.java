// Stand-in for Kawa 1.x's gnu.mapping.WrongType: an argument of the wrong type, unchecked.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
        super("argument " + argument + " (" + value + ") to '" + procedure + "' has the wrong type", cause);
    }
}
