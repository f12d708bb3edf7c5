/*
 * Relay event with an optional group, a reason string and a revokedBy string, compared field by
 * field.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;


public final class FloorRevoked extends RelayEvent {
    public final Integer group;
    public final String reason;
    public final String revokedBy;

    public FloorRevoked(Integer group, String reason, String revokedBy) {
        this.group = group;
        this.reason = reason;
        this.revokedBy = revokedBy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorRevoked)) {
            return false;
        }
        FloorRevoked floorRevoked = (FloorRevoked) obj;
        return Intrinsics.areEqual(this.group, floorRevoked.group) && Intrinsics.areEqual(this.reason, floorRevoked.reason) && Intrinsics.areEqual(this.revokedBy, floorRevoked.revokedBy);
    }

    @Override
    public final int hashCode() {
        Integer group = this.group;
        // The group hash (0 when null) is mixed first, then reason, then revokedBy, so group 4,
        // reason 1 and revokedBy 2 give (4*31+1)*31+2 = 3877.
        return this.revokedBy.hashCode() + ((group == null ? 0 : group.hashCode()) * 31 + this.reason.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // revokedBy prints under the label by.
        return "FloorRevoked(group=" + this.group + ", reason=" + this.reason + ", by=" + this.revokedBy + ")";
    }
}
