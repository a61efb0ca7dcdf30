/*
 * Parses a section in a byte buffer into Metadata made of AppInfoTable entries. It returns null
 * when the first byte is not 116 or when no entry is complete. A BitReader reads the header, skips
 * one leading descriptor block and then loops over the entries. Within each entry it scans
 * descriptors: it takes one string from tag 2 when that descriptor's 16-bit value is 3, and
 * another from tag 21. The two strings, together with the entry's control code, make one
 * AppInfoTable.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class DvbAppInfoDecoder extends AbstractSerialCodec {

    @Override
    @Nullable
    public final Metadata decodeLegacyMetadataBuffer(DecoderInput input, ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader byteBuffer2 = new BitReader(byteBuffer.array(), byteBuffer.limit());
        byteBuffer2.skipBits(12);
        int g = byteBuffer2.readBits(12);
        // End of the entry area. The 12-bit length counts from the current byte and the last 4
        // bytes are excluded; for example, length 100 read at byte 3 stops the loop before byte
        // 99.
        int i2 = byteBuffer2.getBytePosition() + g - 4;
        byteBuffer2.skipBits(44);
        int i6 = byteBuffer2.readBits(12);
        // Skips the descriptor block whose byte length was just read, then 16 more bits before the
        // entries begin.
        byteBuffer2.skipBytes(i6);

        byteBuffer2.skipBits(16);
        List collection = new ArrayList();
        while (byteBuffer2.getBytePosition() < i2) {
            byteBuffer2.skipBits(48);
            int controlCode = byteBuffer2.readBits(8);
            byteBuffer2.skipBits(4);
            int i7 = byteBuffer2.readBits(12);
            // This entry's descriptors end at this byte; the 12-bit length follows the control
            // code.
            int i8 = byteBuffer2.getBytePosition() + i7;
            String str = null;
            String str2 = null;
            while (byteBuffer2.getBytePosition() < i8) {
                int i9 = byteBuffer2.readBits(8);
                int i10 = byteBuffer2.readBits(8);
                int i11 = byteBuffer2.getBytePosition() + i10;
                if (i9 == 2) {
                    int i12 = byteBuffer2.readBits(16);
                    byteBuffer2.skipBits(8);
                    if (i12 == 3) {
                        while (byteBuffer2.getBytePosition() < i11) {
                            int i13 = byteBuffer2.readBits(8);
                            Charset charset = TextCharsets.DEFAULT;
                            byte[] bArr = new byte[i13];
                            byteBuffer2.readBytes(i13, bArr);
                            // Each pass overwrites str, so the last length-prefixed string in the
                            // descriptor wins; the counted blocks after each string are skipped.
                            str = new String(bArr, charset);
                            int i16 = byteBuffer2.readBits(8);
                            for (int i17 = 0; i17 < i16; i17++) {
                                int i18 = byteBuffer2.readBits(8);
                                byteBuffer2.skipBytes(i18);
                            }
                        }
                    }
                } else if (i9 == 21) {
                    Charset charset = TextCharsets.DEFAULT;
                    byte[] bArr = new byte[i10];
                    byteBuffer2.readBytes(i10, bArr);
                    str2 = new String(bArr, charset);
                }
                // setPosition takes bits, so the descriptor's end byte is multiplied by 8;
                // anything left unread in the descriptor is skipped.
                byteBuffer2.setPosition(i11 * 8);
            }
            byteBuffer2.setPosition(i8 * 8);
            // An entry that lacks either string is dropped. Otherwise str comes first and str2 is
            // appended to it.
            if (str != null && str2 != null) {
                collection.add(
                        new AppInfoTable(
                                controlCode,
                                str.concat(String.valueOf(str2))
                        )
                );
            }
        }
        return collection.isEmpty() ? null : new Metadata(collection);
    }

    public DvbAppInfoDecoder(int i) {
        super(i);
    }
}
