/*
 * Relay event holding a code and a reason string, compared field by field. Intrinsics.areEqual
 * lets equals match nulls, while hashCode reads both fields directly and so needs them non-null.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class BillingDenied extends RelayEvent {
    public final String code;
    public final String reason;

    public BillingDenied(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingDenied)) {
            return false;
        }
        BillingDenied billingDenied = (BillingDenied) obj;
        return Intrinsics.areEqual(this.code, billingDenied.code) && Intrinsics.areEqual(this.reason, billingDenied.reason);
    }

    @Override
    public final int hashCode() {
        // The mix multiplies code by 31 and adds reason, so a code hash of 97 and a reason hash of
        // 98 give 97*31+98 = 3105.
        return this.reason.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BillingDenied(code=" + this.code + ", reason=" + this.reason + ")";
    }
}
