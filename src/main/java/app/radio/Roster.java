/*
 * Relay event listing members with an optional speaker and group. members is typed Object but
 * filled from a List, so equals, hashCode and toString defer to that list.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Roster extends RelayEvent {

    public final Object members;
    public final String speaker;
    public final Integer group;

    public Roster(List<RelayMember> list, String str, Integer num) {
        this.members = list;
        this.speaker = str;
        this.group = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Roster)) {
            return false;
        }
        Roster roster = (Roster) obj;
        // members is dereferenced without a null check, so it must be non-null, while speaker and
        // group may be null.
        if (!this.members.equals(roster.members)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speaker, roster.speaker)) {
            return false;
        }
        return Intrinsics.areEqual(this.group, roster.group);
    }

    public final int hashCode() {
        int hashCode = this.members.hashCode() * 31;
        String str = this.speaker;
        // A null speaker or group adds 0; e.g. empty members, null speaker and group 5 give
        // (1*31+0)*31+5 = 966.
        int hash = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.group;
        return hash + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "Roster(members=" + this.members + ", speaker=" + this.speaker + ", group=" + this.group + ")";
    }
}
