package d0;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Stand-in for an R8-merged static class: P is kotlin.io.CloseableKt.closeFinally (the end of use {}); q/n forward to the app composables languageSelector/EmergencyWarning; O is ClipKt.clip. */
public final class c_2 {
    private c_2() {}

    public static void P(Closeable closeable, Throwable cause) { CloseableKt.closeFinally(closeable, cause); }

    /** The app's languageSelector (app.screens.ActivationContent). */
    public static void q(app.radio.SpeechLocale lang, kotlin.jvm.functions.Function1 onChange,
                         androidx.compose.runtime.Composer composer, int changed) {
        app.screens.ActivationContent.languageSelector(lang, onChange, composer, changed);
    }

    /** The app's EmergencyWarning (app.screens.ActivationContent). */
    public static void n(kotlin.jvm.functions.Function1 strings, boolean card,
                         androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.screens.ActivationContent.EmergencyWarning(strings, card, composer, changed, defaults);
    }

    public static androidx.compose.ui.Modifier O(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }
}
