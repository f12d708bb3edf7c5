package app.radio;

import B1.Intrinsics;
import java.util.List;

public abstract class ConsentRules {

    public static final List requiredConsents = n1.m_2.w0(new String[]{
            "terms", "privacy", "storage_transcription_90d"
    });

    /**
     * True only for a non-null record whose version equals this exact string; a null record gives
     * false.
     */
    public static boolean isCurrentBeta(Record record) {
        return record != null && Intrinsics.areEqual(record.version, "beta-2026-12-05-r2");
    }
}
