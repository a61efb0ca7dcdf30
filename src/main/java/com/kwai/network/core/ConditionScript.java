/*
 * Evaluates a condition script against a data object and records the values it reads in a result
 * JSON object. evaluate stores the script, then parses and runs it with a tokenizer whose function
 * registry is built lazily, once per instance, from the defaults plus nine functions constructed
 * with this instance. findValue resolves a path in the data and can store the found value as text
 * under that path in result, so result ends up holding the script and the inputs it touched. A
 * value of Integer 1 or Boolean true, an empty script, or any exception gives Success; any other
 * value gives Failure.
 */
package com.kwai.network.core;

import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import unnamed.Function3Type;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Lazy2;
import unnamed.StringUtils2;
import unnamed.SynchronizedLazy;
import kotlin.Unit;

public final class ConditionScript {
    /**
     * Collects the script text, each saved path mapped to its value's text, and rule-check output
     * merged in by matchRule; both ScriptResult kinds carry it.
     */
    @NotNull
    public final JSONObject result;
    @Nullable
    public final Object data;
    @Nullable
    public final HashMap<String, CheckPointRuleMap> ruleMap;
    /**
     * Holds the FunctionRegistry that EngineInitializer builds on the first getValue call in
     * evaluate.
     */
    @NotNull
    public final Lazy2 scriptEngine;
    @Nullable
    public final Function3Type<String, JSONObject, JSONObject, Unit> callback;

    public ConditionScript(@Nullable Object data2, @Nullable HashMap<String, CheckPointRuleMap> ruleMap2, @Nullable Function3Type<? super String, ? super JSONObject, ? super JSONObject, Unit> callback2) {
        this.data = data2;
        this.ruleMap = ruleMap2;
        this.callback = (Function3Type<String, JSONObject, JSONObject, Unit>) callback2;
        this.result = new JSONObject();
        this.scriptEngine = new SynchronizedLazy<>(new EngineInitializer());
    }

    public final boolean isNotHttpUrl(Object placeHolder) throws JSONException {
        String str = placeHolder instanceof String ? (String) placeHolder : null;
        if (str == null) {
            str = "";
        }
        Object found = findValue(str, true);
        String value = found instanceof String ? (String) found : null;
        if (value == null) {
            return true;
        }
        if (value.length() != 0 && ((value.length() > 6 && value.substring(0, 7).equalsIgnoreCase("http://")) || (value.length() > 7 && value.substring(0, 8).equalsIgnoreCase("https://")))) {
            return false;
        }
        return true;
    }

