/*
 * A FIFO queue of ints kept in a circular array whose length is a power of two. addLast writes
 * after tail, removeFirst reads at head, and both indices wrap with & mask. The array starts at 16
 * slots and doubles when full.
 */
package unnamed;

public final class IntRingBuffer {
    public int head;
    /**
     * Starting at -1 makes the first addLast land at index (−1 + 1) & mask = 0.
     */
    public int tail = -1;
    public int size;
    public int[] elements;
    /**
     * length - 1 works as a modulo mask only because the length is a power of two. For 16 slots
     * the mask is 15.
     */
    public int mask;

    {
        int[] array = new int[16];
        this.elements = array;
        this.mask = array.length - 1;
    }

    public final void addLast(int i) {
        int[] array = this.elements;
        int count = this.size;
        if (count == array.length) {
            int length = array.length << 1;
            // Doubling past the int range turns the length negative, which is treated as overflow.
            if (length < 0) {
                CapacityErrors.throwOverflow();
                return;
            }
            // Doubles the capacity and unrolls the elements so that they start at index 0.
            int[] grown = new int[length];
            int length2 = array.length;
            int start = this.head;
            // With 16 slots and head 5, this copies the 11 elements at 5..15 first and then the 5
            // elements at 0..4 after them.
            int i4 = length2 - start;
            System.arraycopy(array, start, grown, 0, i4);
            System.arraycopy(this.elements, 0, grown, i4, start);
            this.head = 0;
            this.tail = this.size - 1;
            this.elements = grown;
            this.mask = length - 1;
        }
        // The index wraps: a tail of 15 with mask 15 gives a next slot of 0.
        int i5 = (this.tail + 1) & this.mask;
        this.tail = i5;
        this.elements[i5] = i;
        this.size++;
    }

    public final int removeFirst() {
        if (this.size != 0) {
            int[] array = this.elements;
            int i = this.head;
            int value = array[i];
            this.head = (i + 1) & this.mask;
            this.size--;
            return value;
        }
        // An empty queue throws NoSuchElementException. The return after it is never reached.
        MixedCallbackHandler.throwNoSuchElement();
        return 0;
    }
}
