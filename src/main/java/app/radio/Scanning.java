/*
 * Relay event holding scan and refused lists, typed Object but filled from Lists, so equality
 * requires both lists to hold equal elements in the same order.
 */
package app.radio;

import java.util.List;

public final class Scanning extends RelayEvent {

    public final Object scan;
    public final Object refused;

    public Scanning(List list, List list2) {
        this.scan = list;
        this.refused = list2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scanning)) {
            return false;
        }
        Scanning scanning = (Scanning) obj;
        if (!this.scan.equals(scanning.scan)) {
            return false;
        }
        return this.refused.equals(scanning.refused);
    }

    public final int hashCode() {
        // Both fields are dereferenced directly and must be non-null; the hash is scan's hash
        // times 31 plus refused's.
        return this.refused.hashCode() + (this.scan.hashCode() * 31);
    }

    public final String toString() {
        return "Scanning(scan=" + this.scan + ", refused=" + this.refused + ")";
    }
}
