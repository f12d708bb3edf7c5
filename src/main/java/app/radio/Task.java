/*
 * Function0 whose kind picks one of five actions on target, argOne and argTwo, each cast to the
 * types that action needs. Kind 0 records radio and crew ids on a RadioSession and may send the
 * radio id. Kind 1 runs a callback once a selection set is as large as a list, and kind 2 starts a
 * voice-level test on its own thread. Kind 3 clears a flag and adds a permission to a set. Each
 * call returns Unit.
 */
package app.radio;

import kotlin.jvm.functions.Function0;
import app.audio.VoiceTestWorker;
import app.audio.LevelCallback;
import app.onboarding.LoadStateJob;
import app.onboarding.MeterState;
import app.onboarding.PermissionType;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.WebSocket;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;

public final class Task implements Function0 {

    public final int kind;
    public final Object target;
    public final Object argOne;
    public final Object argTwo;

    /**
     * The casts happen in invoke, so arguments of the wrong type for kind fail there with
     * ClassCastException, not here.
     */
    public Task(Object target, Object argOne, Object argTwo, int kind) {
        this.kind = kind;
        this.target = target;
        this.argOne = argOne;
        this.argTwo = argTwo;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RadioSession session = (RadioSession) this.target;
                session.lastRadioId = (String) this.argOne;
                session.lastCrewId = (String) this.argTwo;
                // lastTalkId gets the same fixed value on every call, replacing any earlier one.
                session.lastTalkId = "es-1";
                if (session.state.phase == LinkState.LIVE) {
                    String radioId = session.lastRadioId;
                    // The id goes out only on a LIVE link before consent is recorded, and only
                    // when argOne was non-null.
                    if (radioId != null && !session.state.consentRecorded) {
                        WebSocket wsClient = session.webSocket;

                        if (wsClient != null) {
                            wsClient.send(radioId);
                        }
                    }
                }
                break;
            case 1:
                // Only sizes are compared: e.g. 3 selected items against a 3-item list runs
                // argOne, while 2 against 3 does nothing.
                if (((Set) ((MutableState) argTwo).getValue()).size() == ((List) target).size()) {
                    ((kotlin.jvm.functions.Function0) argOne).invoke();
                }
                break;
            case 2:
                MeterState meterState = (MeterState) target;
                MutableState stepState = (MutableState) argOne;
                MutableFloatState levelState = (MutableFloatState) argTwo;
                stepState.setValue(1);
                LevelCallback onLevel = new LevelCallback(3, levelState);
                // Start the voice test on its own thread unless it is already running
                if (!meterState.running) {
                    // running is set before the thread starts, so a later invoke skips this block
                    // until running is cleared again.
                    meterState.running = true;
                    meterState.samples.clear();
                    meterState.levelDb = -90.0;
                    Thread thread = new Thread(new VoiceTestWorker(meterState, 4, onLevel), "fv-voicetest");
                    thread.start();
                    meterState.worker = thread;
                }
                break;
            case 3:
                ((MutableState) argOne).setValue(Boolean.FALSE);
                MutableState selectionState = (MutableState) argTwo;
                // SetsKt.plus builds a new set that is stored back, so the state holder receives a
                // new value; adding a permission already present leaves the set equal.
                selectionState.setValue(SetsKt.plus((Set) selectionState.getValue(), (PermissionType) target));
                break;
            default:
                // Every kind above 3 lands here and hands a new LoadStateJob, with target, to
                // launch.
                LoadStateJob.launchLoadStateJob(
                        (CoroutineScope) target, (MutableState) argOne,
                        (MutableState) argTwo
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
