/*
 * Routes calls on the numbered procedures of a Kawa module to the Chat code that implements them.
 * Each procedure is a ModuleMethod whose selector number picks a case. The matchN methods check
 * that an N-argument call fits, store the arguments and the method in a CallContext and return 0.
 * The applyN methods then run the target, which is either a static lambda on Chat or an instance
 * method on the Chat held in $main. A selector that a method has no case for falls through to
 * ModuleBody; apply1, apply2 and apply4 pass anything they catch to rethrow unchanged.
 */
package io.zaldatec.foysalrimu3008.TECNICALLOKMAN;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * A selector belongs to one argument count, except 4, which is handled both with one argument and
 * with two.
 */
public class Chat$frame extends ModuleBody {
	/**
	 * The Chat instance that the instance-method cases call. Any case routed through it throws
	 * NullPointerException if this is still null when the case is applied.
	 */
	Chat $main;

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Plainly numbered selectors call static lambdas on Chat, while 18, 21, 23 and 32 go to the
    // instance in $main. For example, selector 18 runs $define and returns Values.empty, because
    // $define yields nothing.
    switch (method.selector) {
      case 17:
        return Chat.lambda2();

      case 18: // $define
        $main.$define();
        return Values.empty;

      case 19:
        return Chat.lambda3();

      case 20:
        return Chat.lambda4();

      case 21: // Chat$BackPressed
        return $main.Chat$BackPressed();

      case 23: // Chat$Initialize
        return $main.Chat$Initialize();

      case 24:
        return Chat.lambda6();

      case 25:
        return Chat.lambda7();

      case 26:
        return Chat.lambda8();

      case 27:
        return Chat.lambda9();

      case 28:
        return Chat.lambda10();

      case 29:
        return Chat.lambda11();

      case 30:
        return Chat.lambda12();

      case 31:
        return Chat.lambda13();

      case 32: // send$Click
        return $main.send$Click();

      case 33:
        return Chat.lambda14();

      case 34:
        return Chat.lambda15();

      case 35:
        return Chat.lambda16();

      case 36:
        return Chat.lambda17();

      case 38:
        return Chat.lambda18();

      case 39:
        return Chat.lambda19();

      case 40:
        return Chat.lambda20();

      case 41:
        return Chat.lambda21();

      // Selectors not listed here, such as 22 or 37, are handled in the one- and two-argument
      // methods and reach ModuleBody's own handling if called with no arguments.
      default:
        return super.apply0(method);
    }
  }

  @Override
  public int match0(ModuleMethod method, CallContext ctx) {
    // Every zero-argument selector that apply0 handles is accepted here without checks, since
    // there are no arguments to test. The two case lists must stay in step when a selector is
    // added.
    switch (method.selector) {
      case 17:
        // The method is stored and pc is set to the argument count, 0 here, as the other match
        // methods set it to 1, 2 or 4. Returning 0 signals that the call fits.
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 18: // $define
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 19:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 20:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 21: // Chat$BackPressed
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 23: // Chat$Initialize
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 24:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 25:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 26:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 27:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 28:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 29:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 30:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 31:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 32: // send$Click
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 33:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 34:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 35:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 36:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 38:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 39:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 40:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      case 41:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;

      default:
        return super.match0(method, ctx);
    }
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg1) {
    // Everything thrown inside this block, including the WrongType errors built below, is caught
    // once and passed to rethrow, which throws it as it is.
    try {
      switch (method.selector) {
        case 1:
          return $main.getSimpleName(arg1);
        case 2:
          $main.androidLogForm(arg1);
          return Values.empty;
        case 4:
          {
            // A non-Symbol first argument fails the cast, and the ClassCastException is wrapped in
            // a WrongType that names the procedure and argument position 1. For example, a string
            // passed to selector 4 is reported against lookup-in-form-environment, argument 1.
            Symbol symbol;
            try {
              symbol = (Symbol) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "lookup-in-form-environment", 1, arg1);
            }
            return $main.lookupInFormEnvironment(symbol);
          }
        case 6:
          {
            Symbol symbol;
            try {
              symbol = (Symbol) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "is-bound-in-form-environment", 1, arg1);
            }
            return $main.isBoundInFormEnvironment(symbol);
          }
        case 11:
          $main.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 12:
          $main.sendError(arg1);
          return Values.empty;
        case 13:
          $main.processException(arg1);
          return Values.empty;
        // Selector 22 is the only one-argument case that calls a static lambda rather than a
        // method on $main.
        case 22:
          return Chat.lambda5proc(arg1);
        default:
          return super.apply1(method, arg1);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
    // Most selectors are accepted for any argument. Selectors 4 and 6 check for a Symbol,
    // mirroring the casts in apply1, and 13 checks for a Chat.
    switch (method.selector) {
      case 1:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 2:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 4:
        // A failed test returns a nonzero code instead of 0 and leaves ctx unset, so the call is
        // not applied through this case.
        if (arg1 instanceof Symbol) {
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        } else return -786431;
      case 6:
        if (arg1 instanceof Symbol) {
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        } else return -786431;
      case 11:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 12:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 13:
        if (arg1 instanceof Chat) {
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        } else return -786431;
      case 22:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      default:
        return super.match1(method, arg1, ctx);
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    try {
      switch (method.selector) {
        // Selectors 3, 4 and 7 take a Symbol key as the first argument and reject anything else
        // with a WrongType at position 1. Selectors 8, 10, 16 and 37 pass both arguments on
        // unchanged.
        case 3:
          {
            Symbol symbol;
            try {
              symbol = (Symbol) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "add-to-form-environment", 1, arg1);
            }
            $main.addToFormEnvironment(symbol, arg2);
            return Values.empty;
          }
        // This is the two-argument form of selector 4, which hands arg2 to the lookup along with
        // the symbol.
        case 4:
          {
            Symbol symbol;
            try {
              symbol = (Symbol) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "lookup-in-form-environment", 1, arg1);
            }
            return $main.lookupInFormEnvironment(symbol, arg2);
          }
        case 7:
          {
            Symbol symbol;
            try {
              symbol = (Symbol) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "add-to-global-var-environment", 1, arg1);
            }
            $main.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
          }
        case 8:
          $main.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:
          $main.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:
          return $main.lookupHandler(arg1, arg2);
        case 37:
          return $main.chat$DataChanged(arg1, arg2);
        default:
          return super.apply2(method, arg1, arg2);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
    // Follows the same pattern as match1: the Symbol check on arg1 for 3, 4 and 7 matches the
    // casts that apply2 performs.
    switch (method.selector) {
      case 3:
        if (arg1 instanceof Symbol) {
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        } else return -786431;
      case 4:
        if (arg1 instanceof Symbol) {
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        } else return -786431;
      case 7:
        if (arg1 instanceof Symbol) {
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        } else return -786431;
      case 8:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 16:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 37:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      default:
        return super.match2(method, arg1, arg2, ctx);
    }
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      switch (method.selector) {
        // Selector 9 forwards all four arguments without any casts.
        case 9:
          $main.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        // Each argument is cast in turn, and the first that fails stops the call with a WrongType
        // giving its position, 1 to 4. A null argument passes every cast.
        case 14:
          {
            Component component;
            try {
              component = (Component) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchEvent", 1, arg1);
            }
            String componentName;
            try {
              componentName = (String) arg2;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchEvent", 2, arg2);
            }
            String eventName;
            try {
              eventName = (String) arg3;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchEvent", 3, arg3);
            }
            Object[] args;
            try {
              args = (Object[]) arg4;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchEvent", 4, arg4);
            }
            return $main.dispatchEvent(component, componentName, eventName, args);
          }
        case 15:
          {
            Component component;
            try {
              component = (Component) arg1;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchGenericEvent", 1, arg1);
            }
            String eventName;
            try {
              eventName = (String) arg2;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchGenericEvent", 2, arg2);
            }
            // Only the exact Boolean.FALSE object makes this false. A null, any other object, or a
            // separately created Boolean holding false all give true; for example, arg3 =
            // Boolean.FALSE gives false while arg3 = null gives true.
            boolean notAlreadyHandled = arg3 != Boolean.FALSE;
            Object[] args;
            try {
              args = (Object[]) arg4;
            } catch (ClassCastException ex) {
              throw new WrongType(ex, "dispatchGenericEvent", 4, arg4);
            }
            // This call has no result, so Values.empty is returned after it.
            $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
          }
        default:
          return super.apply4(method, arg1, arg2, arg3, arg4);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int match4(
      ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    // A rejected argument gives a nonzero code that rises by one per position, from -786431 for
    // the first argument to -786428 for the fourth.
    switch (method.selector) {
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = method;
        ctx.pc = 4;
        return 0;
      // Each argument is tested only after the one before it has passed, so the code returned
      // depends on the first argument that fails.
      case 14:
        if (arg1 instanceof Chat) {
          ctx.value1 = arg1;
          if (arg2 instanceof Component) {
            ctx.value2 = arg2;
            if (arg3 instanceof String) {
              ctx.value3 = arg3;
              if (arg4 instanceof String) {
                ctx.value4 = arg4;
                ctx.proc = method;
                ctx.pc = 4;
                return 0;
              } else return -786428;
            } else return -786429;
          } else return -786430;
        } else return -786431;
      // The fourth argument is stored without a type test here.
      case 15:
        if (arg1 instanceof Chat) {
          ctx.value1 = arg1;
          if (arg2 instanceof Component) {
            ctx.value2 = arg2;
            if (arg3 instanceof String) {
              ctx.value3 = arg3;
              ctx.value4 = arg4;
              ctx.proc = method;
              ctx.pc = 4;
              return 0;
            } else return -786429;
          } else return -786430;
        } else return -786431;
      // Selectors not listed here, such as 9 used with other argument counts, fall to ModuleBody.
      default:
        return super.match4(method, arg1, arg2, arg3, arg4, ctx);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is erased at run time, this cast checks nothing and the original throwable leaves
    // as it is. The RuntimeException return type only lets callers write throw rethrow(e), so the
    // compiler sees that branch end.
    throw (T) thrown;
  }
}
