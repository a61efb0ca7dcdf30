/*
 * Models a tree of boxes read from a media stream, each tagged with a 32-bit four-character type
 * code. Leaf nodes carry their raw payload bytes. Container nodes keep separate lists of child
 * containers and child leaves, which are searched linearly by type, plus a timestamp. The static
 * helpers turn a type code into readable text and take the top byte of a header word.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Atom {
    public final int type;

    public static final class LeafAtom extends Atom {
        public final ParsableByteArray payload;

        public LeafAtom(int type, ParsableByteArray payload) {
            super(type);
            this.payload = payload;
        }
    }

    public static final class ContainerAtom extends Atom {
        public final ArrayList containers;
        public final ArrayList leaves;
        public final long presentationTime;

        public ContainerAtom(int type, long presentationTime) {
            super(type);
            this.presentationTime = presentationTime;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        /**
         * Returns the first child container whose type matches, or null when none matches; a later
         * child with the same type is never reached.
         */
        @Nullable
        public final ContainerAtom findContainer(int type) {
            ArrayList containers = this.containers;
            int size = containers.size();
            for (int i = 0; i < size; i++) {
                ContainerAtom containerAtom = (ContainerAtom) containers.get(i);
                if (containerAtom.type == type) {
                    return containerAtom;
                }
            }
            return null;
        }

        @Nullable
        public final LeafAtom findLeaf(int type) {
            ArrayList leaves = this.leaves;
            int size = leaves.size();
            for (int i = 0; i < size; i++) {
                LeafAtom leafAtom = (LeafAtom) leaves.get(i);
                if (leafAtom.type == type) {
                    return leafAtom;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return Atom.fourccToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    /**
     * Keeps only the highest byte, so 0x01000000 plus any lower bits gives 1. The mask removes the
     * sign bits that the arithmetic shift copies in for a negative header.
     */
    public static int extractId(int atomHeader) {
        return (atomHeader >> 24) & 255;
    }

    public Atom(int type) {
        this.type = type;
    }

    /**
     * Turns the four bytes into characters from most to least significant, so 0x41424344 becomes
     * ABCD.
     */
    public static String fourccToString(int fourcc) {
        return "" + ((char) ((fourcc >> 24) & 255)) + ((char) ((fourcc >> 16) & 255)) + ((char) ((fourcc >> 8) & 255)) + ((char) (fourcc & 255));
    }

    public String toString() {
        return fourccToString(this.type);
    }
}
