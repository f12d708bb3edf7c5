package app.audio;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The voice test's level callback: writes each level (dBFS, -90..0) as a fraction 0..1 into the Compose state the meter shows. */
public final class LevelCallback implements Function1<Double, Unit> {
    public final MutableFloatState levelState;

    /** kind is the id of the merged lambda class this stood for; the level callback is kind 3. */
    public LevelCallback(int kind, MutableFloatState levelState) {
        this.levelState = levelState;
    }

    @Override
    public Unit invoke(Double levelDb) {
        levelState.setFloatValue((float) ((levelDb + 90.0) / 90.0));
        return Unit.INSTANCE;
    }
}
