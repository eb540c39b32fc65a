/*
 * Builds a chat screen in code and runs its event handlers as ModuleMethod procedures found by
 * Symbol. When the screen is created, $define records handlers, globals and components, then
 * creates every component, evaluates every global, runs each component's property thunk, and last
 * runs the after-creation thunks; the Initialize event follows. Components and handlers live in
 * formEnvironment and globals in globalVarEnvironment. Every procedure runs through call, so a
 * failure is logged and toasted and does not escape. A send stores "name: text" in the chat
 * bucket, and each DataChanged appends the stored value to the messages label through the
 * p$addMessage procedure.
 */
package io.zaldatec.foysalrimu3008.TECNICALLOKMAN;

import android.util.Log;
import android.widget.Toast;
import com.google.appinventor.components.runtime.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.*;

/** The Chat screen: Chat$frame routes its module methods here by selector. */
public class Chat extends Form {
  private static final String LOG_TAG = "Chat";

  // The running screen, for the static lambdas.
  static Chat Chat;

  /**
   * Declared before the ModuleMethod fields because field initializers run top to bottom, and
   * every method(...) below passes frame; the block after it gives frame its $main before any
   * procedure can run.
   */
  final Chat$frame frame = new Chat$frame();

  {
    frame.$main = this;
  }

  /**
   * The frame routes on these selector numbers, so each number here and in $define has to stay
   * distinct or a call would reach another procedure.
   */
  public final ModuleMethod get$Mnsimple$Mnname = method(1, "get-simple-name");
  public final ModuleMethod android$Mnlog$Mnform = method(2, "android-log-form");
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = method(3, "add-to-form-environment");
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment =
      method(4, "lookup-in-form-environment");
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment =
      method(6, "is-bound-in-form-environment");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment =
      method(7, "add-to-global-var-environment");
  public final ModuleMethod add$Mnto$Mnevents = method(8, "add-to-events");
  public final ModuleMethod add$Mnto$Mncomponents = method(9, "add-to-components");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = method(10, "add-to-global-vars");
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation =
      method(11, "add-to-form-do-after-creation");
  public final ModuleMethod send$Mnerror = method(12, "send-error");
  public final ModuleMethod process$Mnexception = method(13, "process-exception");
  public final ModuleMethod dispatchEvent = method(14, "dispatchEvent");
  public final ModuleMethod dispatchGenericEvent = method(15, "dispatchGenericEvent");
  public final ModuleMethod lookup$Mnhandler = method(16, "lookup-handler");
  public final ModuleMethod $define = method(18, "$define");

  Label user;
  Label messages;
  HorizontalArrangement HorizontalArrangement1;
  TextBox message;
  Button send;
  FirebaseDB chat;
  Notifier Notifier1;
  Label title;

  private final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  private final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  private final ArrayList<Object[]> components = new ArrayList<>();
  private final ArrayList<Object[]> globalVars = new ArrayList<>();
  private final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

  @Override
  public void $define() {
    // Must come first, because every static lambda called below reads Chat.
    Chat = this;
    addToFormEnvironment(Symbol.valueOf("Chat"), this);
    // Handler selectors 21, 23, 32 and 37 sit between the component pairs below, which run from
    // user at 24/25 to title at 40/41, so changing one number means checking the others.
    defineEventHandler("Chat", "BackPressed", 21);
    defineEventHandler("Chat", "Initialize", 23);
    defineEventHandler("send", "Click", 32);
    defineEventHandler("chat", "DataChanged", 37);
    // These thunks are only recorded here and are evaluated later: g$name gives "Guest", and
    // p$addMessage gives the procedure that chat$DataChanged applies.
    addToGlobalVars(Symbol.valueOf("g$name"), method(19, "lambda3"));
    addToGlobalVars(Symbol.valueOf("p$addMessage"), method(20, "lambda4"));
    // Order matters twice. A container must be created before what goes in it, so
    // HorizontalArrangement1 comes before message and send. Views are also added in this order,
    // which gives the screen user, messages, the row, then title.
    defineComponent("Chat", "user", 24, 6);
    defineComponent("Chat", "messages", 26, 8);
    defineComponent("Chat", "HorizontalArrangement1", 28, 10);
    defineComponent("HorizontalArrangement1", "message", 30, 12);
    defineComponent("HorizontalArrangement1", "send", 33, 14);
    defineComponent("Chat", "chat", 35, 16);
    defineComponent("Chat", "Notifier1", 38, 18);
    defineComponent("Chat", "title", 40, 20);
    // Runs after every property thunk, so the title is set once all components exist.
    addToFormDoAfterCreation(method(17, "lambda2"));

    // Creators run first, each binding its component under its name, e.g. the Symbol user bound to
    // the new Label; a creator that fails binds null, because call returns null.
    for (Object[] component : components) {
      addToFormEnvironment((Symbol) component[2], call(component[1]));
    }
    // Globals are evaluated only after every component exists.
    for (Object[] globalVar : globalVars) {
      addToGlobalVarEnvironment((Symbol) globalVar[0], call(globalVar[1]));
    }
    // Property thunks run once all components exist; Initialize later overwrites the text that
    // user gets here.
    for (Object[] component : components) {
      call(component[3]);
    }
    for (Object thunk : formDoAfterCreation) {
      call(thunk);
    }
  }

