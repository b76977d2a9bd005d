/*
 * Reads FlatBuffers table metadata from a ByteBuffer. init locates a table's vtable from the
 * table's position. getFieldOffset then returns a field's offset from that vtable, or 0 when the
 * slot lies past the vtable's end, meaning the field is absent.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

import util.SharedState;

public class Table {
    public ByteBuffer buffer;
    public int position;
    public int vtableOffset;
    public int vtableLength;


    public Table() {
        // Lazily create the shared instance
        if (SharedState.instance == null) {
            SharedState.instance = new SharedState();
        }
    }

    public final int getFieldOffset(int vtableSlot) {
        int i;
        // Slots are byte offsets into the vtable. With vtableLength 8, slot 4 reads the short at
        // vtableOffset + 4, while slot 8 returns 0.
        if (vtableSlot < this.vtableLength) {
            i = this.buffer.getShort(this.vtableOffset + vtableSlot);
        } else {
            i = 0;
        }
        return i;
    }

    public final void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = position;
            // The int at the table's start is a signed distance back to its vtable. For example,
            // position 100 holding 12 gives vtableOffset 88, and the vtable's first short is its
            // own length in bytes. Reads use the buffer's current byte order.
            this.vtableOffset = position - buffer.getInt(position);
            this.vtableLength = this.buffer.getShort(this.vtableOffset);
            return;
        }
        // With a null buffer every field is 0, so getFieldOffset returns 0 for any non-negative
        // slot without touching the buffer.
        this.position = 0;
        this.vtableOffset = 0;
        this.vtableLength = 0;
    }
}
