/*
 * Int conversion helpers plus IntArrayView, a fixed-size List<Integer> view over the slice [start,
 * end) of an int array. castToInt rejects longs that lose bits, saturatedCastToInt clamps them
 * instead, clampInt bounds a value between a given minimum and 0x3FFFFFFF, and toIntArray copies
 * any collection of numbers into a new int array, copying only the slice when handed a view.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntMath extends AbstractSerialCodec {
    public static int castToInt(long j) {
        // The truncated int is compared back to the long: 3_000_000_000L becomes -1294967296,
        // which differs, so the check fails with the value in the message.
        int i = (int) j;
        Preconditions.checkArgumentLong(i == j, "Out of range: %s", j);
        return i;
    }

    public static int clampInt(int i, int i2) {
        // i2 is the lower bound and 0x3FFFFFFF (1073741823) the fixed upper one: clampInt(5, 10)
        // gives 10 and clampInt(2_000_000_000, 10) gives 1073741823. A lower bound above the upper
        // goes to ErrorThrower.throwError, and 0 is returned only if that call returns.
        if (i2 <= 0x3FFFFFFF) {
            return Math.min(Math.max(i, i2), 0x3FFFFFFF);
        }
        ErrorThrower.throwError(MessageFormatter.format("min (%s) must be less than or equal to max (%s)", i2, 0x3FFFFFFF));
        return 0;
    }

    public static int saturatedCastToInt(long j) {
        // Example: 3_000_000_000L returns Integer.MAX_VALUE instead of wrapping; values already in
        // int range come back unchanged.
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (j < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) j;
    }

    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof IntArrayView) {
            IntArrayView intArrayView = (IntArrayView) collection;
            // The copy covers only the view's slice and no longer shares storage with the backing
            // array.
            return Arrays.copyOfRange(intArrayView.values, intArrayView.start, intArrayView.end);
        }
        // Works on a toArray snapshot; Number.intValue truncates, so a Double 2.9 gives 2 and a
        // Long 4294967297 gives 1.
        Object[] array = collection.toArray();
        int length = array.length;
        int[] iArr = new int[length];
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            // rejects null elements
            obj.getClass();
            iArr[i] = ((Number) obj).intValue();
        }
        return iArr;
    }

    protected IntMath() {
        super(false);
    }

    /**
     * Views share the backing array without copying, and set writes through, so every view over
     * the same array sees the change. isEmpty and toString assume start < end; subList keeps that
     * by returning the empty list for an empty range.
     */
    public static final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
        public final int[] values;
        public final int start;
        public final int end;

        public IntArrayView(int[] values, int start, int end) {
            this.values = values;
            this.start = start;
            this.end = end;
        }

        @Override
        public final boolean contains(Object obj) {
            // Linear scan of the slice only; any argument that is not an Integer, null included,
            // is never contained.
            if (obj instanceof Integer) {
                int intValue = (Integer) obj;
                int i = this.start;
                while (true) {
                    if (i >= end) {
                        i = -1;
                        break;
                    }
                    if (values[i] == intValue) {
                        break;
                    }
                    i++;
                }
                return i != -1;
            }
            return false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Two views compare element by element across their own offsets, so slices at
            // different positions with the same values are equal; any other list falls back to
            // AbstractList.equals.
            if (obj instanceof IntArrayView) {
                IntArrayView intArrayView = (IntArrayView) obj;
                int size = size();
                if (intArrayView.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (values[start + i] != intArrayView.values[intArrayView.start + i]) return false;
                }
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public final Object get(int i) {
            Preconditions.checkElementIndex(i, size());
            return values[start + i];
        }

        @Override
        public final int hashCode() {
            // Same formula as List.hashCode over Integer elements, so equal lists hash alike: [1,
            // 2] gives 31 + 1 = 32, then 32 * 31 + 2 = 994.
            int intValue = 1;
            for (int i = start; i < end; i++) {
                intValue = (intValue * 31) + values[i];
            }
            return intValue;
        }

        @Override
        public final int indexOf(Object obj) {
            if (obj instanceof Integer) {
                int intValue = (Integer) obj;
                int i;
                int first = i = this.start;
                while (true) {
                    if (i >= end) {
                        i = -1;
                        break;
                    }
                    if (values[i] == intValue) {
                        break;
                    }
                    i++;
                }
                // The found array index becomes a slice offset: values {9, 7, 5} with start 1
                // finds 5 at index 2 and returns 1.
                if (i >= 0) {
                    return i - first;
                }
                return -1;
            }
            return -1;
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                int intValue = (Integer) obj;
                // Scans backward from end - 1, so the offset returned, relative to start, is that
                // of the last match.
                int i = end - 1;
                int first;
                while (true) {
                    first = this.start;
                    if (i < first) {
                        i = -1;
                        break;
                    }
                    if (values[i] == intValue) {
                        break;
                    }
                    i--;
                }
                if (i >= 0) {
                    return i - first;
                }
                return -1;
            }
            return -1;
        }

        @Override
        public final Object set(int i, Object obj) {
            Integer num = (Integer) obj;
            // The index is checked against the slice size before being offset by start; a null
            // argument throws at the null check, before the write, leaving the array unchanged.
            Preconditions.checkElementIndex(i, size());
            int i2 = this.start + i;
            int[] values = this.values;
            int i3 = values[i2];
            // rejects a null element
            num.getClass();
            values[i2] = num;
            return i3;
        }

        @Override
        public final int size() {
            return end - start;
        }

        @Override
        public final List<Integer> subList(int i, int i2) {
            Preconditions.checkPositionIndexes(i, i2, size());
            // For a non-empty range the new view shares the same array, shifted by this view's
            // start: on a view starting at 2, subList(1, 3) covers array indices 3 to 4.
            if (i == i2) {
                return Collections.EMPTY_LIST;
            }
            int start = this.start;
            return new IntArrayView(values, i + start, start + i2);
        }

        @Override
        public final String toString() {
            // Capacity assumes about five characters per element; the first element is appended
            // before the loop so separators fall only between elements.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            int[] iArr = this.values;
            int i = this.start;
            sb.append(iArr[i]);
            while (true) {
                i++;
                if (i >= end) {
                    return sb.append(']').toString();
                }
                sb.append(", ");
                sb.append(iArr[i]);
            }
        }
    }
}
