/*
 * Failure event for transport-level errors such as a dead link, carrying a free-text detail that
 * is used in logs.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class TransportError extends SocketEvent {
    public final String detail;

    public TransportError(String str) {
        super();
        this.detail = str;
    }

    /**
     * Two errors are equal when their detail strings are equal, which matches hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TransportError)) {
            return false;
        }

        TransportError expectedError = (TransportError) obj;
        if (!Intrinsics.areEqual(this.detail, expectedError.detail)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.detail.hashCode();
    }

    @Override
    public final String toString() {
        return "Transport(detail=" + this.detail + ")";
    }
}
