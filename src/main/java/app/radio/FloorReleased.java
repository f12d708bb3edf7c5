/*
 * Relay event recording a speaker, a reason string, an int heldMs, an optional group and an
 * allcall flag, with equality over all five and a hash mixed in that order.
 */
package app.radio;


import kotlin.jvm.internal.Intrinsics;


public final class FloorReleased extends RelayEvent {
    public final boolean allcall;
    public final Integer group;
    public final int heldMs;

    public final String reason;
    public final String speaker;

    public FloorReleased(String speaker, String reason, int heldMs, Integer group, boolean allcall) {
        this.speaker = speaker;
        this.reason = reason;
        this.heldMs = heldMs;
        this.group = group;
        this.allcall = allcall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorReleased)) {
            return false;
        }
        FloorReleased floorReleased = (FloorReleased) obj;
        // reason and speaker compare with areEqual, yet hashCode reads both directly, so they must
        // be non-null to hash.
        return Intrinsics.areEqual(this.speaker, floorReleased.speaker) && Intrinsics.areEqual(this.reason, floorReleased.reason) && this.heldMs == floorReleased.heldMs && Intrinsics.areEqual(this.group, floorReleased.group) && this.allcall == floorReleased.allcall;
    }

    @Override
    public final int hashCode() {
        // With hashes speaker 1, reason 2 and heldMs 3, this gives ((1*31+2)*31+3)*31 = 31806
        // before group and allcall are folded in.
        int iMix = ((this.speaker.hashCode() * 31 + this.reason.hashCode()) * 31 + Integer.hashCode(this.heldMs)) * 31;
        Integer group = this.group;
        // A null group adds 0, and allcall adds 1231 or 1237 at the end.
        return Boolean.hashCode(this.allcall) + ((iMix + (group == null ? 0 : group.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "FloorReleased(speaker=" + this.speaker + ", reason=" + this.reason + ", heldMs=" + this.heldMs + ", group=" + this.group + ", allcall=" + this.allcall + ")";
    }
}
