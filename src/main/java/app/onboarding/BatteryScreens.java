package app.onboarding;

import androidx.compose.runtime.CompositionLocalMap;

import app.radio.Drain;
import app.radio.Sample;
import app.radio.Strings;

import com.evtetro.fronteravoz.ui.MainActivity;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Three bodies chosen by `mode`: 0 is the reconnect card, 1 is the battery-permission section, and
 * any other value is the 24-hour battery-drain readout. `scopeArg` must match the cast in each
 * branch.
 */
public final class BatteryScreens implements A1.f_2 {

    public final int mode;
    public final A1.c_2 resolver;
    public final MainActivity activity;

    public BatteryScreens(A1.c_2 resolver, MainActivity activity, int mode) {
        this.mode = mode;
        this.resolver = resolver;
        this.activity = activity;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {

        Modifier modifier = P.l_2.a;
        kotlin.Unit unit = m1.x_2.a;
        A1.c_2 resolver = this.resolver;
        MainActivity activity = this.activity;
        Object emptyMarker = D.k_2.a;

        switch (mode) {

            case 0: {
                // ========= CASE 0 (reconnect text) =========
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;

                B1.k_2.e(scope, "$this$AnimatedVisibility");

                Modifier fullWidth =
                        androidx.compose.foundation.layout.b_2.b(modifier, 1.0F);

                // Used both as the clip radius and as the spacer width after the progress
                // indicator.
                float corner = 14;

                Modifier clipped =
                        d0.c_2.O(fullWidth, t.e_2.a(corner));

                Modifier cardModifier =
                        androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.a_2.a(
                                        clipped,
                                        AppTheme.accent
                                ),
                                16
                        );

                Alignment.Vertical verticalAlignment =
                        P.b_2.n;

                // ================= Row =================

                MeasurePolicy measurePolicy =
                        r.I_2.a(r.j_2.a, verticalAlignment, composer, 48);

                int compositionId = composer.getCompoundKeyHash();

                CompositionLocalMap context = composer.getCurrentCompositionLocalMap();

                Modifier elementModifier =
                        P.a_2.d(composer, cardModifier);

                l0.n_2 constructor =
                        l0.i_2.b;

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                l0.h_2 update1 =
                        l0.i_2.e;

                D.d_2.N(update1, composer, measurePolicy);

                l0.h_2 update2 =
                        l0.i_2.d;

                D.d_2.N(update2, composer, context);

                l0.h_2 update3 =
                        l0.i_2.f;

                if (composer.getInserting() || !B1.k_2.a(composer.rememberedValue(), compositionId)) {
                    A0.t_2.m(compositionId, composer, compositionId, update3);
                }

                l0.h_2 update4 =
                        l0.i_2.c;

                D.d_2.N(update4, composer, elementModifier);

                // ================= Progress =================

                Modifier progressModifier =
                        androidx.compose.foundation.layout.b_2.f(modifier, 22);

                // The card background is the accent color, so the spinner and every text inside it
                // use `onAccent`.
                long onAccent = AppTheme.onAccent;

                A.G_2.a(progressModifier, onAccent, 3, 0L, 0, composer, 390);

                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.i(corner));

                // ================= Column =================

                Modifier columnModifier = r.K_2.a();

                MeasurePolicy measurePolicy2 =
                        r.q_2.a(r.j_2.b, P.b_2.p, composer, 0);

                int compositionId2 = composer.getCompoundKeyHash();

                CompositionLocalMap context2 = composer.getCurrentCompositionLocalMap();

                Modifier elementModifier2 =
                        P.a_2.d(composer, columnModifier);

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                D.d_2.N(update1, composer, measurePolicy2);
                D.d_2.N(update2, composer, context2);

                if (composer.getInserting() || !B1.k_2.a(composer.rememberedValue(), compositionId2)) {
                    A0.t_2.m(compositionId2, composer, compositionId2, update3);
                }

                D.d_2.N(update4, composer, elementModifier2);

                // ================= Text 1 =================

                String text1 =
                        (String) resolver.f(Strings.reconnectingIn);

                TextStyle style1 =
                        AppTheme.textStyle(20, z0.m_2.j, onAccent);

                A.U_2.b(
                        text1,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style1,
                        composer, 0, 0, 65534
                );

                // ================= Text 2 =================

                String noCoverage =
                        (String) resolver.f(Strings.noCoverageReconnecting);

                String text2 =
                        J1.j_2.V0(noCoverage, ". ", "");

                TextStyle style2 =
                        AppTheme.textStyle(14, z0.m_2.g, onAccent);

                A.U_2.b(
                        text2,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style2,
                        composer, 0, 0, 65534
                );

                // The retry text is emitted after this `composer.q(true)`. Its position relative
                // to this call decides which layout holds it.
                composer.endNode();

                // ================= Retry button =================

                String retry =
                        (String) resolver.f(Strings.retry);

                TextStyle retryStyle =
                        AppTheme.textStyle(15, z0.m_2.i, onAccent);

                composer.startReplaceGroup(895088013);

                boolean changed =
                        composer.changed(activity);

                Object lambda =
                        composer.rememberedValue();

                // `ActivityAction` kind 1 is rebuilt only when `activity` changes or nothing is
                // stored yet.
                if (changed || lambda == emptyMarker) {

                    lambda = new ServiceAction(activity, 1);

                    composer.updateRememberedValue(lambda);
                }

                A1.a_2 onRetry = (A1.a_2) lambda;

                composer.endReplaceGroup();

                Modifier clickable =
                        a.a_2.K(modifier, false, null, onRetry, 7);

                Modifier retryModifier =
                        androidx.compose.foundation.layout.a_2.c(clickable, 6);

                // The last argument works as a bitmask over the first 16 arguments. Here 65532
                // (0xFFFC) clears bits 0 and 1 because `retry` and `retryModifier` are supplied.
                // Calls that pass only text use 65534 (0xFFFE).
                A.U_2.b(
                        retry,
                        retryModifier,
                        0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, retryStyle,
                        composer, 0, 0, 65532
                );

                composer.endNode();

                return unit;
            }

            case 1: {
                // ========= CASE 1 =========

                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();

                B1.k_2.e(scope, "$this$Section");

                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                String text = (String) resolver.f(Strings.permBatteryBody);

                TextStyle style =
                        AppTheme.textStyle(15, z0.m_2.g, AppTheme.secondaryText);

                A.U_2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style,
                        composer, 0, 0, 65534
                );

                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.c(modifier, 10));

