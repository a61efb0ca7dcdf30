/*
 * Keeps a per-key history of values in SharedPreferences and exposes it to an expression
 * evaluator, both as registered functions and as "pstore." paths. Each key holds a JSON array of
 * {t, l, v} objects, oldest first, where t is epoch seconds, l the launch number and v the value,
 * with long, float and double tagged. Reads go through getEntries, which parses the array and
 * trims it with filterEntries. Writes go through saveEntries, either appending to the history
 * (addPValue) or replacing it with one entry (setValue and path writes).
 */
package com.kwai.network.core;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorThrower;

@SuppressLint("MagicNumber")
public class PreferenceStore {

    /**
     * Shared zero-length result that filterEntries returns when every entry is dropped.
     */
    public static final PrefEntry[] EMPTY = new PrefEntry[0];
    public final SharedPreferences prefs;
    public final int sessionId;
    public volatile boolean pending;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        // sessionId is one more than the stored "__launchid" integer, or 1 when that key is
        // absent. Every entry written by this instance is stamped with it, and filterEntries
        // measures launch age against it.
        this.sessionId = prefs.getInt("__launchid", 0) + 1;
    }

    public void registerFunctions(FunctionRegistry registry) {
        registry.registerFunction(new FunctionDef("addPValue", 5) {
            @Override
            public Object evaluate(EvalContext eval, Object... args) {
                // Arguments are key, value, retainDays, retainLaunches and retainCount. The casts
                // throw ClassCastException if the three limits are not Integers.
                String key = (String) args[0];
                Object value = args[1];
                int retainDays = (Integer) args[2];
                int retainLaunches = (Integer) args[3];
                int retainCount = (Integer) args[4];

                // load exists entries
                PrefEntry[] entries = EMPTY;
                // The whole stored history is loaded unfiltered (limits 0, 0, Integer.MAX_VALUE),
                // so trimming happens once below with this call's limits. Any failure while
                // loading leaves the history empty, and the key is then overwritten.
                if (prefs.getString(key, null) != null) {
                    try {
                        entries = getEntries(key, 0, 0, Integer.MAX_VALUE).toArray(new PrefEntry[0]);
                    } catch (Exception ignored) {
                    }
                }

                // A null value adds no entry, but the existing history is still trimmed and
                // rewritten.
                if (value != null) {
                    PrefEntry item = new PrefEntry();
                    item.time = nowSeconds();
                    item.launch = sessionId;
                    item.value = value;

                    // append the new entry
                    PrefEntry[] neo = new PrefEntry[entries.length + 1];
                    System.arraycopy(entries, 0, neo, 0, entries.length);
                    neo[entries.length] = item;
                    entries = neo;
                }

                // expire values
                entries = filterEntries(entries, retainDays, retainLaunches, retainCount);
                // An empty result is still saved as "[]" rather than removing the key.
                saveEntries(key, entries);

                // returns values
                return valuesOf(Arrays.asList(entries));
            }
        });

        // After filterEntries applies the fetch limits, getPValues returns only the values and
        // getPItems the PrefEntry objects. Zero disables a limit, so (key, 0, 0, 0) returns the
        // full history.
        registry.registerFunction(new FunctionDef("getPValues", 4) {
            @Override
            public Object evaluate(EvalContext eval, Object... args) {
                String key = (String) args[0];
                int fetchDays = (int) args[1];
                int fetchLaunches = (int) args[2];
                int fetchCount = (int) args[3];
                return valuesOf(getEntries(key, fetchDays, fetchLaunches, fetchCount));
            }
        });
        registry.registerFunction(new FunctionDef("getPItems", 4) {
            @Override
            public Object evaluate(EvalContext eval, Object... args) {
                String key = (String) args[0];
                int fetchDays = (int) args[1];
                int fetchLaunches = (int) args[2];
                int fetchCount = (int) args[3];
                return getEntries(key, fetchDays, fetchLaunches, fetchCount);
            }
        });

        // Only the name argument is used; the evaluator's default is ignored. Null comes back when
        // the key is absent or its history is empty.
        registry.registerFunction(new FunctionDef("getPValue", 1) {
            @Override
            public Object apply(EvalContext eval, Object name, Object defaultVal) {
                String key = (String) name;
                return getValue(key);
            }
        });
        registry.registerFunction(new FunctionDef("getPItem", 1) {
            @Override
            public Object apply(EvalContext eval, Object name, Object defaultVal) {
                String key = (String) name;
                return getEntry(key);
            }
        });

        // Replaces the key's whole history with one entry, or removes the key when value is null;
        // always returns 1.
        registry.registerFunction(new FunctionDef("setPValue", 2) {
            @Override
            public Object apply(EvalContext eval, Object name, Object value) {
                String key = (String) name;
                setValue(key, value);
                return 1;
            }
        });
        registry.registerFunction(new FunctionDef("removePKey", 1) {
            @Override
            public Object apply(EvalContext eval, Object name, Object defaultVal) {
                String key = (String) name;
                removeKey(key);
                return 1;
            }
        });
        // A null or empty list removes the key. Otherwise the list's elements become the new
        // history in the given order.
        registry.registerFunction(new FunctionDef("setPItems", 2) {
            @Override
            public Object apply(EvalContext eval, Object name, Object items) {
                String key = (String) name;

                List<PrefEntry> entryList = JsonListUtils.asList(items);
                if (entryList != null && !entryList.isEmpty()) {
                    PrefEntry[] entries = entryList.toArray(new PrefEntry[entryList.size()]);
                    saveEntries(key, entries);
                } else {
                    removeKey(key);
                }
                return 1;
            }
        });

        /* ========================================
         * ----- -- pstore path api ---------------
         * pstore.SomePref.some1.some2...
         * pstore.SomePref
         * ======================================== */
        registry.registerResolvers(new PathResolver() {
            @Override
            public PathNode resolve(String path) {
                // Example: "pstore.Prefs.a.b" gives key "Prefs" and subKey "a.b", while
                // "pstore.Prefs" gives subKey null. The bare "pstore." returns null and is left to
                // other resolvers.
                if (path.startsWith("pstore.") && path.length() > 7) {
                    String subPath = path.substring(7);
                    int sep = subPath.indexOf('.');
                    if (sep < 0) {
                        return new PrefPathNode(path, subPath, null);
                    } else {
                        return new PrefPathNode(path, subPath.substring(0, sep), subPath.substring(sep + 1));
                    }
                }
                return null;
            }

            @Override
            public int priority() {
                return 19;
            }
        });
    }

    /**
     * Keeps input order, so for a history the result runs from oldest to newest.
     */
    public static List valuesOf(List<PrefEntry> entries) {
        List<Object> items = new ArrayList<>();
        for (PrefEntry entry : entries) {
            items.add(entry.value);
        }
        return items;
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public PrefEntry getEntry(String key) {
        // retainCount 1 keeps only the last array element, which is the newest entry because
        // appends go to the end.
        List<PrefEntry> entries = getEntries(key, 0, 0, 1);
        if (entries.isEmpty()) return null;
        return entries.get(0);
    }

    public Object getValue(String key) {
        PrefEntry entry = getEntry(key);
        if (entry == null) return null;
        return entry.value;
    }

    /**
     * Any earlier history under the key is discarded, including entries that addPValue limits
     * would have kept.
     */
    public void setValue(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            PrefEntry item = new PrefEntry();
            item.time = nowSeconds();
            item.launch = sessionId;
            item.value = value;

            PrefEntry[] entries = new PrefEntry[1];
            entries[0] = item;
            saveEntries(key, entries);
        }
    }


    /*========================================
    /*--- pstore.some.subKey path access ------
    /*----------------------------------------*/
    public class PrefPathNode extends PathNode {
        public final String key;
        public final String subKey;

        /**
         * Binds a "pstore." path to a preference key and to a dotted sub-path inside that key's
         * latest value; a null subKey addresses the whole value.
         */
        public PrefPathNode(String path, String key, String subKey) {
            super(path);
            this.key = key;
            this.subKey = subKey;
        }

        @Override
        public Object read(EvalContext eval, Object defaultVal) {
            Object value = getValue(key);
            return PathUtil.getPath(value, subKey);
        }

        @Override
        public void write(EvalContext eval, Object value) {
            String sub = subKey;
            // Without a sub-path the value replaces the key's history. With one, the latest value
            // is edited as a JSONObject, and a missing or non-object value is first replaced by an
            // empty object. The result is saved as a single new entry.
            if (sub == null) {
                setValue(key, value);
            } else {
                Object parent = getValue(key);
                if (!(parent instanceof JSONObject)) {
                    parent = new JSONObject();
                }
                PathUtil.setPath(parent, sub, value);
                setValue(key, parent);
            }
        }
    }

    /*--------- classes ---------*/
    public static class PrefEntry implements PathAccessor {
        /**
         * Seconds since the epoch when the entry was written, taken from nowSeconds.
         */
        public long time;
        /**
         * The store's sessionId at the time of writing.
         */
        public int launch;
        public Object value;

        @Override
        public Object getPath(String subPath) {
            // Example: "value.name" strips the six-character "value." prefix and looks up "name"
            // inside value. Any other unrecognised path yields null.
            switch (subPath) {
                case "time":
                    return time;
                case "launch":
                    return launch;
                case "value":
                    return value;
                default:
                    if (subPath.startsWith("value.")) {
                        return PathUtil.getPath(value, subPath.substring(6));
                    }
                    break;
            }
            return null;
        }

        @Override
        public boolean canSetPath() {
            return true;
        }

        @Override
        public void setPath(String subPath, Object value) {
            // Only the value, or a path inside it, can be changed; time, launch and any other path
            // go to ErrorThrower.raise.
            if ("value".equals(subPath)) {
                this.value = value;
                return;
            }
            if (subPath != null && subPath.startsWith("value.")) {
                PathUtil.setPath(this.value, subPath.substring(6), value);
                return;
            }
            ErrorThrower.raise("set " + subPath + " is not supported");
        }

        @NonNull
        @Override
        public String toString() {
            return "{time:" + time + ",launch:" + launch + ",value:" + value + "}";
        }
    }


    /*****************************************
     * Json-Text <--> Array<PrefItems>
     */

    // Tags long, float and double values with a type prefix so they are read back as the same type.
    public final Object encodeValue(Object value) {
        if (value instanceof Long) {
            return Messages.concat("__l_", value);
        } else if (value instanceof Float) {
            return Messages.concat("__f_", value);
        } else if (value instanceof Double) {
            return Messages.concat("__d_", value);
        } else {
            return value;
        }
    }

    // Restores the number type tagged by encodeValue.
    public final Object decodeValue(Object value) {
        // The four-character prefix is stripped before parsing, so "__d_1.5" becomes the Double
        // 1.5. Any stored string with one of these prefixes is treated as a number, and a
        // non-numeric remainder throws NumberFormatException out of getEntries.
        if (value instanceof String) {
            String str = (String) value;
            if (str.startsWith("__l_")) {
                return Long.parseLong(str.substring(4));
            }
            if (str.startsWith("__f_")) {
                return Float.parseFloat(str.substring(4));
            }
            if (str.startsWith("__d_")) {
                return Double.parseDouble(str.substring(4));
            }
        }
        return value;
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Returns an empty list when the key is absent or its text is not a valid array of {t, l, v}
     * objects. Otherwise it returns a fixed-size list from Arrays.asList, so callers cannot add or
     * remove items.
     */
    public List<PrefEntry> getEntries(String key, int retainDays, int retainLaunches, int retainCount) {
        String saved = prefs.getString(key, null);
        if (saved == null) {
            return new ArrayList<>();
        }

        try {
            JSONArray jsArray = new JSONArray(saved);
            PrefEntry[] entries = new PrefEntry[jsArray.length()];

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject item = jsArray.getJSONObject(i);
                PrefEntry entry = new PrefEntry();
                entry.time = item.getLong("t");
                entry.launch = item.getInt("l");
                entry.value = decodeValue(item.get("v"));
                entries[i] = entry;
            }
            entries = filterEntries(entries, retainDays, retainLaunches, retainCount);
            return Arrays.asList(entries);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The write uses apply(), so it completes asynchronously. On a JSONException nothing is
     * written and the previous text under the key stays.
     */
    public void saveEntries(String key, PrefEntry[] entries) {
        try {
            JSONArray saved = new JSONArray();
            for (PrefEntry entry : entries) {
                JSONObject item = new JSONObject();
                item.put("t", entry.time);
                item.put("l", entry.launch);
                item.put("v", encodeValue(entry.value));
                saved.put(item);
            }
            prefs.edit().putString(key, saved.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /**
     * Assumes entries are ordered oldest first, and ignores any limit that is zero or negative.
     * Example with five entries and retainCount 3: firstIndex becomes 2, and the time and launch
     * check then scans forward from there.
     */
    public PrefEntry[] filterEntries(PrefEntry[] entries, int retainDays, int retainLaunches, int retainCount) {
        int firstIndex = 0;
        int lastIndex = entries.length;

        // keep at most retainCount newest entries
        if (retainCount > 0 && retainCount < lastIndex) {
            firstIndex = lastIndex - retainCount;
        }

        // drop entries older than the time or launch limits
        if (retainDays > 0 || retainLaunches > 0) {
            // Example: retainDays 2 gives minTime as now minus 172800 seconds. retainLaunches 1
            // with sessionId 10 gives minLaunch 9, so only entries from launch 10 pass.
            long minTime = nowSeconds() - retainDays * 86400L;
            int minLaunch = sessionId - retainLaunches;
            // The scan stops at the first entry that meets both limits, so only a leading run is
            // dropped. Later entries are kept even if they would fail.
            for (int i = firstIndex; i < lastIndex; i++) {
                PrefEntry entry = entries[i];
                if ((retainDays <= 0 || entry.time >= minTime) &&
                        (retainLaunches <= 0 || entry.launch > minLaunch)) {
                    // first entry within the limits
                    break;
                }
                firstIndex++;
            }
        }

        // If nothing is dropped, the caller's own array is returned; if everything is dropped, the
        // shared EMPTY array; otherwise a trimmed copy.
        if (firstIndex == 0) {
            return entries;
        } else if (firstIndex == lastIndex) {
            return EMPTY;
        } else {
            // reduce entries
            PrefEntry[] neo = new PrefEntry[lastIndex - firstIndex];
            System.arraycopy(entries, firstIndex, neo, 0, neo.length);
            return neo;
        }
    }

}
