/*
 * Relay event with an optional speaker, an optional group and an allcall flag, compared and hashed
 * field by field.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class Rx extends RelayEvent {

    public final String speaker;
    public final Integer group;
    public final boolean allcall;

    /**
     * Parameter order is group, speaker, allcall, unlike the field order.
     */
    public Rx(Integer num, String str, boolean z) {
        this.speaker = str;
        this.group = num;
        this.allcall = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rx)) {
            return false;
        }
        Rx rx = (Rx) obj;
        if (!Intrinsics.areEqual(this.speaker, rx.speaker)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, rx.group)) {
            return false;
        }
        return this.allcall == rx.allcall;
    }

    public final int hashCode() {
        String str = this.speaker;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.group;
        // Nulls add 0; e.g. null speaker, null group and allcall false hash to
        // Boolean.hashCode(false), which is 1237.
        return Boolean.hashCode(this.allcall) + ((hashCode + (num != null ? num.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "Rx(speaker=" + this.speaker + ", group=" + this.group + ", allcall=" + this.allcall + ")";
    }
}
