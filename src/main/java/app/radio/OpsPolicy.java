/*
 * Relay event carrying four flags (replayEnabled, capture, sosEnabled, noticeAcked) and a
 * noticeVersion string, with equality, hashing and toString over all five fields.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class OpsPolicy extends RelayEvent {

    public final boolean replayEnabled;
    public final boolean capture;
    public final boolean sosEnabled;
    public final boolean noticeAcked;
    public final String noticeVersion;

    /**
     * Parameters run replayEnabled, noticeVersion, noticeAcked, capture, sosEnabled, which is not
     * the field declaration order, so callers must pass them in this order; swapping two boolean
     * flags still compiles.
     */
    public OpsPolicy(boolean replayEnabled, String noticeVersion, boolean noticeAcked, boolean capture, boolean sosEnabled) {
        this.replayEnabled = replayEnabled;
        this.noticeVersion = noticeVersion;
        this.noticeAcked = noticeAcked;
        this.capture = capture;
        this.sosEnabled = sosEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpsPolicy)) {
            return false;
        }
        OpsPolicy that = (OpsPolicy) other;
        if (this.replayEnabled != that.replayEnabled) {
            return false;
        }
        // areEqual lets equals accept a null noticeVersion, but hashCode dereferences it directly,
        // so hashing needs a non-null version.
        if (!Intrinsics.areEqual(noticeVersion, that.noticeVersion)) {
            return false;
        }
        if (this.noticeAcked != that.noticeAcked) {
            return false;
        }
        if (this.capture != that.capture) {
            return false;
        }
        return this.sosEnabled == that.sosEnabled;
    }

    @Override
    public int hashCode() {
        // Fields fold in constructor order, each step multiplying the running total by 31 before
        // adding the next.
        int hash = (((Boolean.hashCode(replayEnabled) * 31 + noticeVersion.hashCode()) * 31 + Boolean.hashCode(noticeAcked)) * 31 + Boolean.hashCode(capture)) * 31;
        return Boolean.hashCode(sosEnabled) + hash;
    }

    @Override
    public String toString() {
        return "OpsPolicy(replayEnabled=" + replayEnabled + ", noticeVersion=" + noticeVersion + ", noticeAcked=" + noticeAcked + ", capture=" + capture + ", sosEnabled=" + sosEnabled + ")";
    }
}
