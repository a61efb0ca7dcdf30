/*
 * Lazily turns a Base64 value that may hold gzip-compressed UTF-8 into plain text and caches the
 * result, while equality and hashing use only the name and the raw encoded text. decode keeps
 * whatever it produced in decoded, so later calls return the stored value without decoding again,
 * unless that value was null.
 */
package com.kwai.network.core;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import kotlin.text.Charsets;

public class EncodedText {
    public final String name;
    public final String encoded;
    /**
     * Null until decode stores a result; stays null when encoded is null, so such objects redo the
     * check on every call.
     */
    public String decoded;

    public EncodedText(@NonNull String name, String str) {
        this.name = name;
        this.encoded = str;
    }

    /**
     * Falls back to the original encoded string when it lacks the prefix, when the decoded bytes
     * lack the gzip header, or when decoding or decompression throws before a new value is
     * assigned.
     */
    public String decode() {
        if (this.decoded == null) {
            String localValue = this.encoded;
            // gzip format always starts with 0x1f, 0x8b
            if (localValue != null && localValue.startsWith("H4s")) {
                GZIPInputStream gzIn = null;
                try {
                    byte[] inputGz = Base64.decode(localValue, Base64.DEFAULT);
                    // The length check comes before reading the first two bytes, so short inputs
                    // are left as they are rather than indexed out of range.
                    if (inputGz.length > 2 && inputGz[0] == 31 && inputGz[1] == -117) {
                        gzIn = new GZIPInputStream(new ByteArrayInputStream(inputGz));
                        byte[] buffer = new byte[4096];
                        // A negative first read means the stream held nothing and gives an empty
                        // string. If nothing more is available after one read of up to 4096 bytes,
                        // that chunk is the whole text. Otherwise chunks are copied into a growing
                        // buffer until read returns -1.
                        int total = gzIn.read(buffer);
                        if (total < 0) {
                            gzIn.close();
                            localValue = "";
                        } else if (gzIn.available() == 0) {
                            localValue = new String(buffer, 0, total, Charsets.UTF_8);
                            gzIn.close();
                        } else {
                            ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
                            do {
                                out.write(buffer, 0, total);
                                total = gzIn.read(buffer);
                            } while (total != -1);

                            localValue = new String(out.toByteArray(), Charsets.UTF_8);
                            out.close();
                            gzIn.close();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                    if (gzIn != null) {
                        try {
                            gzIn.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            this.decoded = localValue;
        }
        return this.decoded;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof EncodedText)) {
            return false;
        } else {
            EncodedText that = (EncodedText) obj;
            return Objects.equals(this.name, that.name) && Objects.equals(this.encoded, that.encoded);
        }
    }

    @Override
    public int hashCode() {
        // A null encoded value hashes by name alone, which stays consistent with equals treating
        // two null encodings as equal. name must be non-null or this throws.
        if (this.encoded == null) {
            return this.name.hashCode();
        } else {
            return this.name.hashCode() ^ this.encoded.hashCode();
        }
    }
}
