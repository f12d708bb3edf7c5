package app.layout.node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/** Stand-in for the decompiler's alias of ComposeUiNode.Companion: each member calls the real one. */
public final class ComposeNodes {
    private ComposeNodes() {}

    public static final ComposeConstructor Constructor = () -> ComposeUiNode.Companion.getConstructor().invoke();

    public static final NodeUpdateBlock<MeasurePolicy> SetMeasurePolicy = (node, value) -> ComposeUiNode.Companion.getSetMeasurePolicy().invoke(node, value);

    public static final NodeUpdateBlock<CompositionLocalMap> SetCompositionContext = (node, value) -> ComposeUiNode.Companion.getSetResolvedCompositionLocals().invoke(node, value);

    public static final NodeUpdateBlock<Integer> SetNodeIndex = (node, value) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke(node, value);

    public static final NodeUpdateBlock<Modifier> SetModifier = (node, value) -> ComposeUiNode.Companion.getSetModifier().invoke(node, value);
}
