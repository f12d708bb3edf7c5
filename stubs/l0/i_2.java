package l0;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/** Stand-in for the R8 name of ComposeUiNode.Companion: each field calls the real one (b Constructor, c SetModifier, d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash). */
public final class i_2 {
    private i_2() {}

    public static final n_2 b = () -> ComposeUiNode.Companion.getConstructor().invoke();

    public static final h_2<Modifier> c = (node, value) -> ComposeUiNode.Companion.getSetModifier().invoke(node, value);

    public static final h_2<CompositionLocalMap> d = (node, value) -> ComposeUiNode.Companion.getSetResolvedCompositionLocals().invoke(node, value);

    public static final h_2<MeasurePolicy> e = (node, value) -> ComposeUiNode.Companion.getSetMeasurePolicy().invoke(node, value);

    public static final h_2<Integer> f = (node, value) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke(node, value);
}
