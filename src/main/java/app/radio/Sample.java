/*
 * Immutable reading of a level and a plugged flag at an atMs value, with equals, hashCode and
 * toString over all three fields.
 */
package app.radio;


public final class Sample {

    public final long atMs;
    public final int level;
    public final boolean plugged;

    /**
     * Parameter order is level, atMs, plugged, unlike the field order.
     */
    public Sample(int i, long j, boolean z) {
        this.atMs = j;
        this.level = i;
        this.plugged = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sample)) {
            return false;
        }
        Sample sample = (Sample) obj;
        if (this.atMs != sample.atMs) {
            return false;
        }
        if (this.level != sample.level) {
            return false;
        }
        return this.plugged == sample.plugged;
    }

    public final int hashCode() {
        int hash = Long.hashCode(this.atMs) * 31;
        // Folds atMs, then level, then plugged, multiplying by 31 between steps.
        return Boolean.hashCode(this.plugged) + (hash + Integer.hashCode(this.level)) * 31;
    }

    public final String toString() {
        return "Sample(atMs=" + this.atMs + ", level=" + this.level + ", plugged=" + this.plugged + ")";
    }
}
