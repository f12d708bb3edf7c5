package app.layout.node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

/** Stand-in for the decompiler's alias of the node update type, Function2 of ComposeUiNode and a value. */
public interface NodeUpdateBlock<T> extends kotlin.jvm.functions.Function2<ComposeUiNode, T, Unit> {
}
