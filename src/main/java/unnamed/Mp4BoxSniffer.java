/*
 * Decides whether peeked input is a recognised stream of size-and-type box headers, without
 * consuming any input. It scans at most 4096 bytes, or the stream length if that is smaller. A box
 * of type 1836019574 widens the window by its size. A box of type 1836019558 or 1836475768 sets
 * hasMdat and stops the scan. A brand box of type 1718909296 must list a compatible brand, and a
 * box of type 1835295092 also sets foundBrand. The result is true only when a brand was found and
 * hasMdat equals the fragmented flag.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class Mp4BoxSniffer {

    /**
     * Brand values accepted by isCompatibleBrand in addition to its two special cases.
     */
    public static final int[] knownBoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    private static boolean isCompatibleBrand(int brand, boolean qtAllowed) {
        // Any brand whose upper three bytes equal 3368816 matches, whatever its last byte.
        if ((brand >>> 8) == 3368816) {
            return true;
        }
        // Brand 1751476579 is accepted only when the caller passes qtAllowed as true.
        if (brand == 1751476579 && qtAllowed) {
            return true;
        }
        for (int knownBoxType : knownBoxTypes) {
            if (knownBoxType == brand) {
                return true;
            }
        }
        return false;
    }

    public static boolean sniffMp4(ExtractorInput input, boolean fragmented, boolean allowQuicktime) throws IOException {
        long len = input.getLength();
        int limit = 4096;
        // An unknown length (-1) keeps the 4096-byte limit. For example, a 1000-byte stream limits
        // the scan to 1000.
        if (len != -1) {
            limit = (int) Math.min(4096, len);
        }
        ParsableByteArray scratch = new ParsableByteArray(64);
        boolean hasMdat = false;
        int bytesScanned = 0;
        boolean foundBrand = false;
        while (bytesScanned < limit) {
            scratch.reset(8);
            // With allowEndOfInput true, peekFully returns false at end of input, which ends the
            // scan.
            if (!input.peekFully(scratch.getData(), 0, 8, true)) {
                break;
            }
            long boxSize = scratch.readUnsignedInt();
            int boxType = scratch.readInt();
            int headerSize = 8;
            // Size 1 means a 64-bit size follows the type field, making the header 16 bytes.
            if (boxSize == 1) {
                input.peekFully(scratch.getData(), 8, 8);
                scratch.setLimit(16);
                boxSize = scratch.readUnsignedLongToLong();
                headerSize = 16;
            } else if (boxSize == 0) {
                long streamLen = input.getLength();
                if (streamLen != -1) {
                    boxSize = (streamLen - input.getPeekPosition()) + 8;
                }
            }
            // A size smaller than its own header is rejected at once.
            if (boxSize < headerSize) {
                return false;
            }
            bytesScanned += headerSize;
            // Only this box's header is counted, so its children are walked next. Its size widens
            // the window, capped at the stream length: for example, limit 4096 plus a 10000-byte
            // box gives 14096.
            if (boxType == 1836019574) {
                limit += (int) boxSize;
                if (len != -1 && limit > len) {
                    limit = (int) len;
                }
            } else if (boxType == 1836019558 || boxType == 1836475768) {
                hasMdat = true;
                break;
            } else {
                if (boxType == 1835295092) {
                    foundBrand = true;
                }
                // Stop once skipping this box's content would reach the limit.
                if (bytesScanned + boxSize - headerSize >= limit) {
                    break;
                }
                int contentSize = (int) (boxSize - headerSize);
                bytesScanned += contentSize;
                if (boxType == 1718909296) {
                    // A brand box with fewer than 8 content bytes fails at once.
                    if (contentSize < 8) {
                        return false;
                    }
                    scratch.reset(contentSize);
                    input.peekFully(scratch.getData(), 0, contentSize);
                    int brandCount = contentSize / 4;
                    loop2:
                    for (int i = 0; i < brandCount; i++) {
                        // The second 4-byte entry is skipped, not tested. For example, 16 content
                        // bytes give 4 entries, and only entries 0, 2 and 3 are checked.
                        if (i == 1) {
                            scratch.skipBytes(4);
                        } else {
                            int brand = scratch.readInt();
                            if (isCompatibleBrand(brand, allowQuicktime)) {
                                foundBrand = true;
                                break loop2;
                            }
                        }
                    }
                    // A brand box whose entries all fail rejects the input, unless an earlier box
                    // already set foundBrand.
                    if (!foundBrand) {
                        return false;
                    }
                } else if (contentSize != 0) {
                    // Other boxes are passed over by advancing the peek position past their
                    // content.
                    input.advancePeekPosition(contentSize);
                }
            }
        }
        return foundBrand && fragmented == hasMdat;
    }
}
