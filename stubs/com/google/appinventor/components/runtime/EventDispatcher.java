// Stand-in for App Inventor's EventDispatcher, written from the screens' calls: keeps, for each
// form, the component names registered for each event, and raises an event on a form or component
// by handing it to its form under each name registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
    private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registry = new WeakHashMap<>();

    public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registry.computeIfAbsent(form, events -> new HashMap<>())
                .computeIfAbsent(eventName, names -> new LinkedHashSet<>())
                .add(componentName);
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registered(form, eventName).remove(componentName);
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Gives the event to the form's dispatchEvent under each name registered for it, then to its
     * dispatchGenericEvent with whether none of them handled it; returns whether one did.
     */
    public static boolean dispatchEvent(HandlesEventDispatching form, Component component, String eventName, Object... args) {
        boolean handled = false;
        for (String componentName : new ArrayList<>(registered(form, eventName))) {
            handled |= form.dispatchEvent(component, componentName, eventName, args);
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }

    private static Set<String> registered(HandlesEventDispatching form, String eventName) {
        return registry.getOrDefault(form, Collections.emptyMap()).getOrDefault(eventName, new LinkedHashSet<>());
    }
}
