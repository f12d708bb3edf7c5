/*
 * Tracks modifier-local reads for one Owner. scheduleInvalidate flags the tracker and registers an
 * update callback on the owner's endApplyChangesListeners, once per invalidation. collectMatches
 * walks down a node's subtree gathering consumers that read a key, using the same delegate
 * expansion that LocalReader.getValue uses upward. The four vectors start empty over 16-slot
 * arrays.
 */
package modifierlocal;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.internal.InlineClassHelperKt;

import java.util.HashSet;

import layout.BackwardsCompatNode;
import layout.DelegatableNodeKt;
import layout.DelegatingNode;
import layout.LayoutNode;
import layout.ModifierLocalProvider;

import ui.ModifierNode;

import util.MergedFunctionReference;

import view.Owner;

public final class LocalChangeTracker {
    /**
     * Set by scheduleInvalidate; while it is true, further calls return before building or
     * registering a callback.
     */
    public boolean invalidated;
    public final Owner owner;
    public final MutableVector providers;
    public final MutableVector readers;
    public final MutableVector updaters;
    public final MutableVector observers;

    public LocalChangeTracker(Owner owner) {
        this.owner = owner;
        this.providers = new MutableVector(new BackwardsCompatNode[16], 0);
        this.readers = new MutableVector(new LocalKey[16], 0);
        this.updaters = new MutableVector(new LayoutNode[16], 0);
        this.observers = new MutableVector(new LocalKey[16], 0);
    }

    // Collects the consumers below the node that read the local; a subtree is skipped once a reader there provides it.
    public static void collectMatches(ModifierNode modifierNode, LocalKey local, HashSet matches) {
        // The walk starts from the node's own node reference and requires it to be attached,
        // otherwise it throws IllegalStateException.
        ModifierNode root = modifierNode.node;
        if (!root.isAttached) {
            InlineClassHelperKt.throwIllegalStateException("visitSubtreeIf called on an unattached node");
            throw null;
        }
        // Explicit stack for a depth-first walk, where the last pushed entry is removed first.
        MutableVector stack = new MutableVector(new ModifierNode[16], 0);
        ModifierNode firstChild = root.child;
        // With no child in this chain, the walk seeds the stack from the layout node's children
        // instead.
        if (firstChild == null) {
            DelegatableNodeKt.addLayoutNodeChildren(stack, root);
        } else {
            stack.add(firstChild);
        }
        loop0: while (stack.isNotEmpty()) {
            ModifierNode node = (ModifierNode) stack.removeAt(stack.getSize() - 1);
            // Only chains whose childKindSet has bit 32 are scanned; otherwise the walk goes
            // straight to pushing the node's layout children.
            if ((node.childKindSet & 32) != 0) {
                for (ModifierNode sibling = node; sibling != null; sibling = sibling.child) {
                    if ((sibling.kindSet & 32) != 0) {
                        MutableVector pending = null;
                        ModifierNode current = sibling;
                        while (current != null) {
                            if (current instanceof LocalReader) {
                                LocalReader reader = (LocalReader) current;
                                if (reader instanceof BackwardsCompatNode) {
                                    BackwardsCompatNode consumer = (BackwardsCompatNode) reader;
                                    // A consumer counts as a match only if its element is a
                                    // ModifierLocalProvider and its readValues include the local.
                                    if (consumer.element instanceof ModifierLocalProvider && consumer.readValues.contains(local)) {
                                        matches.add(reader);
                                    }
                                }
                                // A reader that can provide the local shadows it for everything
                                // beneath, so the walk drops this stack entry, skips the rest of
                                // its chain and pushes none of its layout children.
                                if (reader.getProvider().canProvide(local)) {
                                    continue loop0;
                                }
                            } else if ((current.kindSet & 32) != 0 && (current instanceof DelegatingNode)) {
                                // For a delegating node, delegates with bit 32 are counted: a
                                // single one is followed directly, while with two or more all of
                                // them go onto pending.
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
                                // With exactly one matching delegate, the inner loop continues
                                // with it as current.
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Reached for readers that don't provide the local (their delegates
                            // are not visited), for other nodes, and for delegating nodes with
                            // zero or several matches; the next node comes from pending.
                            current = DelegatableNodeKt.pop(pending);
                        }
                    }
                }
            }
            // Children are pushed only when no provider cut this entry short.
            DelegatableNodeKt.addLayoutNodeChildren(stack, node);
        }
    }

    public final void scheduleInvalidate() {
        if (this.invalidated) {
            return;
        }
        this.invalidated = true;
        // A new callback is built on each call, and registration is skipped when contains reports
        // it already present.
        MergedFunctionReference triggerUpdates = new MergedFunctionReference(14, this);
        MutableVector mutableVector = this.owner.endApplyChangesListeners;
        if (mutableVector.contains(triggerUpdates)) {
            return;
        }
        mutableVector.add(triggerUpdates);
    }
}
