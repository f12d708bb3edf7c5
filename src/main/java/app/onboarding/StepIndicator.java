package app.onboarding;

import D.p0_2;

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
        D.o_2 composer = (D.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            // The same value is the column gap and the second size argument of each bar, so
            // changing it changes both.
            float spacing = 6;
            r.f_2 verticalArrangement = new r.f_2(spacing);
            P.l_2 modifier = P.l_2.a;
            r.J_2 measurePolicy = r.I_2.a(verticalArrangement, P.b_2.m, composer, 6);
            int compositeKey = composer.N_3;
            p0_2 localMap = composer.m();
            P.o_2 materialized = P.a_2.d(composer, modifier);
            l0.n_2 constructor = l0.i_2.b;
            composer.T();
            if (composer.M) {
                composer.l(constructor);
            } else {
                composer.c0();
            }
            D.d_2.N(l0.i_2.e, composer, measurePolicy);
            D.d_2.N(l0.i_2.d, composer, localMap);
            l0.h_2 setKeyHash = l0.i_2.f;
            if (composer.M || !B1.k_2.a(composer.H(), compositeKey)) {
                A0.t_2.m(compositeKey, composer, compositeKey, setKeyHash);
            }
            D.d_2.N(l0.i_2.c, composer, materialized);
            composer.Q(38604359);
            // Una barra por paso; las primeras `selected` llevan el color de acento.
            for (int step = 0; step < count; step++) {
                // Bars with index below `selected` use the accent color. `selected` = 2 with
                // `count` = 4 gives two accent bars and two muted ones.
                r.m_2.a(androidx.compose.foundation.a_2.a(d0.c_2.O(androidx.compose.foundation.layout.b_2.g(modifier, 34, spacing), t.e_2.a(3)), step < selected ? AppTheme.accent : AppTheme.muted), composer, 0);
            }
            composer.q(false);
            composer.q(true);
        }
        return m1.x_2.a;
    }
}
