package l0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

/** Stand-in for the R8 name of the node setter type of ComposeUiNode.Companion, a Function2 of ComposeUiNode and a value. */
public interface h_2<T> extends kotlin.jvm.functions.Function2<ComposeUiNode, T, Unit> {
}
