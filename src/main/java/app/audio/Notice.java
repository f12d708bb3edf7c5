/*
 * Holds one immutable notice with value equality over its key, detail and creation time.
 */
package app.audio;

import java.util.Objects;

import app.radio.Strings;

/**
 * A notice: [key] identifies it, [detail] adds context, [timestamp] is the
 * wall-clock time it was created.
 */
public final class Notice {
    public final Strings key;
    public final String detail;
    public final long timestamp;

    // Bit 2 of [defaults] replaces [detail] with an empty string.
    public Notice(Strings key, String detail, int defaults) {
        // Example: defaults 2 or 3 clears detail, while 0 or 1 keeps the value passed in.
        if ((defaults & 2) != 0) {
            detail = "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.key = key;
        this.detail = detail;
        this.timestamp = currentTimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Notice)) {
            return false;
        }
        Notice other = (Notice) o;
        // key is compared by reference. Because timestamp is part of equality, two notices with
        // the same key and detail created in different milliseconds are not equal.
        if (key != other.key) {
            return false;
        }
        if (!Objects.equals(detail, other.detail)) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares.
        int result = (key.hashCode() * 31 + detail.hashCode()) * 31;
        return Long.hashCode(timestamp) + result;
    }

    @Override
    public final String toString() {
        return "Notice(key=" + key + ", detail=" + detail + ", at=" + timestamp + ")";
    }
}
