/*
 * Immutable snapshot of what the UI shows; TalkControl replaces it through copy rather than
 * changing fields. Equality and hashing cover every field, with floats compared by Float.compare.
 */
package app.audio;

import app.radio.RadioState;
import kotlin.jvm.internal.Intrinsics;

/**
 * State shown by the UI: the radio state plus service, transmit, talker and level values.
 */
public final class UiState {
    public final RadioState radio;
    public final boolean serviceRunning;
    public final boolean transmitting;
    public final String talker;
    public final float micLevel;
    public final float rxLevel;

    /**
     * Default snapshot: a fresh RadioState, no service, not transmitting, no talker and zero
     * levels.
     */
    public UiState() {
        this(new RadioState(false, null, 134217727), false, false, null, 0.0f, 0.0f);
    }

    public UiState(RadioState radio, boolean serviceRunning, boolean transmitting, String talker, float micLevel, float rxLevel) {
        Intrinsics.checkNotNullParameter(radio, "radio");
        this.radio = radio;
        this.serviceRunning = serviceRunning;
        this.transmitting = transmitting;
        this.talker = talker;
        this.micLevel = micLevel;
        this.rxLevel = rxLevel;
    }

    /** Copies [state], taking from it every value whose bit in [i] is set. */
    public static UiState copy(UiState state, RadioState radio, boolean serviceRunning, boolean transmitting, String talker, float micLevel, float rxLevel, int i) {
        // Bit values are 1 radio, 2 serviceRunning, 4 transmitting, 8 talker, 16 micLevel and 32
        // rxLevel; for example, mask 59 keeps all but transmitting, which comes from the argument.
        RadioState radioState = (i & 1) != 0 ? state.radio : radio;
        boolean z = (i & 2) != 0 ? state.serviceRunning : serviceRunning;
        boolean z2 = (i & 4) != 0 ? state.transmitting : transmitting;
        String str = (i & 8) != 0 ? state.talker : talker;
        float f = (i & 16) != 0 ? state.micLevel : micLevel;
        float f2 = (i & 32) != 0 ? state.rxLevel : rxLevel;
        // Throws NullPointerException for a null state even when the mask takes nothing from it.
        state.getClass();
        Intrinsics.checkNotNullParameter(radioState, "radio");
        return new UiState(radioState, z, z2, str, f, f2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UiState)) return false;
        UiState uiState = (UiState) obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Intrinsics.areEqual(this.radio, uiState.radio) && this.serviceRunning == uiState.serviceRunning && this.transmitting == uiState.transmitting && Intrinsics.areEqual(this.talker, uiState.talker) && Float.compare(this.micLevel, uiState.micLevel) == 0 && Float.compare(this.rxLevel, uiState.rxLevel) == 0;
    }

    @Override
    public int hashCode() {
        int j = ((this.radio.hashCode() * 31 + Boolean.hashCode(this.serviceRunning)) * 31 + Boolean.hashCode(this.transmitting)) * 31;
        // A null talker contributes 0 to the hash.
        String str = this.talker;
        return Float.hashCode(this.rxLevel) + (Float.hashCode(this.micLevel) + (j + (str == null ? 0 : str.hashCode())) * 31) * 31;
    }

    @Override
    public String toString() {
        return "UiState(radio=" + this.radio + ", serviceRunning=" + this.serviceRunning + ", transmitting=" + this.transmitting + ", talker=" + this.talker + ", micLevel=" + this.micLevel + ", rxLevel=" + this.rxLevel + ")";
    }
}
