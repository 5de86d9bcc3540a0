// Stand-in for App Inventor's HandlesEventDispatching, written from the screens' calls: what a
// form does with the events raised on it and on its components.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
