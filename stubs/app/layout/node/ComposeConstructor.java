package app.layout.node;

import androidx.compose.ui.node.ComposeUiNode;

/** Stand-in for the decompiler's alias of the node factory type, Function0 of ComposeUiNode. */
public interface ComposeConstructor extends kotlin.jvm.functions.Function0<ComposeUiNode> {
}
