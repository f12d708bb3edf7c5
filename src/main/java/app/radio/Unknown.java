/*
 * Relay event carrying only a type string, with equality, hashing and toString based on it.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class Unknown extends RelayEvent {

    public final String type;

    public Unknown(String str) {
        this.type = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Unknown)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, ((Unknown) obj).type);
    }

    public final int hashCode() {
        // type is dereferenced directly, so hashing needs a non-null type even though equals
        // accepts null.
        return this.type.hashCode();
    }

    public final String toString() {
        return "Unknown(type=" + this.type + ")";
    }
}
