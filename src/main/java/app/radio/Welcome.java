/*
 * Relay event bundling radio and crew strings, an optional speaker, maxFloorMs, an int version,
 * optional account, talk and home values, the scan, groups and floors lists, maxScan and a
 * verified flag. equals and hashCode cover all thirteen fields. The lists are typed Object but
 * filled from Lists, so they compare element by element in order.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Welcome extends RelayEvent {

    public final String radio;
    public final String crew;
    public final String speaker;
    public final int maxFloorMs;
    public final int version;
    public final Integer account;
    public final Integer talk;
    public final Integer home;
    public final Object scan;
    public final Object groups;
    public final Object floors;
    public final int maxScan;
    public final boolean verified;

    /**
     * Parameters follow field order: str, num, num2 and z feed speaker, account, home and
     * verified.
     */
    public Welcome(String radio, String crew, String str, int maxFloorMs, int version, Integer num, Integer talk, Integer num2, List<Integer> list, List<RelayGroup> list2, List<FloorInfo> list3, int maxScan, boolean z) {
        this.radio = radio;
        this.crew = crew;
        this.speaker = str;
        this.maxFloorMs = maxFloorMs;
        this.version = version;
        this.account = num;
        this.talk = talk;
        this.home = num2;
        this.scan = list;
        this.groups = list2;
        this.floors = list3;
        this.maxScan = maxScan;
        this.verified = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Welcome)) {
            return false;
        }
        Welcome welcome = (Welcome) obj;
        // radio, crew and the three lists are dereferenced directly and must be non-null; speaker,
        // account, talk and home go through areEqual and may be null.
        if (!this.radio.equals(welcome.radio)) {
            return false;
        }
        if (!this.crew.equals(welcome.crew)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speaker, welcome.speaker)) {
            return false;
        }
        if (this.maxFloorMs != welcome.maxFloorMs) {
            return false;
        }
        if (this.version != welcome.version) {
            return false;
        }
        if (!Intrinsics.areEqual(this.account, welcome.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.talk, welcome.talk)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.home, welcome.home)) {
            return false;
        }
        if (!this.scan.equals(welcome.scan)) {
            return false;
        }
        if (!this.groups.equals(welcome.groups)) {
            return false;
        }
        if (!this.floors.equals(welcome.floors)) {
            return false;
        }
        if (this.maxScan != welcome.maxScan) {
            return false;
        }
        return this.verified == welcome.verified;
    }

    public final int hashCode() {
        int hash = (this.radio.hashCode() * 31 + this.crew.hashCode()) * 31;
        String str = this.speaker;
        // Each nullable field adds 0 when null before the running total is multiplied by 31.
        int hash2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        int hash3 = (hash2 + Integer.hashCode(this.maxFloorMs)) * 31;
        int hash4 = (hash3 + Integer.hashCode(this.version)) * 31;
        Integer num = this.account;
        int hash5 = (hash4 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.talk;
        int hash6 = (hash5 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.home;
        // The nested expression continues the same fold in order home, scan, groups, floors,
        // maxScan, verified; with h as hash6 and each name standing for its hash, the result is
        // (((((h+home)*31+scan)*31+groups)*31+floors)*31+maxScan)*31+verified.
        return Boolean.hashCode(this.verified) + ((this.floors.hashCode() + ((this.groups.hashCode() + ((this.scan.hashCode() + ((hash6 + (num3 != null ? num3.hashCode() : 0)) * 31)) * 31)) * 31)) * 31 + Integer.hashCode(this.maxScan)) * 31;
    }

    public final String toString() {
        // version is printed as "v=", so searching output for "version=" will not find it.
        return "Welcome(radio=" + this.radio + ", crew=" + this.crew + ", speaker=" + this.speaker + ", maxFloorMs=" + this.maxFloorMs + ", v=" + this.version + ", account=" + this.account + ", talk=" + this.talk + ", home=" + this.home + ", scan=" + this.scan + ", groups=" + this.groups + ", floors=" + this.floors + ", maxScan=" + this.maxScan + ", verified=" + this.verified + ")";
    }
}
