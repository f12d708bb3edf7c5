/*
 * Supplies two animated-visibility bodies, chosen by which constructor was used. Mode 0 shows the
 * `Notice` held in `state` as an accent-colored rounded banner. Mode 1 treats `state` as an
 * integer result and shows a heard or not-heard line. Both read `state` during composition, so
 * changing it recomposes the content, and both get their text through `resolver`. Mode 0 expects
 * the state to hold a `Notice` or null and mode 1 a number; anything else fails at the cast.
 */
package app.onboarding;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.MutableState;

import app.radio.Strings;
import app.audio.Notice;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.Material;
import app.compose.Modifiers;
import app.compose.Styles;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Visibility content lambda taking an `AnimatedVisibilityScope`, a `Composer` and flags that are
 * never read.
 */
public final class StatusTextContent implements Function3 {

    /**
     * Set only by the constructors, and argument order alone picks the value: `(resolver, state)`
     * gives 1 and `(state, resolver)` gives 0.
     */
    public final int mode;
    public final Function1 resolver;
    public final MutableState state;

    public StatusTextContent(Function1 resolver, MutableState state) {
        this.mode = 1;
        this.resolver = resolver;
        this.state = state;
    }

    public StatusTextContent(MutableState state, Function1 resolver) {
        this.mode = 0;
        this.state = state;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {

        kotlin.Unit unit = Unit.INSTANCE;
        Function1 resolver = this.resolver;
        MutableState holder = this.state;

        switch (mode) {

            case 0: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;

                // Throws on a null receiver; the scope is not used otherwise.
                Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");

                Notice notice = (Notice) holder.getValue();
                // A null notice draws nothing, leaving the visibility container empty.
                if (notice != null) {

                    Strings message = notice.key;

                    Object text = resolver.invoke(message);

                    String detail;
                    String extra;
                    // Detail is appended after " · " only for `cutIn` messages, and only when
                    // `StringsKt.isBlank(detail)` is false. Other messages show the resolved text alone.
                    if (message == Strings.cutIn && !StringsKt.isBlank(detail = notice.detail)) {
                        extra = " · ".concat(detail);
                    } else {
                        extra = "";
                    }

                    // `text` is joined as an object, so a null from `resolver` would appear as
                    // "null".
                    String fullText = text + extra;

                    TextStyle style =
                            AppTheme.textStyle(17, FontWeight.Companion.getSemiBold(), AppTheme.onAccent);

                    // Order matters here. The 10-unit padding is applied before clip and
                    // background, so it stays outside the banner as spacing. The later padding of
                    // `corner` is inside the colored area.
                    Modifier padBottom =
                            Modifiers.padding(
                                    SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                    0.0F, 0.0F, 0.0F, 10, 7
                            );

                    // Used both as the corner radius and as the inner padding of the banner.
                    float corner = 14;

                    Modifier clip =
                            ClipKt.clip(padBottom, Styles.roundedCornerShape(corner));

                    Modifier bg =
                            Modifiers.background(
                                    clip,
                                    AppTheme.accent
                            );

                    Modifier finalModifier =
                            Modifiers.padding(bg, corner);

                    Material.Text(
                            fullText,
                            finalModifier,
                            0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65532
                    );
                }

                return unit;
            }

            default: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;

                Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");

                // The value 3 picks the heard text; any other number picks not-heard.
                String text =
                        (String) resolver.invoke(
                                ((Number) holder.getValue()).intValue() == 3
                                        ? Strings.testHeard
                                        : Strings.testNotHeard
                        );

                TextAlign align = Styles.textAlign(3);

                // Reads the state again with the same test, so text and color always agree: 3
                // gives the success color and anything else the accent.
                TextStyle style =
                        AppTheme.textStyle(
                                20,
                                FontWeight.Companion.getSemiBold(),
                                ((Number) holder.getValue()).intValue() == 3
                                        ? AppTheme.success
                                        : AppTheme.accent
                        );

                Material.Text(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        align,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65022
                );

                return unit;
            }
        }
    }
}