                String allowText =
                        (String) resolver.f(Strings.allow);

                composer.startReplaceGroup(1743308951);

                boolean changed =
                        composer.changed(activity);

                Object lambda =
                        composer.rememberedValue();

                if (changed || lambda == emptyMarker) {

                    // Kind 2 here, where the retry button uses kind 1.
                    lambda = new ServiceAction(activity, 2);

                    composer.updateRememberedValue(lambda);
                }

                composer.endReplaceGroup();

                k2.d_2.a(
                        allowText, 0L, 0L, null, (A1.a_2) lambda,
                        composer, 0, 14
                );

                return unit;
            }

            default: {
                // ========= CASE 2 (battery drain) =========

                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();

                B1.k_2.e(scope, "$this$Section");

                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                composer.startReplaceGroup(1743317059);

                Drain drain;

                Object cached =
                        composer.rememberedValue();

                // The file is read only when `composer.H()` returns the empty marker. The result,
                // even null, is handed to `composer.Z`, and later passes reuse it instead of
                // rereading the file.
                if (cached == emptyMarker) {

                    B1.k_2.e(activity, "context");

                    File file =
                            new File(activity.getFilesDir(), "battery.csv");

                    // Keeps only samples from the last 24 h (86,400,000 ms).
                    long cutoff =
                            System.currentTimeMillis() - 86400000L;

                    // Lee muestras

                    Iterable samples;

                    try {

                        List<String> lines =
                                k2.d_2.S(file);

                        ArrayList<Sample> result =
                                new ArrayList<>();

                        // Each line needs at least three comma-separated fields: timestamp, level
                        // and charging flag. A line with fewer fields, or with an unparsable
                        // timestamp or level, is dropped. Only a flag equal to exactly "1" counts
                        // as charging.
                        for (String line : lines) {

                            List<String> parts =
                                    J1.j_2.T0(line, new char[]{','});

                            Sample sample = null;

                            if (parts.size() >= 3) {

                                Long ts = J1.q_2.D0(parts.get(0));

                                if (ts != null) {

                                    Integer level =
                                            J1.q_2.C0(parts.get(1));

                                    if (level != null) {

                                        boolean charging =
                                                B1.k_2.a(parts.get(2), "1");

                                        sample =
                                                new Sample(level, ts, charging);
                                    }
                                }
                            }

                            if (sample != null) result.add(sample);
                        }

                        samples = result;

                    } catch (Exception e) {

                        // Any failure while reading or parsing discards the whole file's samples,
                        // not just the bad line.
                        samples = n1.t_2.d;
                    }

                    // Filtra

                    ArrayList<Sample> filtered = new ArrayList<>();

                    // The file's line order is kept and never sorted, so "consecutive" below means
                    // adjacent lines in the file.
                    for (Object item : samples) {
                        Sample s = (Sample) item;
                        if (s.atMs >= cutoff) filtered.add(s);
                    }

                    double drop = 0;
                    long trackedMs = 0;

                    // Suma descargas entre muestras consecutivas sin carga y separadas como mucho 3 h

                    for (int i = 1; i < filtered.size(); i++) {

                        Sample prev = filtered.get(i - 1);
                        Sample curr = filtered.get(i);

                        // A pair is skipped when either sample is charging, when time does not
                        // move forward, or when the gap exceeds 3 h (10,800,000 ms). Skipped pairs
                        // add neither drop nor time.
                        if (prev.plugged || curr.plugged) continue;

                        if (curr.atMs <= prev.atMs) continue;

                        long ms = curr.atMs - prev.atMs;

                        if (ms > 10800000L) continue;

                        int delta = prev.level - curr.level;

                        // A rise in level without a charging flag counts as zero drop rather than
                        // offsetting earlier drops.
                        if (delta < 0) delta = 0;

                        drop += delta;
                        trackedMs += ms;
                    }

                    double trackedHours = trackedMs / 3600000.0;

                    Drain created = null;

                    // Under one tracked hour, `created` stays null and the screen shows the
                    // measuring text. Null is therefore a valid stored result.
                    if (trackedHours >= 1.0) {

                        created =
                                new Drain(drop / trackedHours, trackedHours);
                    }

                    composer.updateRememberedValue(created);

                    drain = created;

                } else {

                    drain = (Drain) cached;
                }

                composer.endReplaceGroup();

                // ===== Texto resultado =====

                String text;

                if (drain == null) {

                    text = (String) resolver.f(Strings.batteryMeasuring);

                } else {

                    Object base = resolver.f(Strings.batteryUse);

                    // The per-hour rate is scaled to 10 h. Example: 80 falling to 74 over 2 h
                    // gives 6 / 2 = 3 per hour, shown as "30% … (2.0 h)". `String.format` uses the
                    // default locale, so the decimal separator may be a comma.
                    String percent =
                            String.format("%.0f", drain.pctPerHour * 10);

                    Object per10h =
                            resolver.f(Strings.batteryPer10h);

                    String hours =
                            String.format("%.1f", drain.hours);

                    text = base + ": " +
                            percent + "% " + per10h +
                            " (" + hours + " h)";
                }

                // ===== Color =====

                long color;

                // More than 20 per 10 h, which means more than 2 per hour, switches the text to
                // the accent color. A rate of exactly 2 per hour stays `primaryText`.
                if (drain != null && drain.pctPerHour * 10 > 20.0) {
                    color = AppTheme.accent;
                } else {
                    color = AppTheme.primaryText;
                }

                TextStyle style =
                        AppTheme.textStyle(16, z0.m_2.h, color);

                A.U_2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style,
                        composer, 0, 0, 65534
                );

                return unit;
            }
        }
    }
}
