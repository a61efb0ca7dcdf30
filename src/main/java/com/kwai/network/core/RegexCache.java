/*
 * Compiles each regex once while it stays cached, and wraps each matcher in a MatchState that
 * remembers its find and matches results. The pattern cache is shared by all threads, while the
 * last MatchState is kept per thread.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexCache {
    public static final ConcurrentHashMap<String, Pattern> patternCache = new ConcurrentHashMap();
    /**
     * One-entry memo per thread: a call with the same regex and text as the last one on the same
     * thread returns that very MatchState, with its matcher position and cached results.
     */
    private static final ThreadLocal<MatchState> lastMatcherOnThread = new ThreadLocal<>();

    public static MatchState matcher(@NonNull String regex, @NonNull String text) {
        MatchState last = lastMatcherOnThread.get();
        // A fresh state is built only to compare its regex and input with the remembered one.
        MatchState state = new MatchState(regex, text);
        if (state.equals(last)) {
            return last;
        } else {
            ConcurrentHashMap<String, Pattern> cache = patternCache;
            Pattern pattern = cache.get(regex);
            if (pattern == null) {
                pattern = Pattern.compile(regex);
                int size = cache.size();
                // The cache is bounded by clearing it entirely rather than evicting one entry:
                // with 16 patterns cached, a 17th regex empties the map and leaves only itself.
                if (size >= 16) {
                    cache.clear();
                }

                cache.put(regex, pattern);
            }

            Matcher matcher = pattern.matcher(text);
            state.matcher = matcher;
            lastMatcherOnThread.set(state);
            return state;
        }
    }

    public static class MatchState {
        public final String regex;
        public final String input;
        public Matcher matcher;
        public Boolean findResult;
        public Boolean matchesResult;

        public MatchState(String pattern, String input) {
            this.regex = pattern;
            this.input = input;
        }

        /**
         * The result is computed once, and later calls return it without advancing the matcher. A
         * matches call in between discards it, so find then runs on the matcher again.
         */
        public boolean find() {
            if (findResult == null) {
                this.matchesResult = null;
                this.findResult = matcher.find();
            }

            return findResult;
        }

        public boolean matches() {
            if (this.matchesResult == null) {
                this.findResult = null;
                this.matchesResult = this.matcher.matches();
            }

            return this.matchesResult;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof MatchState) {
                MatchState o = (MatchState) obj;
                return this.regex.equals(o.regex) && this.input.equals(o.input);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int regexHash = this.regex.hashCode();
            int inputHash = this.input.hashCode();
            return regexHash ^ inputHash;
        }
    }
}
