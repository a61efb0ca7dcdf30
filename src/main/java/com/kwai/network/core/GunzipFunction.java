/*
 * Two-argument script function that Base64-decodes its first argument and, when the bytes start
 * with the gzip header, decompresses them to UTF-8 text. Bytes without the header are returned
 * directly as UTF-8. Decompression failures close the stream, are reported through ErrorThrower
 * and give null.
 */
package com.kwai.network.core;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import kotlin.text.Charsets;
import unnamed.ErrorThrower;

public class GunzipFunction extends FunctionDef {
    public GunzipFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }

    @Override
    public Object evaluateBinary(EvalContext context, Object first, Object second) {
        String encoded = (String) first;
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException outside the try, so
        // that error reaches the caller instead of being reported.
        byte[] inputGz = Base64.decode(encoded, Base64.DEFAULT);
        if (inputGz.length > 2 && inputGz[0] == 31 && inputGz[1] == -117) {
            GZIPInputStream gzIn = null;
            try {
                gzIn = new GZIPInputStream(new ByteArrayInputStream(inputGz));
                byte[] buffer = new byte[4096];
                // A negative first read gives an empty string. If nothing more is available, the
                // one chunk of at most 4096 bytes is the text. Otherwise every chunk is appended
                // to a buffer until read returns -1.
                int total = gzIn.read(buffer);
                if (total < 0) {
                    gzIn.close();
                    return "";
                }

                if (gzIn.available() == 0) {
                    String text = new String(buffer, 0, total, Charsets.UTF8);
                    gzIn.close();
                    return text;
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
                do {
                    out.write(buffer, 0, total);
                    total = gzIn.read(buffer);
                } while (total != -1);

                String text = new String(out.toByteArray(), Charsets.UTF8);
                out.close();
                gzIn.close();
                return text;
            } catch (Exception e) {
                closeQuietly(gzIn);
                ErrorThrower.report("fail to decompress gzip");
                return null;
            }
        }

        // Non-gzip input is returned as UTF-8 text, e.g. the Base64 of abc returns abc.
        return new String(inputGz, Charsets.UTF8);
    }

    /**
     * Close errors are ignored so the failure path can still report and return null.
     */
    private static void closeQuietly(GZIPInputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
