/*
 * Holds the operators, functions and reference resolvers of an expression evaluator. The static
 * block fills the shared INSTANCE. Every name goes into a map, one-character names also go into a
 * char-indexed array for direct lookup, and resolvers are kept sorted by priority. resolveRef asks
 * the resolvers in that order and takes the first non-null PathNode. The copy constructor gives
 * separate containers, so registering on a copy leaves INSTANCE's containers unchanged.
 */
package com.kwai.network.core;

import com.kwai.network.library.neo2.rpn.util.ExtraFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import unnamed.ErrorThrower;

public class FunctionRegistry {

    /**
     * Orders resolvers by ascending priority() value, so a lower value is consulted first by
     * resolveRef.
     */
    public static final Comparator<PathResolver> NAME_COMPARATOR = new Comparator<PathResolver>() {
        @Override
        public int compare(final PathResolver resolver1, final PathResolver resolver2) {
            return Integer.compare(resolver1.priority(), resolver2.priority());
        }
    };

    /**
     * Declared before the static block, so by textual initialization order both INSTANCE and
     * NAME_COMPARATOR exist when the block runs.
     */
    public static final FunctionRegistry INSTANCE = new FunctionRegistry();

    /**
     * Indexed by the character code of a one-character name. Its 127 slots hold only codes 0 to
     * 126; a one-character name at 127 or above would throw ArrayIndexOutOfBoundsException.
     */
    public final OperatorDef[] operatorTable;

    /**
     * Keyed by full name. A later registration under the same name replaces the earlier one, both
     * here and in the array.
     */
    public final HashMap<String, OperatorDef> operatorsByName = new HashMap<>();

    /**
     * Re-sorted with NAME_COMPARATOR after every registerResolvers call.
     */
    public final ArrayList<PathResolver> refResolvers = new ArrayList<>();

