/*
 * Immutable pair of a number and an activation code; equals and hashCode use both fields, while
 * toString masks the code. isValidCode checks a code's form against PATTERN without needing an
 * instance.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class Activation {

    /**
     * Anchored at both ends, so the whole code must be 6 to 256 characters of letters, digits,
     * '.', '_', '~' or '-'; e.g. "ab-12" (5 chars) fails, "ab-123" passes.
     */
    public static final Regex PATTERN = new Regex("^[A-Za-z0-9._~-]{6,256}$");
    public final String number;
    public final String code;

    /** True when the activation code has the accepted form. */
    public static boolean isValidCode(String code) {
        return PATTERN.matches(code);
    }

    public Activation(String number, String str) {
        this.number = number;
        this.code = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Activation)) {
            return false;
        }
        Activation activation = (Activation) obj;
        if (!Intrinsics.areEqual(this.number, activation.number)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, activation.code);
    }

    public final int hashCode() {
        return this.code.hashCode() + (this.number.hashCode() * 31);
    }

    public final String toString() {
        return "Activation(number=" + this.number + ", code=<redacted>)";
    }
}
