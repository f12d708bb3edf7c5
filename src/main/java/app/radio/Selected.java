/*
 * Relay event holding an optional talk and a scan list, typed Object but filled from a List, with
 * equality and hashing over both.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Selected extends RelayEvent {

    public final Integer talk;
    public final Object scan;

    public Selected(Integer num, List list) {
        this.talk = num;
        this.scan = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selected)) {
            return false;
        }
        Selected selected = (Selected) obj;
        if (!Intrinsics.areEqual(this.talk, selected.talk)) {
            return false;
        }
        return this.scan.equals(selected.scan);
    }

    public final int hashCode() {
        Integer num = this.talk;
        // scan must be non-null; e.g. a null talk and an empty scan list hash to 1, the empty
        // list's hash.
        return this.scan.hashCode() + ((num == null ? 0 : num.hashCode()) * 31);
    }

    public final String toString() {
        return "Selected(talk=" + this.talk + ", scan=" + this.scan + ")";
    }
}
