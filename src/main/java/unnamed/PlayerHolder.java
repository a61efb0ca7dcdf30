/*
 * Interface with two getters, an untyped value and a player object.
 */
package unnamed;

public interface PlayerHolder {
    Object getValue();

    com.google.android.exoplayer2.c0 getPlayer();
}
