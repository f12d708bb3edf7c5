/*
 * Member record with a radio name, a joinedAt double, a speaking flag and an optional talk
 * Integer, compared field by field.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;


public final class RelayMember {
    public final double joinedAt;

    public final Integer talk;
    public final boolean speaking;
    public final String radio;

    /**
     * Arguments run radio, joinedAt, speaking, talk.
     */
    public RelayMember(String radio, double joinedAt, boolean speaking, Integer talk) {
        this.radio = radio;
        this.joinedAt = joinedAt;
        this.speaking = speaking;
        this.talk = talk;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelayMember)) {
            return false;
        }
        RelayMember relayMember = (RelayMember) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        return Intrinsics.areEqual(this.radio, relayMember.radio) && Double.compare(this.joinedAt, relayMember.joinedAt) == 0 && this.speaking == relayMember.speaking && Intrinsics.areEqual(this.talk, relayMember.talk);
    }

    @Override
    public final int hashCode() {
        int hashCodeHashCode = this.radio.hashCode() * 31;
        // Mixing order is radio, joinedAt, speaking, and then talk is added last, with 0 for a
        // null talk; radio must be non-null.
        int iHashBoolean = ((Double.hashCode(this.joinedAt) + hashCodeHashCode) * 31 + Boolean.hashCode(this.speaking)) * 31;
        Integer talk = this.talk;
        return iHashBoolean + (talk == null ? 0 : talk.hashCode());
    }

    @Override
    public final String toString() {
        return "RelayMember(radio=" + this.radio + ", joinedAt=" + this.joinedAt + ", speaking=" + this.speaking + ", talk=" + this.talk + ")";
    }
}
