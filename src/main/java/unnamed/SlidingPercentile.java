/*
 * Keeps a window of weighted float samples whose total weight is capped at maxWeight and reports
 * their weighted median. addSample appends in arrival order and trims weight from the front, and
 * getPercentile sorts by value. sortOrder records the current order (-1 at first, 1 after the
 * index sort, 0 after the value sort), so a method sorts again only when the other one ran last.
 * Removed samples are kept in a pool of up to five for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class SlidingPercentile {
    public static final RangeComparator indexComparator = new RangeComparator();
    public static final SampleComparator valueComparator = new SampleComparator(0);
    /**
     * Grows by one for each added sample and is stored as that sample's index, recording arrival
     * order.
     */
    public int nextSequenceNumber;
    public int totalWeight;
    /**
     * Count of pooled samples in recycledSamples; a new sample takes the top one.
     */
    public int recycleIndex;
    public final int maxWeight;
    public final Sample[] recycledSamples;
    public final ArrayList<Sample> samples;
    public int sortOrder;

    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[5];
        this.samples = new ArrayList<>();
        this.sortOrder = -1;
    }

    public final void addSample(int weight, float value) {
        int currentOrder = this.sortOrder;
        ArrayList<Sample> arrayList = this.samples;
        if (currentOrder != 1) {
            Collections.sort(arrayList, indexComparator);
            this.sortOrder = 1;
        }
        int recycled = this.recycleIndex;
        Sample[] recycledArray = this.recycledSamples;
        Sample sample;
        if (recycled > 0) {
            int newIndex = recycled - 1;
            this.recycleIndex = newIndex;
            sample = recycledArray[newIndex];
        } else {
            sample = new Sample();
        }
        int sequence = this.nextSequenceNumber;
        this.nextSequenceNumber = sequence + 1;
        sample.index = sequence;
        sample.weight = weight;
        sample.value = value;
        arrayList.add(sample);
        this.totalWeight += weight;
        // Trims until the total fits. Example: maxWeight 10 with weights 4 and 4, then add 5:
        // total 13, excess 3; the front weight 4 exceeds 3, so it shrinks to 1 and the total
        // becomes 10.
        while (true) {
            int total = this.totalWeight;
            int max = this.maxWeight;
            if (total <= max) {
                return;
            }
            int excess = total - max;
            Sample oldest = arrayList.get(0);
            int oldestWeight = oldest.weight;
            // A front sample no heavier than the excess is removed whole; once all five pool slots
            // are full, further removed samples are not pooled.
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                arrayList.remove(0);
                int count = this.recycleIndex;
                if (count < 5) {
                    this.recycleIndex = count + 1;
                    recycledArray[count] = oldest;
                }
            } else {
                oldest.weight = oldestWeight - excess;
                this.totalWeight -= excess;
            }
        }
    }

    public final float getPercentile() {
        int currentOrder = this.sortOrder;
        ArrayList<Sample> arrayList = this.samples;
        if (currentOrder != 0) {
            Collections.sort(arrayList, valueComparator);
            this.sortOrder = 0;
        }
        // Example: value-sorted weights 2, 3 and 5 give a total of 10 and a half of 5; the running
        // sums are 2, then 5, so the second sample's value is returned.
        float half = 0.5f * this.totalWeight;
        int accumulated = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            Sample sample = arrayList.get(index);
            accumulated += sample.weight;
            if (accumulated >= half) {
                return sample.value;
            }
        }
        // Reached when no running sum reaches half; an empty window yields NaN.
        return arrayList.isEmpty() ? Float.NaN : ((Sample) ListLookup.getFromEnd(1, arrayList)).value;
    }
}
