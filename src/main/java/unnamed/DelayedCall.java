/*
 * Runnable that captures an index and a long position at construction. When run, it passes both
 * values unchanged to b on the captured di5 target.
 */
package unnamed;

public final class DelayedCall implements Runnable {
    public final yads.di5 target;
    public final int index;
    public final long position;

    public DelayedCall(int i, long j, yads.di5 target) {
        this.target = target;
        this.index = i;
        this.position = j;
    }

    @Override
    public final void run() {
        int i = this.index;
        long j = this.position;
        this.target.b(i, j);
    }
}
