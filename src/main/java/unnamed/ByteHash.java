/*
 * Represents a hash value held as bytes. Equality, hashCode and lowercase hex text are all derived
 * from the abstract bits, asBytes, asInt2 and equalsSameBits. Two hashes are equal only when their
 * bit lengths match and equalsSameBits agrees. BytesHashCode backs the value with a byte array
 * stored as given.
 */
package unnamed;

import java.io.Serializable;

public abstract class ByteHash {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ByteHash) {
            ByteHash byteHash = (ByteHash) obj;
            if (bits() == byteHash.bits() && equalsSameBits(byteHash)) {
                return true;
            }
        }
        return false;
    }

    public abstract int asInt2();

    public abstract byte[] asBytes();

    public abstract int bits();

    @Override
    public final int hashCode() {
        // With 32 or more bits, only the first four bytes decide the hash. Shorter values pack
        // each byte at 8*i bits, so bytes {0x01, 0x02} give 0x0201.
        if (bits() >= 32) {
            return asInt2();
        }
        byte[] asBytes = asBytes();
        int hash = asBytes[0] & 255;
        for (int i = 1; i < asBytes.length; i++) {
            hash |= (asBytes[i] & 255) << (i * 8);
        }
        return hash;
    }

    public abstract boolean equalsSameBits(ByteHash byteHash);

    @Override
    public final String toString() {
        byte[] asBytes = asBytes();
        StringBuilder sb = new StringBuilder(asBytes.length * 2);
        for (byte b : asBytes) {
            char[] digits = HEX_DIGITS;
            // Shifting and masking with 15 splits each byte into its high and low nibble and drops
            // sign extension, so the byte -1 prints as "ff".
            sb.append(digits[(b >> 4) & 15]);
            sb.append(digits[b & 15]);
        }
        return sb.toString();
    }

    public static final class BytesHashCode extends ByteHash implements Serializable {
        public final byte[] bytes;

        public BytesHashCode(byte[] bytes) {
            // getClass() acts as a null check and throws NullPointerException for a null array.
            // The array itself is stored without copying.
            bytes.getClass();
            this.bytes = bytes;
        }

        @Override
        public final int asInt2() {
            byte[] bytes = this.bytes;
            boolean enough = bytes.length >= 4;
            int length = bytes.length;
            if (enough) {
                // Reads bytes 0 to 3 in little-endian order. For example, {1, 0, 0, 0} gives 1.
                return (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
            }
            // Arrays shorter than 4 bytes are reported to CoroutineError.raise along with their
            // length. 0 is returned only if that call returns.
            CoroutineError.raise(MessageFormatter.format("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", length));
            return 0;
        }

        @Override
        public final int bits() {
            return this.bytes.length * 8;
        }

        @Override
        public final boolean equalsSameBits(ByteHash byteHash) {
            byte[] bytes = this.bytes;
            if (bytes.length == byteHash.asBytes().length) {
                boolean equal = true;
                for (int i = 0; i < bytes.length; i++) {
                    // &= compares every byte with no early exit, so the loop runs the full length
                    // wherever a mismatch occurs.
                    equal &= bytes[i] == byteHash.asBytes()[i];
                }
                return equal;
            }
            return false;
        }

        @Override
        public final byte[] asBytes() {
            return this.bytes;
        }
    }
}
