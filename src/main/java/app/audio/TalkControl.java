/*
 * Starts and stops push-to-talk on whichever RadioService is published in service, and mirrors the
 * result in a shared UI state. startTalk runs a chain of checks, each ending with a notice on the
 * event channel and an error tone, before it flags the service as transmitting, queues a PttTask
 * and starts capture. stopTalk clears those flags and queues a SessionTask.
 */
package app.audio;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.os.Build;

import app.radio.LinkState;
import app.radio.PttTask;
import app.radio.RadioState;
import app.radio.SessionTask;
import app.radio.Strings;

import com.evtetro.fronteravoz.FronteraApp;
import com.evtetro.fronteravoz.RadioService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Push-to-talk press and release. [service] is the running [RadioService], or null when
 * none is running.
 */
public final class TalkControl {

    /**
     * Volatile so that a service set or cleared on another thread is seen here; each method reads
     * it once into a local, so all later checks use one instance.
     */
    public static volatile RadioService service;
    public static final MutableStateFlow<UiState> uiStateFlow = StateFlowKt.MutableStateFlow(new UiState());
    public static final StateFlow<UiState> stateStore = FlowKt.asStateFlow(uiStateFlow);
    public static final MutableSharedFlow<Notice> eventChannel = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    public static final SharedFlow<Notice> scope = FlowKt.asSharedFlow(eventChannel);

    public static void startTalk(String source, boolean allCall) {
        Intrinsics.checkNotNullParameter(source, "source");
        RadioService svc = service;
        Strings notice = Strings.noCoverageReconnecting;
        if (svc != null) {
            RadioState dbg = svc.session.state;
            // A repeated press while already transmitting is ignored, with no notice or tone.
            if (svc.transmitting) return;
            if (ContextCompat.checkSelfPermission(svc, "android.permission.RECORD_AUDIO") != 0) {
                eventChannel.tryEmit(new Notice(Strings.permMicBody, null, 6));
                svc.tones.play(TalkEvent.ERROR);
                return;
            }
            if (dbg.phase != LinkState.LIVE) {
                eventChannel.tryEmit(new Notice(notice, null, 6));
                svc.tones.play(TalkEvent.ERROR);
                return;
            }
            if (Build.VERSION.SDK_INT >= 30 && !svc.micActive) {
                // On API 30+ the user is asked to open the app first.
                eventChannel.tryEmit(new Notice(Strings.notifOpenToTalk, null, 6));
                svc.tones.play(TalkEvent.ERROR);
                return;
            }
            FronteraApp.log("talk down (" + source + ") allcall=" + allCall);
            svc.transmitting = true;
            svc.session.runOnExecutor(new PttTask(svc.session, allCall));
            AudioEngine audio = svc.audio;
            // At most one capture thread is started: none while capturing is set or a stop has
            // been requested.
            if (!audio.capturing && !audio.stopRequested) {
                audio.capturing = true;
                audio.stopping = false;
                new Thread(new AudioLoop(audio, 0), "fv-capture").start();
            }
            // Mask 59 is bits 1, 2, 8, 16 and 32, so copy keeps every field from the current state
            // except transmitting, which becomes true.
            uiStateFlow.setValue(UiState.copy(uiStateFlow.getValue(), null, false, true, null, 0.0f, 0.0f, 59));
            svc.refreshNotification();
        } else {
            eventChannel.tryEmit(new Notice(notice, null, 6));
        }
    }

    public static void stopTalk(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        RadioService svc = service;
        // Releasing with no service, or while nothing is transmitting, does nothing.
        if (svc != null && svc.transmitting) {
            FronteraApp.log("talk up (" + source + ")");
            svc.transmitting = false;
            svc.audio.capturing = false;
            svc.session.runOnExecutor(new SessionTask(svc.session, 2));
            svc.tones.play(TalkEvent.END);
            // Same mask as in startTalk, here setting transmitting to false.
            uiStateFlow.setValue(UiState.copy(uiStateFlow.getValue(), null, false, false, null, 0.0f, 0.0f, 59));
            svc.refreshNotification();
        }
    }

    public static void toggleTalk(String source, boolean allCall) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Stops when transmitting, starts otherwise.
        if ((uiStateFlow.getValue()).transmitting) {
            stopTalk(source);
        } else {
            startTalk(source, allCall);
        }
    }
}
