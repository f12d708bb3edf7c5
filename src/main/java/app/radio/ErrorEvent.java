/*
 * Relay event carrying an error string plus an optional retry delay and an optional group, both
 * nullable Integers. Equality compares all three fields, and the hash mixes them in constructor
 * order.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent extends RelayEvent {
    public final String error;
    public final Integer group;
    public final Integer retryMs;

    /**
     * Note the argument order: retryMs comes before group here, unlike the field declarations.
     */
    public ErrorEvent(String error, Integer retryMs, Integer group) {
        this.error = error;
        this.retryMs = retryMs;
        this.group = group;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent errorEvent = (ErrorEvent) obj;
        return Intrinsics.areEqual(this.error, errorEvent.error) && Intrinsics.areEqual(this.retryMs, errorEvent.retryMs) && Intrinsics.areEqual(this.group, errorEvent.group);
    }

    @Override
    public final int hashCode() {
        // Nulls add 0, so an error hash of 5, a null retryMs and a group of 2 give (5*31+0)*31+2 =
        // 4807.
        int iHashCode = this.error.hashCode() * 31;
        Integer retryMs = this.retryMs;
        int iHashCode2 = (iHashCode + (retryMs == null ? 0 : retryMs.hashCode())) * 31;
        Integer group = this.group;
        return iHashCode2 + (group != null ? group.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed label is Error, not ErrorEvent.
        return "Error(error=" + this.error + ", retryMs=" + this.retryMs + ", group=" + this.group + ")";
    }
}
