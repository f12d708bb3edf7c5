package l0;

import androidx.compose.ui.node.ComposeUiNode;

/** Stand-in for the R8 name of the node factory type of ComposeUiNode.Constructor, a Function0 of ComposeUiNode. */
public interface n_2 extends kotlin.jvm.functions.Function0<ComposeUiNode> {
}