  private void defineEventHandler(String component, String event, int selector) {
    String name = component + "$" + event;
    // Binds a name such as send$Click, the same name lookupHandler builds, and registers the pair
    // with EventDispatcher so its events reach dispatchEvent.
    addToFormEnvironment(Symbol.valueOf(name), method(selector, name));
    addToEvents(component, event);
  }

  /** Records a component: its creator lambdaN at this selector, then its init thunk. */
  private void defineComponent(String container, String name, int selector, int lambda) {
    // For ("Chat", "user", 24, 6), this records creator method(24, "lambda6") and init thunk
    // method(25, "lambda7").
    addToComponents(Symbol.valueOf(container), method(selector, "lambda" + lambda),
        Symbol.valueOf(name), method(selector + 1, "lambda" + (lambda + 1)));
  }

  static Object lambda2() {
    Chat.Title("Chat");
    return Values.empty;
  }

  static Object lambda3() {
    return "Guest";
  }

  static Object lambda4() {
    // The global's value is this procedure itself, not its result.
    return Chat.method(22, "p$addMessage");
  }

  static Object lambda5proc(Object text) {
    String lines = Chat.messages.Text();
    // Puts each text on its own line with no leading newline: from "" it becomes "Guest: hi", then
    // "Guest: hi\nAnn: hello".
    Chat.messages.Text(lines.isEmpty() ? String.valueOf(text) : lines + "\n" + text);
    return Values.empty;
  }

  Object Chat$BackPressed() {
    // Returning normally makes dispatchEvent report the event as handled, so Form skips its
    // default back action and finish alone closes the screen.
    finish();
    return Values.empty;
  }

  Object Chat$Initialize() {
    // Runs after $define, so a non-empty start value replaces the "Guest" default and an empty one
    // keeps it; "Ann" shows "You: Ann".
    String startValue = getStartValue();
    if (!startValue.isEmpty()) {
      addToGlobalVarEnvironment(Symbol.valueOf("g$name"), startValue);
    }
    user.Text("You: " + globalVarEnvironment.get(Symbol.valueOf("g$name")));
    return Values.empty;
  }

  static Object lambda6() {
    return Chat.user = new Label(Chat);
  }

  static Object lambda7() {
    Chat.user.Text("You:");
    return Values.empty;
  }

  static Object lambda8() {
    return Chat.messages = new Label(Chat);
  }

  static Object lambda9() {
    Chat.messages.Text("");
    return Values.empty;
  }

  static Object lambda10() {
    return Chat.HorizontalArrangement1 = new HorizontalArrangement(Chat);
  }

  static Object lambda11() {
    // -2 asks the row to fill its container's width.
    Chat.HorizontalArrangement1.Width(-2);
    return Values.empty;
  }

  static Object lambda12() {
    // Built inside HorizontalArrangement1, so the text box and then the send button form one row.
    return Chat.message = new TextBox(Chat.HorizontalArrangement1);
  }

  static Object lambda13() {
    Chat.message.Hint("Type a message");
    return Values.empty;
  }

