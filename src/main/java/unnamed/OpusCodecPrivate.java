/*
 * Builds three Opus setup entries: the header bytes, the pre-skip in nanoseconds and a fixed 80 ms
 * pre-roll, both longs in native byte order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class OpusCodecPrivate {
    public static ArrayList createOpusCodecPrivate(byte[] bArr) {
        // Bytes 10 and 11 form a little-endian sample count at 48 kHz: 0x38 then 0x01 gives 312
        // samples, which is 6,500,000 ns; a header shorter than 12 bytes throws.
        long j = ((bArr[11] & 255) << 8) | (bArr[10] & 255);
        long j2 = (j * 1000000000) / 48000;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        ByteBuffer nativeOrder = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        arrayList.add(nativeOrder.putLong(j2).array());
        ByteBuffer nativeOrder2 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        arrayList.add(nativeOrder2.putLong(80000000L).array());
        return arrayList;
    }
}
