/*
 * Draws the body of an about section inside a column: a line with the radio host, the crew label
 * and the crew value, then a muted about paragraph below it. The radio data comes from
 * TalkControl.stateStore, collected as Compose state, so a new state value redraws the text. The
 * caller supplies resources, which turns a Strings key into the text to show.
 */
package app.onboarding;

import app.audio.TalkControl;
import app.radio.RadioState;
import app.radio.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import app.compose.Material;
import app.compose.Modifiers;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Modifier;

public final class AboutSection implements Function3 {
    public final Function1 resources;

    public AboutSection(Function1 resources) {
        this.resources = resources;
    }

    @Override
    public Object invoke(Object var1, Object var2, Object var3) {
        ColumnScope section = (ColumnScope) var1;
        Composer composer = (Composer) var2;
        int changed = ((Number) var3).intValue();
        Intrinsics.checkNotNullParameter(section, "$this$Section");
        // Skips when the masked flags equal 16 and the composer allows skipping, which keeps the
        // last output. For example, changed 0x10 gives 16 and may skip, while 0x11 gives 0x11 and
        // redraws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        /* Show the host and crew line, then the about text. */
        RadioState radio = (SnapshotStateKt.collectAsState(TalkControl.stateStore, null, composer, 0, 1)
                .getValue()).radio;
        String host = radio.host;
        Strings crew = Strings.crew;
        Function1 resources = this.resources;
        // Joins the host, a middle dot, the translated crew label and the crew value. For example,
        // host "H1", label "Crew" and crew "4" give "H1 · Crew 4".
        String host_text = host + " \u00b7 "
                + resources.invoke(crew) + " " + radio.crew;
        // Both texts use the normal weight: the host line is 15 sp in sand and the about text is
        // 13 sp in muted.
        FontWeight r = FontWeight.Companion.getNormal();
        TextStyle textStyle = AppTheme.textStyle(15, r, AppTheme.sand);
        Material.Text(host_text, null, 0L, 0L,
                null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65534);
        String i18n_about = (String) resources.invoke(Strings.about);
        long h = AppTheme.muted;
        TextStyle textStyle2 = AppTheme.textStyle(13, r, h);
        Modifier default_modifier = Modifier.Companion;
        Material.Text(i18n_about, Modifiers.padding(default_modifier, 0.0F, 8, 0.0F, 0.0F, 13), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle2, composer, 48, 0, 65532);
        return Unit.INSTANCE;
    }
}
