/*
 * Relay event recording a speaker, an int maxMs, an optional group, an allcall flag and a targets
 * list, with equality and hash covering all five values.
 */
package app.radio;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class FloorGranted extends RelayEvent {
    public final boolean allcall;
    public final Integer group;
    public final int maxMs;
    public final String speaker;

    /**
     * Declared as Object but filled from the constructor's List, so equals and hashCode follow the
     * List contracts: the same elements in the same order.
     */
    public final Object targets;

    public FloorGranted(String speaker, int maxMs, Integer group, boolean allcall, List targets) {
        this.speaker = speaker;
        this.maxMs = maxMs;
        this.group = group;
        this.allcall = allcall;
        this.targets = targets;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorGranted)) {
            return false;
        }
        FloorGranted floorGranted = (FloorGranted) obj;
        // speaker and targets are called directly, so both must be non-null; only group goes
        // through the null-tolerant areEqual.
        return this.speaker.equals(floorGranted.speaker) && this.maxMs == floorGranted.maxMs && Intrinsics.areEqual(this.group, floorGranted.group) && this.allcall == floorGranted.allcall && this.targets.equals(floorGranted.targets);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.speaker.hashCode() * 31;
        int iMix = (iHashCode + Integer.hashCode(this.maxMs)) * 31;
        Integer group = this.group;
        // Mixing order is speaker, maxMs, group (0 if null), allcall, and then targets is added
        // last with no final multiply.
        return this.targets.hashCode() + ((iMix + (group == null ? 0 : group.hashCode())) * 31 + Boolean.hashCode(this.allcall)) * 31;
    }

    @Override
    public final String toString() {
        return "FloorGranted(speaker=" + this.speaker + ", maxMs=" + this.maxMs + ", group=" + this.group + ", allcall=" + this.allcall + ", targets=" + this.targets + ")";
    }
}
