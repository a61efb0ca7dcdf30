/*
 * Collects the bytes of one unit whose type matches targetType. startIfMatches opens collection,
 * append copies data only while it is open, and endWithTrim closes it and drops trailing bytes;
 * reset abandons the unit. The buffer keeps bytes 0, 0, 1 at its head, and each start sets length
 * to 3 so those bytes stay in front of the appended data.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {

    public byte[] data;
    public boolean discarded;
    public boolean started;
    public final int targetType;
    public int length;

    public NalUnitBuffer(int type) {
        this.targetType = type;
        this.data = new byte[128 + 3];
        this.data[2] = 1;
    }

    public final void append(byte[] data, int offset, int limit) {
        if (!this.started) {
            return;
        }

        int count = limit - offset;
        byte[] buffer = this.data;
        int requiredLength;
        if (buffer.length < this.length + count) {
            requiredLength = this.length + count;
            // Growth doubles the needed size: a length of 100 plus 50 bytes in a 131-byte buffer
            // gives a new buffer of 300.
            this.data = Arrays.copyOf(buffer, requiredLength * 2);
        }

        System.arraycopy(data, offset, this.data, this.length, count);
        this.length += count;
    }

    public final boolean endWithTrim(int i) {
        if (!this.started) {
            return false;
        } else {
            this.length -= i;
            this.started = false;
            this.discarded = true;
            return true;
        }
    }

    public final void reset() {
        this.started = false;
        this.discarded = false;
    }

    public final void startIfMatches(int i) {
        boolean wasStarted = this.started;
        boolean matches = false;
        // Must not be called while a unit is open; end or reset it first.
        Checks.checkState(!wasStarted);
        if (i == this.targetType) {
            matches = true;
        }

        this.started = matches;
        if (matches) {
            this.length = 3;
            this.discarded = false;
        }
    }
}
