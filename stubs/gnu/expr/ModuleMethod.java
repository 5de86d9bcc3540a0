// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure of a module, called by running its
// module's applyK with itself, so that the module's frame picks the body by selector. The frame's
// switch is what checks the count of arguments, so numArgs is not kept.
package gnu.expr;

import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
    private final ModuleBody module;
    public final int selector;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name);
        this.module = module;
        this.selector = selector;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        return module.applyN(this, args);
    }
}
