/*
 * Immutable value carrying a socket close code and reason, compared by both fields, so two closes
 * with the same code and reason are equal.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class ClosedEvent extends SocketEvent {
    public final int code;
    public final String reason;

    public ClosedEvent(String reason, int code) {
        this.reason = reason;
        this.code = code;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClosedEvent)) return false;
        ClosedEvent other = (ClosedEvent) o;
        String r = this.reason;
        if (!Intrinsics.areEqual(r, other.reason)) return false;
        int c = this.code;
        if (c != other.code) return false;
        return true;
    }

    /**
     * Hash is the code times 31 plus the reason's hash, so code 1000 with an empty reason hashes
     * to 31000.
     */
    public final int hashCode() {
        int r = this.reason.hashCode();
        return Integer.hashCode(this.code) * 31 + r;
    }

    public final String toString() {
        String r = this.reason;
        int c = this.code;
        return "Closed(code=" + c + ", reason=" + r + ")";
    }
}
