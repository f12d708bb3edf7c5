package app.onboarding;

import androidx.compose.runtime.MutableState;

import app.radio.Strings;
import app.audio.Notice;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

/**
 * Two visibility bodies sharing one class.
 */
public final class StatusTextContent implements A1.f_2 {

    public final int mode;
    public final A1.c_2 resolver;
    public final MutableState state;

    /**
     * Argument order selects the mode: (resolver, state) gives 1, the heard/not-heard result, and
     * (state, resolver) gives 0, the notice banner. Swapping the arguments swaps the UI.
     */
    public StatusTextContent(A1.c_2 resolver, MutableState state) {
        this.mode = 1;
        this.resolver = resolver;
        this.state = state;
    }

    public StatusTextContent(MutableState state, A1.c_2 resolver) {
        this.mode = 0;
        this.state = state;
        this.resolver = resolver;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {

        kotlin.Unit unit = m1.x_2.a;
        A1.c_2 resolver = this.resolver;
        MutableState holder = this.state;

        switch (mode) {

            case 0: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;

                B1.k_2.e(scope, "$this$AnimatedVisibility");

                Notice notice = (Notice) holder.getValue();
                // A null notice draws nothing.
                if (notice != null) {

                    Strings message = notice.key;

                    Object text = resolver.f(message);

                    String detail;
                    String extra;
                    // Detail is appended after " · " only for `cutIn` messages, and only when
                    // `J1.j_2.M0(detail)` is false. Other messages show the resolved text alone.
                    if (message == Strings.cutIn && !J1.j_2.M0(detail = notice.detail)) {
                        extra = " · ".concat(detail);
                    } else {
                        extra = "";
                    }

                    String fullText = text + extra;

                    TextStyle style =
                            AppTheme.textStyle(17, z0.m_2.i, AppTheme.onAccent);

                    Modifier padBottom =
                            androidx.compose.foundation.layout.a_2.f(
                                    androidx.compose.foundation.layout.b_2.b(P.l_2.a, 1.0F),
                                    0.0F, 0.0F, 0.0F, 10, 7
                            );

                    float corner = 14;

                    Modifier clip =
                            d0.c_2.O(padBottom, t.e_2.a(corner));

                    Modifier bg =
                            androidx.compose.foundation.a_2.a(
                                    clip,
                                    AppTheme.accent
                            );

                    Modifier finalModifier =
                            androidx.compose.foundation.layout.a_2.c(bg, corner);

                    A.U_2.b(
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

                B1.k_2.e(scope, "$this$AnimatedVisibility");

                // A holder value of exactly 3 means heard. Every other value, including those
                // above 3, shows the not-heard text in accent color. The holder must contain a
                // `Number`.
                String text =
                        (String) resolver.f(
                                ((Number) holder.getValue()).intValue() == 3
                                        ? Strings.testHeard
                                        : Strings.testNotHeard
                        );

                TextAlign align = F0.i_2.a(3);

                TextStyle style =
                        AppTheme.textStyle(
                                20,
                                z0.m_2.i,
                                ((Number) holder.getValue()).intValue() == 3
                                        ? AppTheme.success
                                        : AppTheme.accent
                        );

                // The mask 65022 (0xFDFE) also clears bit 9 because `align` is passed as the tenth
                // argument.
                A.U_2.b(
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
