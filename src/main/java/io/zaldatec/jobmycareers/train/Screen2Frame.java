package io.zaldatec.jobmycareers.train;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;

/**
 * Dispatch frame for Screen2's Click handlers: each selector maps to one Screen2 method.
 */
public class Screen2Frame extends ModuleBody {
    /**
     * Set by Screen2's constructor before any handler can be applied; apply0 dereferences it.
     */
    Screen2 form;

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        // Selectors 1 to 4 are the ones Screen2's constructor gives the four Click methods.
        switch (method.selector) {
            case 1:
                return form.Button1$Click();
            case 2:
                return form.Button2$Click();
            case 3:
                return form.Button3$Click();
            case 4:
                return form.Button4$Click();
            // Any other selector reaches no Screen2 method and is left to ModuleBody.
            default:
                return super.apply0(method);
        }
    }
}
