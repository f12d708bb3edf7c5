/*
 * Toggle action for two kinds of selection, where checked true removes the item and false adds it.
 * Kind 0 edits a set of strings held in a MutableState. Any other kind edits the radio's scan list
 * of relay group ids and hands the new list to the running radio session. key and value are typed
 * Object and cast per kind, so a mismatched pair fails with a cast error when invoked.
 */
package app.onboarding;

import app.audio.TalkControl;
import app.radio.RadioSession;
import app.radio.RadioState;
import app.radio.RelayGroup;
import app.tasks.ShowCallback;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import com.evtetro.fronteravoz.RadioService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SelectionAction implements Function0 {
    public final int kind;
    public final boolean checked;
    public final Object key;
    public final Object value;

    public SelectionAction(int kind, Object key, Object value, boolean checked) {
        this.kind = kind;
        this.checked = checked;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                String item_key = (String) key;
                MutableState sm_state_arg = (MutableState) value;
                Collection result;
                // For example, {"a","b"} with key "a" and checked true gives {"b"}, while key "c"
                // with checked false gives {"a","b","c"}.
                if (this.checked) {
                    // Copy the set without the first element equal to the key.
                    Set members = (Set) sm_state_arg.getValue();
                    Intrinsics.checkNotNullParameter(members, "<this>");
                    // Sized from the source count through mapCapacity so the copy does not need to
                    // grow while filling.
                    LinkedHashSet dest = new LinkedHashSet<>(
                            MapsKt.mapCapacity(members.size()));
                    boolean matched = false;
                    for (Object item : members) {
                        boolean distinct;
                        if (!matched && Intrinsics.areEqual(item,
                                item_key)) {
                            matched = true;
                            distinct = false;
                        } else {
                            distinct = true;
                        }
                        if (distinct) {
                            dest.add(item);
                        }
                    }
                    result = dest;
                } else {
                    // SetsKt.plus returns a new set with the key added; a key already present
                    // leaves the contents unchanged.
                    result = SetsKt.plus(
                            (Set) sm_state_arg.getValue(),
                            item_key);
                }
                sm_state_arg.setValue(result);
                return Unit.INSTANCE;
            }
            default: {
                boolean checked_now = this.checked;
                RadioState radio = (RadioState) key;
                RelayGroup relay = (RelayGroup) value;
                List groups;
                // plus appends the group id to the end of a new list, and minus drops only its
                // first occurrence. For example, scan [1,3] with id 5 gives [1,3,5], and
                // unchecking 3 gives [1].
                if (checked_now) {
                    groups = CollectionsKt.plus(
                            radio.scan, Integer.valueOf(relay.groupId));
                } else {
                    groups = CollectionsKt.minus(
                            radio.scan, Integer.valueOf(relay.groupId));
                }
                RadioService service_i = TalkControl.service;
                // With no service running, the new list is dropped and nothing changes. With a
                // service, an uninitialised session throws; otherwise the list goes to the
                // session's executor inside a ShowCallback.
                if (service_i != null) {
                    RadioSession radioSession = service_i.session;
                    if (radioSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    radioSession.runOnExecutor(new ShowCallback(groups,
                            1, radioSession));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
