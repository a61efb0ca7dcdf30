/*
 * Checks the kotlinx.serialization mapping of SentryException and its nested types against
 * snake_case JSON keys. A decode must read thread_id, lineno and in_app into their properties. A
 * re-encode must round-trip, keep in_app, and leave the absent module out rather than write it as
 * null. A mechanism with no handled key must fail to decode.
 */
package com.moloco.sdk.internal.error.crash.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class SentryExceptionJsonTest {
    /**
     * The exception has no top-level module key, since only the frame carries one, and both the
     * null check and the no "module":null check rest on that.
     */
    private static final String JSON = "{\"type\":\"IllegalStateException\",\"value\":\"boom\",\"thread_id\":2,"
            + "\"mechanism\":{\"type\":\"UncaughtExceptionHandler\",\"handled\":false},"
            + "\"stacktrace\":{\"frames\":[{\"function\":\"run\",\"module\":\"com.example.Task\",\"lineno\":42,\"in_app\":true}]}}";

    @Test
    public void readsAndWritesTheSentryWireNames() {
        SentryException e = Json.Default.decodeFromString(SentryException.Companion.serializer(), JSON);
        assertEquals("boom", e.value);
        assertEquals(Long.valueOf(2), e.threadId);
        assertNull(e.module);
        assertFalse(e.mechanism.handled);
        SentryStackFrame frame = e.stacktrace.frames.get(0);
        assertEquals(Integer.valueOf(42), frame.lineno);
        assertTrue(frame.inApp);

        // Encoding the decoded object and decoding it again checks that the names map in both
        // directions, not only on read.
        String out = Json.Default.encodeToString(SentryException.Companion.serializer(), e);
        SentryException again = Json.Default.decodeFromString(SentryException.Companion.serializer(), out);
        assertEquals("run", again.stacktrace.frames.get(0).function);
        assertTrue(out.contains("\"in_app\":true"));
        assertFalse(out.contains("\"module\":null"));
    }

    /**
     * The test passes only if decoding throws MissingFieldException, which kotlinx.serialization
     * raises when a required property is absent from the input.
     */
    @Test(expected = MissingFieldException.class)
    public void mechanismWithoutHandledIsRejected() {
        Json.Default.decodeFromString(SentryMechanism.Companion.serializer(), "{\"type\":\"generic\"}");
    }
}
