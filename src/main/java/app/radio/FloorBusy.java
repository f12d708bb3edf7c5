/*
 * Relay event naming a speaker with an optional group and an allcall flag, plus a busyGroup and
 * busyAllcall pair. equals compares all five fields, and hashCode mixes them in constructor order.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;


public final class FloorBusy extends RelayEvent {
    public final boolean allcall;

    public final Integer busyGroup;

    public final boolean busyAllcall;
    public final Integer group;
    public final String speaker;

    /**
     * Parameters run speaker, group, allcall, busyGroup, busyAllcall, which differs from the field
     * declaration order.
     */
    public FloorBusy(String speaker, Integer group, boolean allcall, Integer busyGroup, boolean busyAllcall) {
        this.speaker = speaker;
        this.group = group;
        this.allcall = allcall;
        this.busyGroup = busyGroup;
        this.busyAllcall = busyAllcall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorBusy)) {
            return false;
        }
        FloorBusy floorBusy = (FloorBusy) obj;
        return Intrinsics.areEqual(this.speaker, floorBusy.speaker) && Intrinsics.areEqual(this.group, floorBusy.group) && this.allcall == floorBusy.allcall && Intrinsics.areEqual(this.busyGroup, floorBusy.busyGroup) && this.busyAllcall == floorBusy.busyAllcall;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.speaker.hashCode() * 31;
        Integer group = this.group;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping allcall alone
        // changes the hash.
        int iHashBoolean = ((iHashCode + (group == null ? 0 : group.hashCode())) * 31 + Boolean.hashCode(this.allcall)) * 31;
        Integer busyGroup = this.busyGroup;
        // A null group or busyGroup each contribute 0; speaker is read directly and must be
        // non-null.
        return Boolean.hashCode(this.busyAllcall) + ((iHashBoolean + (busyGroup != null ? busyGroup.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "FloorBusy(speaker=" + this.speaker + ", group=" + this.group + ", allcall=" + this.allcall + ", busyGroup=" + this.busyGroup + ", busyAllcall=" + this.busyAllcall + ")";
    }
}
