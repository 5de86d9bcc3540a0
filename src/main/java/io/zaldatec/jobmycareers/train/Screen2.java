/*
 * Builds a menu form on App Inventor's runtime. $define makes a Kawa environment, binds the form
 * and four buttons with their Click handlers in it, and registers each Click with EventDispatcher.
 * A click reaches dispatchEvent, which checks that the button's name is still bound to that very
 * button, looks up "<name>$Click" and applies the bound ModuleMethod. Screen2Frame.apply0 maps
 * that method's selector back to a ButtonN$Click method, which opens the named screen. The
 * environment is only made in $define, so $define has to run before any lookup.
 */
package io.zaldatec.jobmycareers.train;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;

import kawa.lib.misc;
import kawa.standard.Scheme;

/**
 * The menu screen the app starts on and every other screen returns to: a button for each screen,
 * whose Click handler opens it.
 */
public class Screen2 extends Form {
    /**
     * Holds every name this form binds: the form itself under "Screen2", each button under its
     * name, and each Click handler under "<name>$Click". $define replaces it with a fresh
     * environment, so earlier bindings do not survive a second $define.
     */
    public Environment form$Mnenvironment;
    /**
     * Procedures that the runtime applies; each wraps the shared frame plus a selector, so
     * applying one calls back into this form through Screen2Frame.apply0.
     */
    final public ModuleMethod Button1$Click;
    final public ModuleMethod Button2$Click;
    final public ModuleMethod Button3$Click;
    final public ModuleMethod Button4$Click;

    /**
     * Each selector here must match the case that calls the handler in Screen2Frame.apply0.
     */
    public Screen2() {
        // The frame needs its back-reference to this form before any handler runs, since apply0
        // calls form.ButtonN$Click().
        Screen2Frame frame = new Screen2Frame();
        frame.form = this;
        // The trailing 0 makes the procedure take no arguments, which fits a Click: dispatchEvent
        // applies it to the empty argument list the button passes.
        this.Button1$Click = new ModuleMethod(frame, 1, "Button1$Click", 0);
        this.Button2$Click = new ModuleMethod(frame, 2, "Button2$Click", 0);
        this.Button3$Click = new ModuleMethod(frame, 3, "Button3$Click", 0);
        this.Button4$Click = new ModuleMethod(frame, 4, "Button4$Click", 0);
    }

    @Override
    public void $define() {
        form$Mnenvironment = Environment.make("Screen2");
        // The runtime is set up before any property is set through it in addButton.
        runtime.initRuntime();
        addToFormEnvironment(SYM_SCREEN2, this);
        // The order of these calls sets the order of the buttons in the form's layout: Button1
        // becomes child 0 and Button4 child 3, as Screen2Test expects.
        addButton("Button1", "Live Running Status", Button1$Click);
        addButton("Button2", "Station Status", Button2$Click);
        addButton("Button3", "Check Ticket Price", Button3$Click);
        addButton("Button4", "Train Time Table", Button4$Click);
    }

    /**
     * Makes the button in this form, binds it and its Click handler, and registers its Click.
     */
    private void addButton(String name, String text, ModuleMethod click) {
        SimpleSymbol symbol = misc.string$To$Symbol(name);
        // The button is made with this form as its container, so it joins the form's layout in
        // call order.
        addToFormEnvironment(symbol, new Button(this));
        // Sets the button's label through the runtime, which coerces the value to the "text" type
        // before setting it.
        runtime.setAndCoerceProperty$Ex(symbol, SYM_TEXT, text, SYM_TEXT_TYPE);
        // Binds the handler under the same "<name>$Click" symbol that lookupHandler builds. For
        // example, "Button2" gives Button2$Click.
        addToFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(name, "Click")), click);
        // Without this registration EventDispatcher does not route the button's Click to
        // dispatchEvent under this name.
        EventDispatcher.registerEventForDelegation(this, name, "Click");
    }

    /**
     * Makes this the runtime's current form, then calls the open-another-screen primitive with one
     * argument, the target screen's name. That name has to match the screen's activity class, so
     * Button1 starts Live_running.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Live_running"), LOC_OPEN_SCREEN, "open another screen");
    }

    public Object Button2$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Station"), LOC_OPEN_SCREEN, "open another screen");
    }

    public Object Button3$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("ticket"), LOC_OPEN_SCREEN, "open another screen");
    }

    public Object Button4$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Time_table"), LOC_OPEN_SCREEN, "open another screen");
    }

    @Override
    public Object lookupInFormEnvironment(Symbol name) {
        // An unbound name gives Boolean.FALSE, not null. As a result the identity check in
        // dispatchEvent fails for an unbound name, and lookupHandler gives FALSE when no handler
        // exists.
        return form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : Boolean.FALSE;
    }

    @Override
    public void addToFormEnvironment(Symbol name, Object object) {
        // Binding a name again replaces its earlier value.
        form$Mnenvironment.put(name, object);
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Joins the two names into one symbol. For example, ("Button3", "Click") looks up
        // Button3$Click.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        // Reference identity check: the registered name must be bound to this exact component. If
        // the name is unbound (FALSE) or bound to another object, no handler runs and the result
        // is false.
        if (lookupInFormEnvironment(misc.string$To$Symbol(registeredComponentName)) != componentObject) {
            return false;
        }
        try {
            // The handler is applied to the event's arguments as a Kawa list. A Click passes none,
            // which fits the zero-argument handlers. If the lookup gave FALSE, applying it throws
            // and ends up in the catch below.
            Scheme.apply.apply2(lookupHandler(registeredComponentName, eventName), LList.makeList(args, 0));
            return true;
        } catch (Throwable exception) {
            // Every Throwable leads to the same dialog, titled "Runtime Error", showing the
            // exception's message with an "End Application" button. The event then counts as not
            // handled.
            RuntimeErrorAlert.alert(this, exception.getMessage(), "Runtime Error", "End Application");
            return false;
        }
    }

    /**
     * Screen2 binds no any$<Class>$<Event> handlers, so there is nothing to run.
     */
    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    }

    /**
     * Interned symbols built once when the class is loaded. They are the same objects that string
     * lookups produce later.
     */
    static final SimpleSymbol SYM_SCREEN2 = misc.string$To$Symbol("Screen2");
    static final SimpleSymbol SYM_TEXT = misc.string$To$Symbol("Text");
    /**
     * The type the runtime coerces the Text property to. It also serves as the type of the
     * open-screen primitive's single argument in LOC_OPEN_SCREEN.
     */
    static final SimpleSymbol SYM_TEXT_TYPE = misc.string$To$Symbol("text");
    static final LList LOC_OPEN_SCREEN = LList.list1(SYM_TEXT_TYPE);
}
