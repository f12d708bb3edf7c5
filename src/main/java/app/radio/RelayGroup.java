/*
 * Group record with an int id, a name, a kind, an optional parent, a depth, and member and allcall
 * flags. Only name is checked non-null at construction; equality and hash cover all seven fields.
 */
package app.radio;


import kotlin.jvm.internal.Intrinsics;


public final class RelayGroup {
    public final int groupId;
    public final String name;
    public final String kind;
    public final boolean allcall;
    public final int depth;
    public final boolean member;
    public final Integer parent;

    /**
     * The id argument lands in groupId, and the arguments put parent before depth, member and
     * allcall, unlike the field order.
     */
    public RelayGroup(int id, String name, String kind, Integer parent, int depth, boolean member, boolean allcall) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.groupId = id;
        this.name = name;
        this.kind = kind;
        this.parent = parent;
        this.depth = depth;
        this.member = member;
        this.allcall = allcall;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelayGroup)) {
            return false;
        }
        RelayGroup relayGroup = (RelayGroup) other;
        return this.groupId == relayGroup.groupId && Intrinsics.areEqual(this.name, relayGroup.name) && Intrinsics.areEqual(this.kind, relayGroup.kind) && Intrinsics.areEqual(this.parent, relayGroup.parent) && this.depth == relayGroup.depth && this.member == relayGroup.member && this.allcall == relayGroup.allcall;
    }

    @Override
    public final int hashCode() {
        // kind is read directly here, so hashing needs a non-null kind even though only name is
        // checked in the constructor.
        int iHashString = ((Integer.hashCode(this.groupId) * 31 + this.name.hashCode()) * 31 + this.kind.hashCode()) * 31;
        Integer parent = this.parent;
        // A null parent contributes 0 to the chain.
        int iWithParent = (iHashString + (parent == null ? 0 : parent.hashCode())) * 31;
        int iHashBoolean = ((iWithParent + Integer.hashCode(this.depth)) * 31 + Boolean.hashCode(this.member)) * 31;
        // allcall is added last with no further multiply, so two groups differing only in allcall
        // have hashes 6 apart (1237 versus 1231).
        return Boolean.hashCode(this.allcall) + iHashBoolean;
    }

    @Override
    public final String toString() {
        return "RelayGroup(id=" + this.groupId + ", name=" + this.name + ", kind=" + this.kind + ", parent=" + this.parent + ", depth=" + this.depth + ", member=" + this.member + ", allcall=" + this.allcall + ")";
    }
}