    /**
     * Reads the value at the checkPointValue path, and when it is non-empty and ruleMap has an
     * entry for ruleId, runs RuleChecker on it. A non-empty check result is merged into result and
     * gives true; an empty value, a missing rule or an empty check result gives false.
     */
    public static final boolean matchRule(ConditionScript script, Object checkPointValue, Object ruleId) throws JSONException {
        String str = ruleId instanceof String ? (String) ruleId : null;
        if (str == null) {
            str = "";
        }
        String path = checkPointValue instanceof String ? (String) checkPointValue : null;
        Object obj = script.findValue(path != null ? path : "", true);
        if (!script.isEmpty2(obj)) {
            HashMap<String, CheckPointRuleMap> hashMap = script.ruleMap;
            CheckPointRuleMap checkPointRuleMap = hashMap != null ? hashMap.get(str) : null;
            if (checkPointRuleMap != null) {
                JSONObject result2 = RuleChecker.checkWithDefaults(new RuleChecker(null, script.ruleMap), obj, checkPointRuleMap, null, 4);
                if (result2.length() != 0) {
                    JsonPathUtil.merge(script.result, result2);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when the current time in milliseconds lies between the Long values found
     * at the start and end paths, bounds included. A missing or non-Long bound, an Integer
     * included, counts as out of range, and the end path is read only when the start is a Long.
     * Example: start 1000, end 2000, now 1500 gives false; now 2500 gives true.
     */
    public final boolean isOutOfRange(Object start, Object end) throws JSONException {
        String str = start instanceof String ? (String) start : null;
        if (str == null) {
            str = "";
        }
        String str2 = end instanceof String ? (String) end : null;
        if (str2 == null) {
            str2 = "";
        }
        Object obj = findValue(str, true);
        if (!(obj instanceof Long)) {
            obj = null;
        }
        Long time = (Long) obj;
        if (time != null) {
            long start2 = time.longValue();
            Object obj2 = findValue(str2, true);
            if (!(obj2 instanceof Long)) {
                obj2 = null;
            }
            Long time2 = (Long) obj2;
            if (time2 != null) {
                long end2 = time2.longValue();
                long now = System.currentTimeMillis();
                if (start2 > now || now > end2) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves placeHolder as a path in data through JsonPathUtil; with no data the value is null.
     * With saveResult the value's toString, or "" for null, is written into result under the path,
     * replacing any earlier entry for that key.
     */
    public final Object findValue(String placeHolder, boolean saveResult) throws JSONException {
        LogUtil.logJoined(placeHolder, " find value is start", "ConditionScript");
        Object obj;
        Object obj3 = this.data;
        if (obj3 != null) {
            obj = JsonPathUtil.getValue(obj3, placeHolder);
        } else {
            obj = null;
        }
        if (saveResult) {
            String text = obj != null ? obj.toString() : null;
            this.result.put(placeHolder, text == null ? "" : text);
        }
        Logger2.debug("ConditionScript", placeHolder + " find value is " + obj);
        return obj;
    }

    /**
     * A string containing a dot is first treated as a data path and replaced by the value found
     * there. Null, an empty string, list, map or set, Long 0 and Integer 0 count as empty; any
     * other type, such as Boolean or Double, is not. Example: "a.b" resolving to 0L is empty,
     * while "ab" is checked as literal text and is not.
     */
    public final boolean isEmpty2(Object placeHolder) throws JSONException {
        if ((placeHolder instanceof String) && StringUtils2.contains((CharSequence) placeHolder, ".", false)) {
            placeHolder = findValue((String) placeHolder, true);
        }
        if (placeHolder == null) {
            return true;
        }
        if (placeHolder instanceof String) {
            if (((String) placeHolder).length() == 0) {
                return true;
            }
            return false;
        } else if (placeHolder instanceof List) {
            if (((List) placeHolder).isEmpty()) {
                return true;
            }
            return false;
        } else if (placeHolder instanceof Map) {
            if (((Map) placeHolder).isEmpty()) {
                return true;
            }
            return false;
        } else if (placeHolder instanceof Set) {
            if (((Set) placeHolder).isEmpty()) {
                return true;
            }
            return false;
        } else if (placeHolder instanceof Long) {
            if (placeHolder.equals(0L)) {
                return true;
            }
            return false;
        } else if (!(placeHolder instanceof Integer)) {
            return false;
        } else {
            if (placeHolder.equals(0)) {
                return true;
            }
            return false;
        }
    }

    /**
     * When i has the 2 bit set, saveResult is forced to true; otherwise z is used. For example i =
     * 2 saves even with z false, and i = 0 passes z through.
     */
    public static Object findValueWithDefaults(ConditionScript conditionScript, String name, boolean z, int i) throws JSONException {
        return conditionScript.findValue(name, (i & 2) != 0 ? true : z);
    }

    /**
     * Builds the registry from DEFAULT_FUNCTIONS plus nine condition functions, each constructed
     * with the enclosing ConditionScript.
     */
    private final class EngineInitializer extends Lambda implements Function0 {
        EngineInitializer() {
            super(0);
        }

        @Override // unnamed.Function0
        public Object invoke() {
            FunctionRegistry engine = new FunctionRegistry(FunctionRegistry.DEFAULT_FUNCTIONS);
            engine.register(new FirstConditionFunction(ConditionScript.this));
            engine.register(new VisitFunction(ConditionScript.this));
            engine.register(new ThirdConditionFunction(ConditionScript.this));
            engine.register(new FourthConditionFunction(ConditionScript.this));
            engine.register(new FifthConditionFunction(ConditionScript.this));
            engine.register(new SixthConditionFunction(ConditionScript.this));
            engine.register(new SeventhConditionFunction(ConditionScript.this));
            engine.register(new EighthConditionFunction(ConditionScript.this));
            engine.register(new UrlValidityFunction(ConditionScript.this));
            return engine;
        }
    }

    @NotNull
    public final ScriptResult evaluate(@Nullable String jsScript) throws JSONException {
        this.result.put("script", jsScript);
        // A null or empty script passes without building the function registry.
        if (jsScript == null || jsScript.length() == 0) {
            Logger2.debug("ConditionScript", "not set jsScript so as success");
            return new ScriptResult.Success(this.result);
        }
        // The evaluation root is the same data object that findValue reads.
        EvalContext2 context = new EvalContext2();
        context.root = this.data;
        ExpressionTokenizer2 tokenizer = new ExpressionTokenizer2(jsScript, 0, jsScript.length(), (FunctionRegistry) this.scriptEngine.getValue());
        try {
            Object o = Expression.parser.parse(tokenizer, "eval").evaluate(context, "eval");
            // Only Integer 1 or Boolean.TRUE is a match; 1L, "1" or 1.0 are not equal here and
            // give Failure.
            if (Intrinsics.areEqual(o, 1) || Intrinsics.areEqual(o, Boolean.TRUE)) {
                Logger2.debug("ConditionScript", "script:" + jsScript + " result match");
                return new ScriptResult.Success(this.result);
            }
            Logger2.debug("ConditionScript", "script:" + jsScript + " misMatch");
            return new ScriptResult.Failure(this.result);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ConditionScript", "executeNeoDsl " + e);
            return new ScriptResult.Success(this.result);
        }
    }
}
