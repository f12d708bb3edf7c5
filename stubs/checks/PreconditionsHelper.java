package checks;

import androidx.compose.ui.internal.InlineClassHelperKt;

/** Stand-in for compose-ui's internal precondition helpers (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. Hands on to the real ones. */
public final class PreconditionsHelper {
    private PreconditionsHelper() {}

    public static void fail(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }

    public static void error(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