  Object send$Click() {
    // An empty box only shows an alert. Otherwise the text is stored under the tag "message" and
    // reaches messages only through chat's DataChanged.
    if (message.Text().isEmpty()) {
      Notifier1.ShowAlert("Type a message first");
    } else {
      chat.StoreValue(
          "message", globalVarEnvironment.get(Symbol.valueOf("g$name")) + ": " + message.Text());
      message.Text("");
    }
    return Values.empty;
  }

  static Object lambda14() {
    return Chat.send = new Button(Chat.HorizontalArrangement1);
  }

  static Object lambda15() {
    Chat.send.Text("Send");
    return Values.empty;
  }

  static Object lambda16() {
    return Chat.chat = new FirebaseDB(Chat);
  }

  static Object lambda17() {
    Chat.chat.ProjectBucket("chat");
    return Values.empty;
  }

  Object chat$DataChanged(Object tag, Object value) throws Throwable {
    // Ignores tag and looks up p$addMessage on every event, so rebinding that global changes what
    // happens; whatever this throws is reported by call in dispatchEvent.
    return ((ModuleMethod) globalVarEnvironment.get(Symbol.valueOf("p$addMessage")))
        .applyN(new Object[] {value});
  }

  static Object lambda18() {
    return Chat.Notifier1 = new Notifier(Chat);
  }

  static Object lambda19() {
    Chat.Notifier1.NotifierLength(Toast.LENGTH_LONG);
    return Values.empty;
  }

  static Object lambda20() {
    return Chat.title = new Label(Chat);
  }

  static Object lambda21() {
    Chat.title.Text("Messages");
    return Values.empty;
  }

  public String getSimpleName(Object object) {
    // Gives the class name that dispatchGenericEvent puts into a handler's name, e.g. "Button" in
    // any$Button$Click.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i(LOG_TAG, String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, null);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // An unbound name gives defaultValue; the one-argument form gives null.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object component, Object event) {
    EventDispatcher.registerEventForDelegation(this, component.toString(), event.toString());
  }

  public void addToComponents(Object container, Object creator, Object name, Object initThunk) {
    components.add(new Object[] {container, creator, name, initThunk});
  }

  public void addToGlobalVars(Object name, Object thunk) {
    globalVars.add(new Object[] {name, thunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error) {
    Log.e(LOG_TAG, String.valueOf(error));
    // Shown as a long toast; a null error shows as "null".
    Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception) {
    // The log keeps the stack trace, while the toast shows only getMessage, e.g. "argument 1 to
    // lookup-in-form-environment has the wrong type: Guest: hi".
    Log.e(LOG_TAG, "Unexpected exception", (Throwable) exception);
    sendError(((Throwable) exception).getMessage());
  }

  @Override
  public boolean dispatchEvent(
      Component component, String componentName, String eventName, Object[] args) {
    Object handler = lookupHandler(componentName, eventName);
    // Handles the event only when componentName is bound to this exact object and a handler
    // exists; a component built outside $define, or bound under another name, gets false. A
    // handler that throws still counts as handled, because call catches the error.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component || handler == null) {
      return false;
    }
    call(handler, args);
    return true;
  }

  @Override
  public void dispatchGenericEvent(
      Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Looks for a handler named after the component's class, e.g. any$Button$Click, and passes the
    // component and notAlreadyHandled ahead of the event's own arguments, so DataChanged (tag,
    // value) becomes (db, flag, tag, value).
    Object handler = lookupInFormEnvironment(
        Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler != null) {
      Object[] handlerArgs =
          Arrays.copyOf(new Object[] {component, notAlreadyHandled}, args.length + 2);
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      call(handler, handlerArgs);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // "chat" and "DataChanged" give the handler bound as chat$DataChanged, or null if there is
    // none.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  private ModuleMethod method(int selector, String name) {
    // Each call makes a new ModuleMethod bound to this screen's frame.
    return new ModuleMethod(frame, selector, name);
  }

  // What a procedure throws goes to processException.
  private Object call(Object procedure, Object... args) {
    try {
      // A failed cast for a non-ModuleMethod is caught and reported too; after any failure the
      // result is null.
      return ((ModuleMethod) procedure).applyN(args);
    } catch (Throwable e) {
      processException(e);
      return null;
    }
  }
}
