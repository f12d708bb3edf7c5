/*
 * Comparator with three orderings chosen by kind, each reading key as a different type. Kind 0
 * orders relay members; kind 1 and the other kinds order semantics nodes, breaking ties by drawing
 * order or by id.
 */
package app.onboarding;

import androidx.compose.ui.node.LayoutNode;
import app.radio.RelayMember;
import androidx.compose.ui.semantics.SemanticsNode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object key;

    public SortComparator(Comparator comparator) {
        this.kind = 1;
        this.key = comparator;
    }

    public SortComparator(int i, Object key) {
        this.kind = i;
        this.key = key;
    }

    @Override
    public final int compare(Object left, Object right) {
        int compareValues;
        switch (this.kind) {
            case 0:
                // Members whose radio equals the key String sort first, because false orders
                // before true: with key "A", radios "A" and "B" give a negative result.
                return ComparisonsKt.compareValues(Boolean.valueOf(!Intrinsics.areEqual(((RelayMember) left).radio, (String) this.key)), Boolean.valueOf(!Intrinsics.areEqual(((RelayMember) right).radio, (String) this.key)));
            case 1:
                compareValues = ((Comparator) this.key).compare(left, right);
                if (compareValues == 0) {
                    LayoutNode leftNode = ((SemanticsNode) left).getLayoutNode$ui_release();
                    LayoutNode rightNode = ((SemanticsNode) right).getLayoutNode$ui_release();
                    // Ties fall back to LayoutNode.ZComparator, so in this kind both items must be
                    // SemanticsNode.
                    compareValues = LayoutNode.Companion.getZComparator$ui_release().compare(leftNode, rightNode);
                }
                return compareValues;
            default:
                // Any other kind treats key as another SortComparator and breaks its ties by
                // ascending semantics id; ids 3 and 5 give a negative result, so id 3 comes first.
                compareValues = ((SortComparator) this.key).compare(left, right);
                return compareValues != 0 ? compareValues : ComparisonsKt.compareValues(Integer.valueOf(((SemanticsNode) left).getId()), Integer.valueOf(((SemanticsNode) right).getId()));
        }
    }
}
