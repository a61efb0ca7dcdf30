/*
 * Holds the patterns that split a textual thread dump into threads and frames, the helper that
 * closes the thread being read, and the two value types this produces. A caller walks the dump
 * line by line, holding the current header match and its frames. Each new header, and the end of
 * input, goes through flushPendingThread, which turns the pending pair into a ThreadInfo and
 * resets both holders.
 */
package com.moloco.sdk.internal.error.crash.anr;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AnrTraceParser {

    // Thread header line: quoted name, optional daemon flag, priority, thread id and state.
    @NotNull
    public static final Regex THREAD_HEADER_PATTERN = new Regex("^\"(.+)\"(?: daemon)? prio=\\d+ tid=(\\d+) (\\S+)");

    // Stack frame line: class, method and the source location in parentheses.
    @NotNull
    public static final Regex STACK_FRAME_PATTERN = new Regex("^\\s+at\\s+([\\w.$]+)\\.([\\w$<>-]+)\\((.*)\\)\\s*$");

    // Source location of the form file:line.
    @NotNull
    public static final Regex SOURCE_LOCATION_PATTERN = new Regex("^(.+):(-?\\d+)$");

    /**
     * Both holders are reset even when no header is pending, so frames gathered without a header
     * are discarded; each call hands out a fresh list, so finished threads never share a frame
     * list. An id too long for a long falls back to -1.
     */
    public static final void flushPendingThread(Ref.ObjectRef headerHolder, Ref.ObjectRef framesHolder, ArrayList collector) {
        MatchResult hmm = (MatchResult) headerHolder.element;
        
        if (hmm != null) {
            String namePart = (String) hmm.getGroupValues().get(1);
            String idPart = (String) hmm.getGroupValues().get(2);
            String statePart = (String) hmm.getGroupValues().get(3);
            
            long parsedId = -1L;
            Long nullableId = StringsKt.toLongOrNull(idPart);
            
            if (nullableId != null) {
                parsedId = nullableId;
            }
            
            List<StackFrame> capturedFrames = (List<StackFrame>) framesHolder.element;
            ThreadInfo threadObj = new ThreadInfo(parsedId, namePart, statePart, capturedFrames);
            
            collector.add(threadObj);
        }

        headerHolder.element = null;
        framesHolder.element = new ArrayList<>();
    }
    
    public static final class StackFrame {
        @NotNull
        public final String className;
        @NotNull
        public final String methodName;
        @Nullable
        public final String fileName;
        @Nullable
        public final Integer lineNumber;

        public StackFrame(@NotNull String className, @NotNull String methodName, @Nullable String fileName, @Nullable Integer lineNumber) {
            this.className = className;
            this.methodName = methodName;
            this.fileName = fileName;
            this.lineNumber = lineNumber;
        }
    }

    public static final class ThreadInfo {
        @NotNull
        public final String threadName;
        
        public final long threadId;
        
        @NotNull
        public final String threadState;
        
        @NotNull
        public final List<StackFrame> frames;

        /**
         * The parameter order (id, name, state, frames) differs from the field order.
         */
        public ThreadInfo(long id, @NotNull String name, @NotNull String state, @NotNull List frames) {
            this.threadName = name;
            this.threadId = id;
            this.threadState = state;
            this.frames = frames;
        }
    }
}
