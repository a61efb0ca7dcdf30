/*
 * Defines the built-in functions of an expression language as singleton operators: max, min,
 * rounding, abs, isNan, string tests and transforms, conversions, control flow (if, while, eval,
 * eval2), version comparison, time and random numbers. Each one is an anonymous subclass of
 * BuiltinFunction held in a companion field. Callers use invoke with up to two arguments, which by
 * default forwards to callVarargs, so the three-argument functions override callVarargs instead.
 * isNan and the string tests answer with the Ints 1 and 0, and bad argument types go to
 * ErrorThrower or ErrorReporter or are thrown as IllegalArgumentException.
 */
package com.kwai.network.core

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.random.Random
import org.json.JSONException
import unnamed.ErrorReporter
import unnamed.ErrorThrower

/**
 * The precedence passed on is precedence or 1, a bitwise OR, so it is always odd: the default 0
 * becomes 1, 4 becomes 5, and 3 stays 3. argc is the declared arity, which is 0, 1, 2 or 3 among
 * the functions below.
 */
internal abstract class BuiltinFunction(name: String, argc: Int,
    precedence: Int = 0):
    ExpressionOperator(name, 0, 0, argc, precedence or 1) {

    /**
     * This is the two-argument entry point. Unless it is overridden, it packs both arguments into
     * callVarargs, so a function that overrides neither method throws IllegalStateException when
     * called.
     */
    @Throws(JSONException::class)
    override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? = callVarargs(context, arg1, arg2)

    /**
     * The three-argument functions (replace, if) override this and read args[0] to args[2]; the
     * default throws.
     */
    @Throws(JSONException::class)
    open fun callVarargs(context: EvalContext?, vararg args: Any?): Any?
        = throw IllegalStateException("argc>2 not implemented")

    /**
     * randomState is shared by every random() call. It stays null until the first call seeds it
     * from the clock, so assigning a generator beforehand fixes the sequence that follows.
     */
    internal companion object {
        // Used by random()
        @JvmField
        var randomState: Random? = null

        @JvmField
        val MAX = object: BuiltinFunction("max", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Two Ints keep the Int type: max(2, 3) gives Int 3 rather than 3.0.
                if (arg1 is Int && arg2 is Int)
                    return max(arg1, arg2)
                // This throws only when neither side is a Number. A null paired with a number
                // falls through to the null checks below, so max(null, 3.5) returns 3.5, while
                // max(null, null) throws.
                if (arg1 !is Number && arg2 !is Number)
                    throw IllegalArgumentException("max $arg1,$arg2")
                if (arg1 == null) return arg2
                if (arg2 == null) return arg1
                // Mixed or non-Int numbers are compared as Double, so max(2, 3L) gives 3.0 and
                // max(2, 3.5) gives 3.5.
                return max((arg1 as Number).toDouble(), (arg2 as Number).toDouble())
            }
        }

        @JvmField
        val MIN = object: BuiltinFunction("min", 2) {
            // Same rules as max: an Int pair stays Int, a single null yields the other value
            // (min(null, 4) gives 4), and other numbers are compared as Double.
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 is Int && arg2 is Int)
                    return min(arg1, arg2)
                if (arg1 !is Number && arg2 !is Number)
                    throw IllegalArgumentException("min $arg1,$arg2")
                if (arg1 == null) return arg2
                if (arg2 == null) return arg1
                return min((arg1 as Number).toDouble(), (arg2 as Number).toDouble())
            }
        }

        @JvmField
        val ROUND = object: BuiltinFunction("round", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Ints are already whole and come back unchanged.
                if (arg1 is Int) return arg1
                if (arg1 !is Number) {
                    // If throwError returns rather than throwing, null is the result.
                    ErrorThrower.throwError(Messages.concat("round ", arg1))
                    return null
                }
                // Math.rint rounds halves to the even neighbour: 2.5 gives 2, 3.5 gives 4, and
                // -2.5 gives -2.
                val d = Math.rint(arg1.toDouble())
                // Whole results within Int range are narrowed to Int. 3.0E10 stays a Double, and
                // so does NaN, because both comparisons are false for it.
                return if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) d.toInt() else d
            }
        }

        @JvmField
        val CEIL = object: BuiltinFunction("ceil", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 is Int) return arg1
                if (arg1 !is Number) {
                    ErrorThrower.throwError(Messages.concat("ceil ", arg1))
                    return null
                }
                // Math.ceil rounds toward positive infinity, so -1.2 gives -1 and 1.2 gives 2,
                // narrowed to Int the same way as round.
                val d = Math.ceil(arg1.toDouble())
                return if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) d.toInt() else d
            }
        }

        @JvmField
        val FLOOR = object: BuiltinFunction("floor", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 is Int) return arg1
                if (arg1 !is Number) {
                    ErrorThrower.throwError(Messages.concat("floor ", arg1))
                    return null
                }
                // Math.floor rounds toward negative infinity: -1.2 gives -2 and 1.8 gives 1,
                // narrowed to Int as in round.
                val d = Math.floor(arg1.toDouble())
                return if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) d.toInt() else d
            }
        }

        @JvmField
        val ABS = object: BuiltinFunction("abs", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Math.abs on Int.MIN_VALUE returns Int.MIN_VALUE itself, since its positive value
                // does not fit in an Int.
                if (arg1 is Int) return Math.abs(arg1)
                if (arg1 !is Number) {
                    ErrorThrower.throwError(Messages.concat("abs ", arg1))
                    return null
                }
                // Unlike round, this Double result is not narrowed: abs(-3.0) gives 3.0.
                return Math.abs(arg1.toDouble())
            }
        }

        @JvmField
        val IS_NAN = object: BuiltinFunction("isNan", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // The result is 1 only for a non-Int Number whose double value is NaN. Ints, null
                // and non-numbers all give 0, and no error is raised.
                return if (arg1 is Int) 0
                    else if (arg1 !is Number || !java.lang.Double.isNaN(arg1.toDouble())) 0
                    else 1
            }
        }

        @JvmField
        val CONTAINS = object: BuiltinFunction("contains", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // arg2 is checked first, so a null needle gives 0 whatever arg1 is, and a null
                // subject with a string needle also gives 0. A non-string on either side goes to
                // ErrorThrower. The match is case-sensitive: contains("Abc", "b") gives 1, and
                // contains("Abc", "B") gives 0.
                @Suppress("UNCHECKED_CAST")
                if (arg2 is String) {
                    return if (arg1 == null) 0
                            else if (arg1 is String) {
                                if (arg1.contains(arg2, false)) 1 else 0
                            } else {
                                ErrorThrower.throwError(
                                        Messages.concat("contains() must be string: ", arg1))
                                null
                            }
                } else {
                    return if (arg2 == null) {
                        0
                    } else {
                        ErrorThrower.throwError(
                                Messages.concat("contains() must be string: ", arg2))
                        null
                    }
                }
            }
        }

        @JvmField
        val STARTS_WITH = object: BuiltinFunction("startsWith", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Same null and type rules as contains, also case-sensitive: startsWith("abc",
                // "ab") gives 1, and startsWith("abc", "AB") gives 0.
                @Suppress("UNCHECKED_CAST")
                if (arg2 is String) {
                    return if (arg1 == null) 0
                            else if (arg1 is String) {
                                if (arg1.startsWith(arg2, false)) 1 else 0
                            } else {
                                ErrorThrower.throwError(
                                        Messages.concat("startsWith() must be string: ", arg1))
                                null
                            }
                } else {
                    return if (arg2 == null) {
                        0
                    } else {
                        ErrorThrower.throwError(
                                Messages.concat("startsWith() must be string: ", arg2))
                        null
                    }
                }
            }
        }

        @JvmField
        val ENDS_WITH = object: BuiltinFunction("endsWith", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Same null and type rules as contains, case-sensitive: endsWith("file.txt",
                // ".txt") gives 1.
                @Suppress("UNCHECKED_CAST")
                if (arg2 is String) {
                    return if (arg1 == null) 0
                            else if (arg1 is String) {
                                if (arg1.endsWith(arg2, false)) 1 else 0
                            } else {
                                ErrorThrower.throwError(
                                        Messages.concat("endsWith() must be string: ", arg1))
                                null
                            }
                } else {
                    return if (arg2 == null) {
                        0
                    } else {
                        ErrorThrower.throwError(
                                Messages.concat("endsWith() must be string: ", arg2))
                        null
                    }
                }
            }
        }

        @JvmField
        val TO_UPPER_CASE = object: BuiltinFunction("toUpperCase", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // java.lang.String.toUpperCase() with no argument uses the JVM default locale, so
                // results for some letters depend on it. A null argument passes through as null.
                return if (arg1 is String) (arg1 as java.lang.String).toUpperCase()
                        else if (arg1 == null) null
                        else {
                            ErrorThrower.throwError(
                                    Messages.concat("toUpperCase() must be string: ", arg1))
                            null
                        }
            }
        }

        @JvmField
        val TO_LOWER_CASE = object: BuiltinFunction("toLowerCase", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Same rules as toUpperCase: the default locale applies, and null in gives null
                // out.
                return if (arg1 is String) (arg1 as java.lang.String).toLowerCase()
                        else if (arg1 == null) null
                        else {
                            ErrorThrower.throwError(
                                    Messages.concat("toLowerCase() must be string: ", arg1))
                            null
                        }
            }
        }

        @JvmField
        val SPLIT = object: BuiltinFunction("split", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Here a null separator is an error, unlike in contains, while a null subject
                // gives null.
                return if (arg2 is String) {
                    // The separator is compiled as a regular expression and trailing empty pieces
                    // are dropped. split("a,b,,", ",") gives [a, b], and split("a.b", ".") gives
                    // an empty array because "." matches every character. The result is an Array
                    // of String.
                    if (arg1 is String) {
                        (arg1 as CharSequence).split(arg2.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else if (arg1 == null) {
                        null
                    } else {
                        ErrorThrower.throwError(Messages.concat("split() must be string: ", arg1))
                        null
                    }
                } else {
                    ErrorThrower.throwError(Messages.concat("split() must be string: ", arg2))
                    null
                }
            }
        }

        @JvmField
        val REPLACE = object: BuiltinFunction("replace", 3) {
            override fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
                // A null first argument short-circuits to null before any type check, so
                // replace(null, 5, 6) reports nothing. Otherwise every literal occurrence is
                // replaced: replace("a.a", ".", "-") gives "a-a".
                return if (args[0] == null) {
                    null
                } else if (args[0] is String && args[1] is String && args[2] is String) {
                    (args[0] as String).replace(args[1] as String, args[2] as String)
                } else {
                    // A non-string argument is reported through ErrorReporter rather than
                    // ErrorThrower, and null follows if report returns.
                    ErrorReporter.report(
                            Builders.start("replace() must be string: ").append(args[0])
                                    .append(", ").append(args[1]).append(", "), args[2])
                    null
                }
            }
        }

        @JvmField
        val WHILE = object: BuiltinFunction("while", 2) {
            @Throws(JSONException::class)
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Both arguments must arrive as Expression objects, so the condition can be re-run
                // on each pass.
                if (arg1 !is Expression || arg2 !is Expression) {
                    ErrorThrower.throwError("while() arg must be a block")
                    return null
                }
                var result: Any? = null
                // The condition is evaluated before every iteration under the tag "while()", and
                // the body under "while{}". The result is the body's last value, or null when the
                // condition is false from the start.
                while (Conditions.isTrue(arg1(context, "while()"))) {
                    result = arg2(context, "while{}")
                }
                return result
            }
        }

        @JvmField
        val TO_STRING = object: BuiltinFunction("toString", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // null becomes an empty string; anything else uses its own toString, so 3.0 gives
                // "3.0".
                return if (arg1 == null) "" else arg1.toString()
            }
        }

        @JvmField
        val TO_INT = object: BuiltinFunction("toInt", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Numbers are truncated toward zero (3.9 gives 3, -3.9 gives -3). Any other value
                // is parsed from its string form, which throws NumberFormatException for text such
                // as "3.5" or " 3".
                return if (arg1 == null) 0
                else if (arg1 is Number) arg1.toInt()
                else if (arg1 is Boolean) (if (arg1) 1 else 0)
                else Integer.parseInt(arg1.toString())
            }
        }

        @JvmField
        val TO_DOUBLE = object: BuiltinFunction("toDouble", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // null yields the Int 0, not 0.0, while every other path yields a Double. Strings
                // go through Double.parseDouble, which accepts "3.5" or "1e3" and throws
                // NumberFormatException otherwise.
                return if (arg1 == null) 0
                else if (arg1 is Number) arg1.toDouble()
                else if (arg1 is Boolean) (if (arg1) 1.0 else 0.0)
                else java.lang.Double.parseDouble(arg1.toString())
            }
        }

        @JvmField
        val TO_BOOL = object: BuiltinFunction("toBool", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // Truthiness follows Conditions.isTrue, the same test that if and while apply.
                return Conditions.isTrue(arg1)
            }
        }

        @JvmField
        val TIME = object: BuiltinFunction("time", 0) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // This returns seconds since the epoch as a Double with a millisecond fraction:
                // 1500 ms gives 1.5.
                return System.currentTimeMillis() / 1000.0
            }
        }

        @JvmField
        val PRINT = object: BuiltinFunction("print", 1) {
            // The argument is ignored, 1 is returned, and nothing is written.
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? = 1
        }

        @JvmField
        val EVAL = object: BuiltinFunction("eval", 1) {
            @Throws(JSONException::class)
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // The block runs against the caller's own context, under the tag "eval".
                if (arg1 is Evalable)
                    return arg1(context, "eval")
                else {
                    ErrorThrower.throwError(Messages.concat("eval() must be block: ", arg1))
                    return null
                }
            }
        }

        @JvmField
        val EVAL2 = object: BuiltinFunction("eval2", 2) {
            @Throws(JSONException::class)
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 is Evalable) {
                    // The block runs in a fresh EvalContext that takes the caller's variables when
                    // they are non-null but has arg2 as its value, so the caller's context value
                    // is left as it was. A null context fails at the !! with NullPointerException.
                    val input = EvalContext()
                    input.value = context!!.value
                    val variables = context.variables
                    if (variables != null) input.variables = variables
                    input.value = arg2
                    return arg1(input, "eval2")
                } else {
                    ErrorThrower.throwError(Messages.concat("eval2() must be block: ", arg1))
                    return null
                }
            }
        }

        @JvmField
        val IF = object: BuiltinFunction("if", 3) {
            @Throws(JSONException::class)
            override fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
                val ev: Evalable
                var tag = "if"
                // Only the chosen branch runs: an Evalable branch is invoked with the caller's
                // context, tagged "if" or "if.else", and any other value is returned as is. So
                // if(c, 5, b) returns 5 when c is true, without running b.
                if (Conditions.isTrue(args[0])) {
                    val o = args[1]
                    if (o is Evalable) ev = o
                    else return o
                } else {
                    val o = args[2]
                    if (o is Evalable) {
                        ev = o
                        tag = "if.else"
                    } else {
                        return o
                    }
                }

                return ev.invoke(context, tag)
            }
        }

        @JvmField
        val COALESCE = object: BuiltinFunction("coalesce", 2) {
            // This returns arg1 unless it is null; two nulls give null.
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?)
                = if (arg1 == null) arg2 else arg1
        }

        @JvmField
        val COMPARE_VERSION = object: BuiltinFunction("compareVersion", 2) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                return when {
                    // null sorts before any version, and two nulls compare equal.
                    arg1 == null -> if (arg2 == null) 0 else -1
                    arg2 == null -> 1
                    arg1 is String && arg2 is String -> {
                        // Splitting is on a literal dot, and trailing empty parts are dropped, so
                        // "1.2." splits like "1.2".
                        val split1 = arg1.split(Regex("""\.""")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val split2 = arg2.split(Regex("""\.""")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (i in 0 until kotlin.math.min(split1.size, split2.size)) {
                            if (split1[i] != split2[i]) {
                                return try {
                                    // The first differing segment decides, numerically when both
                                    // parse as Int. "1.10" against "1.9" gives 1 because 10 > 9,
                                    // and sign keeps the result at -1, 0 or 1.
                                    split1[i].toInt().compareTo(split2[i].toInt()).sign
                                } catch (e: NumberFormatException) {
                                    // Non-numeric segments fall back to String.compareTo, whose
                                    // result is the raw character difference rather than its sign:
                                    // "1.a" against "1.c" gives -2.
                                    split1[i].compareTo(split2[i])
                                }
                            }
                        }
                        // When the shared prefix is equal, the version with more segments is
                        // greater: "1.2" against "1.2.0" gives -1, and "1.0" against "1" gives 1.
                        split1.size.compareTo(split2.size).sign
                    }
                    else -> throw IllegalArgumentException("compareVersion $arg1,$arg2 is not supported")
                }
            }
        }

        @JvmField
        val RANDOM = object: BuiltinFunction("random", 1) {
            override fun invoke(context: EvalContext?, arg1: Any?, arg2: Any?): Any? {
                // The bound must be an Int; any other type, null included, fails this cast with an
                // exception.
                val bound = arg1 as Int
                if (randomState == null) {
                    val seed = System.currentTimeMillis()
                    randomState = Random(seed)
                }
                // Random.nextInt(bound) returns a value from 0 up to bound - 1, so random(6) gives
                // 0 to 5. A bound of zero or less throws IllegalArgumentException.
                return randomState!!.nextInt(bound)
            }
        }
    }
}
