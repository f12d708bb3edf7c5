/*
 * Default lookup for modifier-local values. getValue climbs from the reader's parent through each
 * enclosing layout node's chain, expanding delegating nodes, and returns the value from the first
 * reader whose provider can supply the key, or else the key's defaultFactory result. getProvider
 * defaults to NoProvider, so a reader that does not override it never satisfies a lookup and is
 * passed over.
 */
package modifierlocal;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.internal.InlineClassHelperKt;

import common.ModifierLocalMap;

import layout.DelegatableNode;
import layout.DelegatableNodeKt;
import layout.DelegatingNode;
import layout.LayoutNode;

import kotlin.jvm.functions.Function0;

import tree.NodeChain;

import ui.ModifierNode;

public interface LocalReader extends ValueSource, DelegatableNode {
    // Searches the ancestors for the nearest provider of the key, else falls back to the key's default.
    @Override
    default Object getValue(LocalKey key) {
        // The reader must be attached; a lookup from a detached node throws IllegalStateException.
        ModifierNode modifierNode = ((ModifierNode) this).node;
        if (!modifierNode.isAttached) {
            InlineClassHelperKt.throwIllegalStateException("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!modifierNode.isAttached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The search starts at the parent, so a reader never sees a value from its own provider.
        ModifierNode ancestor = modifierNode.parent;
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(this);
        while (layoutNode != null) {
            // A layout node whose chain head lacks kind bit 32 in childKindSet is skipped
            // entirely, and the climb moves on to its parent.
            if (((layoutNode.chain.head).childKindSet & 32) != 0) {
                for (; ancestor != null; ancestor = ancestor.parent) {
                    if ((ancestor.kindSet & 32) != 0) {
                        ModifierNode current = ancestor;
                        MutableVector pending = null;
                        // current and pending expand one ancestor and its delegates; a reader that
                        // cannot provide the key falls through to pending without its delegates
                        // being visited.
                        while (current != null) {
                            if (current instanceof LocalReader) {
                                LocalReader localReader = (LocalReader) current;
                                if (localReader.getProvider().canProvide(key)) {
                                    return localReader.getProvider().provideValue(key);
                                }
                            } else if ((current.kindSet & 32) != 0 && (current instanceof DelegatingNode)) {
                                // One delegate with bit 32 is followed in place; with two or more,
                                // all are queued on pending and current is cleared.
                                ModifierNode delegate = ((DelegatingNode) current).delegateChild;
                                int i = 0;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new ModifierNode[16], 0);
                                            }
                                            if (current != null) {
                                                pending.add(current);
                                                current = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            current = DelegatableNodeKt.pop(pending);
                        }
                    }
                }
            }
            // Moving up a layout level restarts the ancestor walk at the tail of that node's
            // chain. With no chain the ancestor is null and that level is skipped, and with no
            // parent the loop ends.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.chain;
                if (chain != null) {
                    ancestor = chain.tail;
                    continue;
                }
            }
            ancestor = null;
        }
        // No ancestor provides the key, so the key's own default is returned. key.defaultFactory must be a
        // Function0.
        return (key.defaultFactory).invoke();
    }

    default ModifierLocalMap getProvider() {
        return NoProvider.INSTANCE;
    }
}
