/*
 * Immutable value describing an HTTP rejection of the socket upgrade: status, a body excerpt and
 * two optional header values. Equality and hashing cover all four fields, so two rejections
 * differing only in a header value are not equal.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class HttpEvent extends SocketEvent {
    public final int status;
    public final String body;
    public final String groups;
    public final String billing;

    /**
     * The body must be non-null, because hashCode calls body.hashCode(); groups and billing may be
     * null.
     */
    public HttpEvent(int st, String body, String grp, String billing) {
        this.status = st;
        this.body = body;
        this.groups = grp;
        this.billing = billing;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpEvent)) return false;
        HttpEvent other = (HttpEvent) o;
        if (this.status != other.status) return false;
        if (!Intrinsics.areEqual(this.body, other.body)) return false;
        if (!Intrinsics.areEqual(this.groups, other.groups)) return false;
        if (!Intrinsics.areEqual(this.billing, other.billing)) return false;
        return true;
    }

    /**
     * Each field is folded in as result*31 plus its hash, with a null header adding 0. For
     * example, status 403 with an empty body and no headers gives 403*31 = 12493, then 387283,
     * then 12005773.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.status);
        result = result * 31 + this.body.hashCode();
        String g = this.groups;
        result = result * 31;
        if (g == null) {
            result += 0;
        } else {
            result += g.hashCode();
        }
        String b = this.billing;
        result = result * 31;
        if (b == null) {
            result += 0;
        } else {
            result += b.hashCode();
        }
        return result;
    }

    public String toString() {
        return "Http(status=" + this.status + ", body=" + this.body + ", groups=" + this.groups + ", billing=" + this.billing + ")";
    }
}
