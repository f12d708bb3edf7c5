/*
 * Audio frame value carrying a sequence number, a millisecond timestamp, a last flag and an opus
 * byte array. The constructor rejects a null array, and equality compares the bytes by content. A
 * static helper packs 32-bit big-endian integers.
 */
package app.radio;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RelayFrame {

    public final long timestampMs;
    public final long sequence;
    public final boolean last;
    public final byte[] opus;

    public RelayFrame(long sequence, long timestampMs, boolean last, byte[] opus) {
        Intrinsics.checkNotNullParameter(opus, "opus");
        this.sequence = sequence;
        this.timestampMs = timestampMs;
        this.last = last;
        this.opus = opus;
    }

    /**
     * Writes the low 32 bits of the value into four bytes at the offset, most significant first.
     */
    public static void writeUInt32(byte[] buffer, int offset, long value) {
        // Bytes go from high to low, so 0x01020304 becomes 1, 2, 3, 4; bits above 32 are dropped,
        // so 2^32+1 writes 0, 0, 0, 1.
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    @Override
    public final boolean equals(Object other) {
        // There is no identity shortcut; equals always compares the scalar fields first and
        // reaches the array comparison only if they match.
        if (other instanceof RelayFrame) {
            RelayFrame frame = (RelayFrame) other;
            if (this.sequence == frame.sequence && this.timestampMs == frame.timestampMs && this.last == frame.last) {
                return Arrays.equals(this.opus, frame.opus);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The long mix timestampMs + sequence*31 is cast to int before scaling, so sequence 2 and
        // timestamp 10 give 72*31 = 2232, plus the array hash.
        return Arrays.hashCode(this.opus) + (((int) (this.timestampMs + (this.sequence * 31))) * 31);
    }

    @Override
    public final String toString() {
        String string = Arrays.toString(this.opus);
        return "RelayFrame(sequence=" + this.sequence + ", timestampMs=" + this.timestampMs + ", last=" + this.last + ", opus=" + string + ")";
    }
}
