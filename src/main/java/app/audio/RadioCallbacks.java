/*
 * Turns three-argument callbacks into tasks queued on the service's session executor; kind picks
 * how the untyped arguments are cast and which task is built.
 */
package app.audio;

import app.radio.NetworkChangeTask;
import app.radio.OpusSendTask;
import app.radio.Transport;

import com.evtetro.fronteravoz.RadioService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

/**
 * Callbacks into the radio session, chosen by [kind]: 0 forwards an encoded opus frame,
 * any other value reports a network change.
 */
public final class RadioCallbacks implements Function3 {
    public final int kind;
    public final RadioService service;

    public RadioCallbacks(RadioService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                // Arguments arrive as opus bytes, a transmit flag and a sequence number; casts
                // fail with ClassCastException if a caller passes other types.
                byte[] opus = (byte[]) p1;
                boolean transmit = (boolean) (Boolean) p2;
                int seq = (int) (Integer) p3;
                Intrinsics.checkNotNullParameter(opus, "opus");
                service.session.runOnExecutor(new OpusSendTask(service.session, transmit, opus, seq));
                return Unit.INSTANCE;
            }
            default: {
                RadioService radioService = service;
                boolean cellular = (boolean) (Boolean) p1;
                String label = (String) p2;
                boolean available = (boolean) (Boolean) p3;
                Intrinsics.checkNotNullParameter(label, "label");
                NetworkMonitor networkMonitor = radioService.net;
                // The audio engine's transport comes from the network monitor's cType flag,
                // not from the cellular argument, and is set before the change is queued.
                radioService.audio.networkType = networkMonitor.cType ? Transport.CELLULAR : Transport.WIFI;
                radioService.session.runOnExecutor(new NetworkChangeTask(radioService.session, cellular, label, available));
                return Unit.INSTANCE;
            }
        }
    }
}
