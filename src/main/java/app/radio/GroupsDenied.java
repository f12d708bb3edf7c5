/*
 * Relay event wrapping one reason string. It equals another GroupsDenied exactly when the reasons
 * match, and its hash is the reason's own hash, which needs a non-null reason.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsDenied extends RelayEvent {
    public final String reason;

    public GroupsDenied(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupsDenied)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, ((GroupsDenied) obj).reason);
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "GroupsDenied(reason=" + this.reason + ")";
    }
}
