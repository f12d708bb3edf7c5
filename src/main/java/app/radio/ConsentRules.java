/*
 * Holds a fixed list of three consent keys and tests whether a Record's version equals one fixed
 * beta version string.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class ConsentRules {

    public static final List requiredConsents = ArraysKt.asList(new String[]{
            "terms", "privacy", "storage_transcription_90d"
    });

    public static boolean isCurrentBeta(Record record) {
        // A null record yields false; otherwise the version must match exactly, case included.
        return record != null && Intrinsics.areEqual(record.version, "beta-2026-12-05-r2");
    }
}
