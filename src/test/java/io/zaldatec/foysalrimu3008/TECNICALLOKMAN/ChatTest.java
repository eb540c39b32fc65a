/*
 * Drives the Chat screen under Robolectric. Each test opens the screen through setup, acts on its
 * views or calls its procedures, and checks labels, toasts, logs or finishing. The helpers find
 * views by their position in the root layout, so they depend on the component order in $define.
 */
package io.zaldatec.foysalrimu3008.TECNICALLOKMAN;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import com.google.appinventor.components.runtime.*;
import gnu.expr.ModuleMethod;
import gnu.mapping.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
  private ActivityController<Chat> screen;

  @After
  public void destroyScreen() {
    // The dispatcher's registrations are static, so destroying the screen removes them and keeps
    // it from receiving events in later tests.
    screen.destroy();
  }

  private Chat open(Intent intent) {
    // setup runs onCreate, so $define and Initialize have both run by the time this returns.
    screen = Robolectric.buildActivity(Chat.class, intent).setup();
    return screen.get();
  }

  private static ViewGroup screenRoot(Chat chat) {
    // The content view's first child is the Form's vertical root.
    return (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
  }

  private static void send(Chat chat, String text) {
    // Child 2 is HorizontalArrangement1, after user and messages. In it the text box is child 0
    // and the button child 1, and performClick fires Click through the dispatcher.
    ViewGroup row = (ViewGroup) screenRoot(chat).getChildAt(2);
    ((TextView) row.getChildAt(0)).setText(text);
    row.getChildAt(1).performClick();
  }

  private static String shown(View view) {
    // Walks the views depth-first and writes each TextView as [text] or [text?hint]. Buttons and
    // EditTexts are TextViews too, so the empty message box gives [?Type a message].
    String texts = "";
    if (view instanceof TextView text) {
      texts = "[" + text.getText() + (text.getHint() == null ? "" : "?" + text.getHint()) + "]";
    }
    for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
      texts += shown(group.getChildAt(i));
    }
    return texts;
  }

  private static Object call(ModuleMethod procedure, Object... args) throws Throwable {
    // Calls applyN directly rather than through Chat's call, so errors reach the test.
    return procedure.applyN(args);
  }

  @Test
  public void opensWithEveryComponentAndItsProperties() {
    Chat chat = open(null);

    assertEquals("Chat", chat.getTitle());
    assertEquals("[You: Guest][][?Type a message][Send][Messages]", shown(screenRoot(chat)));
    // -1 is MATCH_PARENT, the width that Width(-2) sets on the row.
    assertEquals(-1, screenRoot(chat).getChildAt(2).getLayoutParams().width);
  }

  @Test
  public void sendsTheTypedMessageUnderTheStartNameAndRefusesAnEmptyOne() {
    Chat chat = open(new Intent().putExtra("startValue", "Ann"));
    assertEquals("You: Ann", chat.user.Text());
    send(chat, "hello");
    assertEquals("", chat.message.Text());
    assertEquals("Ann: hello", chat.messages.Text());

    send(chat, "");
    assertEquals("Type a message first", ShadowToast.getTextOfLatestToast());
    assertEquals("Ann: hello", chat.messages.Text());
  }

  @Test
  public void receivesWhatAnyoneStoresInTheBucketInOrder() {
    Chat chat = open(null);
    // This instance is not bound in the screen, so its own DataChanged is refused; only the
    // screen's chat component on the same bucket appends the value.
    FirebaseDB otherUser = new FirebaseDB(chat);
    otherUser.ProjectBucket("chat");

    send(chat, "hi");
    otherUser.StoreValue("message", "Ann: hello");
    assertEquals("Guest: hi\nAnn: hello", chat.messages.Text());
  }

  @Test
  public void backClosesTheScreen() {
    Chat chat = open(null);
    chat.onBackPressed();
    assertTrue(chat.isFinishing());
  }

  @Test
  public void formProceduresWorkAsSchemeCallsThemAndNameAWrongType() throws Throwable {
    Chat chat = open(null);
    Symbol x = Symbol.valueOf("x");

    assertEquals("none", call(chat.lookup$Mnin$Mnform$Mnenvironment, x, "none"));
    call(chat.add$Mnto$Mnform$Mnenvironment, x, chat.send);
    assertEquals(true, call(chat.is$Mnbound$Mnin$Mnform$Mnenvironment, x));
    Object send = call(chat.lookup$Mnin$Mnform$Mnenvironment, x);
    assertEquals("Button", call(chat.get$Mnsimple$Mnname, send));
    call(chat.android$Mnlog$Mnform, "noted");
    assertEquals("noted", ShadowLog.getLogsForTag("Chat").get(0).msg);
    call(chat.add$Mnto$Mnglobal$Mnvar$Mnenvironment, Symbol.valueOf("g$name"), "Bob");
    send(chat, "hi");
    assertEquals("Bob: hi", chat.messages.Text());

    WrongType cast = assertThrows(WrongType.class,
        () -> chat.frame.apply2(chat.add$Mnto$Mnform$Mnenvironment, "x", 5));
    assertTrue(cast.getMessage().startsWith("argument 1 to add-to-form-environment"));
    WrongType matched = assertThrows(WrongType.class,
        () -> call(chat.dispatchEvent, chat, send, "send", 4));
    assertTrue(matched.getMessage().startsWith("argument 4 to dispatchEvent"));
  }

  @Test
  public void eventsReachOnlyTheBoundComponentThenTheGenericHandler() throws Throwable {
    Chat chat = open(null);
    Button stranger = new Button(chat);
    Object dataChanged = call(chat.lookup$Mnhandler, "chat", "DataChanged");
    // The generic Click handler is now chat$DataChanged, so the button lands in tag and
    // notAlreadyHandled lands in value, and that value is appended.
    call(chat.add$Mnto$Mnform$Mnenvironment, Symbol.valueOf("any$Button$Click"), dataChanged);
    chat.message.Text("hi");

    // Nothing is bound to the stranger, so the event goes unhandled and the generic handler
    // appends "true"; the send click after it is handled and appends "Guest: hi", then "false".
    assertFalse(EventDispatcher.dispatchEvent(stranger, "Click"));
    send(chat, "hi");
    assertEquals("true\nGuest: hi\nfalse", chat.messages.Text());
  }

  @Test
  public void aFailingHandlerIsReportedAndTheScreenKeepsWorking() throws Throwable {
    Chat chat = open(null);
    Object takesNoText = chat.lookup$Mnin$Mnform$Mnenvironment;
    // p$addMessage now needs a Symbol, so the String message fails inside DataChanged.
    call(chat.add$Mnto$Mnglobal$Mnvar$Mnenvironment, Symbol.valueOf("p$addMessage"), takesNoText);

    send(chat, "hi");
    String error = "argument 1 to lookup-in-form-environment has the wrong type: Guest: hi";
    assertEquals(error, ShadowToast.getTextOfLatestToast());
    // The first Chat log is processException's and carries the error. The box still clears,
    // because the failure was caught inside StoreValue's dispatch.
    assertTrue(ShadowLog.getLogsForTag("Chat").get(0).throwable instanceof WrongType);
    assertEquals("", chat.message.Text());
  }
}
