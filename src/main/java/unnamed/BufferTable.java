package unnamed;

import java.nio.ByteBuffer;

public class BufferTable {

    public ByteBuffer buffer;

    public int bufferPosition;

    public int bufferLength;

    public int tableOffset;

    /**
     * The first table built creates the shared SegmentLookup, and later tables reuse that
     * instance.
     */
    public BufferTable()
    {
        if(SegmentLookup.instance == null)
        {
            SegmentLookup.instance = new SegmentLookup();
        }
    }

    // Reads a short at the given offset, or 0 when the offset lies past the table's length.
    public final int readShort(int offset)
    {
        // The offset is relative to bufferPosition. The bounds check uses bufferLength, not the
        // buffer's own limit.
        return offset < this.bufferLength ? this.buffer.getShort(this.bufferPosition + offset) : 0;
    }

}
