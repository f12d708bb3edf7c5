/*
 * Relay event holding a groups list, optional home and talk Integers, and a scan list; equals and
 * hashCode cover all four in that order.
 */
package app.radio;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsSnapshot extends RelayEvent {

    /**
     * Stored as Object although the constructor takes a List, so comparison follows List.equals:
     * the same elements in the same order.
     */
    public final Object groups;

    public final Integer home;

    public final Integer talk;

    /**
     * scan is likewise a List behind Object and, like groups, is dereferenced directly in equals
     * and hashCode, so it must be non-null.
     */
    public final Object scan;

    public GroupsSnapshot(List groups, Integer home, Integer talk, List scan) {
        this.groups = groups;
        this.home = home;
        this.talk = talk;
        this.scan = scan;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupsSnapshot)) {
            return false;
        }
        GroupsSnapshot groupsSnapshot = (GroupsSnapshot) obj;
        return this.groups.equals(groupsSnapshot.groups) && Intrinsics.areEqual(this.home, groupsSnapshot.home) && Intrinsics.areEqual(this.talk, groupsSnapshot.talk) && this.scan.equals(groupsSnapshot.scan);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.groups.hashCode() * 31;
        Integer home = this.home;
        int iHashCode2 = (iHashCode + (home == null ? 0 : home.hashCode())) * 31;
        Integer talk = this.talk;
        return this.scan.hashCode() + ((iHashCode2 + (talk != null ? talk.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Printed with the label Groups.
        return "Groups(groups=" + this.groups + ", home=" + this.home + ", talk=" + this.talk + ", scan=" + this.scan + ")";
    }
}
