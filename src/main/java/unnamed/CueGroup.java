/*
 * Holds s51 cues as an ExoPlayer f implementation, with one shared EMPTY instance built in the
 * static initializer.
 */
package unnamed;

import java.util.List;

public final class CueGroup implements com.google.android.exoplayer2.f {

    public static final CueGroup EMPTY;

    public final com.google.common.collect.f<s51> cues;

    static {
        com.google.common.collect.f.b constant = com.google.common.collect.f.c;
        EMPTY = new CueGroup(com.google.common.collect.l.f, 0L);
    }

    /**
     * The time argument is not stored; only the list, converted by f.s, is kept.
     */
    public CueGroup(List<s51> list, long time) {
        this.cues = com.google.common.collect.f.s(list);
    }
}
