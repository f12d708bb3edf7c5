/*
 * Plain value holding a speaker, an optional group and an allcall flag. Unlike the event classes
 * it extends nothing. equals checks speaker, then group, then allcall, and returns false at the
 * first difference.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class FloorInfo {
    public final boolean allcall;
    public final Integer group;
    public final String speaker;

    /**
     * Arguments come group first, then speaker, then allcall.
     */
    public FloorInfo(Integer group, String speaker, boolean allcall) {
        this.speaker = speaker;
        this.group = group;
        this.allcall = allcall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorInfo)) {
            return false;
        }
        FloorInfo floorInfo = (FloorInfo) obj;
        if (!Intrinsics.areEqual(this.speaker, floorInfo.speaker)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, floorInfo.group)) {
            return false;
        }
        return this.allcall == floorInfo.allcall;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.speaker.hashCode() * 31;
        Integer group = this.group;
        return Boolean.hashCode(this.allcall) + ((iHashCode + (group == null ? 0 : group.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is RelayFloorInfo, not the class name, so a log search by class name
        // misses it.
        return "RelayFloorInfo(speaker=" + this.speaker + ", group=" + this.group + ", allcall=" + this.allcall + ")";
    }
}
