// Stands in for App Inventor's EventDispatcher: hands events to the screens registered for them.
package com.google.appinventor.components.runtime;

import java.util.*;

public final class EventDispatcher {
  private record Delegate(HandlesEventDispatching form, String componentName, String eventName) {}

  private static final List<Delegate> delegates = new ArrayList<>();

  public static void registerEventForDelegation(
      HandlesEventDispatching form, String componentName, String eventName) {
    delegates.add(new Delegate(form, componentName, eventName));
  }

  public static void removeDispatchDelegate(HandlesEventDispatching form) {
    delegates.removeIf(delegate -> delegate.form() == form);
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    Set<HandlesEventDispatching> forms = new LinkedHashSet<>();
    // Asks every form registered for the event name, whatever the component is; App Inventor's
    // dispatcher asks only the component's own dispatch delegate.
    for (Delegate delegate : new ArrayList<>(delegates)) {
      if (delegate.eventName().equals(eventName)) {
        forms.add(delegate.form());
        handled |=
            delegate.form().dispatchEvent(component, delegate.componentName(), eventName, args);
      }
    }
    for (HandlesEventDispatching form : forms) {
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
