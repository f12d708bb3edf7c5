/*
 * Supplies three composable bodies, chosen by `mode`. Mode 0 draws an accent-colored card holding
 * a spinner, a reconnect heading, a message line and a clickable retry label. Mode 1 draws the
 * battery permission explanation with an allow button. Any other value reads battery samples from
 * `battery.csv` in the app files directory and shows the average discharge rate over the last 24
 * hours. Each branch gets its text through `resolver` and keeps its click action in a
 * composer-remembered slot, so the same `ServiceAction` is reused until `activity` changes. Mode 0
 * expects an `AnimatedVisibilityScope` receiver and the other modes a `ColumnScope`; any other
 * receiver fails at the cast.
 */
package app.onboarding;

import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.Material;
import app.compose.Modifiers;
import app.compose.NodeUpdater;
import app.compose.Styles;
import app.widgets.ButtonsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Content lambda taking a receiver scope, a `Composer` and changed flags; only modes 1 and 2 read
 * the flags.
 */
public final class BatteryScreens implements Function3 {

    /**
     * Picks the branch in `invoke`: 0 and 1 are explicit cases, and every other value falls
     * through to the battery-drain view.
     */
    public final int mode;
    /**
     * Maps a `Strings` key to display text. Most results are cast to `String`, but `batteryUse`
     * and `batteryPer10h` are joined into the text as plain objects.
     */
    public final Function1 resolver;
    /**
     * Passed to both `ServiceAction`s and, in the drain view, used to locate the files directory.
     */
    public final MainActivity activity;

