package modifierlocal;

import androidx.compose.ui.internal.InlineClassHelperKt;

import common.LocalMap;

import message.ListenMessage;
import message.PttStopMessage;
import message.UnknownMessage;

/**
 * Supplies a value for exactly one key, UnknownMessage.KEY, taken from the attached source.
 */
public final class ProviderNode extends LocalMap {
    public ListenMessage source;

    @Override
    public final boolean canProvide(LocalKey local) {
        return UnknownMessage.KEY == local;
    }

    @Override
    public final Object provideValue(LocalKey local) {
        ListenMessage listenMessage = this.source;
        // Any key other than UnknownMessage.KEY fails the check, which matches canProvide.
        if (local != UnknownMessage.KEY) {
            InlineClassHelperKt.throwIllegalStateException("Check failed.");
            throw null;
        }
        // The lazy value is read on every call, so source must be set first, and it must be a
        // PttStopMessage or the cast throws.
        return (PttStopMessage) listenMessage.lazyValue.getValue();
    }

    public ProviderNode() {
        super(0);
    }
}
