// Stands in for Kawa's gnu.expr.ModuleMethod: a procedure that its module frame runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;
import java.util.Arrays;

public class ModuleMethod {
  /** A match code of BAD_ARGUMENT + n means that argument n has the wrong type. */
  private static final int BAD_ARGUMENT = -786432;

  private final ModuleBody module;
  public final int selector;
  private final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object applyN(Object[] args) throws Throwable {
    CallContext ctx = new CallContext();
    Object[] a = Arrays.copyOf(args, 4);
    // Three arguments, or more than four, never match here and throw the wrong-count error; Kawa's
    // ModuleMethod accepts them.
    int code = switch (args.length) {
      case 0 -> module.match0(this, ctx);
      case 1 -> module.match1(this, a[0], ctx);
      case 2 -> module.match2(this, a[0], a[1], ctx);
      case 4 -> module.match4(this, a[0], a[1], a[2], a[3], ctx);
      default -> ModuleBody.NO_MATCH;
    };
    int argument = code - BAD_ARGUMENT;
    if (argument >= 1 && argument <= args.length) {
      throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
    }
    if (code < 0) {
      throw ModuleBody.wrongArguments(this, args.length);
    }
    return switch (ctx.pc) {
      case 0 -> module.apply0(this);
      case 1 -> module.apply1(this, ctx.value1);
      case 2 -> module.apply2(this, ctx.value1, ctx.value2);
      default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    };
  }

  @Override
  public String toString() {
    return String.valueOf(name);
  }
}
