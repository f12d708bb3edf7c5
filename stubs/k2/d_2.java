package k2;

import com.evtetro.fronteravoz.FronteraApp;
import kotlin.ranges.RangesKt;

/** Stand-in for an R8-merged static class: K is the app's FronteraApp.log, a/c the app's Button/LinkButton, p/q/r are kotlin.ranges.RangesKt.coerceIn, d is OffsetKt.Offset, S is kotlin.io.FilesKt.readLines. */
public final class d_2 {
    private d_2() {}

    public static void K(String message) { FronteraApp.log(message); }

    /** The app's Button (app.widgets.ButtonsKt.Button). */
    public static void a(String text, long containerColor, long contentColor, androidx.compose.ui.Modifier modifier,
                         kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.widgets.ButtonsKt.Button(text, containerColor, contentColor, modifier, onClick, composer, changed, defaults);
    }

    /** The app's LinkButton (app.widgets.ButtonsKt.LinkButton). */
    public static void c(String text, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick,
                         androidx.compose.runtime.Composer composer, int changed) {
        app.widgets.ButtonsKt.LinkButton(text, modifier, onClick, composer, changed);
    }

    public static double p(double value, double min, double max) { return RangesKt.coerceIn(value, min, max); }

    public static float q(float value, float min, float max) { return RangesKt.coerceIn(value, min, max); }

    public static int r(int value, int min, int max) { return RangesKt.coerceIn(value, min, max); }

    /** OffsetKt.Offset(x, y), packed. */
    public static long d(float x, float y) { return androidx.compose.ui.geometry.OffsetKt.Offset(x, y); }

    /** FilesKt.readLines(file) in UTF-8. */
    public static java.util.List<String> S(java.io.File file) { return kotlin.io.FilesKt.readLines(file, kotlin.text.Charsets.UTF_8); }
}
