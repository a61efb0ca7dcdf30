/*
 * Defines the operators of a small expression language as shared singletons, each with a symbol, a
 * precedence and operand counts, and an evaluate method taking an ExpressionContext and the left
 * and right values. Grouping and separator tokens (parentheses, braces, comma, semicolon and the
 * colon) only carry precedence and throw IllegalStateException if evaluated. Arithmetic and
 * comparison operators share the type rules in ArithmeticOperator and ComparisonOperator.
 * Comparison, logic and not operators return the integers 1 or 0 rather than Boolean values.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public abstract class ExpressionOperator {

  @NotNull
  public static final OperatorPlaceholder placeholder = new OperatorPlaceholder();

  public static final class OperatorPlaceholder {
  }

  // Higher number higher precedence
  public final int precedence;

  public final int arity;
  @NotNull
  public final String symbol;
  public final int leftOperands;
  public final int rightOperands;

  /**
   * Precedence values used below run from 14 for ! through 13 for * / %, 12 for + and -, 10 for
   * ordering comparisons, 9 for == and !=, 5 for &&, 4 for ||, 3 for ?, 2 for :, 1 for =, 0 for
   * parentheses and comma, down to -1 for braces and semicolon.
   */
  public ExpressionOperator(final @NotNull String symbol,
                            final int precedence,
                            final int arity,
                            final int leftOperands,
                            final int rightOperands) {
    // A null symbol throws NullPointerException here.
    symbol.getClass();
    this.symbol = symbol;
    this.precedence = precedence;
    this.arity = arity;
    this.leftOperands = leftOperands;
    this.rightOperands = rightOperands;
  }

  @Override
  @NotNull
  public String toString() {
    return symbol;
  }

  @Nullable
  public abstract Object evaluate(
      final @Nullable ExpressionContext context,
      final @Nullable Object left,
      final @Nullable Object right) throws JSONException;

  @NotNull
  public static final ExpressionOperator ternaryCondition
      = new ExpressionOperator("?", 3, 2, 1, 0) {

    @Override
    @Nullable
    public Object evaluate(final @Nullable ExpressionContext context,
                           final @Nullable Object left,
                           final @Nullable Object right) {
      // Evaluating ? passes the left value through unchanged; the context and the right value are
      // ignored.
      return left;
    }
  };

  public abstract static class ComparisonOperator extends ExpressionOperator {

    public ComparisonOperator(final @NotNull String symbol, final int precedence) {
      super(symbol, precedence, 1, 2, 0);
    }


    // result: sign of the comparison; unordered: true when the operands cannot be ordered
    @Nullable
    public abstract Object evaluateComparison(final int result, final boolean unordered);

    @Override
    @Nullable
    public Object evaluate(final @Nullable ExpressionContext context,
                           final @Nullable Object left,
                           final @Nullable Object right) {

      // Two Integers compare exactly as ints, so 3 against 5 yields a negative result with
      // unordered false.
      if (left instanceof Integer && right instanceof Integer) {
        final int compare = Intrinsics.compare(((Number) left).intValue(), ((Number) right).intValue());
        return evaluateComparison(compare, false);
      } else if (left instanceof Number && right instanceof Number) {
        final double a = ((Number) left).doubleValue();
        final double b = ((Number) right).doubleValue();
        // Any other pair of Numbers, such as an Integer with a Double or two Longs, is compared as
        // doubles: 1 against 2.5 gives -1. NaN is neither below nor above anything, so compare
        // stays 0 in that case.
        final int compare = a < b ? -1 : (a > b ? 1 : 0);
        // NaN on either side makes the operands unordered
        final boolean result = Double.isNaN(a) || Double.isNaN(b);
        return evaluateComparison(compare, result);
      } else if (left instanceof String || right instanceof String) {

        // With a String on one side, null sorts first: null against "a" gives -1 and "a" against
        // null gives 1. A String against a non-null non-String, such as "5" against 5, matches
        // none of these branches and falls through to the identity check below.
        if (left == null) {

          return evaluateComparison(-1, false);

        } else if (right == null) {

          return evaluateComparison(1, false);

        } else if (left instanceof String && right instanceof String) {

          // String.compareTo orders by UTF-16 code units, so "10" against "9" gives a negative
          // result.
          final int compare = ((String) left).compareTo((String) right);
          return evaluateComparison(compare, false);

        }
      }

      final int compare;
      final boolean result;
      // Everything else compares by reference: the same object or two nulls give 0, and any other
      // pair gets -2 with unordered set, which every ordering and equality operator below turns
      // into 0 and != turns into 1.
      if (left == right) {
        compare = 0;
        result = false;
      } else {
        compare = -2;
        result = true;
      }

      return evaluateComparison(compare, result);

    }
  }

  public abstract static class ArithmeticOperator extends ExpressionOperator {

    public ArithmeticOperator(final @NotNull String symbol, final int precedence) {
      super(symbol, precedence, 1, 2, 0);
    }

    /**
     * Called only when both operands are Integers; int math wraps on overflow, so 2147483647 + 1
     * gives -2147483648, and integer / or % by zero throws ArithmeticException.
     */
    public abstract int evaluateInt(final @Nullable ExpressionContext context, final int left, final int right);

    /**
     * Used for every other numeric mix, where division by zero gives Infinity or NaN instead of
     * throwing.
     */
    public abstract double evaluateDouble(final @Nullable ExpressionContext context,
                                          final double left,
                                          final double right);

    @Override
    @Nullable
    public Object evaluate(final @Nullable ExpressionContext context,
                           final @Nullable Object left,
                           final @Nullable Object right) {
      // null operands count as 0; two integers stay integer, anything else is done in double
      Object result = null;

      Object a = left == null ? 0 : left;
      Object b = right == null ? 0 : right;

      // A non-numeric operand, such as a Boolean or a String that reaches this method, throws
      // ArithmeticException naming the symbol and both values.
      if (!(a instanceof Number) || !(b instanceof Number)) {
        throw new ArithmeticException(Builders.create("arithmetic op ")
            .append(this.symbol)
            .append(" not supported on ")
            .append(a)
            .append(" and ")
            .append(b)
            .toString());
      }

      // Only the Integer class keeps integer math; two Longs, or a Short with an Integer, go
      // through evaluateDouble. So 7 / 2 gives 3 but 7 / 2.0 gives 3.5.
      if (a instanceof Integer
          && b instanceof Integer) {

        result = evaluateInt(context, ((Number) a).intValue(), ((Number) b).intValue());
      } else {

        result = evaluateDouble(context, ((Number) a).doubleValue(), ((Number) b).doubleValue());
      }

      return result;
    }

  }

  @NotNull
  public static final ExpressionOperator colon =
      new ExpressionOperator(":", 2, 1, 3, 0) {

        @Override
        @Nullable
        public Object evaluate(
            final @Nullable ExpressionContext context,
            final @Nullable Object left,
            final @Nullable Object right) {

          throw new IllegalStateException("not supposed to call");
        }
      };

  @NotNull
  public static final ExpressionOperator not =
      new ExpressionOperator("!", 14, 2, 1, 0) {

        @Override
        @Nullable
        public Object evaluate(final @Nullable ExpressionContext context,
                               final @Nullable Object left,
                               final @Nullable Object right) {
          Conditions conditions = Conditions.instance;
          boolean truth = conditions.isTrue(left);
          // The right value is ignored; the result is 1 when Conditions.isTrue rejects the left
          // value and 0 otherwise.
          return !truth ? 1 : 0;
        }
      };

  @NotNull
  public static final ExpressionOperator logicalAnd
      = new ExpressionOperator("&&", 5, 1, 2, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      Conditions conditions = Conditions.instance;
      // Java's && skips the isTrue check on right once left is false; the result is 1 or 0.
      return conditions.isTrue(left) && conditions.isTrue(right) ? 1 : 0;
    }
  };

  @NotNull
  public static final ExpressionOperator logicalOr
      = new ExpressionOperator("||", 4, 1, 2, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      Conditions conditions = Conditions.instance;
      // Java's || skips the isTrue check on right once left is true; the result is 1 or 0.
      return conditions.isTrue(left) || conditions.isTrue(right) ? 1 : 0;
    }
  };
  @NotNull
  public static final ExpressionOperator assign =
      new ExpressionOperator("=", 1, 1, 2, 4) {

        @Override
        @Nullable
        public Object evaluate(
            final @Nullable ExpressionContext context,
            final @Nullable Object left,
            final @Nullable Object right) {

          // Only a ReferenceNode on the left can take a value: it stores right through the context
          // and the expression yields right, so a = 5 evaluates to 5. Any other left side goes to
          // ErrorThrower.fail, and null is returned if that call comes back.
          if (left instanceof ReferenceNode) {
            ((ReferenceNode) left).assign(context, right);
            return right;
          }
          ErrorThrower.fail("setval must be Ref");

          return null;
        }
      };

  @NotNull
  public static final ExpressionOperator openParen
      = new ExpressionOperator("(", 0, 0, 0, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      throw new IllegalStateException("not supposed to call");
    }
  };

  @NotNull
  public static final ExpressionOperator closeParen
      = new ExpressionOperator(")", 0, 0, 0, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      throw new IllegalStateException("not supposed to call");
    }
  };

  @NotNull
  public static final ExpressionOperator comma
      = new ExpressionOperator(",", 0, 1, 0, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      throw new IllegalStateException("not supposed to call");
    }
  };

  @NotNull
  public static final ExpressionOperator openBrace =
      new ExpressionOperator("{", -1, 0, 0, 0) {

        @Override
        @Nullable
        public Object evaluate(final @Nullable ExpressionContext context,
                               final @Nullable Object left,
                               final @Nullable Object right) {

          throw new IllegalStateException("not supposed to call");
        }
      };

  @NotNull
  public static final ExpressionOperator closeBrace =
      new ExpressionOperator("}", -1, 0, 0, 0) {

        @Override
        @Nullable
        public Object evaluate(final @Nullable ExpressionContext context,
                               final @Nullable Object left,
                               final @Nullable Object right) {

          throw new IllegalStateException("not supposed to call");
        }
      };

  @NotNull
  public static final ExpressionOperator semicolon
      = new ExpressionOperator(";", -1, 0, 0, 0) {

    @Override
    @Nullable
    public Object evaluate(
        final @Nullable ExpressionContext context,
        final @Nullable Object left,
        final @Nullable Object right) {

      throw new IllegalStateException("not supposed to call");
    }
  };

  @NotNull
  public static final ExpressionOperator multiply =
      new ExpressionOperator.ArithmeticOperator("*", 13) {

        @Override
        public int evaluateInt(final @Nullable ExpressionContext context,
                               final int left,
                               final int right) {
          return left * right;
        }

        @Override
        public double evaluateDouble(
            final @Nullable ExpressionContext context,
            final double left,
            final double right) {
          return left * right;
        }
      };

  @NotNull
  public static final ExpressionOperator divide =
      new ExpressionOperator.ArithmeticOperator("/", 13) {

        @Override
        public int evaluateInt(final @Nullable ExpressionContext context, final int left, final int right) {
          return left / right;
        }

        @Override
        public double evaluateDouble(
            final @Nullable ExpressionContext context,
            final double left,
            final double right) {
          return left / right;
        }
      };

  @NotNull
  public static final ExpressionOperator modulo =
      new ExpressionOperator.ArithmeticOperator("%", 13) {

        @Override
        public int evaluateInt(final @Nullable ExpressionContext context, final int left, final int right) {
          // Java % keeps the sign of the left operand, so -7 % 3 gives -1 here and in the double
          // version below.
          return left % right;
        }

        @Override
        public double evaluateDouble(
            final @Nullable ExpressionContext context,
            final double left,
            final double right) {
          return left % right;
        }
      };

  @NotNull
  public static final ExpressionOperator add
      = new ExpressionOperator.ArithmeticOperator("+", 12) {

    @Override
    public int evaluateInt(final @Nullable ExpressionContext context, final int left, final int right) {
      return left + right;
    }

    @Override
    public double evaluateDouble(
        final @Nullable ExpressionContext context,
        final double left,
        final double right) {
      return left + right;
    }

    // a string on either side turns the addition into concatenation
    @Override
    @Nullable
    public Object evaluate(final @Nullable ExpressionContext context,
                           final @Nullable Object left,
                           final @Nullable Object right) {

      // Without a String on either side, this is ordinary numeric addition, including the rule
      // that null counts as 0.
      if (!(left instanceof String) && !(right instanceof String))
        return super.evaluate(context, left, right);

      // A null beside a String is dropped rather than printed, so null + "x" gives "x". Otherwise
      // both values are joined by their string forms, so "a" + 1 gives "a1" and 1.5 + "b" gives
      // "1.5b".
      if (left == null) {
        return right;
      } else if (right == null)
        return left;


      return "" + left + right;
    }
  };

  @NotNull
  public static final ExpressionOperator subtract =
      new ExpressionOperator.ArithmeticOperator("-", 12) {

        @Override
        public int evaluateInt(final @Nullable ExpressionContext context, final int left, final int right) {
          return left - right;
        }

        @Override
        public double evaluateDouble(
            final @Nullable ExpressionContext context,
            final double left,
            final double right) {
          return left - right;
        }
      };

  @NotNull
  public static final ExpressionOperator lessThan
      = new ExpressionOperator.ComparisonOperator("<", 10) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      // For example, 1 < 2.5 yields 1, while NaN < 1 yields 0 because the pair is unordered.
      return !unordered && result < 0 ? 1 : 0;

    }
  };

  @NotNull
  public static final ExpressionOperator lessThanOrEqual
      = new ExpressionOperator.ComparisonOperator("<=", 10) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      // Unordered operands never satisfy <=, so NaN <= NaN gives 0 even though compare is 0.
      return !unordered && result <= 0 ? 1 : 0;
    }
  };

  @NotNull
  public static final ExpressionOperator greaterThan
      = new ComparisonOperator(">", 10) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      return !unordered && result > 0 ? 1 : 0;
    }
  };

  @NotNull
  public static final ExpressionOperator greaterThanOrEqual
      = new ComparisonOperator(">=", 10) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      return !unordered && result >= 0 ? 1 : 0;
    }
  };

  @NotNull
  public static final ExpressionOperator equal
      = new ComparisonOperator("==", 9) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      // Two nulls give 1 through the identity path, while "5" == 5 gives 0 because that pair is
      // unordered.
      return !unordered && result == 0 ? 1 : 0;
    }
  };

  @NotNull
  public static final ExpressionOperator notEqual
      = new ComparisonOperator("!=", 9) {

    @Override
    @Nullable
    public Object evaluateComparison(final int result, final boolean unordered) {
      // This is the only operator that returns 1 for unordered pairs, so NaN != NaN gives 1 and
      // the result is always the opposite of ==.
      return unordered || result != 0 ? 1 : 0;
    }
  };

}