    static {
        for (final OperatorDef operatorDef : new OperatorDef[] {
            OperatorDef.ADD,
            OperatorDef.SUB,
            OperatorDef.MUL,
            OperatorDef.DIV,
            OperatorDef.MOD,
            OperatorDef.BIT_AND,
            OperatorDef.BIT_OR,
            OperatorDef.BIT_XOR,
            OperatorDef.BIT_NOT,
            OperatorDef.LSH,
            OperatorDef.RSH,
            OperatorDef.URSH,
            OperatorDef.TENARY_1,
            OperatorDef.TENARY_2,
            OperatorDef.EQ,
            OperatorDef.NEQ,
            OperatorDef.LT,
            OperatorDef.GT,
            OperatorDef.LE,
            OperatorDef.GE,
            OperatorDef.LOGIC_AND,
            OperatorDef.LOGIC_OR,
            OperatorDef.LOGIC_NOT,
        }) {
            // Same placement rule as registerOperator. For example, a name "+" would land at index
            // 43 and in the map, while a two-character name goes only into the map.
            if (operatorDef.name.length() == 1) {
                INSTANCE.operatorTable[operatorDef.name.charAt(0)] = operatorDef;
            }
            INSTANCE.operatorsByName.put(operatorDef.name, operatorDef);
        }

        for (final FunctionDef functionDef : new FunctionDef[] {
            FunctionDef.INT,
            FunctionDef.NUMBER,
            FunctionDef.STRING,
            FunctionDef.BOOLEAN,
            FunctionDef.ARRAY,
            FunctionDef.OBJECT,
            FunctionDef.ANY,
            FunctionDef.NULL,
            FunctionDef.IS_INT,
            FunctionDef.IS_NUMBER,
            FunctionDef.IS_STRING,
            FunctionDef.IS_BOOLEAN,
            FunctionDef.IS_ARRAY,
            FunctionDef.IS_OBJECT,
            FunctionDef.IS_ANY,
            FunctionDef.IS_NULL,
            FunctionDef.JSON_TO_STRING,
            FunctionDef.JSON_FROM_STRING,
            FunctionDef.STRING_FORMAT,
            FunctionDef.MATH_FLOOR,
            FunctionDef.MATH_CEIL,
            FunctionDef.MATH_ROUND,
            FunctionDef.MATH_ABS,
            FunctionDef.MATH_MIN,
            FunctionDef.MATH_MAX,
            FunctionDef.MATH_POW,
            FunctionDef.MATH_LOG,
            FunctionDef.MATH_SQRT,
            FunctionDef.MATH_RANDOM,
            FunctionDef.MATH_RANDOM_INT,
            FunctionDef.MATH_CLAMP,
            FunctionDef.MATH_CLAMP_INT,
            FunctionDef.PICK,
            FunctionDef.PICK_INT,
            FunctionDef.STRING_CONTAINS,
            FunctionDef.STRING_REPLACE,
            FunctionDef.JSON_STRINGIFY,
            FunctionDef.JSON_PARSE,
            FunctionDef.BASE64_ENCODE,
            FunctionDef.BASE64_DECODE,
            FunctionDef.STRING_SPLIT,
            FunctionDef.STRING_HEX_TO_INT,
            FunctionDef.MD5,
            FunctionDef.SHA1,
            FunctionDef.ARRAY_LENGTH,
            FunctionDef.ARRAY_PUSH,
            FunctionDef.ARRAY_POP,
            FunctionDef.ARRAY_CONCAT,
            FunctionDef.MATH_PI,
            FunctionDef.MATH_E,
            FunctionDef.STRING_SLICE,
            FunctionDef.NOW,
            FunctionDef.DATE_FORMAT,
            FunctionDef.DATE_DIFF,
            FunctionDef.DATE_PARSE,
            FunctionDef.BITMAP,
            FunctionDef.LOG,
            FunctionDef.TO_FIXED,
            FunctionDef.DEFAULT,
            FunctionDef.ERROR,
            FunctionDef.STRING_LENGTH,
            FunctionDef.STRING_TRIM,
            FunctionDef.STRING_TO_UPPER,
            FunctionDef.STRING_TO_LOWER,
        }) {
            // FunctionDef values pass through registerOperator, so they share one namespace, array
            // and map with the operators.
            INSTANCE.registerOperator(functionDef);
        }
        // These are registered after the built-ins, so any that shares a built-in's name replaces
        // it.
        for (final FunctionDef extraFunction : new FunctionDef[] {
            ExtraFunctions.urlEncodeFunction,
            ExtraFunctions.urlDecodeFunction,
            ExtraFunctions.parseUrlFunction
        }) {
            INSTANCE.registerOperator(extraFunction);
        }
        // All four resolvers are passed in one call, so the list is sorted once.
        INSTANCE.registerResolvers(
            GlobalRefResolver.INSTANCE,
            ContextRefResolver.INSTANCE,
            ArgumentRefResolver.INSTANCE,
            FieldRefResolver.INSTANCE
        );
    }

    public FunctionRegistry() {
        this.operatorTable = new OperatorDef[127];
    }

    public FunctionRegistry(FunctionRegistry other) {
        // Shallow copy: the array, map and list are new, but the OperatorDef and PathResolver
        // objects are shared with other.
        this.operatorTable = new OperatorDef[other.operatorTable.length];
        System.arraycopy(
            other.operatorTable,
            0,
            this.operatorTable,
            0,
            this.operatorTable.length
        );
        this.operatorsByName.putAll(other.operatorsByName);
        this.refResolvers.addAll(other.refResolvers);
    }

    public void registerOperator(final OperatorDef operator) {
        if (operator.name.length() == 1) {
            operatorTable[operator.name.charAt(0)] = operator;
        }
        operatorsByName.put(operator.name, operator);
    }

    public void registerResolvers(final PathResolver ...resolvers) {
        for (final PathResolver resolver : resolvers) {
            // Duplicates by equals are skipped, so a resolver registered twice is still consulted
            // only once.
            if (!refResolvers.contains(resolver)) {
                refResolvers.add(resolver);
            }
        }
        // Collections.sort is stable, so resolvers with equal priority keep their registration
        // order.
        Collections.sort(refResolvers, NAME_COMPARATOR);
    }

    public PathNode resolveRef(String name) {
        PathNode ref;
        for (final PathResolver resolver : refResolvers) {
            ref = resolver.resolve(name);
            if (ref != null) {
                return ref;
            }
        }
        // No resolver matched. The error goes through ErrorThrower.error, and null is returned
        // only if that call returns.
        ErrorThrower.error("unknown ref: " + name);
        return null;
    }
}
