package app.onboarding;

import androidx.compose.foundation.layout.PaddingKt;
import app.audio.TalkControl;
import app.audio.UiState;
import app.radio.RadioState;
import app.radio.Strings;
import base.Unit;
import androidx.compose.ui.text.font.FontFamily;
import font.ColorRole;
import functions.ComposeSection;
import functions.StringResolver;
import intrinsics.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;
import modifier.ModifierCompanion;
import androidx.compose.runtime.Composer;
import runtime.ComposerFunctions;
import app.material.TextKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Modifier;

/**
 * Section body showing the radio host and crew line above the localized about text.
 */
public final class AboutSection implements ComposeSection {
    public final StringResolver resources;

    public AboutSection(StringResolver resources) {
        this.resources = resources;
    }

    @Override
    public Object invoke(Object var1, Object var2, Object var3) {
        ColumnScope section = (ColumnScope) var1;
        Composer composer = (Composer) var2;
        int changed = ((Number) var3).intValue();
        Intrinsics.checkNotNullParameter(section, "$this$Section");
        // Skip only when the changed bits mark the inputs as unchanged (masked value 16) and the
        // composer allows skipping.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        /* Show the host and crew line, then the about text. */
        RadioState radio = ((UiState) ComposerFunctions.collectAsState(TalkControl.stateStore, composer)
                .getValue()).radio;
        // The store is collected during composition, so this section recomposes when it emits a
        // new radio state.
        String host = radio.host;
        Strings crew = Strings.crew;
        StringResolver resources = this.resources;
        // Example: host "Base", crew label "Crew" and crew 3 give "Base · Crew 3".
        String host_text = host + " \u00b7 "
                + resources.invoke(crew) + " " + radio.crew;
        FontFamily fontFamily = AppTheme.fontFamily;
        FontWeight r = ColorRole.body;
        TextStyle textStyle = AppTheme.textStyle(15, r, AppTheme.sand);
        TextKt.Text(host_text, null, 0L, 0L,
                null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65534);
        String i18n_about = (String) resources.invoke(Strings.about);
        long h = AppTheme.muted;
        TextStyle textStyle2 = AppTheme.textStyle(13, r, h);
        Modifier default_modifier = ModifierCompanion.INSTANCE;
        TextKt.Text(i18n_about, androidx.compose.foundation.layout.a_2.f(default_modifier, 0.0F, 8, 0.0F, 0.0F, 13), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle2, composer, 48, 0, 65532);
        return Unit.INSTANCE;
    }
}
