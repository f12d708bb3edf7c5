/*
 * Relay event wrapping a single version string; two instances are equal when their versions match,
 * with Intrinsics.areEqual treating two nulls as equal.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentRecorded extends RelayEvent {
    public final String version;

    public ConsentRecorded(String version) {
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentRecorded)) {
            return false;
        }
        ConsentRecorded consentRecorded = (ConsentRecorded) obj;
        return Intrinsics.areEqual(this.version, consentRecorded.version);
    }

    @Override
    public final int hashCode() {
        // Uses the version's own hash directly, so version must be non-null to hash.
        return this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "ConsentRecorded(version=" + this.version + ")";
    }
}
