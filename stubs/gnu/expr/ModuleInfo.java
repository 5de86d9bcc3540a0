// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo. Kawa records a module's instance so that other
// modules can find it by class; nothing here looks a module up, so there is nothing to record.
package gnu.expr;

public class ModuleInfo {
    public static void register(Object instance) {
    }
}
