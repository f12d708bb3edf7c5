package app.onboarding;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Draws one bar per step, `count` bars in all, in a column spaced by `spacing`. A `count` of zero
 * or less draws no bars. A `selected` at or above `count` colors every bar.
 */
public final class StepIndicator implements A1.e_2 {
    public final int count;
    public final int selected;

    public StepIndicator(int count, int selected) {
        this.count = count;
        this.selected = selected;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The same value is the column gap and the second size argument of each bar, so
            // changing it changes both.
            float spacing = 6;
            r.f_2 verticalArrangement = new r.f_2(spacing);
            Modifier modifier = P.l_2.a;
            MeasurePolicy measurePolicy = r.I_2.a(verticalArrangement, P.b_2.m, composer, 6);
            int compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = P.a_2.d(composer, modifier);
            l0.n_2 constructor = l0.i_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            D.d_2.N(l0.i_2.e, composer, measurePolicy);
            D.d_2.N(l0.i_2.d, composer, localMap);
            l0.h_2 setKeyHash = l0.i_2.f;
            if (composer.getInserting() || !B1.k_2.a(composer.rememberedValue(), compositeKey)) {
                A0.t_2.m(compositeKey, composer, compositeKey, setKeyHash);
            }
            D.d_2.N(l0.i_2.c, composer, materialized);
            composer.startReplaceGroup(38604359);
            // Una barra por paso; las primeras `selected` llevan el color de acento.
            for (int step = 0; step < count; step++) {
                // Bars with index below `selected` use the accent color. `selected` = 2 with
                // `count` = 4 gives two accent bars and two muted ones.
                r.m_2.a(androidx.compose.foundation.a_2.a(d0.c_2.O(androidx.compose.foundation.layout.b_2.g(modifier, 34, spacing), t.e_2.a(3)), step < selected ? AppTheme.accent : AppTheme.muted), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        return m1.x_2.a;
    }
}