    public BatteryScreens(Function1 resolver, MainActivity activity, int mode) {
        this.mode = mode;
        this.resolver = resolver;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {

        Modifier modifier = Modifier.Companion;
        kotlin.Unit unit = Unit.INSTANCE;
        Function1 resolver = this.resolver;
        MainActivity activity = this.activity;
        // The composer returns this sentinel from `rememberedValue` for a slot that was never
        // written. Each branch compares against it by identity to decide whether a cached value
        // still has to be built.
        Object emptyMarker = Composer.Companion.getEmpty();

        switch (mode) {

            // This branch has no skip check, so it emits its whole tree every time it is invoked.
            case 0: {
                // ========= CASE 0 (reconnect text) =========
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;

                // Throws if the receiver is null; the scope is not used otherwise.
                Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");

                Modifier fullWidth =
                        SizeKt.fillMaxWidth(modifier, 1.0F);

                // Used as both the card corner radius and the width of the spacer after the
                // spinner, so changing it moves both.
                float corner = 14;

                Modifier clipped =
                        ClipKt.clip(fullWidth, Styles.roundedCornerShape(corner));

                // Padding is applied after the clip and background, so the 16-unit inset lies
                // inside the colored rounded area.
                Modifier cardModifier =
                        Modifiers.padding(
                                Modifiers.background(
                                        clipped,
                                        AppTheme.accent
                                ),
                                16
                        );

                Alignment.Vertical verticalAlignment =
                        Alignment.Companion.getCenterVertically();

                // ================= Row =================

                MeasurePolicy measurePolicy =
                        RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);

                int compositionId = composer.getCompoundKeyHash();

                CompositionLocalMap context = composer.getCurrentCompositionLocalMap();

                Modifier elementModifier =
                        ComposedModifierKt.materializeModifier(composer, cardModifier);

                Function0 constructor =
                        ComposeUiNode.Companion.getConstructor();

                // This begins the inline form of a Row. It starts a reusable node, creates it on
                // first composition or reuses the existing one, then pushes the measure policy,
                // composition locals, key hash and modifier into it. The node stays open until the
                // `endNode` just before the return.
                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                Function2 update1 =
                        ComposeUiNode.Companion.getSetMeasurePolicy();

                NodeUpdater.set(composer, measurePolicy, update1);

                Function2 update2 =
                        ComposeUiNode.Companion.getSetResolvedCompositionLocals();

                NodeUpdater.set(composer, context, update2);

                Function2 update3 =
                        ComposeUiNode.Companion.getSetCompositeKeyHash();

                // The key hash is written only when the node is new or the hash differs from the
                // remembered one, which avoids a redundant node update on recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositionId)) {
                    composer.updateRememberedValue(compositionId);
                    composer.apply(compositionId, update3);
                }

                Function2 update4 =
                        ComposeUiNode.Companion.getSetModifier();

                NodeUpdater.set(composer, elementModifier, update4);

                // ================= Progress =================

                Modifier progressModifier =
                        Modifiers.size(modifier, 22);

                long onAccent = AppTheme.onAccent;

                Material.CircularProgressIndicator(progressModifier, onAccent, 3, 0L, 0, composer, 390);

                SpacerKt.Spacer(Modifiers.width(corner), composer, 0);

                // ================= Column =================

                Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);

                // The weighted modifier above (weight 1, fill true) gives this column all the
                // width left after the spinner, the spacer and the retry label, which pushes the
                // label to the right edge.
                MeasurePolicy measurePolicy2 =
                        ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

                int compositionId2 = composer.getCompoundKeyHash();

                CompositionLocalMap context2 = composer.getCurrentCompositionLocalMap();

                Modifier elementModifier2 =
                        ComposedModifierKt.materializeModifier(composer, columnModifier);

                // Same node sequence as the Row, reusing its constructor and the four node update
                // functions.
                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(composer, measurePolicy2, update1);
                NodeUpdater.set(composer, context2, update2);

                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositionId2)) {
                    composer.updateRememberedValue(compositionId2);
                    composer.apply(compositionId2, update3);
                }

                NodeUpdater.set(composer, elementModifier2, update4);

                // ================= Text 1 =================

                String text1 =
                        (String) resolver.invoke(Strings.reconnectingIn);

                TextStyle style1 =
                        AppTheme.textStyle(20, FontWeight.Companion.getBold(), onAccent);

                Material.Text(
                        text1,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style1,
                        composer, 0, 0, 65534
                );

                // ================= Text 2 =================

                String noCoverage =
                        (String) resolver.invoke(Strings.noCoverageReconnecting);

                // Keeps only the part after the first ". ": for "A. B. C" that gives "B. C". A
                // message without that separator produces an empty second line, because the
                // fallback is "".
                String text2 =
                        StringsKt.substringAfter(noCoverage, ". ", "");

                TextStyle style2 =
                        AppTheme.textStyle(14, FontWeight.Companion.getNormal(), onAccent);

                Material.Text(
                        text2,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style2,
                        composer, 0, 0, 65534
                );

                // Closes the Column. The retry label below is its sibling inside the Row.
                composer.endNode();

                // ================= Retry button =================

                String retry =
                        (String) resolver.invoke(Strings.retry);

                TextStyle retryStyle =
                        AppTheme.textStyle(15, FontWeight.Companion.getSemiBold(), onAccent);

                composer.startReplaceGroup(895088013);

                boolean changed =
                        composer.changed(activity);

                Object lambda =
                        composer.rememberedValue();

                // The retry action is rebuilt only on first composition or when `activity`
                // changes, so recompositions pass the same function instance to `clickable`.
                if (changed || lambda == emptyMarker) {

                    lambda = new ServiceAction(activity, 1);

                    composer.updateRememberedValue(lambda);
                }

                Function0 onRetry = (Function0) lambda;

                composer.endReplaceGroup();

                Modifier clickable =
                        Modifiers.clickable(modifier, false, null, onRetry, 7);

                // Padding is added after `clickable`, so the 6-unit margin is part of the touch
                // area.
                Modifier retryModifier =
                        Modifiers.padding(clickable, 6);

                Material.Text(
                        retry,
                        retryModifier,
                        0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, retryStyle,
                        composer, 0, 0, 65532
                );

                // Closes the Row opened at the start of this branch.
                composer.endNode();

                return unit;
            }

            case 1: {
                // ========= CASE 1 =========

                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$Section");

                // Skipped when bits 0x11 of the flags equal 16 and the composer allows skipping;
                // the output from the last run then stays in place.
                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                String text = (String) resolver.invoke(Strings.permBatteryBody);

                TextStyle style =
                        AppTheme.textStyle(15, FontWeight.Companion.getNormal(), AppTheme.secondaryText);

                Material.Text(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, style,
                        composer, 0, 0, 65534
                );

                SpacerKt.Spacer(Modifiers.height(modifier, 10), composer, 0);

                String allowText =
                        (String) resolver.invoke(Strings.allow);

                // Same remembered-action pattern as the retry label, using `ServiceAction` variant
                // 2, rebuilt only when `activity` changes.
                composer.startReplaceGroup(1743308951);

                boolean changed =
                        composer.changed(activity);

                Object lambda =
                        composer.rememberedValue();

                if (changed || lambda == emptyMarker) {

                    lambda = new ServiceAction(activity, 2);

                    composer.updateRememberedValue(lambda);
                }

                composer.endReplaceGroup();

                ButtonsKt.Button(
                        allowText, 0L, 0L, null, (Function0) lambda,
                        composer, 0, 14
                );

                return unit;
            }

            // Handles every `mode` other than 0 and 1.
            default: {
                // ========= CASE 2 (battery drain) =========

                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$Section");

                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                // This group holds the cached drain result. The file is read and the rate computed
                // only while the slot is still empty. Later recompositions reuse the stored value,
                // and that includes a stored null, which keeps the measuring text.
                composer.startReplaceGroup(1743317059);

                Drain drain;

                Object cached =
                        composer.rememberedValue();

                if (cached == emptyMarker) {

                    Intrinsics.checkNotNullParameter(activity, "context");

                    // Reads from the app's internal files directory, which `activity` supplies.
                    File file =
                            new File(activity.getFilesDir(), "battery.csv");

                    // Only samples taken no earlier than 24 hours (86,400,000 ms) before now are
                    // used.
                    long cutoff =
                            System.currentTimeMillis() - 86400000L;

                    // Lee muestras

                    Iterable samples;

                    // Any exception while reading, such as a missing file, is caught and treated
                    // as an empty history, which leads to the measuring text.
                    try {

                        List<String> lines =
                                FilesKt.readLines(file, Charsets.UTF_8);

                        ArrayList<Sample> result =
                                new ArrayList<>();

                        for (String line : lines) {

                            // Each line is read as timestamp, level, charging flag. For "t,85,1"
                            // with a numeric t this gives level 85 and charging true. Lines with
                            // fewer than three fields, or with a non-numeric timestamp or level,
                            // are dropped. Extra fields are ignored, and only the exact text "1"
                            // marks charging.
                            List<String> parts =
                                    StringsKt.split(line, new char[]{','}, false, 0);

                            Sample sample = null;

                            if (parts.size() >= 3) {

                                Long ts = StringsKt.toLongOrNull(parts.get(0));

                                if (ts != null) {

                                    Integer level =
                                            StringsKt.toIntOrNull(parts.get(1));

                                    if (level != null) {

                                        boolean charging =
                                                Intrinsics.areEqual(parts.get(2), "1");

                                        sample =
                                                new Sample(level, ts, charging);
                                    }
                                }
                            }

                            if (sample != null) result.add(sample);
                        }

                        samples = result;

                    } catch (Exception e) {

                        samples = CollectionsKt.emptyList();
                    }

                    // Filtra

                    ArrayList<Sample> filtered = new ArrayList<>();

                    // Keeps the file order, which the pairing loop below depends on when it treats
                    // neighbors as consecutive samples.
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

                        // Any interval that touches a charging sample is left out, so charging
                        // never offsets discharge.
                        if (prev.plugged || curr.plugged) continue;

                        // Duplicate or backwards timestamps are skipped, which also keeps `ms`
                        // positive.
                        if (curr.atMs <= prev.atMs) continue;

                        long ms = curr.atMs - prev.atMs;

                        // A longer gap is dropped entirely: neither its level change nor its time
                        // is counted.
                        if (ms > 10800000L) continue;

                        int delta = prev.level - curr.level;

                        // A level that rose without charging counts as zero drop instead of
                        // reducing the total.
                        if (delta < 0) delta = 0;

                        drop += delta;
                        trackedMs += ms;
                    }

                    // Example: unplugged samples at 0 h 90%, 1 h 87% and 2 h 85% give a drop of 5
                    // over 2 tracked hours, which is 2.5% per hour.
                    double trackedHours = trackedMs / 3600000.0;

                    Drain created = null;

                    // With less than one hour of usable intervals no `Drain` is created and the
                    // measuring text is shown.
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

                    text = (String) resolver.invoke(Strings.batteryMeasuring);

                } else {

                    Object base = resolver.invoke(Strings.batteryUse);

                    // Scales the hourly rate to ten hours and formats it with no decimals, so 2.5
                    // per hour shows as 25. `String.format` uses the default locale here and in
                    // the hours value below.
                    String percent =
                            String.format("%.0f", drain.pctPerHour * 10);

                    Object per10h =
                            resolver.invoke(Strings.batteryPer10h);

                    String hours =
                            String.format("%.1f", drain.hours);

                    // Example: 2.5 per hour over 2.0 h reads as the `batteryUse` text, then ": 25%
                    // ", the `batteryPer10h` text and " (2.0 h)".
                    text = base + ": " +
                            percent + "% " + per10h +
                            " (" + hours + " h)";
                }

                // ===== Color =====

                long color;

                // The text turns accent-colored only when the ten-hour figure is above 20. For
                // example, 2.5 per hour gives 25 and is highlighted, while 2.0 per hour gives
                // exactly 20 and is not.
                if (drain != null && drain.pctPerHour * 10 > 20.0) {
                    color = AppTheme.accent;
                } else {
                    color = AppTheme.primaryText;
                }

                TextStyle style =
                        AppTheme.textStyle(16, FontWeight.Companion.getMedium(), color);

                Material.Text(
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
