package app.tasks;

import app.radio.LinkState;
import app.radio.ProtocolVersion;
import app.radio.RadioSession;
import app.radio.RadioState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.WebSocket;

/**
 * Sets the scan list (the groups heard besides the talk group) on the session's executor, as SelectTalk does
 * for the talk group: on a live V2 link it sends {"type":"select","scan":[...]} and the server's answer updates
 * the state; otherwise the list is applied locally. kind is the R8 group tag of this lambda (always 1).
 */
public final class ShowCallback implements Function0 {
    public final List scan;
    public final int kind;
    public final RadioSession session;

    public ShowCallback(List scan, int kind, RadioSession session) {
        this.scan = scan;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object invoke() {
        RadioState state = session.state;
        if (state.phase == LinkState.LIVE && state.proto == ProtocolVersion.V2) {
            WebSocket ws = session.webSocket;
            if (ws != null) {
                StringBuilder message = new StringBuilder("{\"type\":\"select\",\"scan\":[");
                for (int i = 0; i < scan.size(); i++) {
                    if (i > 0) message.append(',');
                    message.append(((Number) scan.get(i)).intValue());
                }
                ws.send(message.append("]}").toString());
            }
        } else {
            // Mask: every field but scan (bit 20) is kept.
            session.state = RadioState.copy$default(state, null, null, null, null, null, null, null, null, false, null,
                    null, null, 0, null, null, null, null, null, null, null, scan, 0, null, false, false, false, false, 0x7EFFFFF);
            session.publishState();
        }
        return Unit.INSTANCE;
    }
}
