/*
 * Holds two groups of mesh primitives with a count, and records whether both slots refer to the
 * same group object.
 */
package unnamed;

public final class ModelPair {
    public final PrimitiveGroup first, second;
    public final boolean isSelf;
    public final int count;

    public ModelPair(PrimitiveGroup first, PrimitiveGroup second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
        // Reference comparison: two distinct groups with equal contents still give false.
        this.isSelf = first == second;
    }

    public static final class PrimitiveGroup {
        public final Primitive[] primitives;

        public PrimitiveGroup(Primitive... primitives) {
            this.primitives = primitives;
        }
    }

    public static final class Primitive {
        public final float[] texCoords, positions;
        public final int index, stride;

        public Primitive(int index, int stride, float[] texCoords, float[] positions) {
            this.index = index;
            // Texture coordinates use 2 floats per vertex and positions use 3, so 4 vertices need
            // lengths 8 and 12. Long arithmetic keeps the products from overflowing int.
            Asserts.check(texCoords.length * 2L == positions.length * 3L);
            this.texCoords = texCoords;
            this.positions = positions;
            this.stride = stride;
        }
    }
}
