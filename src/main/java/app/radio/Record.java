/*
 * Immutable record of a radio, the version it accepted, an acceptedAtMs value and a language. The
 * constructor throws on a null radio, version or language, so equals and hashCode can dereference
 * them freely; ConsentRules.isCurrentBeta reads version to decide whether a record is current.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class Record {

    public final String radio;
    public final String version;
    public final long acceptedAtMs;
    public final String language;

    public Record(String radio, String version, long acceptedAtMs, String language) {
        // Kotlin's checkNotNullParameter throws NullPointerException naming the offending
        // parameter before any field is assigned.
        Intrinsics.checkNotNullParameter(radio, "radio");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(language, "language");
        this.radio = radio;
        this.version = version;
        this.acceptedAtMs = acceptedAtMs;
        this.language = language;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Record)) {
            return false;
        }
        Record record = (Record) obj;
        if (!Intrinsics.areEqual(this.radio, record.radio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, record.version)) {
            return false;
        }
        if (this.acceptedAtMs != record.acceptedAtMs) {
            return false;
        }
        return Intrinsics.areEqual(this.language, record.language);
    }

    public final int hashCode() {
        int hash = (this.radio.hashCode() * 31 + this.version.hashCode()) * 31;
        // Long.hashCode XORs the high and low 32-bit halves; e.g. acceptedAtMs 4294967297 (2^32+1)
        // contributes 0, the same as 0.
        return this.language.hashCode() + (hash + Long.hashCode(this.acceptedAtMs)) * 31;
    }

    public final String toString() {
        return "Record(radio=" + this.radio + ", version=" + this.version + ", acceptedAtMs=" + this.acceptedAtMs + ", language=" + this.language + ")";
    }
}
