/*
 * Relay event stating whether a radio is online and, optionally, its talk value; equals, hashCode
 * and toString cover all three fields.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class Presence extends RelayEvent {

    public final String radio;
    public final boolean online;
    public final Integer talk;

    /**
     * Parameter order is talk, radio, online, unlike the field order.
     */
    public Presence(Integer num, String radio, boolean z) {
        this.radio = radio;
        this.online = z;
        this.talk = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Presence)) {
            return false;
        }
        Presence presence = (Presence) obj;
        if (!Intrinsics.areEqual(this.radio, presence.radio)) {
            return false;
        }
        if (this.online != presence.online) {
            return false;
        }
        return Intrinsics.areEqual(this.talk, presence.talk);
    }

    public final int hashCode() {
        // radio is dereferenced without a check, so hashing needs a non-null radio even though
        // equals accepts null.
        int hash = (this.radio.hashCode() * 31 + Boolean.hashCode(this.online)) * 31;
        Integer num = this.talk;
        // A null talk adds 0, the same as talk 0, so both hash alike while equals still tells them
        // apart.
        return hash + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "Presence(radio=" + this.radio + ", online=" + this.online + ", talk=" + this.talk + ")";
    }
}
