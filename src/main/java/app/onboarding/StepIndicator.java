/*
 * Draws a horizontal row of `count` small rounded bars spaced 6 apart as a step progress
 * indicator. The first `selected` bars use the accent color and the rest are muted. It emits the
 * Row node inline, the same way as the other layout code here, and adds one `Box` per step inside
 * a replace group.
 */
package app.onboarding;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.compose.Modifiers;
import app.compose.NodeUpdater;
import app.compose.Styles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable lambda taking a `Composer` and changed flags; it takes no receiver scope.
 */
public final class StepIndicator implements Function2 {
    /**
     * Number of bars; zero or a negative value gives an empty row.
     */
    public final int count;
    /**
     * Bars whose index is below this value are highlighted. A value at or above `count` highlights
     * all of them, and zero or less highlights none.
     */
    public final int selected;

    public StepIndicator(int count, int selected) {
        this.count = count;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two flag bits equal 2 and the composer can skip, nothing is re-emitted.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Used both as the gap between bars and as the second size argument next to 34 for
            // each bar.
            float spacing = 6;
            Arrangement.HorizontalOrVertical verticalArrangement = Styles.spacedBy(spacing);
            Modifier modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(verticalArrangement, Alignment.Companion.getTop(), composer, 6);
            int compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                composer.updateRememberedValue(compositeKey);
                composer.apply(compositeKey, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // Example: `count` 4 and `selected` 2 give four bars, with indices 0 and 1 in accent
            // and 2 and 3 muted.
            composer.startReplaceGroup(38604359);
            // Una barra por paso; las primeras `selected` llevan el color de acento.
            for (int step = 0; step < count; step++) {
                BoxKt.Box(Modifiers.background(ClipKt.clip(Modifiers.size(modifier, 34, spacing), Styles.roundedCornerShape(3)), step < selected ? AppTheme.accent : AppTheme.muted), composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the Row node started above; every bar is a child of it.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
